/*
 * Serializable value object that carries an AcStockPriceEntity with the island and channel ids it
 * belongs to; the constructor only stores the three values.
 */
package com.seldetia.app.ac.event;

import com.seldetia.app.data.entity.ac.AcStockPriceEntity;

import java.io.Serializable;

public class AcStockPriceCreateEvent implements Serializable {
    public long islandId;
    public long channelId;
    public AcStockPriceEntity stockPrice;

    public AcStockPriceCreateEvent(long islandId, long channelId, AcStockPriceEntity stockPrice) {
        this.islandId = islandId;
        this.channelId = channelId;
        this.stockPrice = stockPrice;
    }
}
