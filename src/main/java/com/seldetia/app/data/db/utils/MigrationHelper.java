/*
 * Upgrades tables in three passes, and each pass finishes for every DAO before the next one
 * starts. First, every existing table is renamed to its name plus _TEMP. Then every DAO's static
 * createTable is called by reflection. Finally, each renamed table's rows are copied into its new
 * table, and the renamed table is dropped. Columns found only in the old table are lost with it. A
 * single shared instance comes from getInstance.
 */
package com.seldetia.app.data.db.utils;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the tables of the given DAOs to their current schema and keeps their rows: each old table
 * is renamed aside, the new one is created, the columns both share are copied over, and columns
 * new to the schema get their DAO's default (0 for numbers, NULL otherwise).
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            configs.add(config);
            // A DAO whose table does not exist yet is skipped here. The later passes just create
            // its table and copy nothing into it.
            if (tableExists(db, config.tablename)) {
                // A leftover _TEMP table would make the rename fail because the target name is
                // taken, so it is dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP_SUFFIX + "\"");
                db.execSQL("ALTER TABLE \"" + config.tablename + "\" RENAME TO \"" + config.tablename + TEMP_SUFFIX + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // createTable is static, so it is invoked with a null receiver. It must stay
                // public and static with exactly this signature, or getMethod fails and the
                // IllegalStateException below is thrown. ifNotExists is true, so a table that was
                // not renamed is left as it is.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create the table of " + daoClass.getSimpleName(), e);
            }
        }
        for (DaoConfig config : configs) {
            String temp = config.tablename + TEMP_SUFFIX;
            // Only tables renamed in the first pass have rows to copy.
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Property property : config.properties) {
                boolean kept = oldColumns.contains(property.columnName);
                // A column new to the schema is left out of the INSERT when its field type is not
                // primitive, so it becomes NULL. For a primitive field, the literal 0 is selected
                // to satisfy the NOT NULL column. For example, an old User table without BOT gives
                // ..."USING_NFT_AVATAR","BOT","UPDATE_TIME" in the column list and
                // ..."USING_NFT_AVATAR",0,"UPDATE_TIME" in the SELECT.
                if (!kept && !property.type.isPrimitive()) {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append('"').append(property.columnName).append('"');
                select.append(kept ? "\"" + property.columnName + "\"" : "0");
            }
            // If no property qualifies, no rows are copied, but the temp table is still dropped
            // below.
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /** Logs every table of the database with its columns. */
    public void testSql(Database db) {
        // Writes each table name and its column list to the debug log. The database itself is not
        // changed.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        try {
            while (cursor.moveToNext()) {
                String table = cursor.getString(0);
                Log.d(TAG, table + " " + getColumns(db, table));
            }
        } finally {
            cursor.close();
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", table});
        try {
            // COUNT(*) yields one row, and moveToFirst guards the read of it. The name must match
            // exactly.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
