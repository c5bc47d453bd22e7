package com.seldetia.app.data.entity.island;

/**
 * Outcome of a join attempt: island, member, apply record and answer counts.
 */
public class IslandJoinResultEntity {
    public IslandEntity island;
    public IslandMemberEntity member;
    public IslandJoinApplyEntity joinApply;
    public int pass;
    public int joinAuth;
    public int correctNum;
    public int passNum;
}
