/*
 * Pairs the current user's stock price record with its rank record.
 */
package com.seldetia.app.data.entity.ac;

/**
 * 我自己的股票信息
 */
public class AcStockMyResultEntity {
    public AcStockPriceEntity myStockPrice; //我的股价
    public AcStockPriceRankEntity myStockPriceRank; //我的排名
}
