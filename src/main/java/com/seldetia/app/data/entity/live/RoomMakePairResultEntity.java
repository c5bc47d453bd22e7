/*
 * List of user pairings produced by matching in a room.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class RoomMakePairResultEntity {

    public List<LiveCpPairEntity> pairResult;
}
