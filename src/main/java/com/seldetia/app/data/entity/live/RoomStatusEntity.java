/*
 * Minimal answer to whether a given room is live now.
 */
package com.seldetia.app.data.entity.live;

public class RoomStatusEntity {

    public long roomId;

    public boolean onLiving;
}
