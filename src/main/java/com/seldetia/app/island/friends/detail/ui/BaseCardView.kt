/*
 * Abstract card view that redraws whenever card data is assigned: the cardData setter runs
 * onCardDataSet and then updateView, while the config setter forwards only non-null values to
 * onConfigChanged. Subclasses implement updateView and may override the two hooks.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel

abstract class BaseCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var cardData: FriendCardDetailEntity? = null
        set(value) {
            field = value
            onCardDataSet()
            updateView()
        }

    var isEditState: Boolean = false
    var isAdmin: Boolean = false
    var config: SocialCardConfig? = null
        set(value) {
            field = value
            value?.let { onConfigChanged(it) }
        }

    /**
     * 从外部注入 FriendCardEditViewModel 提供方。
     */
    var viewModelProvider: (() -> FriendCardEditViewModel)? = null

    /**
     * 统一绑定：一次性设置 editState / admin / data
     */
    fun bind(data: FriendCardDetailEntity, isEditState: Boolean, isAdmin: Boolean) {
        // The flags are set before cardData because assigning cardData is what triggers
        // updateView, so setting them afterwards would render with the previous edit and admin
        // state.
        this.isEditState = isEditState
        this.isAdmin = isAdmin
        this.cardData = data
    }

    abstract fun updateView()
    open fun onCardDataSet() {}
    open fun onConfigChanged(config: SocialCardConfig) {}

}
