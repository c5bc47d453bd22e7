package com.seldetia.app.data.entity.island;

/**
 * One gadget option with its icon, name, id and installed flag.
 */
public class IslandGadgetChoiceEntity {
    public String iconUrl;
    public String gadgetName;
    public boolean isInstalled;
    public int gadgetId;
}
