/*
 * Island message about a change to a user in an island. It carries the island id, the user id and
 * an IslandMemberEntity, as public fields with matching getters.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IslandMemberEntity;

/**
 * 用户权限变更
 * UserChangeMsg	用户或者频道更新,管理员,游客，不包括岛主
 * island_id	岛屿的Id
 * uid	用户的Id
 * member	IslandMemberEntity 可能是游客
 */
public class UserChangeMsg extends IslandBaseMsg {

    public long islandId;

    public long uid;

    public IslandMemberEntity member;

    public long getIslandId() {
        return islandId;
    }

    public IslandMemberEntity getMember() {
        return member;
    }

    public long getUid() {
        return uid;
    }
}
