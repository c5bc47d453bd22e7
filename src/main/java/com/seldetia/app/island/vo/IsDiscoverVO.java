/*
 * Row model for a discover list with three kinds of row: an island content row, a bottom button
 * row and a top banner row. Each factory sets `type`, which the adapter reads as the item type,
 * and attaches only the payload that kind uses.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.seldetia.app.data.entity.BannerEntity;
import com.seldetia.app.data.entity.island.IslandEntity;

import java.util.List;

public class IsDiscoverVO implements MultiItemEntity {

    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    public static final int ITEM_TYPE_TOP = 3;

    public int type;
    public IslandEntity island;

    /**
     * Starts collapsed; nothing in this class reads or changes it.
     */
    public boolean isExpand = false;

    public List<BannerEntity> banner;

    public static IsDiscoverVO instOfLand(IslandEntity land) {
        IsDiscoverVO isDiscoverVO = new IsDiscoverVO();
        isDiscoverVO.type = ITEM_TYPE_CONTENT;
        isDiscoverVO.island = land;
        return isDiscoverVO;
    }

    public static IsDiscoverVO instOfButton() {
        IsDiscoverVO isDiscoverVO = new IsDiscoverVO();
        isDiscoverVO.type = ITEM_TYPE_BOTTOM;
        return isDiscoverVO;
    }

    public static IsDiscoverVO instOfBanner(List<BannerEntity> bannerList) {
        IsDiscoverVO isDiscoverVO = new IsDiscoverVO();
        isDiscoverVO.type = ITEM_TYPE_TOP;
        isDiscoverVO.banner = bannerList;
        return isDiscoverVO;
    }

    public boolean isButton() {
        return type == ITEM_TYPE_BOTTOM;
    }

    /**
     * Also requires a non-null payload, so a row typed as banner but holding a null list is not
     * treated as a banner.
     */
    public boolean isBanner() {
        return type == ITEM_TYPE_TOP && banner != null;
    }

    /**
     * Same payload check for content rows; `isButton` checks only the type, since button rows
     * carry no data.
     */
    public boolean island() {
        return type == ITEM_TYPE_CONTENT && island != null;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public IslandEntity getLand() {
        return island;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }
}
