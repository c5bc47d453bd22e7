package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * Wraps a list of gadgets.
 */
public class IslandGadgetListResultEntity {
    public List<IslandGadgetEntity> gadgetList;
}
