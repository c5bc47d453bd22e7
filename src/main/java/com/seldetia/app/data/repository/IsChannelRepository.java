/*
 * greenDAO repository for IsChannel rows: lookup and deletion by row id, and listing the channels
 * of one island or of several islands. The listing methods catch exceptions and return an empty
 * list instead of null.
 */
package com.seldetia.app.data.repository;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.db.IsChannelDao;
import com.seldetia.app.data.db.po.IsChannel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class IsChannelRepository extends BaseDao<IsChannel> {
    public IsChannel getById(long id) {
        return this.queryByKey(id, IsChannel.class);
    }

    public void deleteById(long id) {
        // Deleting an id that is not stored does nothing.
        IsChannel casting = getById(id);
        if (casting != null) {
            this.delete(casting);
        }
    }

    /**
     * Returns the channels whose IslandId equals islandId, in no set order.
     */
    public List<IsChannel> listByIslandId(long islandId) {
        List<IsChannel> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            IsChannelDao dao = session.getIsChannelDao();
            QueryBuilder<IsChannel> builder = dao.queryBuilder();
            builder.where(IsChannelDao.Properties.IslandId.eq(islandId));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Uses SQL IN over the given ids, so a channel is returned once even if its island id appears
     * twice in the list.
     */
    public List<IsChannel> listByIslandIdList(List<Long> islandIdList) {
        List<IsChannel> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            IsChannelDao dao = session.getIsChannelDao();
            QueryBuilder<IsChannel> builder = dao.queryBuilder();
            builder.where(IsChannelDao.Properties.IslandId.in(islandIdList));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}
