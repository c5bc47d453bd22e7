/*
 * Serializable pair of an IslandGameEntity and an IslandGameUserMarkEntity.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IsGameMarkEntity implements Serializable {

    public IslandGameEntity game;
    public IslandGameUserMarkEntity marker;

}
