/*
 * Maps IsNotification objects to rows of the IsNotification SQLite table for greenDAO's
 * AbstractDao. bindValues writes the eight fields to parameters 1 to 8, and readEntity reads
 * columns offset to offset + 7, both in property order. The key is the id field, stored in column
 * _id as an INTEGER PRIMARY KEY. A null id is left unbound, SQLite assigns the row id, and
 * updateKeyAfterInsert writes it back. Here uid is an ordinary NOT NULL column, not the key.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.IsNotification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IsNotification". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class IsNotificationDao extends AbstractDao<IsNotification, Long> {

    public static final String TABLENAME = "IsNotification";

    public static class Properties {
        /**
         * The property is named id but its column is _id, so raw SQL against this table must use
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid is a primitive long, so it is always bound and its column is NOT NULL. The same
         * holds for type, itemId, fromUid and lastUpdateTime.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property ItemId = new Property(3, long.class, "itemId", false, "ITEM_ID");
        public final static Property FromUid = new Property(4, long.class, "fromUid", false, "FROM_UID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ResourceJson = new Property(6, String.class, "resourceJson", false, "RESOURCE_JSON");
        public final static Property LastUpdateTime = new Property(7, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }

    public IsNotificationDao(DaoConfig config) {
        super(config);
    }

    public IsNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS, this fails when the table already exists. Only _id, CONTENT and
        // RESOURCE_JSON accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IsNotification\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 3: itemId
                "\"FROM_UID\" INTEGER NOT NULL ," + // 4: fromUid
                "\"CONTENT\" TEXT ," + // 5: content
                "\"RESOURCE_JSON\" TEXT ," + // 6: resourceJson
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL );"); // 7: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IsNotification\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IsNotification entity) {
        // Clearing first makes a skipped null field bind as NULL instead of a value from an
        // earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id is not bound, so the insert leaves the value of _id to SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These are bound with no check because primitives cannot be null. Example: uid 5, type 2,
        // itemId 9 and fromUid 3 go to indices 2, 3, 4 and 5.
        stmt.bindLong(2, entity.uid);
        stmt.bindLong(3, entity.type);
        stmt.bindLong(4, entity.itemId);
        stmt.bindLong(5, entity.fromUid);
        // content and resourceJson are skipped when null, which leaves parameters 6 and 7 NULL.
        String content = entity.content;
        if (content != null) {
            stmt.bindString(6, content);
        }
        String resourceJson = entity.resourceJson;
        if (resourceJson != null) {
            stmt.bindString(7, resourceJson);
        }
        stmt.bindLong(8, entity.lastUpdateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IsNotification entity) {
        // Delegates so both statement kinds share the single binding sequence above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's first offset, turning NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IsNotification readEntity(Cursor cursor, int offset) {
        // The Long key and the two String columns check isNull first, and the primitive columns,
        // being NOT NULL, are read directly.
        return new IsNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // itemId
            cursor.getLong(offset + 4), // fromUid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resourceJson
            cursor.getLong(offset + 7) // lastUpdateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, IsNotification entity, int offset) {
        // Overwrites all eight fields of the given entity, id included, from the same columns the
        // constructor form reads.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.getLong(offset + 1);
        entity.type = cursor.getInt(offset + 2);
        entity.itemId = cursor.getLong(offset + 3);
        entity.fromUid = cursor.getLong(offset + 4);
        entity.content = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.resourceJson = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.lastUpdateTime = cursor.getLong(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(IsNotification entity, long rowId) {
        // rowId is the value SQLite placed in _id, and it becomes the entity's key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(IsNotification entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(IsNotification entity) {
        // A null entity throws here, unlike in getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
