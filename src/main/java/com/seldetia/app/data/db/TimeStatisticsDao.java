/*
 * Maps TimeStatistics objects to a table that holds only an id column, through the hooks
 * greenDAO's AbstractDao calls when it inserts, updates, loads and deletes. bindValues writes the
 * id into a prepared statement. readKey and both readEntity methods read it back from a cursor,
 * starting at a given column offset. updateKeyAfterInsert copies the row ID that SQLite assigned
 * back into the object. createTable and dropTable are static, so schema code can call them before
 * any DAO instance exists.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.TimeStatistics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TimeStatistics". Property ordinals, CREATE TABLE columns, bind indices (ordinal + 1) and
 * cursor offsets follow one order.
 */
public class TimeStatisticsDao extends AbstractDao<TimeStatistics, Long> {

    public static final String TABLENAME = "TimeStatistics";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TimeStatisticsDao(DaoConfig config) {
        super(config);
    }

    public TimeStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and fills
        // it in when an insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TimeStatistics\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TimeStatistics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeStatistics entity) {
        // Statements are reused, so clearing comes first. A null id is then simply not bound and
        // goes in as NULL, instead of the previous entity's id staying bound to this statement.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeStatistics entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself. A NULL column gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeStatistics readEntity(Cursor cursor, int offset) {
        return new TimeStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeStatistics entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeStatistics entity, long rowId) {
        // After an insert the object carries the rowid, so a later update or delete of the same
        // object finds its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TimeStatistics entity) {
        // Returns null for a null entity instead of reading its field.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(TimeStatistics entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
