package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * Wraps a plain list of gadget options.
 */
public class IslandGadgetChoiceListEntity {
    public List<IslandGadgetChoiceEntity> list;
}
