/*
 * Promotion item holding a picture URL and a URL to jump to.
 */
package com.seldetia.app.data.entity;

public class PromotionItemResultEntity {
    public String pictureUrl;
    public String jumpUrl;
}
