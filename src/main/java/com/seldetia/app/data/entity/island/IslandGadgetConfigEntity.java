package com.seldetia.app.data.entity.island;

/**
 * Gadget configuration holding only a URL.
 */
public class IslandGadgetConfigEntity {
    public String url;
}
