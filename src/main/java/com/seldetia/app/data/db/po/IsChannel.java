/*
 * Stores one island channel as a greenDAO entity keyed by channelId, holding its island, title and
 * two timestamps. createBy copies a server IslandChannelEntity into a new row that has no DAO
 * attached. delete, refresh and update work only after __setDaoSession has supplied an
 * IsChannelDao, and throw DaoException otherwise.
 */
package com.seldetia.app.data.db.po;

import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.db.IsChannelDao;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import org.greenrobot.greendao.DaoException;

public class IsChannel {
    public Long channelId;                 //频道ID
    public Long islandId;              //岛屿ID
    public String title;                //频道名称
    public long lastUpdateTime;         //最后更新时间
    public long noticeUpdateTime;
    /**
     * Maps entity.id to channelId and latestContentTimestamp to lastUpdateTime; the other fields
     * copy by name. The result has no DAO attached, so its delete, refresh and update throw until
     * the DAO layer attaches it.
     */
    public static IsChannel createBy(IslandChannelEntity entity) {
        IsChannel channel = new IsChannel();
        channel.channelId = entity.id;
        channel.islandId = entity.islandId;
        channel.title = entity.title;
        channel.lastUpdateTime = entity.latestContentTimestamp;
        channel.noticeUpdateTime = entity.noticeUpdateTime;
        return channel;
    }
    /**
     * Used to resolve relations
     **/
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     **/
    private transient IsChannelDao myDao;

    public IsChannel(Long channelId, Long islandId, String title, long lastUpdateTime,
                     long noticeUpdateTime) {
        // Assigns all five columns as given; channelId and islandId are boxed and may be null.
        this.channelId = channelId;
        this.islandId = islandId;
        this.title = title;
        this.lastUpdateTime = lastUpdateTime;
        this.noticeUpdateTime = noticeUpdateTime;
    }

    public IsChannel() {
    }

    public Long getChannelId() {
        return this.channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getIslandId() {
        return this.islandId;
    }

    public void setIslandId(Long islandId) {
        this.islandId = islandId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getNoticeUpdateTime() {
        return this.noticeUpdateTime;
    }

    public void setNoticeUpdateTime(long noticeUpdateTime) {
        this.noticeUpdateTime = noticeUpdateTime;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     **/
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity.
        myDao = daoSession != null ? daoSession.getIsChannelDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     **/
    public void delete() {
        // Checked first, so a channel that was never attached fails with a DaoException rather
        // than reaching the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     **/
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites the title and both timestamps with the stored values, discarding unsaved
        // assignments to the public fields.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     **/
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The public fields can be changed directly, but nothing reaches the database until this
        // or another DAO write runs.
        myDao.update(this);
    }
}
