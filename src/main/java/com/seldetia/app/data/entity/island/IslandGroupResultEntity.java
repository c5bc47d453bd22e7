package com.seldetia.app.data.entity.island;

public class IslandGroupResultEntity {
    public IslandGroupEntity group;
}
