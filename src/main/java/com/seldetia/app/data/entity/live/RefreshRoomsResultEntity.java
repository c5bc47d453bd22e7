/*
 * Refreshed room list, plus the newest live id to continue tracking from.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class RefreshRoomsResultEntity {

    public long newestLiveId;

    public List<RoomEntity> list;
}
