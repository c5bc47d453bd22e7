/*
 * greenDAO repository for conversations owned by a local user. It lists them by LastUpdateTime,
 * newest first, and finds them by conversation id, row id or uid pair. It also deletes them, sums
 * unread counts with raw SQL, and saves through an upsert that merges into an existing row with
 * the same conversation id. Query helpers catch exceptions and return an empty list or null.
 */
package com.seldetia.app.data.repository;

import android.database.Cursor;

import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.ConversationDao;
import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.db.po.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ConversationRepository extends BaseDao<Conversation> {
    /**
     * Every conversation of this local user, newest update first; an empty list on error.
     */
    public List<Conversation> getAllList(Long localUid) {
        List<Conversation> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            ConversationDao dao = session.getConversationDao();
            QueryBuilder<Conversation> builder = dao.queryBuilder();
            builder.where(ConversationDao.Properties.LocalUid.eq(localUid))
                    .orderDesc(ConversationDao.Properties.LastUpdateTime);
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public List<Conversation> getList(Long localUid, int pageNum, int pageSize) {
        List<Conversation> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            ConversationDao dao = session.getConversationDao();
            QueryBuilder<Conversation> builder = dao.queryBuilder();
            // Rows whose LastMsgId is 0 are left out, so only conversations with a last message
            // are listed.
            builder.where(ConversationDao.Properties.LocalUid.eq(localUid),
                    ConversationDao.Properties.LastMsgId.notEq(0))
                    .orderDesc(ConversationDao.Properties.LastUpdateTime);
            // pageNum goes straight into offset, so it counts rows, not pages: pageNum 20 with
            // pageSize 20 skips 20 rows. A negative pageNum or non-positive pageSize returns all
            // rows unpaged.
            if (pageNum >= 0 && pageSize > 0) {
                builder.offset(pageNum).limit(pageSize);
            }
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public Conversation getByConversationId(long conversationId) {
        // Zero or negative ids return null without a query. localUid is not part of this lookup,
        // so the first row with the id is returned whoever owns it.
        if (conversationId <= 0L) {
            return null;
        }

        List<Conversation> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            ConversationDao dao = session.getConversationDao();
            QueryBuilder<Conversation> builder = dao.queryBuilder();
            builder.where(ConversationDao.Properties.ConversationId.eq(conversationId));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public Conversation getByConversationIdAndLocalUid(long conversationId, long localUid) {
        // Matches conversation id and owner together; the first match or null.
        List<Conversation> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            ConversationDao dao = session.getConversationDao();
            QueryBuilder<Conversation> builder = dao.queryBuilder();
            builder.where(ConversationDao.Properties.ConversationId.eq(conversationId),
                    ConversationDao.Properties.LocalUid.eq(localUid));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public Conversation getById(long id) {
        return this.queryByKey(id, Conversation.class);
    }

    /**
     * Finds a conversation by its owner and the other party's uid instead of by conversation id.
     */
    public Conversation getByUidPair(Long localUid, Long otherUid) {
        List<Conversation> list = null;
        try {
            DaoSession session = manager.getReadableSession();
            ConversationDao dao = session.getConversationDao();
            QueryBuilder<Conversation> builder = dao.queryBuilder();
            builder.where(ConversationDao.Properties.LocalUid.eq(localUid),
                    ConversationDao.Properties.OtherUid.eq(otherUid));
            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public long deleteByConversationId(long convId) {
        // Returns the row id of the deleted conversation, or 0 when no row matched.
        Conversation conv = getByConversationId(convId);
        long id = 0L;
        if (conv != null) {
            id = conv.getId();
            this.delete(conv);
        }
        return id;
    }

    public void deleteById(long id) {
        Conversation result = getById(id);
        if (result != null) {
            this.delete(result);
        }
    }

    @Override
    public boolean insertOrUpdate(Conversation conv) {
        if (conv == null) {
            return false;
        }
        // An entity without a row id would otherwise be inserted as a new row. When a row with the
        // same conversation id exists, updateFrom copies the new values onto it and that row is
        // updated instead.
        if (conv.getId() == null) {
            Conversation localConversation = getByConversationId(conv.getConversationId());
            if (localConversation != null) {
                localConversation.updateFrom(conv);
                update(localConversation);
                return true;
            }
        }
        // Entities that have a row id, or that match no stored conversation, go to the inherited
        // upsert.
        return super.insertOrUpdate(conv);
    }

    //获取未读消息数量
    public int getUnReadCount(long id) {
        int count = 0;
        // Sums UNREAD_COUNT over all conversations of the local user. An aggregate query returns
        // one row, so moveToFirst succeeds even when there are none.
        Cursor cursor = manager.getReadableSession().getDatabase().rawQuery("select sum(UNREAD_COUNT) from Conversation where LOCAL_UID=" + id, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
