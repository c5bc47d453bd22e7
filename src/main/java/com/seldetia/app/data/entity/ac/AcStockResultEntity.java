package com.seldetia.app.data.entity.ac;

/**
 * Pairs a stock price record with a rank record.
 */
public class AcStockResultEntity {
    public AcStockPriceEntity stockPrice;
    public AcStockPriceRankEntity stockPriceRank;
}
