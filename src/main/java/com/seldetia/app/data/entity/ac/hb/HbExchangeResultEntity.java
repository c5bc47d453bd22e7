package com.seldetia.app.data.entity.ac.hb;

import java.util.List;

/**
 * 小鸟匹配结果对象
 */
public class HbExchangeResultEntity {
    /**
     * 我有对方要的
     */
    public List<HbItemEntity> iHaveOtherWantList;
    /**
     * 对方有我要的
     */
    public List<HbItemEntity> otherHaveIWantList;
}
