/*
 * Plugs MigrationHelper into greenDAO's generated open helper, so a database version change keeps
 * the stored rows of the listed tables.
 */
package com.seldetia.app.data.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldetia.app.data.db.AccountDao;
import com.seldetia.app.data.db.ChatMessageDao;
import com.seldetia.app.data.db.ConversationDao;
import com.seldetia.app.data.db.DaoMaster;
import com.seldetia.app.data.db.IsChannelDao;
import com.seldetia.app.data.db.IsNotificationDao;
import com.seldetia.app.data.db.IslandDao;
import com.seldetia.app.data.db.TimeStatisticsDao;
import com.seldetia.app.data.db.UserDao;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper that keeps the stored rows on a schema upgrade (DevOpenHelper would drop them).
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read. Every upgrade rebuilds all eight listed tables
        // and copies their rows, whatever the gap between the versions. Tables of DAOs missing
        // from this list are not touched here.
        MigrationHelper.getInstance().migrate(db,
                AccountDao.class, ChatMessageDao.class, ConversationDao.class, IsChannelDao.class,
                IsNotificationDao.class, IslandDao.class, TimeStatisticsDao.class, UserDao.class);
    }
}
