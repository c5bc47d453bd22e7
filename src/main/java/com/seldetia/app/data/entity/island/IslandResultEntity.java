/*
 * Plain response holder for one island query. IslandWholeResultEntity's three-argument constructor
 * copies every field except isGiftsOpen.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.live.MqConfigEntity;

import java.util.List;

/**
 * 岛查询返回结果
 */
public class IslandResultEntity {
    public IslandEntity island;
    public boolean isMember;
    public boolean isColorChoose;
    public boolean isGiftsOpen;
    public IslandMemberEntity member;
    public MqConfigEntity subConfig;
    public IslandConfigEntity config;
    public String permission;
    public List<IslandActivityEntity> activities;
    public IsRestrictEntity restrict;
    public long point;
}
