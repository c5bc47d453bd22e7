package com.seldetia.app.data.entity.island;

import java.io.Serializable;

/**
 * Serializable gadget record tied to an island. It carries one icon, name and link set for the
 * main display.
 */
public class IslandGadgetEntity implements Serializable {
    public long islandId;
    public long gadgetId;
    public String gadgetName;
    public String iconUrl;
    public String jumpUrl;

    /**
     * channelPage* fields hold a second set of icons, name and link, with separate light and dark
     * icons.
     */
    public String channelPageLightIconUrl;
    public String channelPageDarkIconUrl;
    public String channelPageGadgetName;
    public String channelPageJumpUrl;
    public String channelPageIconUrl;
}
