/*
 * Shows a tappable field that opens a card-list selection dialog and renders the chosen strings as
 * a row of single-line tags. Tapping the root builds the dialog from the component and channel
 * data, and its selection callback clears the content row and rebuilds the tags through
 * setSelectedListData. Once the row is laid out, posted checks turn zero-width tags into "+N"
 * counters and drop a last tag that is too narrow. Long presses on the root, on each tag and on
 * the content row are all forwarded to rootItemView, so the surrounding item keeps its own
 * long-press behaviour.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.R
import com.seldetia.app.cardmsg.dialog.CardListSelectionDialog
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showView
import app.ui.binding.TintLinearBinding

class CardSelectionItemView(
    context: Context,
    attrs: AttributeSet?,
    componentEntity: ComponentEntity,
    channelCmtVO: ChannelCmtVO,
    val rootItemView: View
) : TintFrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the binding's root is already a child of this
     * layout.
     */
    val vb = TintLinearBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Tag height and right-hand gap in pixels, shared by every tag and by the tag that gets new
     * layout params in the overflow handling.
     */
    private val tagHeight = dpToPx(28f)
    private val tagGap = dpToPx(6f)

    init {
        vb.labelText.text = "${componentEntity.placeholder.nullToEmpty()}"
        vb.root.setOnClickListener {
            // A new dialog is built on each tap, and the cast means this view must live in a
            // FragmentActivity or the tap throws ClassCastException.
            CardListSelectionDialog.create()
                .setData(componentEntity, channelCmtVO)
                .setSelectedListener(object : CardListSelectionDialog.OnSelectedListener {
                    override fun onSelected(selectedList: List<String>) {
                        // Clearing first stops a new selection from being appended to the old
                        // tags; an empty selection leaves the row empty and brings the placeholder
                        // label back.
                        vb.contentLayout.removeAllViews()
                        setSelectedListData(selectedList)
                    }
                })
                .show(context as FragmentActivity)
        }

        vb.root.setOnLongClickListener {
            // The result of the forwarded long click is returned as this listener's consumed flag.
            rootItemView.performLongClick()
        }
    }

    /**
     * Adds one tag per string in list order. When there are at least two tags, it queues width
     * checks that only run after the row has been measured.
     */
    private fun setSelectedListData(list: List<String>) {
        val margin0TextView = TintTextView(context)
        val lp0 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight)
        lp0.setMargins(0, 0, tagGap, 0)
        margin0TextView.layoutParams = lp0
        margin0TextView.setBackgroundResource(R.drawable.title_card_ft)
        margin0TextView.gravity = Gravity.CENTER_VERTICAL
        margin0TextView.setPadding(dpToPx(10f), 0, dpToPx(10f), 0)

        for (i in 0 until list.size) {
            val tv = TintTextView(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight)
            lp.setMargins(0, 0, tagGap, 0)
            tv.layoutParams = lp
            // A single line with an end ellipsis keeps each tag at tagHeight, so long text is cut
            // short instead of wrapping.
            tv.setSingleLine()
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setBackgroundResource(R.drawable.title_card_ft)
            tv.text = list[i]
            tv.setPadding(dpToPx(10f), 0, dpToPx(10f), 0)
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.setOnLongClickListener {
                rootItemView.performLongClick()
            }
            vb.contentLayout.addView(tv)
        }
        // With only one tag there is nothing to fold, so the width checks are skipped.
        if (vb.contentLayout.childCount > 1) {
            // Tags that got no room (width 0) are folded into a "+N" counter on the previous tag
            var hiddenCount = 0
            val childCount = vb.contentLayout.childCount
            for (i in 0 until childCount) {
                val tv = vb.contentLayout.getChildAt(i) as TintTextView
                // Posting defers the check until after layout, when width is known; a tag the row
                // had no room for measures 0.
                tv.post {
                    if (tv.width == 0) {
                        // hiddenCount is shared by all the posted checks, which run in child
                        // order. For example, with tags A, B and C where only C has width 0, C
                        // reads "+1" and B is rewritten to "+2".
                        hiddenCount++
                        tv.text = ("+${hiddenCount}")
                        val tv2 = vb.contentLayout.getChildAt(i - 1) as TintTextView
                        // Only tags that are not last are hidden here; the last one is handled by
                        // the narrow-last-tag check below.
                        if (i + 1 < childCount) {
                            vb.contentLayout.getChildAt(i).hideView()
                        }
                        tv2.text = ("+${hiddenCount + 1}")
                        tv2.post {
                            // 140 is compared in raw pixels. A previous tag at most that wide
                            // keeps its counter, while a wider one gets fresh wrap-content params
                            // so that it lays out again around the shorter counter text.
                            if (tv2.width <= 140) {
                                tv2.text = ("+${hiddenCount + 1}")
                            } else {
                                val lp = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight
                                )
                                lp.setMargins(0, 0, tagGap, 0)
                                tv2.layoutParams = lp
                            }
                        }
                    }
                }
            }
            val tv = (vb.contentLayout.getChildAt(vb.contentLayout.childCount - 1) as TintTextView)
            tv.post {
                // A last tag narrower than 18dp, such as a zero-width one, is removed rather than
                // shown; in the A, B, C example C goes, leaving B as "+2".
                if (tv.width < dpToPx(18f)) {
                    vb.contentLayout.removeViewAt(vb.contentLayout.childCount - 1)
                }
            }
        }
        // The placeholder label shows only when nothing is selected.
        if (list.isNotEmpty()) {
            vb.labelText.hideView()
        } else {
            vb.labelText.showView()
        }
        vb.contentLayout.setOnLongClickListener {
            rootItemView.performLongClick()
        }
    }
}
