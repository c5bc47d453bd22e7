package com.seldetia.app.data.entity.geo;

/**
 * Ip地址所在的国家信息
 */
public class IpGeoInfoEntity {

    /**
     * 所在国家中文名
     */
    public String country;
    /**
     * 所在国家英文名
     */
    public String countryEn;
    /**
     * 国家信息最后更新时间
     */
    public long lastUpdateTime;

    /**
     * 是否为海外国家
     */
    public boolean oversea = false;
}
