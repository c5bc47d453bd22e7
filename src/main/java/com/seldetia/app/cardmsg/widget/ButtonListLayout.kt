/*
 * Builds a vertical column holding one ButtonItemView per element of cardList, each given the same
 * channelCmtVO; a null or empty list leaves the layout with no children.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.island.vo.ChannelCmtVO

class ButtonListLayout(context: Context, attrs: AttributeSet?, cardList: List<ComponentElementEntity>?, channelCmtVO: ChannelCmtVO, rootItemView: View) : TintLinearLayout(context, attrs) {


    init {
        orientation = VERTICAL
        if(!cardList.isNullOrEmpty()){
            for (index in 0 until cardList.size) {
                val card = cardList[index]
                val itemCard = ButtonItemView(context, null, card, channelCmtVO)
                addView(itemCard)
                // A long press on any button calls rootItemView.performLongClick(), so the
                // enclosing item's long-click handling runs and its result is returned.
                itemCard.setOnLongClickListener {
                    rootItemView.performLongClick()
                }
            }
        }
    }
}
