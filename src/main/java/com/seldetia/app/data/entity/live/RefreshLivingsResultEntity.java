/*
 * Result of refreshing the live list. hasNew tells whether new lives were added.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class RefreshLivingsResultEntity {

    //刷新后是否有新的live加上?
    public boolean hasNew;

    public List<RoomEntity> list;
}
