/*
 * Models one item in a multi-type list of gift counts. The companion builds the "all" and "add"
 * marker entries. The private type field drives the adapter's itemType, and only createAddGift
 * changes it.
 */
package com.seldetia.app.data.entity.reward

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 用于显示礼物数量的实体
 */
data class GiftCountEntity(
    var giftCount: Int = 0,
    /**
     * 礼物id
     */
    var giftId: String = "",
    var targetId: Long = 0,
    var icon: String = "",
) : MultiItemEntity, Serializable {

    /**
     * The item type constants are what itemType reports to the adapter.
     */
    companion object {
        const val TYPE_GIFT = 0
        const val TYPE_ADD = 1//礼物新增的选择项

        fun createAllGift(): GiftCountEntity {
            return GiftCountEntity(
                giftId = "all"
            )
        }

        fun createAddGift(): GiftCountEntity {
            return GiftCountEntity(
                giftId = "add"
            ).apply {
                _type = TYPE_ADD
            }
        }
    }

    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it; a
     * copy of an add entry goes back to TYPE_GIFT.
     */
    private var _type = TYPE_GIFT

    var bgType: Int = 0//背景类型

    override val itemType get() = _type


    fun isAddType() = _type == TYPE_ADD

    /**
     * Matches on the giftId marker, so any entry whose id is "all" counts.
     */
    fun isAllType() = "all" == giftId


}
