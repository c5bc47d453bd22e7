package com.seldetia.app.island.util;

import com.seldetia.app.common.AppConstants;

/**
 * Web addresses the island screens open in the web gadget; the host is read from
 * AppConstants.webHost on each call.
 */
public final class WebUrlBuilder {

    private WebUrlBuilder() {
    }

    /** The game gadget page of the user uid. */
    public static String buildGadgetUrl(long uid) {
        return String.format("https://%s/gadget.html#/game?uid=%d", AppConstants.webHost, uid);
    }
}
