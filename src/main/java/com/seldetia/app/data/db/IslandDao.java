/*
 * Maps Island objects to rows of the Island SQLite table for greenDAO's AbstractDao. bindValues
 * writes islandId, title, lastUpdateTime and expandRecord to parameters 1 to 4, and readEntity
 * reads them back from columns offset to offset + 3. islandId is the INTEGER PRIMARY KEY and row
 * id; when left null, SQLite assigns it and updateKeyAfterInsert copies it back.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.Island;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Island". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class IslandDao extends AbstractDao<Island, Long> {

    public static final String TABLENAME = "Island";

    public static class Properties {
        /**
         * LastUpdateTime is the only primitive property, and the only column created NOT NULL.
         */
        public final static Property IslandId = new Property(0, Long.class, "islandId", true, "ISLAND_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property LastUpdateTime = new Property(2, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property ExpandRecord = new Property(3, String.class, "expandRecord", false, "EXPAND_RECORD");
    }

    public IslandDao(DaoConfig config) {
        super(config);
    }

    public IslandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS, SQLite raises an error if Island already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"Island\" (" +
                "\"ISLAND_ID\" INTEGER PRIMARY KEY ," + // 0: islandId
                "\"TITLE\" TEXT ," + // 1: title
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 2: lastUpdateTime
                "\"EXPAND_RECORD\" TEXT );"); // 3: expandRecord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Island\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Island entity) {
        // Clearing first makes a skipped null field bind as NULL, not a value left from an earlier
        // use of the statement.
        stmt.clearBindings();
        Long islandId = entity.islandId;
        if (islandId != null) {
            stmt.bindLong(1, islandId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Always bound at index 3, since a long cannot be null. Example: with title null and
        // expandRecord x, index 2 stays NULL, the time goes to index 3 and x to index 4.
        stmt.bindLong(3, entity.lastUpdateTime);
        String expandRecord = entity.expandRecord;
        if (expandRecord != null) {
            stmt.bindString(4, expandRecord);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Island entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Island readEntity(Cursor cursor, int offset) {
        // Object columns check isNull first; LAST_UPDATE_TIME is NOT NULL and is read directly.
        return new Island(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // islandId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // lastUpdateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // expandRecord
        );
    }

    @Override
    public void readEntity(Cursor cursor, Island entity, int offset) {
        // Overwrites all four fields of the given entity, islandId included, in the same column
        // order.
        entity.islandId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.lastUpdateTime = cursor.getLong(offset + 2);
        entity.expandRecord = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(Island entity, long rowId) {
        // rowId is the row id SQLite assigned, which is the ISLAND_ID value itself.
        entity.islandId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Island entity) {
        return entity != null ? entity.islandId : null;
    }

    @Override
    public boolean hasKey(Island entity) {
        // A null entity throws here, whereas getKey returns null for it.
        return entity.islandId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
