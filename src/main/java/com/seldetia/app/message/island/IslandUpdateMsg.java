/*
 * Island message whose single constructor stores an IslandEntity in island.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IslandEntity;

public class IslandUpdateMsg extends IslandBaseMsg {

    public IslandEntity island;

    public IslandUpdateMsg(IslandEntity entity) {
        this.island = entity;
    }
}
