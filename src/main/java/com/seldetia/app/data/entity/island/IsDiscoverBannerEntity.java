/*
 * Serializable holder for a list of BannerEntity items plus that list's last update time.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.BannerEntity;

import java.io.Serializable;
import java.util.List;

//isl banner entity
public class IsDiscoverBannerEntity implements Serializable {
    public List<BannerEntity> list;
    public long lastUpdateTime;
}
