/*
 * Server reply to a sent message. It links the server id, the conversation and the SDK's local
 * msgId, and adds any tip text.
 */
package com.seldetia.app.data.entity.live;

public class MessageResultEntity {

    //服务器接口返回的发送消息的id
    public long id;

    //会话id
    public long conversationId;

    //消息sdk本地的消息id
    public String msgId;

    //发表评论后服务端返回的提示
    public String tips;

    @Override
    public String toString() {
        // Prints id, conversationId and tips. msgId is not included in the output.
        return "MessageResultEntity{" +
                "id=" + id +
                ", conversationId=" + conversationId +
                ", tips='" + tips + '\'' +
                '}';
    }
}
