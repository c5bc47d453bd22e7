package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * A titled group of gadgets belonging to one island.
 */
public class IslandGadgetGroupEntity {
    public long id;
    public long islandId;
    public String title;
    public List<IslandGadgetEntity> pluginList;
}
