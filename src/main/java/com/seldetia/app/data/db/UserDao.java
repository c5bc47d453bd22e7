/*
 * Maps User objects to the six-column User table through greenDAO's AbstractDao hooks. The
 * nullable fields id, name and avatarUrl are bound only when set and are read back as null from
 * NULL columns. The int and long fields map to NOT NULL INTEGER columns and are always bound.
 * After an insert, updateKeyAfterInsert writes the assigned rowid into the entity, so that
 * instance can be updated or deleted later.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "User". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "User";

    /**
     * These column names must match createTable exactly, because MigrationHelper compares them
     * with the old table's column names when it copies rows on upgrade.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AvatarUrl = new Property(2, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property UsingNftAvatar = new Property(3, int.class, "usingNftAvatar", false, "USING_NFT_AVATAR");
        public final static Property Bot = new Property(4, int.class, "bot", false, "BOT");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table is already there.
        // MigrationHelper calls it this way after moving the old table aside.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"User\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"AVATAR_URL\" TEXT ," + // 2: avatarUrl
                "\"USING_NFT_AVATAR\" INTEGER NOT NULL ," + // 3: usingNftAvatar
                "\"BOT\" INTEGER NOT NULL ," + // 4: bot
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"User\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Without this step, a null name or avatarUrl that is left unbound would keep the previous
        // user's value still bound on the reused statement.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String avatarUrl = entity.avatarUrl;
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }
        // The three primitive fields are always bound, so these NOT NULL columns never receive
        // NULL. An unset field is stored as 0.
        stmt.bindLong(4, entity.usingNftAvatar);
        stmt.bindLong(5, entity.bot);
        stmt.bindLong(6, entity.updateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Only the first three columns are checked for NULL. The int and long columns are read
        // directly because the schema forbids NULL in them.
        return new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarUrl
            cursor.getInt(offset + 3), // usingNftAvatar
            cursor.getInt(offset + 4), // bot
            cursor.getLong(offset + 5) // updateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor variant and
        // overwriting every field.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.avatarUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.usingNftAvatar = cursor.getInt(offset + 3);
        entity.bot = cursor.getInt(offset + 4);
        entity.updateTime = cursor.getLong(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // An insert with a null id lets SQLite choose the rowid, which is copied here into the
        // entity.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity instead of reading its field.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which allows AbstractDao to update rows of this entity.
        return true;
    }
}
