/*
 * One page of live rooms. newestLiveId is the live id the cursor restarts from after a clear.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class LivingsResultEntity {

    //执行清空后，游标重新计算的直播间id
    public long newestLiveId;

    public String context;

    public boolean hasMore;

    public List<RoomEntity> list;
}
