/*
 * Maps IsChannel objects to rows of the IsChannel SQLite table for greenDAO's AbstractDao.
 * bindValues writes the five fields to parameters 1 to 5, and readEntity reads columns offset to
 * offset + 4 back. channelId is the primary key and the row id, so a null channelId is left for
 * SQLite to assign and updateKeyAfterInsert copies it back. Unlike the other DAOs shown, it keeps
 * its DaoSession and hands it to each entity it attaches.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.IsChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IsChannel". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class IsChannelDao extends AbstractDao<IsChannel, Long> {

    public static final String TABLENAME = "IsChannel";

    public static class Properties {
        /**
         * ChannelId is the key. IslandId is a nullable Long column with no declared reference in
         * createTable, and the two time properties are primitive longs stored NOT NULL.
         */
        public final static Property ChannelId = new Property(0, Long.class, "channelId", true, "CHANNEL_ID");
        public final static Property IslandId = new Property(1, Long.class, "islandId", false, "ISLAND_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property LastUpdateTime = new Property(3, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property NoticeUpdateTime = new Property(4, long.class, "noticeUpdateTime", false, "NOTICE_UPDATE_TIME");
    }

    public IsChannelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only the two-argument constructor sets this. After the one-argument constructor it stays
     * null, and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public IsChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS, SQLite raises an error when the table exists. CHANNEL_ID, as
        // INTEGER PRIMARY KEY, is the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"IsChannel\" (" +
                "\"CHANNEL_ID\" INTEGER PRIMARY KEY ," + // 0: channelId
                "\"ISLAND_ID\" INTEGER ," + // 1: islandId
                "\"TITLE\" TEXT ," + // 2: title
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 3: lastUpdateTime
                "\"NOTICE_UPDATE_TIME\" INTEGER NOT NULL );"); // 4: noticeUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IsChannel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IsChannel entity) {
        // Clearing first makes every skipped null field bind as NULL rather than as a value left
        // from an earlier use of the statement.
        stmt.clearBindings();
        Long channelId = entity.channelId;
        if (channelId != null) {
            stmt.bindLong(1, channelId);
        }
        Long islandId = entity.islandId;
        // Null islandId and title are skipped, so their columns stay NULL. Example: channelId 7,
        // islandId null and title News bind 7 at index 1, nothing at index 2 and News at index 3.
        if (islandId != null) {
            stmt.bindLong(2, islandId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.lastUpdateTime);
        stmt.bindLong(5, entity.noticeUpdateTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IsChannel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(IsChannel entity) {
        super.attachEntity(entity);
        // Runs after AbstractDao's own attach step, so each entity this DAO attaches ends up
        // holding the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IsChannel readEntity(Cursor cursor, int offset) {
        // Column offset + i holds the property with ordinal i. The two time columns are read
        // without a null check because they are NOT NULL.
        return new IsChannel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // channelId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // islandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // lastUpdateTime
            cursor.getLong(offset + 4) // noticeUpdateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, IsChannel entity, int offset) {
        entity.channelId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.islandId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.lastUpdateTime = cursor.getLong(offset + 3);
        entity.noticeUpdateTime = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(IsChannel entity, long rowId) {
        // Stores the SQLite row id as channelId, so the entity in memory matches its new row.
        entity.channelId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(IsChannel entity) {
        return entity != null ? entity.channelId : null;
    }

    @Override
    public boolean hasKey(IsChannel entity) {
        // A null entity throws here, whereas getKey returns null for it.
        return entity.channelId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
