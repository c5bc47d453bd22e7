/*
 * Wraps one stock price entity in a public field set by the constructor.
 */
package app.model;

import com.seldetia.app.data.entity.ac.AcStockPriceEntity;

public class StockPriceHolder {
    public AcStockPriceEntity stockPrice;

    public StockPriceHolder(AcStockPriceEntity stockPrice) {
        this.stockPrice = stockPrice;
    }
}
