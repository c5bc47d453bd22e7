/*
 * Defines the eight-table schema at version 31 and gives greenDAO its entry points.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable in a fixed
 * order. OpenHelper creates every table when the database file is first made, and DevOpenHelper
 * rebuilds them on upgrade. A DaoMaster registers each DAO class on a database, and newSession
 * turns the resulting config map into DaoSession objects.
 */
package com.seldetia.app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 31): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * An open helper compares this number with the version stored in the database. A stored
     * version lower than this one leads to onUpgrade.
     */
    public static final int SCHEMA_VERSION = 31;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        IsChannelDao.createTable(db, ifNotExists);
        IsNotificationDao.createTable(db, ifNotExists);
        IslandDao.createTable(db, ifNotExists);
        TimeStatisticsDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        IsChannelDao.dropTable(db, ifExists);
        IsNotificationDao.dropTable(db, ifExists);
        IslandDao.dropTable(db, ifExists);
        TimeStatisticsDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }
    
    /**
     * Only onCreate is defined here, so a subclass has to supply the upgrade behaviour.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, because a new database has no tables yet. A table that already existed
            // would raise an error.
            createAllTables(db, false);
        }
    }
    
    /**
     * 升级时删除所有表，然后全部重新创建（数据将丢失）。
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // After the drop, calling onCreate rebuilds every table empty at the current version.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a config to daoConfigMap. A DAO not registered here has no
     * entry, and DaoSession's lookup for it would return null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(IsChannelDao.class);
        registerDaoClass(IsNotificationDao.class);
        registerDaoClass(IslandDao.class);
        registerDaoClass(TimeStatisticsDao.class);
        registerDaoClass(UserDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope by default. The overload below takes any scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * 使用 DevOpenHelper 打开可写数据库并创建新会话。
     */
    public static DaoSession newDevSession(Context context, String name) {
        // The helper is a DevOpenHelper, so opening an older database through this method rebuilds
        // its tables and drops their rows.
        DatabaseOpenHelper dbOpenHelper = new DevOpenHelper(context, name);
        Database db = dbOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
