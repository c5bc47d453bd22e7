/*
 * Deprecated greenDAO repository for a user's notifications. It lists them by LastUpdateTime,
 * newest first, counts them, finds one by type and item id, and saves, updates and deletes them.
 * Most read methods call session.clear() before querying, so entities are rebuilt from the
 * database rather than served from the session cache.
 */
package com.seldetia.app.data.repository;

import androidx.annotation.NonNull;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.db.IsNotificationDao;
import com.seldetia.app.data.db.po.IsNotification;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@Deprecated
public class IsNotificationRepository extends BaseDao<IsNotification> {
    /**
     * Page numbers start at 1 and values below 1 are raised to 1. Example: pageNum 2 with pageSize
     * 10 gives offset 10, so the 11th to 20th newest notifications are returned.
     */
    public List<IsNotification> getList(long uid, int pageNum, int pageSize) {
        List<IsNotification> list = null;
        try {
            pageNum = Math.max(1, pageNum);
            pageSize = Math.max(1, pageSize);
            DaoSession session = manager.getReadableSession();
            IsNotificationDao dao = session.getIsNotificationDao();
            // Clearing the session drops its cached entities, so the query sees rows changed
            // through other paths.
            session.clear();
            QueryBuilder<IsNotification> builder = dao.queryBuilder();
            builder.where(IsNotificationDao.Properties.Uid.eq(uid))
                    .orderDesc(IsNotificationDao.Properties.LastUpdateTime)
                    .offset((pageNum-1) * pageSize)
                    .limit(pageSize);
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
     * Counts all notifications of the user after clearing the session cache; 0 on error.
     */
    public long getCount(long uid) {
        long count = 0L;
        try {
            DaoSession session = manager.getReadableSession();
            IsNotificationDao dao = session.getIsNotificationDao();
            session.clear();
            QueryBuilder<IsNotification> builder = dao.queryBuilder();
            builder.where(IsNotificationDao.Properties.Uid.eq(uid));
            count = builder.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Matches item id and type together, ignoring uid; the first row found, or null.
     */
    public IsNotification getByTypeAndItemId(int type, long itemId) {
        List<IsNotification> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            session.clear();
            IsNotificationDao dao = session.getIsNotificationDao();
            QueryBuilder<IsNotification> builder = dao.queryBuilder();
            builder.where(IsNotificationDao.Properties.ItemId.eq(itemId),
                    IsNotificationDao.Properties.Type.eq(type));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public IsNotification getById(long id) {
        return queryByKey(id, IsNotification.class);
    }

    /**
     * model must not be null; saving goes through the inherited upsert.
     */
    public void save(@NonNull IsNotification model) {
        insertOrUpdate(model);
    }


    /**
     * Updates an existing row only; a null argument is ignored and errors are printed rather than
     * thrown.
     */
    public void updateNotification(IsNotification build) {
        if (build != null) {
            try {
                DaoSession session = manager.getReadableSession();
                IsNotificationDao dao = session.getIsNotificationDao();
                dao.update(build);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Both overrides only delegate to BaseDao and add no behaviour.
     */
    @Override
    public void delete(IsNotification model) {
        super.delete(model);
    }

    @Override
    public boolean insertOrUpdate(IsNotification model) {
        return super.insertOrUpdate(model);
    }

}
