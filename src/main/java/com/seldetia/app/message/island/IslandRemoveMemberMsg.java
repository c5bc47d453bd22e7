package com.seldetia.app.message.island;

/**
 * Names the member uid removed from the island islandId.
 */
public class IslandRemoveMemberMsg extends IslandBaseMsg {
    /**
     * IslandRemoveMemberMsg {
     * uid	long	岛屿成员id
     * island_id	long	岛屿id
     * }
     */

    public long uid;
    public long islandId;

}
