package com.seldetia.app.data.entity.island;

//岛的配置信息
public class IsIslandConfigResultEntity {

    //岛的配置信息
    public IslandConfigEntity config;
}
