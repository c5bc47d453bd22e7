/*
 * Renders game cards with load-more support. The background comes from a local icon resource keyed
 * by the card id, or else from backgroundUrl. Owned cards show an owned badge and a row of
 * value/label pairs, one DoubleTextView per pair. When showOwnedOnly is false, a right-side action
 * text is also shown, labelled and coloured by ownership. A null entry binds nothing, so its row
 * keeps the views it was last bound with.
 */
package com.seldetia.app.island.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.game.GameContentPair
import com.seldetia.app.data.entity.island.game.IsGameCardEntity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.ui.view.custom.DoubleTextView
import image.ThumbnailUrlLoader

class GameCardAdapter(private var showOwnedOnly: Boolean) :
    BaseQuickAdapter<IsGameCardEntity?, BaseViewHolder>(R.layout.item_block_info), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, entity: IsGameCardEntity?) {
        entity?.let {
            val gameDrawable = IslandLinkHelper.getChannelIconResByType(entity.id)
            // A result of -1 means no local resource was found, so the image is loaded from
            // backgroundUrl instead.
            if (gameDrawable != -1) {
                helper.setImageResource(R.id.iv_game_backgroud, gameDrawable)
            } else {
                ThumbnailUrlLoader.loadSafe(entity.backgroundUrl, helper.getView<ImageView>(R.id.iv_game_backgroud))
            }

            // The badge is hidden for cards the user does not own.
            helper.setGone(R.id.iv_game_owned, !entity.hasOwn)

            val llGameInfo = helper.getView<LinearLayout>(R.id.ll_game_info_floatLayout)
            llGameInfo.visibility = if (entity.hasOwn) View.VISIBLE else View.GONE
            if (entity.hasOwn) {
                // Rows are recycled, so the pairs from the previous binding must be removed first.
                // Without this, the pair views would pile up across rebinds.
                llGameInfo.removeAllViews()
                entity.contentPairs?.let {
                    if (it.isNotEmpty()) {
                        // Indices run 0 to size-1, and every pair after the first asks for a
                        // leading divider. Blank pairs are skipped, but the index still counts
                        // them. For example, with a blank first pair, the pair at index 1 is shown
                        // first yet still gets a divider.
                        for (index in 0..entity.contentPairs.size - 1) {
                            val labelPair = entity.contentPairs[index]
                            if (labelPair.isNotBlank()) {
                                addContentPairs(labelPair, llGameInfo, index > 0)
                            }
                        }
                    }
                }
            }

            helper.setText(R.id.tv_game_title, StringUtils.formatTitle(entity.gameName))
            // When showOwnedOnly is true, the action text is neither shown nor rebound here.
            if (!showOwnedOnly) {
                helper.setGone(R.id.tv_game_right_action_text, false)
                bindActionText(helper.getView(R.id.tv_game_right_action_text), entity)
            }
        }
    }

    private fun bindActionText(txtAction: TintTextView, entity: IsGameCardEntity) {
        // Owned cards get the start-now label in one colour. Unowned cards get the obtain label in
        // green.
        txtAction.setText(if (entity.hasOwn) R.string.common_action_start_now else R.string.common_action_obtain)
        if (entity.hasOwn) {
            txtAction.setTextColorById(R.color.text_click_enable_not_1)
        } else {
            txtAction.setTextColorById(R.color.common_green)
        }
    }

    private fun addContentPairs(contentPair: GameContentPair, viewGroup: ViewGroup, needLineDiv: Boolean) {
        // A new view is built on each bind, with the value as the first text and the label as the
        // second.
        val doubleTextView = DoubleTextView(context)
        doubleTextView.setFirstText(contentPair.value)
        doubleTextView.setSecondText(contentPair.label)
        doubleTextView.setPrefixDivLine(needLineDiv)
        viewGroup.addView(doubleTextView)
    }
}
