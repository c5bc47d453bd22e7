/*
 * Result wrapper holding one IpGeoInfoEntity with the IP's country details.
 */
package com.seldetia.app.data.entity.geo;

public class IpGeoInfoResultEntity {
    //Ip地址所在的国家信息
    public IpGeoInfoEntity info;
}
