package com.seldetia.app.message.island;

public class IslandJoinAuditMsg extends IslandBaseMsg {

    /**
     * id	long	岛屿id
     * title	string	岛屿标题
     * subTopic	string	副标题
     * owner	boolean	是不是岛主
     * cover_url	string	岛屿封面
     * default_channel_id	long	默认频道的id/如果没有给0
     */

    public long id;

    public String title;

    public String subTopic;

    public String coverUrl;

    public boolean owner;

    /**
     * Check for zero before opening a default channel, because zero means there is none.
     */
    public long defaultChannelId;

}
