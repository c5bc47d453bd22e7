/*
 * Holds, as a single string, the address decoded from a QR code.
 */
package com.seldetia.app.data.entity;

public class QrcodeEntity {
    public String url; //二维码解析地址
}
