/*
 * Holds one chat message as a greenDAO entity: a row of message, sender, media resource, payment
 * and avatar-flag columns. It is filled either field by field through the no-argument constructor
 * and setters, or all at once through the full constructor. Once the DAO layer hands it a session
 * through __setDaoSession, delete, refresh and update forward to the ChatMessageDao taken from
 * that session; before that, or after a null session, they throw DaoException. isImage, isVideo
 * and isImgOrVideo classify by contentType alone, and isSenderNft and isToNft count only the value
 * 1 as true.
 */
package com.seldetia.app.data.db.po;

import com.seldetia.app.data.db.ChatMessageDao;
import com.seldetia.app.data.db.DaoSession;

import org.greenrobot.greendao.DaoException;

public class ChatMessage {
    /**
     * These two constants are compared against contentType, not resourceType, by isImage and
     * isVideo; any other contentType value makes all three type checks false.
     */
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public Long id;         //主键
    public String msgId;         //消息ID
    private long conversationId;         //对话ID
    public long senderUid;              //发送者ID
    public long localUid;               //当前客户端用户ID
    public int contentType;              //内容种类
    public int resourceType;        //资源类型
    public String resourceUrl;    //资源url
    public long resourceDuration;       //资源时长
    public String coverUrl;       //视频封面
    public int resourceWidth;       //资源宽
    public int resourceHeight;      //资源高
    public String resourceName;     //资源名称，可能为空
    public int resourceCount;       //资源个数
    public String content;          //文本内容
    public long createTime;      //发送时间
    /**
     * Defaults such as this -1 and the zeros and false below survive only on objects built with
     * the no-argument constructor, because the full constructor assigns every column afterwards.
     */
    public int unlockPrice = -1;         //解锁价格
    public boolean randomMsg = false;             //是否为随机消息
    public int status = 0;     //状态
    public int hasPaid = 0;    //是否已付费
    public Long identity;     //关联ID
    public Long relativeIdentity;//关联ID2
    public int resourceUseType = 0;  //资源用途
    public long resourceSize; //资源大小
    public int resourceIsOriginal;//是否原图发送
    public String ticket;
    /**
     * Initialized to 0L, but the full constructor may store null here; getMsgOriginId reports that
     * null as 0.
     */
    private Long msgOriginId = 0L;     //消息来源ID
    public int senderUsingNftAvatar = 0;     //是否使用NFT头像
    public int toUsingNftAvatar = 0;     //是否使用NFT头像

    /**
     * Both fields are transient, so Java serialization skips them. myDao is what delete, refresh
     * and update need, and only __setDaoSession assigns it.
     */
    private transient DaoSession daoSession;
    private transient ChatMessageDao myDao;

    /**
     * Parameter order puts conversationId before msgId, unlike the field declarations, so
     * positional callers must follow this signature. Every field is overwritten, including those
     * with initializers, and no value is checked.
     */
    public ChatMessage(Long id, long conversationId, String msgId, long senderUid,
                       long localUid, int contentType, int resourceType, String resourceUrl, long resourceDuration,
                       String coverUrl, int resourceWidth, int resourceHeight, String resourceName, int resourceCount,
                       String content, long createTime, int unlockPrice, boolean randomMsg, int status,
                       int hasPaid, Long identity, Long relativeIdentity, int resourceUseType, long resourceSize,
                       int resourceIsOriginal, String ticket, Long msgOriginId, int senderUsingNftAvatar, int toUsingNftAvatar) {
        this.id = id;
        this.conversationId = conversationId;
        this.msgId = msgId;
        this.senderUid = senderUid;
        this.localUid = localUid;
        this.contentType = contentType;
        this.resourceType = resourceType;
        this.resourceUrl = resourceUrl;
        this.resourceDuration = resourceDuration;
        this.coverUrl = coverUrl;
        this.resourceWidth = resourceWidth;
        this.resourceHeight = resourceHeight;
        this.resourceName = resourceName;
        this.resourceCount = resourceCount;
        this.content = content;
        this.createTime = createTime;
        this.unlockPrice = unlockPrice;
        this.randomMsg = randomMsg;
        this.status = status;
        this.hasPaid = hasPaid;
        this.identity = identity;
        this.relativeIdentity = relativeIdentity;
        this.resourceUseType = resourceUseType;
        this.resourceSize = resourceSize;
        this.resourceIsOriginal = resourceIsOriginal;
        this.ticket = ticket;
        this.msgOriginId = msgOriginId;
        this.senderUsingNftAvatar = senderUsingNftAvatar;
        this.toUsingNftAvatar = toUsingNftAvatar;
    }

    /**
     * Leaves every field at its initializer: id, identity and relativeIdentity null, unlockPrice
     * -1, randomMsg false, msgOriginId 0L, the other numbers 0 and the strings null.
     */
    public ChatMessage() {
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null until the DAO layer calls __setDaoSession with a non-null session, so a
        // message built only in memory fails here instead of reaching the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the stored row matched by this entity's key through the DAO that was attached.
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
        // Reloads this object's columns from the stored row, so any unsaved changes to the public
        // fields are overwritten.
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
        // The public fields can be changed directly without setters, so such a change reaches the
        // database only when this or another DAO write runs.
        myDao.update(this);
    }

    /**
     * True for contentType 2 or 3 only; for example, contentType 3 fails isImage and passes
     * isVideo, so the result is true.
     */
    public boolean isImgOrVideo() {
        return isImage() || isVideo();
    }

    public boolean isImage() {
        return this.contentType == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return this.contentType == TYPE_VIDEO;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getConversationId() {
        return this.conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public long getSenderUid() {
        return this.senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public long getLocalUid() {
        return this.localUid;
    }

    public void setLocalUid(long localUid) {
        this.localUid = localUid;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getResourceType() {
        return this.resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public long getResourceDuration() {
        return this.resourceDuration;
    }

    public void setResourceDuration(long resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getResourceWidth() {
        return this.resourceWidth;
    }

    public void setResourceWidth(int resourceWidth) {
        this.resourceWidth = resourceWidth;
    }

    public int getResourceHeight() {
        return this.resourceHeight;
    }

    public void setResourceHeight(int resourceHeight) {
        this.resourceHeight = resourceHeight;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getResourceCount() {
        return this.resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUnlockPrice() {
        return this.unlockPrice;
    }

    public void setUnlockPrice(int unlockPrice) {
        this.unlockPrice = unlockPrice;
    }

    public boolean getRandomMsg() {
        return this.randomMsg;
    }

    public void setRandomMsg(boolean randomMsg) {
        this.randomMsg = randomMsg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasPaid() {
        return this.hasPaid;
    }

    public void setHasPaid(int hasPaid) {
        this.hasPaid = hasPaid;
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

    public int getResourceUseType() {
        return this.resourceUseType;
    }

    public void setResourceUseType(int resourceUseType) {
        this.resourceUseType = resourceUseType;
    }

    public long getResourceSize() {
        return this.resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public int getResourceIsOriginal() {
        return this.resourceIsOriginal;
    }

    public void setResourceIsOriginal(int resourceIsOriginal) {
        this.resourceIsOriginal = resourceIsOriginal;
    }

    public String getTicket() {
        return this.ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * The conditional is typed long, so a null field comes back as the boxed value 0 and callers
     * can unbox the result without a null check.
     */
    public Long getMsgOriginId() {
        return this.msgOriginId!=null?this.msgOriginId:0;
    }

    public void setMsgOriginId(Long msgOriginId) {
        this.msgOriginId = msgOriginId;
    }

    public int getSenderUsingNftAvatar() {
        return this.senderUsingNftAvatar;
    }

    /**
     * Only the value 1 counts; 0, 2 or any other number gives false.
     */
    public boolean isSenderNft() {
        return this.senderUsingNftAvatar == 1;
    }

    public void setSenderUsingNftAvatar(int senderUsingNftAvatar) {
        this.senderUsingNftAvatar = senderUsingNftAvatar;
    }

    public int getToUsingNftAvatar() {
        return this.toUsingNftAvatar;
    }

    /**
     * Same rule as isSenderNft, applied to toUsingNftAvatar.
     */
    public boolean isToNft() {
        return this.toUsingNftAvatar == 1;
    }

    public void setToUsingNftAvatar(int toUsingNftAvatar) {
        this.toUsingNftAvatar = toUsingNftAvatar;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and the DAO are set together, so passing null detaches both, after which
        // delete, refresh and update throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatMessageDao() : null;
    }
}
