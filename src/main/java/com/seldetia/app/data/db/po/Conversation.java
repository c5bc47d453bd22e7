/*
 * Models one chat conversation row for greenDAO, keyed by conversationId and tied to localUid. It
 * holds the other party's profile fields, an unread count and a summary of the last message. Rows
 * are created from a server ConversationEntity, from a PrivateChatMsg, or as empty placeholders
 * through instOfEmpty. Later data is merged in through the two updateFrom overloads, whose boolean
 * result tells whether lastUpdateTime moved forward. setHasRead, setHasRecall and updateLastMsg
 * adjust the same summary fields in place, and persistence goes through the ConversationDao
 * supplied by __setDaoSession.
 */
package com.seldetia.app.data.db.po;

import com.seldetia.app.data.db.ConversationDao;
import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.entity.chat.ConversationEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;

import org.greenrobot.greendao.DaoException;

/**
 * 会话
 */
public class Conversation {

    /**
     * Every factory method here leaves this null; toString prints it, but neither updateFrom
     * overload copies it.
     */
    private Long id;                //数据库自增id
    public long conversationId;          //对话ID
    public long localUid;                //本端ID
    public long otherUid;                 //对端ID
    public String otherNickname;            //对端昵称
    public String otherAvatarUrl;           //对端头像
    /**
     * lastMsgId, lastMsgTips and lastMsgTime change together through updateLastMsg or
     * updateFrom(Conversation). A source lastMsgId of 0 tells that overload to keep the target's
     * own summary.
     */
    private long lastMsgId;                 //最后一条消息ID
    private String lastMsgTips;             //最后一条摘要
    public int unreadCount = 0;                 //未读消息数量
    public long lastUpdateTime;                //最近更新时间
    public long createTime;                     //创建时间
    public Long identity;
    public Long relativeIdentity;           //关联用户ID
    private long lastMsgTime;               //最后一条消息的时间
    public int usingNftAvatar = 0;               //使用的是不是NFT头像
    public int senderUsingNftAvatar = 0;
    public int toUsingNftAvatar = 0;
    public int otherBot = 0;               //是不是机器人
    public long islandId = 0;                //所在岛屿ID

    private transient DaoSession daoSession;
    private transient ConversationDao myDao;

    /**
     * Builds a row from server conversation data. lastMsgId is set to 0, so a later
     * updateFrom(Conversation) using this row as its source will not copy its summary. otherBot
     * stays 0 here, while updateFrom(ConversationEntity) copies the entity's bot flag.
     */
    public static Conversation createBy(ConversationEntity conversationEntity, long localId) {
        Conversation subject = new Conversation();
        subject.conversationId = conversationEntity.conversationId;
        subject.localUid = localId;
        subject.otherUid = conversationEntity.toUid;
        subject.otherNickname = conversationEntity.nickName;
        subject.otherAvatarUrl = conversationEntity.avatarUrl;
        subject.usingNftAvatar = conversationEntity.usingNftAvatar;
        // A sender flag of 0 falls back to usingNftAvatar. For example, senderUsingNftAvatar 0
        // with usingNftAvatar 1 gives 1, while senderUsingNftAvatar 1 is kept whatever
        // usingNftAvatar is.
        subject.senderUsingNftAvatar = conversationEntity.senderUsingNftAvatar == 0 ? conversationEntity.usingNftAvatar : conversationEntity.senderUsingNftAvatar;
        subject.toUsingNftAvatar = conversationEntity.toUsingNftAvatar;
        subject.unreadCount = conversationEntity.countUnread;
        subject.lastUpdateTime = conversationEntity.lastUpdateTime;
        // createTime is the local clock at construction, not a value from the entity.
        subject.createTime = System.currentTimeMillis();

        subject.lastMsgId = 0;
        subject.lastMsgTips = conversationEntity.content;
        subject.lastMsgTime = conversationEntity.lastUpdateTime; // 用最后更新的时间代替
        return subject;
    }
    /**
     * Builds a row from a single private message: its id, content and createTime become the
     * last-message summary and lastUpdateTime. unreadCount starts at 0, and the other party's
     * fields come from the message's helpers given localUid.
     */
    public static Conversation createBy(PrivateChatMsg message, long localUid) {
        Conversation subject = new Conversation();
        subject.conversationId = message.conversationId;
        subject.localUid = localUid;
        subject.otherUid = message.getOtherUid(localUid);
        subject.otherNickname = message.getOtherNickName(localUid);
        subject.otherAvatarUrl = message.getOtherAvatarUrl(localUid);
        subject.otherBot = message.getOtherBot(localUid);
        // If localUid sent the message, the recipient's flag is taken, otherwise the sender's, so
        // the field follows the side that is not localUid. usingNftAvatar and toUsingNftAvatar
        // stay 0.
        subject.senderUsingNftAvatar = message.senderUid == localUid?message.toUsingNftAvatar:message.senderUsingNftAvatar;
        subject.unreadCount = 0;
        subject.lastUpdateTime = message.createTime;
        subject.createTime = System.currentTimeMillis();

        subject.lastMsgId = message.id;
        subject.lastMsgTips = message.content;
        subject.lastMsgTime = message.createTime;
        return subject;
    }


    /**
     * empty conversation
     *
     * @param localUid
     * @param otherUid
     * @return
     */
    public static Conversation instOfEmpty(long conversationId, long localUid, long otherUid) {
        // Only the ids and the timestamps are set. One clock read feeds both lastUpdateTime and
        // createTime, so they are equal. lastMsgTime stays 0, so getLastMsgTime reports the
        // creation time until a message summary is stored.
        Conversation subject = new Conversation();
        subject.conversationId = conversationId;
        subject.localUid = localUid;
        subject.otherUid = otherUid;

        subject.lastUpdateTime = System.currentTimeMillis();
        subject.createTime = subject.lastUpdateTime;
        return subject;
    }

    /**
     * empty conversation
     *
     * @param localUid
     * @param otherUid
     * @param senderUsingNftAvatar
     * @return
     */
    public static Conversation instOfEmpty(long conversationId, long localUid, long otherUid, int senderUsingNftAvatar) {
        Conversation subject = new Conversation();
        subject.conversationId = conversationId;
        subject.localUid = localUid;
        subject.otherUid = otherUid;

        subject.lastUpdateTime = System.currentTimeMillis();
        subject.createTime = subject.lastUpdateTime;
        // This is the only difference from the three-argument overload: the given flag is stored
        // as senderUsingNftAvatar.
        subject.senderUsingNftAvatar = senderUsingNftAvatar;
        return subject;
    }


    /**
     * Only the value 1 counts as a bot.
     */
    public boolean isOtherBot() {
        return otherBot == 1;
    }

    /**
     * from 会话实体
     *
     * @param session
     * @return true if need update
     */
    public boolean updateFrom(ConversationEntity session) {
        // Profile fields are overwritten unconditionally, and senderUsingNftAvatar is then forced
        // to the entity's usingNftAvatar, dropping any separate sender flag.
        otherUid = session.toUid;
        otherNickname = session.nickName;
        otherAvatarUrl = session.avatarUrl;
        usingNftAvatar = session.usingNftAvatar;
        senderUsingNftAvatar = usingNftAvatar;
        otherBot = session.bot;
        // Only a strictly newer server time moves lastUpdateTime. With 1000 stored, an incoming
        // 900 or 1000 gives false and keeps 1000, while 1200 gives true and stores 1200.
        // unreadCount and lastMsgTips below are overwritten either way.
        boolean needUpdate = session.lastUpdateTime > lastUpdateTime;
        if (needUpdate) {
            lastUpdateTime = session.lastUpdateTime;
        }
        unreadCount = session.countUnread;
        lastMsgTips = session.content;
        // lastMsgTime is filled from the entity only while it is unset (0 or negative), so an
        // existing message time is not replaced by the server's update time.
        if (lastMsgTime <= 0) {
            lastMsgTime = session.lastUpdateTime;
        }
        return needUpdate;
    }

    /**
     * from 另一个会话
     *
     * @return true if need update
     */
    public boolean updateFrom(Conversation session) {
        // Unlike the entity overload, this one does not copy otherUid, otherBot or
        // toUsingNftAvatar. createTime and senderUsingNftAvatar are copied unconditionally further
        // down.
        otherNickname = session.otherNickname;
        otherAvatarUrl = session.otherAvatarUrl;
        usingNftAvatar = session.usingNftAvatar;
        boolean needUpdate = session.lastUpdateTime > lastUpdateTime;
        if (needUpdate) {
            lastUpdateTime = session.lastUpdateTime;
        }
        unreadCount = session.unreadCount;
        // The three summary fields move as a unit, and only when the source has a positive message
        // id. A source built by createBy(ConversationEntity) or instOfEmpty has lastMsgId 0, so it
        // leaves the current summary intact.
        if (session.lastMsgId > 0) {
            lastMsgId = session.lastMsgId;
            lastMsgTips = session.lastMsgTips;
            lastMsgTime = session.lastMsgTime;
        }
        createTime = session.createTime;
        senderUsingNftAvatar = session.senderUsingNftAvatar;
        return needUpdate;
    }

    /**
     * mark message has recall
     */
    public void setHasRecall() {
        // Only the summary text changes; lastMsgId and lastMsgTime keep their values.
        this.lastMsgTips = "[消息被撤回]";
    }

    /**
     * mark message has read
     */
    public void setHasRead(long lastTime) {
        this.unreadCount = 0;
        // A lastTime of 0 or less clears the unread count without touching lastUpdateTime.
        if (lastTime > 0) {
            this.lastUpdateTime = lastTime;
        }
    }

    /**
     * update with new private message
     *
     * @param msgId
     * @param tips
     * @param msgTime message time, current time if null
     */
    public void updateLastMsg(long msgId, String tips, Long msgTime) {
        lastMsgId = msgId;
        lastMsgTips = tips;
        // All three summary fields are assigned without comparing times, so an older message
        // passed in later replaces a newer summary.
        lastMsgTime = msgTime == null ? System.currentTimeMillis() : msgTime;
    }

    public boolean isSenderNft() {
        return senderUsingNftAvatar == 1;
    }

    public boolean isToNft() {
        return toUsingNftAvatar == 1;
    }

    public boolean isNft() {
        return usingNftAvatar == 1;
    }

    @Override
    public String toString() {
        // Prints only the key and the two user ids; profile and message fields are left out.
        return "Conversation{" +
                "id=" + id +
                ", conversationId=" + conversationId +
                ", localUid=" + localUid +
                ", otherUid=" + otherUid +
                '}';
    }

    public long getLastMsgTime() {
        // Falls back to lastUpdateTime while lastMsgTime is 0 or negative; for example,
        // lastMsgTime 0 with lastUpdateTime 5000 returns 5000. No getter returns the raw field.
        return lastMsgTime <= 0 ? lastUpdateTime : lastMsgTime;
    }

    public Conversation(Long id, long conversationId, long localUid, long otherUid,
                        String otherNickname, String otherAvatarUrl, long lastMsgId, String lastMsgTips,
                        int unreadCount, long lastUpdateTime, long createTime, Long identity,
                        Long relativeIdentity, long lastMsgTime, int usingNftAvatar,
                        int senderUsingNftAvatar, int toUsingNftAvatar, int otherBot, long islandId) {
        // Assigns every column as given, including the private summary fields, with no checks or
        // fallbacks.
        this.id = id;
        this.conversationId = conversationId;
        this.localUid = localUid;
        this.otherUid = otherUid;
        this.otherNickname = otherNickname;
        this.otherAvatarUrl = otherAvatarUrl;
        this.lastMsgId = lastMsgId;
        this.lastMsgTips = lastMsgTips;
        this.unreadCount = unreadCount;
        this.lastUpdateTime = lastUpdateTime;
        this.createTime = createTime;
        this.identity = identity;
        this.relativeIdentity = relativeIdentity;
        this.lastMsgTime = lastMsgTime;
        this.usingNftAvatar = usingNftAvatar;
        this.senderUsingNftAvatar = senderUsingNftAvatar;
        this.toUsingNftAvatar = toUsingNftAvatar;
        this.otherBot = otherBot;
        this.islandId = islandId;
    }

    public Conversation() {
    }


    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, which detaches the entity so the persistence calls
        // below throw.
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails with DaoException, before any database access, when __setDaoSession has not
        // supplied a DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloading overwrites in-memory changes, including merges from updateFrom that were not
        // yet stored.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Changes made by updateFrom, setHasRead, setHasRecall or updateLastMsg stay in memory
        // until this or another DAO write stores them.
        myDao.update(this);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getLocalUid() {
        return this.localUid;
    }

    public void setLocalUid(long localUid) {
        this.localUid = localUid;
    }

    public long getOtherUid() {
        return this.otherUid;
    }

    public void setOtherUid(long otherUid) {
        this.otherUid = otherUid;
    }

    public String getOtherNickname() {
        return this.otherNickname;
    }

    public void setOtherNickname(String otherNickname) {
        this.otherNickname = otherNickname;
    }

    public String getOtherAvatarUrl() {
        return this.otherAvatarUrl;
    }

    public void setOtherAvatarUrl(String otherAvatarUrl) {
        this.otherAvatarUrl = otherAvatarUrl;
    }

    public long getLastMsgId() {
        return this.lastMsgId;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgTips() {
        return this.lastMsgTips;
    }

    public void setLastMsgTips(String lastMsgTips) {
        this.lastMsgTips = lastMsgTips;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getIdentity() {
        return this.identity;
    }

    public void setIdentity(Long identity) {
        this.identity = identity;
    }

    public Long getRelativeIdentity() {
        return this.relativeIdentity;
    }

    public void setRelativeIdentity(Long relativeIdentity) {
        this.relativeIdentity = relativeIdentity;
    }

    public void setLastMsgTime(long lastMsgTime) {
        // This is the only setter for lastMsgTime. Because getLastMsgTime applies its fallback, a
        // value of 0 written here reads back as lastUpdateTime.
        this.lastMsgTime = lastMsgTime;
    }

    public int getUsingNftAvatar() {
        return this.usingNftAvatar;
    }

    public void setUsingNftAvatar(int usingNftAvatar) {
        this.usingNftAvatar = usingNftAvatar;
    }

    public void setUsingNftAvatar(Integer usingNftAvatar) {
        // The Integer overload unboxes its argument, so a null argument throws
        // NullPointerException; any other value behaves like the int overload.
        this.usingNftAvatar = usingNftAvatar;
    }

    public int getSenderUsingNftAvatar() {
        return this.senderUsingNftAvatar;
    }

    public void setSenderUsingNftAvatar(int senderUsingNftAvatar) {
        this.senderUsingNftAvatar = senderUsingNftAvatar;
    }

    public void setSenderUsingNftAvatar(Integer senderUsingNftAvatar) {
        // Same unboxing rule as the Integer overload of setUsingNftAvatar.
        this.senderUsingNftAvatar = senderUsingNftAvatar;
    }

    public int getToUsingNftAvatar() {
        return this.toUsingNftAvatar;
    }

    public void setToUsingNftAvatar(int toUsingNftAvatar) {
        this.toUsingNftAvatar = toUsingNftAvatar;
    }

    public void setToUsingNftAvatar(Integer toUsingNftAvatar) {
        // Same unboxing rule as the Integer overload of setUsingNftAvatar.
        this.toUsingNftAvatar = toUsingNftAvatar;
    }

    public int getOtherBot() {
        return this.otherBot;
    }

    public void setOtherBot(int otherBot) {
        this.otherBot = otherBot;
    }

    public long getIslandId() {
        return this.islandId;
    }

    public void setIslandId(long islandId) {
        this.islandId = islandId;
    }

}
