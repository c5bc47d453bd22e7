package com.seldetia.app.data.entity.island;

import java.io.Serializable;

/**
 * Wraps a single game record.
 */
public class IslandGameInFoEntity implements Serializable {

    public IslandGameEntity game;
}
