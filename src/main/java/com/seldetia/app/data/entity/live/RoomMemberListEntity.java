/*
 * Wrapper that carries a room's member list.
 */
package com.seldetia.app.data.entity.live;

import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

import java.util.List;

public class RoomMemberListEntity {

    public List<UserSimpleInfoEntity> members;
}
