/*
 * Holds the list of available stock type options.
 */
package com.seldetia.app.data.entity.ac;

import java.util.List;

/**
 * 股票类型列表
 */
public class AcStockTypeListEntity {
    public List<AcStockTypeEntity> types;
}
