/*
 * Gives one process-wide access point to the app's database. It builds an UpgradeHelper, a
 * DaoMaster and a DaoSession only when first needed and keeps each one for reuse. Readable and
 * writable access each get their own master and session. closeHelper closes the helper and drops
 * the masters and sessions, so the next session request reopens everything. The helper is built
 * with the stored context, so init or setContext has to run before the first request.
 */
package com.seldetia.app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldetia.app.data.db.utils.MigrationHelper;
import com.seldetia.app.data.db.utils.UpgradeHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {
    private static final String TAG = DbManager.class.getSimpleName();
    private DaoMaster mWritableDaoMaster;
    private DaoSession mWritableSession;
    private DaoMaster mReadableDaoMaster;
    private DaoSession mReadableSession;
    private DaoMaster.OpenHelper openHelper;
    // 单一实例
    private static DbManager mInstance;
    // 数据库名
    private static final String DB_NAME = "doufan_db";
    private Context context;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DbManager getInstance() {
        if (mInstance == null) {
            synchronized (DbManager.class) {
                if (mInstance == null) {
                    mInstance = new DbManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null factory makes the helper use the default cursor factory.
     */
    private DaoMaster.OpenHelper createOpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
        return new UpgradeHelper(context, dbName, factory);
    }

    private SQLiteDatabase getReadableDatabase() {
        ensureOpenExists();
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        ensureOpenExists();
        return openHelper.getWritableDatabase();
    }

    private DaoMaster getReadableDaoMaster() {
        // The master is built once per open helper. closeHelper resets it to null, so it is
        // rebuilt on the open database.
        if (mReadableDaoMaster == null) {
            mReadableDaoMaster = new DaoMaster(getReadableDatabase());
        }
        return mReadableDaoMaster;
    }

    private DaoMaster getWritableDaoMaster() {
        if (mWritableDaoMaster == null) {
            mWritableDaoMaster = new DaoMaster(getWritableDatabase());
        }
        return mWritableDaoMaster;
    }


    /**
     * Clears each session's identity scope before dropping it. The masters are kept, so a new
     * session reuses the already open database.
     */
    public void closeDaoSession() {
        if (mReadableSession != null) {
            mReadableSession.clear();
            mReadableSession = null;
        }
        if (mWritableSession != null) {
            mWritableSession.clear();
            mWritableSession = null;
        }
    }

    public void closeDataBase() {
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
        // The masters and sessions hold the database just closed; the next session request opens a new one.
        mReadableDaoMaster = null;
        mWritableDaoMaster = null;
        closeDaoSession();
    }

    public DaoSession getReadableSession() {
        if (mReadableSession == null) {
            // The session is created once and reused until closeDaoSession or closeHelper drops
            // it.
            mReadableSession = getReadableDaoMaster().newSession();
        }
        return mReadableSession;
    }

    public DaoSession getWritableSession() {
        if (mWritableSession == null) {
            mWritableSession = getWritableDaoMaster().newSession();
        }
        return mWritableSession;
    }

    public void init(Context context) {
        setContext(context);
        // Builds the helper with DB_NAME and the default cursor factory. The database itself is
        // opened only when a session is first requested.
        openHelper = createOpenHelper(context, DB_NAME, null);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDebug(boolean debug) {
        // These QueryBuilder flags are static, so they turn logging of SQL and bound values on or
        // off for all greenDAO queries in the process.
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    private void ensureOpenExists() {
        if (openHelper == null) {
            openHelper = createOpenHelper(context, DB_NAME, null);
        }
    }

    public void testMigration() {
        ensureOpenExists();
        // Uses getWritableDb because MigrationHelper works with greenDAO's Database wrapper, not a
        // raw SQLiteDatabase.
        Database database = openHelper.getWritableDb();
        try {
            MigrationHelper.getInstance().migrate(database,
                        AccountDao.class, ConversationDao.class, ChatMessageDao.class,
                        UserDao.class, IslandDao.class, IsChannelDao.class, IsNotificationDao.class);
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the caller continues as if nothing
            // went wrong.
            e.printStackTrace();
        }
    }

    public void testSql() {
        ensureOpenExists();
        Database database = openHelper.getWritableDb();
        try {
            // Same pattern as testMigration: a writable greenDAO Database, and exceptions printed
            // and swallowed.
            MigrationHelper.getInstance().testSql(database);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
