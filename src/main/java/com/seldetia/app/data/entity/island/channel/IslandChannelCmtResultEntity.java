/*
 * Wraps a single channel message as the message field of a result.
 */
package com.seldetia.app.data.entity.island.channel;

public class IslandChannelCmtResultEntity {

    public IslandChannelCmtEntity message;

}
