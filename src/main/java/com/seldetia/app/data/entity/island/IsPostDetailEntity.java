/*
 * Serializable detail payload pairing one post's public data with its list of gifts.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.reward.GiftEntity;

import java.io.Serializable;
import java.util.List;

public class IsPostDetailEntity implements Serializable {
    //实际的帖子详情信息
    public IsPostPublicEntity article;
    //礼物列表
    public List<GiftEntity> giftList;
}
