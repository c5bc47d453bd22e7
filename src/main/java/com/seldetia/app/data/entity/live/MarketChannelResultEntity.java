/*
 * Holds the market channel string returned by the server.
 */
package com.seldetia.app.data.entity.live;

public class MarketChannelResultEntity {

    public String marketChannel;
}
