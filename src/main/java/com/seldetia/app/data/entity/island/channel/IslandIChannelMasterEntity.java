/*
 * Wraps a channel's host identity user as a single field.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.IslandIdentityUserEntity;

public class IslandIChannelMasterEntity {
    public IslandIdentityUserEntity host;
}
