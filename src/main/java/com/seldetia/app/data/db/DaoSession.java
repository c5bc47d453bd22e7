/*
 * Keeps one instance of each of the eight DAOs, all sharing one identity-scope type. The
 * constructor clones each DaoConfig from the master's map and gives the clone its own identity
 * scope. It then builds the DAO on that clone with this session and registers it under its entity
 * class. Because every DAO has its own cloned config, entities cached by one session are not
 * shared with another session built from the same map. clear empties all eight scopes, and the
 * getters hand out the same DAO objects throughout the session's life.
 */
package com.seldetia.app.data.db;

import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.ChatMessage;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.db.po.IsChannel;
import com.seldetia.app.data.db.po.IsNotification;
import com.seldetia.app.data.db.po.Island;
import com.seldetia.app.data.db.po.TimeStatistics;
import com.seldetia.app.data.db.po.User;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * These per-session copies are kept as fields so that clear can reach their identity scopes
     * later.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig isChannelDaoConfig;
    private final DaoConfig isNotificationDaoConfig;
    private final DaoConfig islandDaoConfig;
    private final DaoConfig timeStatisticsDaoConfig;
    private final DaoConfig userDaoConfig;

    private final AccountDao accountDao;
    private final ChatMessageDao chatMessageDao;
    private final ConversationDao conversationDao;
    private final IsChannelDao isChannelDao;
    private final IsNotificationDao isNotificationDao;
    private final IslandDao islandDao;
    private final TimeStatisticsDao timeStatisticsDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<?
            extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope apart from the master's shared config. If
        // a DAO class is missing from the map, get returns null and the clone call fails.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        // Gives the clone an identity scope of the type passed in, for example Session when the
        // session comes from DaoMaster.newSession().
        accountDaoConfig.initIdentityScope(type);
        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        isChannelDaoConfig = daoConfigMap.get(IsChannelDao.class).clone();
        isChannelDaoConfig.initIdentityScope(type);
        isNotificationDaoConfig = daoConfigMap.get(IsNotificationDao.class).clone();
        isNotificationDaoConfig.initIdentityScope(type);
        islandDaoConfig = daoConfigMap.get(IslandDao.class).clone();
        islandDaoConfig.initIdentityScope(type);
        timeStatisticsDaoConfig = daoConfigMap.get(TimeStatisticsDao.class).clone();
        timeStatisticsDaoConfig.initIdentityScope(type);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Passing this session lets a DAO such as ConversationDao hand it to the entities it
        // attaches.
        accountDao = new AccountDao(accountDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        isChannelDao = new IsChannelDao(isChannelDaoConfig, this);
        isNotificationDao = new IsNotificationDao(isNotificationDaoConfig, this);
        islandDao = new IslandDao(islandDaoConfig, this);
        timeStatisticsDao = new TimeStatisticsDao(timeStatisticsDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO, so that AbstractDaoSession's generic methods taking
        // an entity can find the right DAO.
        registerDao(Account.class, accountDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(IsChannel.class, isChannelDao);
        registerDao(IsNotification.class, isNotificationDao);
        registerDao(Island.class, islandDao);
        registerDao(TimeStatistics.class, timeStatisticsDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties every identity scope, so later loads build fresh objects from the database. Entity
     * objects handed out earlier are not changed.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        isChannelDaoConfig.clearIdentityScope();
        isNotificationDaoConfig.clearIdentityScope();
        islandDaoConfig.clearIdentityScope();
        timeStatisticsDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the same DAO objects that were built in the constructor.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public IsChannelDao getIsChannelDao() {
        return isChannelDao;
    }

    public IsNotificationDao getIsNotificationDao() {
        return isNotificationDao;
    }

    public IslandDao getIslandDao() {
        return islandDao;
    }

    public TimeStatisticsDao getTimeStatisticsDao() {
        return timeStatisticsDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
