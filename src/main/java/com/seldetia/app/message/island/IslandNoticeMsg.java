package com.seldetia.app.message.island;

/**
 * 岛屿通知类型消息
 * IslandNoticeMsg {
 * channel_id	long	频道id
 * uid	long	消息生成者
 * type	int	1.添加，2.修改，3.删除，4.公告，5.系统，6.投票，7.投票结果
 * toast	string	非空消息体
 * }
 */

public class IslandNoticeMsg extends IslandBaseMsg {

    public long channelId;

    public long uid;

    public String toast;

    /**
     * type is a field of its own, separate from the inherited subType and action.
     */
    public int type;
}
