/*
 * Serializable record of a top message, keeping its own id apart from the messageId and channelId
 * it refers to.
 */
package com.seldetia.app.data.entity.island.channel;

import java.io.Serializable;

public class IslandChannelTopCmtEntity implements Serializable {

    public long id;
    public long uid;
    public long messageId;
    public long channelId;
    public String content;
    public long createTime;
    public long lastUpdateTime;

}
