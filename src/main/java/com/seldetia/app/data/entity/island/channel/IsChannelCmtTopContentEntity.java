/*
 * Holds a count, a top status code and the top message entity for a channel's comments.
 */
package com.seldetia.app.data.entity.island.channel;

public class IsChannelCmtTopContentEntity {
    public int count;
    public int topStatus;
    public IslandChannelTopCmtEntity topMessage;
}
