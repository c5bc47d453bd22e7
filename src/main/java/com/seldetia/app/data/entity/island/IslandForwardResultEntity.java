/*
 * Carries a forwarded post together with its island channel comment.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.ac.AcPostEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;

public class IslandForwardResultEntity {
    public AcPostEntity post;
    public IslandChannelCmtEntity islandChannelCmt;
}
