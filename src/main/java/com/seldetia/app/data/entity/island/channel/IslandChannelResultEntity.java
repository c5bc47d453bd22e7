package com.seldetia.app.data.entity.island.channel;

/**
 * Pairs a channel with its applyMicNum as a plain result holder.
 */
public class IslandChannelResultEntity {

    public IslandChannelEntity channel;
    public long applyMicNum;

}
