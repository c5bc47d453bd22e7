/*
 * Builds the query parameters for paging through a conversation's messages. The factories fill in
 * the island, the conversation and one cursor, and toMap turns the fields into string pairs for a
 * request. A cursor is set only when the message id is positive, so an id of 0 produces a request
 * with neither a before nor an after key.
 */
package com.seldetia.app.data.entity.chat.req;

import java.util.HashMap;
import java.util.Map;

//获取会话消息的参数
public class ChatMsgListParams {

    public static final int SIZE_DEFAULT = 20;
    public static final int SIZE_MAX = 1000;


    /**
     * These are nullable cursors. toMap emits each one only when it is non-null, and each factory
     * sets at most one of them.
     */
    public Long before;
    public Long after;
    public long conversationId;
    public long islandId;
    public int size;

    //获取某个消息之后的数据
    public static ChatMsgListParams instOfAfter(long islandId, long chatId, long
            messageId) {
        ChatMsgListParams params = new ChatMsgListParams();
        params.islandId = islandId;
        params.conversationId = chatId;
        //>0都是合法的id,=0的时候是没有历史消息，最老的消息，可能正在拉取消息
        if (messageId > 0) {
            params.after = messageId;
        }
        params.size = SIZE_DEFAULT;
        return params;
    }

    //获取某个消息之前的数据
    public static ChatMsgListParams instOfBefore(long islandId, long chatId, long
            messageId) {
        ChatMsgListParams params = new ChatMsgListParams();
        params.islandId = islandId;
        params.conversationId = chatId;
        //>0都是合法的id,=0的时候是没有历史消息，最老的消息，可能正在拉取消息
        if (messageId > 0) {
            params.before = messageId;
        }
        params.size = SIZE_DEFAULT;
        return params;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("conversationId", String.valueOf(conversationId));
        //获取某个消息之前的数据
        if (before != null) {
            map.put("before", before.toString());
        }
        //获取某个消息之后的数据
        if (after != null) {
            map.put("after", after.toString());
        }
        if (islandId > 0) {
            map.put("islandId", String.valueOf(islandId));
        }

        // A size of zero or below falls back to SIZE_DEFAULT and is written back to the field. For
        // example, params built with size 0 send "20" and report 20 afterwards.
        int size = this.size <= 0 ? SIZE_DEFAULT : this.size;
        this.size = size;

        map.put("size", String.valueOf(size));
        return map;
    }
}
