/*
 * Serializable banner record holding image URL, target page and id strings.
 */
package com.seldetia.app.data.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    public String bannerUrl;
    public String page;
    public String id;
}
