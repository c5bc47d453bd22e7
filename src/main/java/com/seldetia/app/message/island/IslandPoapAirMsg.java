/*
 * Island message about an air drop in a channel. Its factory builds the message from a
 * PoapAirEntity, and two checks read back the subType the factory assigns.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.PoapAirEntity;

public class IslandPoapAirMsg extends IslandBaseMsg {

    /**
     * 岛屿空投相关
     * IslandPoapAirMsg {
     * poap_id	long	空投id
     * pop_air_id	long	键值对的id
     * channel_id	long	频道id
     * island_id	long	岛屿id
     * }
     */

    public long poapId;

    public long popAirId;

    public long islandId;

    public long channelId;


    public static IslandPoapAirMsg createOpenAirEvent(PoapAirEntity airEntity, long islandId, long channelId) {
        IslandPoapAirMsg airMsg = new IslandPoapAirMsg();
        airMsg.baseType = 3;
        // baseType is fixed at 3. An open drop gets subType 54 and a closed one 55; for example,
        // getOpenAir() returning true yields 54, so isOpenAirDrop is true.
        airMsg.subType = airEntity.getOpenAir() ? 54 : 55;
        airMsg.popAirId = airEntity.getPoapAirId();
        airMsg.poapId = airEntity.getPoapId();
        airMsg.islandId = islandId;
        airMsg.channelId = channelId;
        return airMsg;
    }

    public boolean isOpenAirDrop() {
        return subType == 54;
    }

    public boolean isCloseAirDrop() {
        return subType == 55;
    }
}
