/*
 * Maps Account objects to rows of the Account SQLite table for greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates and loads. On the write path, bindValues copies the
 * entity's fields into statement parameters 1 to 20. On the read path, readEntity reads cursor
 * columns offset to offset + 19, either into a new Account or into an existing one. The uid field
 * is the primary key. A null uid is left unbound so SQLite assigns a row id, and
 * updateKeyAfterInsert copies that id back into the entity.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Account". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * createTable and dropTable spell the table name inline, so renaming the table means changing
     * those strings as well.
     */
    public static final String TABLENAME = "Account";

    /**
     * Each Property holds an ordinal, Java type, field name, primary-key flag and column name. Uid
     * is the only key, and the int and long properties are exactly the columns that createTable
     * marks NOT NULL.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property AuditNickName = new Property(4, String.class, "auditNickName", false, "AUDIT_NICK_NAME");
        public final static Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property AuditAvatarUrl = new Property(6, String.class, "auditAvatarUrl", false, "AUDIT_AVATAR_URL");
        public final static Property Sign = new Property(7, String.class, "sign", false, "SIGN");
        public final static Property AuditSign = new Property(8, String.class, "auditSign", false, "AUDIT_SIGN");
        /**
         * Worked example: Sex has ordinal 9, so bindValues binds it at index 10 and readEntity
         * reads it at offset + 9.
         */
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(10, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Province = new Property(11, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        public final static Property RegionStatus = new Property(13, int.class, "regionStatus", false, "REGION_STATUS");
        public final static Property Wechat = new Property(14, String.class, "wechat", false, "WECHAT");
        public final static Property Height = new Property(15, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(16, int.class, "weight", false, "WEIGHT");
        public final static Property DNo = new Property(17, long.class, "dNo", false, "D_NO");
        public final static Property AcHemisphere = new Property(18, String.class, "acHemisphere", false, "AC_HEMISPHERE");
        public final static Property UsingNftAvatar = new Property(19, int.class, "usingNftAvatar", false, "USING_NFT_AVATAR");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes UID the SQLite row id, so a row inserted with UID left NULL
        // gets a fresh id. Primitive fields get NOT NULL columns because bindValues always binds
        // them; String and Long fields stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"Account\" (" +
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"MOBILE\" TEXT ," + // 1: mobile
                "\"COUNTRY_CODE\" TEXT ," + // 2: countryCode
                "\"NICK_NAME\" TEXT ," + // 3: nickName
                "\"AUDIT_NICK_NAME\" TEXT ," + // 4: auditNickName
                "\"AVATAR_URL\" TEXT ," + // 5: avatarUrl
                "\"AUDIT_AVATAR_URL\" TEXT ," + // 6: auditAvatarUrl
                "\"SIGN\" TEXT ," + // 7: sign
                "\"AUDIT_SIGN\" TEXT ," + // 8: auditSign
                "\"SEX\" INTEGER NOT NULL ," + // 9: sex
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 10: birthday
                "\"PROVINCE\" TEXT ," + // 11: province
                "\"CITY\" TEXT ," + // 12: city
                "\"REGION_STATUS\" INTEGER NOT NULL ," + // 13: regionStatus
                "\"WECHAT\" TEXT ," + // 14: wechat
                "\"HEIGHT\" INTEGER NOT NULL ," + // 15: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 16: weight
                "\"D_NO\" INTEGER NOT NULL ," + // 17: dNo
                "\"AC_HEMISPHERE\" TEXT ," + // 18: acHemisphere
                "\"USING_NFT_AVATAR\" INTEGER NOT NULL );"); // 19: usingNftAvatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Account\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Null fields below are skipped rather than bound. Clearing first makes each skipped
        // parameter NULL instead of a value left over from an earlier use of the same statement.
        stmt.clearBindings();
        Long uid = entity.uid;
        // A null uid stays unbound, so on insert SQLite chooses the key and updateKeyAfterInsert
        // stores it.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
        String countryCode = entity.countryCode;
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
        String auditNickName = entity.auditNickName;
        if (auditNickName != null) {
            stmt.bindString(5, auditNickName);
        }
        String avatarUrl = entity.avatarUrl;
        if (avatarUrl != null) {
            stmt.bindString(6, avatarUrl);
        }
        String auditAvatarUrl = entity.auditAvatarUrl;
        if (auditAvatarUrl != null) {
            stmt.bindString(7, auditAvatarUrl);
        }
        String sign = entity.sign;
        if (sign != null) {
            stmt.bindString(8, sign);
        }
        String auditSign = entity.auditSign;
        if (auditSign != null) {
            stmt.bindString(9, auditSign);
        }
        // Primitive fields are bound with no check because they cannot be null, which matches
        // their NOT NULL columns.
        stmt.bindLong(10, entity.sex);
        stmt.bindLong(11, entity.birthday);
        String province = entity.province;
        if (province != null) {
            stmt.bindString(12, province);
        }
        String city = entity.city;
        if (city != null) {
            stmt.bindString(13, city);
        }
        stmt.bindLong(14, entity.regionStatus);
        String wechat = entity.wechat;
        if (wechat != null) {
            stmt.bindString(15, wechat);
        }
        stmt.bindLong(16, entity.height);
        stmt.bindLong(17, entity.weight);
        stmt.bindLong(18, entity.dNo);
        String acHemisphere = entity.acHemisphere;
        if (acHemisphere != null) {
            stmt.bindString(19, acHemisphere);
        }
        // Index 20 is the last parameter and pairs with the twentieth column, USING_NFT_AVATAR.
        stmt.bindLong(20, entity.usingNftAvatar);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // Wraps the Android statement so both statement kinds go through the one binding sequence
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's first offset; a NULL there comes back as
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds uid, and field i is read at offset + i. Object
        // fields check isNull first so a NULL column becomes null, while primitive fields are read
        // directly from their NOT NULL columns.
        return new Account(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // countryCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // auditNickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatarUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // auditAvatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sign
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // auditSign
            cursor.getInt(offset + 9), // sex
            cursor.getLong(offset + 10), // birthday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // province
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
            cursor.getInt(offset + 13), // regionStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wechat
            cursor.getInt(offset + 15), // height
            cursor.getInt(offset + 16), // weight
            cursor.getLong(offset + 17), // dNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // acHemisphere
            cursor.getInt(offset + 19) // usingNftAvatar
        );
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing Account in place, in the same column order as the constructor form,
        // and overwrites every field including uid.
        entity.uid = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.mobile = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.countryCode = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.nickName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.auditNickName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.avatarUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.auditAvatarUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.sign = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.auditSign = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.sex = cursor.getInt(offset + 9);
        entity.birthday = cursor.getLong(offset + 10);
        entity.province = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.city = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.regionStatus = cursor.getInt(offset + 13);
        entity.wechat = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.height = cursor.getInt(offset + 15);
        entity.weight = cursor.getInt(offset + 16);
        entity.dNo = cursor.getLong(offset + 17);
        entity.acHemisphere = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.usingNftAvatar = cursor.getInt(offset + 19);
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is the id SQLite assigned, and because UID is the row id it is the key itself. For
        // example, inserting with uid null into a table whose largest uid is 41 usually yields 42,
        // which is written back here.
        entity.uid = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // Null-safe: a null entity gives null rather than throwing.
        return entity != null ? entity.uid : null;
    }

    @Override
    public boolean hasKey(Account entity) {
        // Dereferences entity, so a null entity throws NullPointerException here, unlike in
        // getKey.
        return entity.uid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
