package com.seldetia.app.data.entity;

import com.seldetia.app.data.entity.reward.GiftEntity;

import java.util.List;

/**
 * Adds a gift list to the paged list fields inherited from CommonListResultEntity.
 */
public class ChannelMsgListResultEntity<T> extends CommonListResultEntity<T> {
    public List<GiftEntity> giftList; //礼物列表
}
