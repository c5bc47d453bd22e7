/*
 * greenDAO repository for chat messages. Lookups by message id, origin id or ticket each return
 * the newest match by CreateTime. It also gives a paged listing of one conversation, counts the
 * messages the local user sent in a conversation, and deletes all messages of a conversation in
 * one query. Listing and counting catch exceptions and fall back to an empty list or 0.
 */
package com.seldetia.app.data.repository;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.seldetia.app.data.db.BaseDao;
import com.seldetia.app.data.db.ChatMessageDao;
import com.seldetia.app.data.db.DaoSession;
import com.seldetia.app.data.db.po.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class ChatMessageRepository extends BaseDao<ChatMessage> {

    /**
     * Returns the newest message with this msgId, or null; if several rows share the id, sorting
     * CreateTime descending picks the latest.
     */
    public ChatMessage getByMsgId(String msgId) {
        DaoSession session = manager.getReadableSession();
        ChatMessageDao dao = session.getChatMessageDao();
        QueryBuilder<ChatMessage> builder = dao.queryBuilder();
        builder.where(ChatMessageDao.Properties.MsgId.eq(msgId))
                .orderDesc(ChatMessageDao.Properties.CreateTime);

        List<ChatMessage> list = builder.list();

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public ChatMessage getByMsgOriginId(long msgOriginId){
        // Zero or negative origin ids return null without running a query.
        if(msgOriginId<=0L){
            return null;
        }

        DaoSession session = manager.getReadableSession();
        ChatMessageDao dao = session.getChatMessageDao();
        QueryBuilder<ChatMessage> builder = dao.queryBuilder();
        builder.where(ChatMessageDao.Properties.MsgOriginId.eq(msgOriginId))
                .orderDesc(ChatMessageDao.Properties.CreateTime);

        List<ChatMessage> list = builder.build().list();

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same newest-first lookup keyed by ticket; ticket must not be null.
     */
    public ChatMessage getByTicket(@NonNull String ticket){
        DaoSession session = manager.getReadableSession();
        ChatMessageDao dao = session.getChatMessageDao();
        QueryBuilder<ChatMessage> builder = dao.queryBuilder();
        builder.where(ChatMessageDao.Properties.Ticket.eq(ticket))
                .orderDesc(ChatMessageDao.Properties.CreateTime);

        List<ChatMessage> list = builder.build().list();

        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public List<ChatMessage> getList(long conversationId, int pageNum, int pageSize) {
        List<ChatMessage> list = null;
        try {
            // Page numbers start at 1 and values below 1 are raised to 1. Example: pageNum 3 with
            // pageSize 20 gives offset 40, so rows 41 to 60 of the conversation, newest first, are
            // returned.
            pageNum = Math.max(1, pageNum);
            pageSize = Math.max(1, pageSize);
            DaoSession session = manager.getReadableSession();
            ChatMessageDao dao = session.getChatMessageDao();
            QueryBuilder<ChatMessage> builder = dao.queryBuilder();
            builder.where(ChatMessageDao.Properties.ConversationId.eq(conversationId))
                    .orderDesc(ChatMessageDao.Properties.CreateTime)
                    .offset((pageNum-1) * pageSize)
                    .limit(pageSize);

            list = builder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query leaves list null, so callers always get a list, never null.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Counts messages owned by localUid whose sender is localUid and whose conversation id equals
     * otherUid. An exception gives 0.
     */
    public long countSendByLocalUid(long localUid, long otherUid) {
        long cnt = 0L;
        try {
            DaoSession session = manager.getReadableSession();
            ChatMessageDao dao = session.getChatMessageDao();
            QueryBuilder<ChatMessage> builder = dao.queryBuilder();
            builder.where(ChatMessageDao.Properties.LocalUid.eq(localUid))
                    .where(ChatMessageDao.Properties.SenderUid.eq(localUid))
                    .where(ChatMessageDao.Properties.ConversationId.eq(otherUid));
            cnt = builder.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cnt;
    }

    /**
     * Null messages are ignored; otherwise the inherited insertOrUpdate decides between insert and
     * update.
     */
    public void save(ChatMessage message) {
        if (message != null) {
            insertOrUpdate(message);
        }
    }

    public void deleteList(long otherUid) {
        try {
            LogUtils.i("delConversationById   deleteList convKey: " + otherUid);
            DaoSession session = manager.getWritableSession();
            ChatMessageDao dao = session.getChatMessageDao();
            // Every message whose conversation id equals otherUid is removed in a single SQL
            // DELETE.
            DeleteQuery<ChatMessage> dq = dao.queryBuilder()
                    .where(ChatMessageDao.Properties.ConversationId.eq(otherUid))
                    .buildDelete();
            LogUtils.i("delConversationById   deleteList dq : " + dq.toString());
            // The rows are deleted without detaching already loaded entities from the session's
            // identity scope.
            dq.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
