package com.seldetia.app.message.island;

/**
 * Result of an application for the island given by islandId.
 */
public class IslandHandleApplyMsg extends IslandBaseMsg {

    /**
     * 申请处理结果
     * IslandHandleApplyMsg {
     * island_id	long	岛屿id
     * result	boolean	结果，true 同意，false：拒绝
     * }
     */

    public long islandId;

    public boolean result;

}
