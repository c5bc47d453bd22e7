package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * A named, typed group of gadget options.
 */
public class IslandGadgetChoiceGroupEntity {
    public int type;
    public String name;
    public List<IslandGadgetChoiceEntity> gadgetList;
}
