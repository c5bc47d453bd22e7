package com.seldetia.app.data.entity.island;

/**
 * Wraps one island member.
 */
public class IslandMemberResultEntity {
    public IslandMemberEntity member;
}
