package com.seldetia.app.message.island;

/**
 * Carries only the id of the island being dismissed.
 */
public class IslandDismissMsg extends IslandBaseMsg {
    /**
     * IslandDismissMsg {
     * island_id	long	岛屿id
     * }
     */

    public long islandId;
}
