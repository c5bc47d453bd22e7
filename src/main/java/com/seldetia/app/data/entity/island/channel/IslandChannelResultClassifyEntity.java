/*
 * Holds a classified channel and applyMicNum, and converts them into an IslandChannelResultEntity
 * by converting the channel and copying the count.
 */
package com.seldetia.app.data.entity.island.channel;

public class IslandChannelResultClassifyEntity {

    public IslandChannelClassifyEntity channel;
    public long applyMicNum;

    public IslandChannelResultEntity transferToIslandChannelEntity() {
        IslandChannelResultEntity resultEntity = new IslandChannelResultEntity();
        resultEntity.channel = channel.transferToIslandChannelEntity();
        resultEntity.applyMicNum = applyMicNum;
        return resultEntity;
    }
}
