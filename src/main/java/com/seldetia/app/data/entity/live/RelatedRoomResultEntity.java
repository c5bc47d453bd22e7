/*
 * Wrapper that carries a list of related rooms.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class RelatedRoomResultEntity {

    public List<RoomEntity> list;
}
