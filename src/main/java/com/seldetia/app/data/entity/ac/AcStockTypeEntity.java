/*
 * Stock type option with a display name and an integer type code.
 */
package com.seldetia.app.data.entity.ac;

/**
 * 股票类型信息
 */
public class AcStockTypeEntity {
   public String name;
    public int type;
}
