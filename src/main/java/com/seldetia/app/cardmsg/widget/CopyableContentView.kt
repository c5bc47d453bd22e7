/*
 * Lays out component elements as flow-wrapped tags (plain text, resized thumbnail images or
 * markdown) and lets a long press copy the elements' content to the clipboard. Long presses are
 * detected in onInterceptTouchEvent. ACTION_DOWN highlights the view and schedules
 * longPressRunnable after the system timeout, while a move beyond 15 px, an UP or any other action
 * cancels it and clears the highlight. The runnable calls performLongClick, which runs the copy
 * listener, and then clears the background. An UP that comes more than 500 ms after DOWN is
 * intercepted, so the child tags do not receive it.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.seldetia.app.R
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageWithSize
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import app.ui.binding.IslandAvatarBinding
import com.seldetia.app.util.ext.dpToPx
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import image.ThumbnailUrlLoader
import kotlin.math.abs

class CopyableContentView(
    context: Context,
    attrs: AttributeSet?,
    private var entities: List<ComponentElementEntity>?,
    textHandler: MdTextHandler
) : TintFrameLayout(context, attrs) {

    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for the 15 px movement check.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Read on ACTION_MOVE; while it is true, moves return false before the movement check runs.
     */
    private var cancelled = false
    /**
     * Wall-clock timestamps of the last DOWN and UP; their difference decides whether the UP is
     * intercepted.
     */
    var downTime: Long = 0
    var upTime: Long = 0
    /**
     * Thumbnail size in pixels passed to the URL resizer for image tags; the adapter reads it
     * through its owner reference.
     */
    val imgWidth = dpToPx(20f)
    /**
     * Reused buffer, cleared before each copy.
     */
    val sb = StringBuilder()
    private val tagFlowLayout = TagFlowLayout(context)
    /**
     * Assigned to the flow layout inside also, so the tags fill the width and wrap their height.
     */
    val tagLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also { tagFlowLayout.layoutParams = it }

    init {
        entities?.let {
            // The adapter is set only for a non-empty list; otherwise the flow layout stays empty.
            if (it.isNotEmpty()) {
                tagFlowLayout.adapter = ContentTagAdapter(it, context, textHandler, this)
            }
        }
        addView(tagFlowLayout)

        isLongClickable = true
        // Long press copies the concatenated content of all elements
        setOnLongClickListener { v ->
            sb.clear()
            entities?.let {
                if (it.isNotEmpty()) {
                    // Null contents add nothing, and there is no separator, so the copied text is
                    // the element contents joined end to end.
                    for (item in it) {
                        sb.append(item.content.nullToEmpty())
                    }
                }
                // The toast and the copy happen whenever entities is non-null, so an empty list
                // copies an empty string.
                showToast(R.string.label_copy_success)
                ClipboardUtils.copyText(sb.toString())
            }
            // Returning false reports the long click as not consumed.
            false
        }
    }

    /**
     * Posted on ACTION_DOWN and fired after the system long-press timeout unless a move, up or
     * cancel removes it first.
     */
    private val longPressRunnable = Runnable {
        performLongPress(this)
    }

    private fun performLongPress(copyableView: CopyableContentView) {
        copyableView.performLongClick()
        // Clears the pressed highlight that ACTION_DOWN set.
        copyableView.setBackgroundResource(0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                setBackgroundResource(R.drawable.card_select_item_ft)

                // If the finger stays put, the runnable fires after the long-press timeout; DOWN
                // itself falls through to super and is not intercepted.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                downTime = System.currentTimeMillis()

            }
            MotionEvent.ACTION_MOVE -> {
                // Any move clears the highlight, even a move inside the 15 px allowance.
                setBackgroundResource(0)
                if (cancelled) {
                    return false
                }
                // The limit is 15 raw pixels on either axis. For example, a move from (100,100) to
                // (110,120) differs by 20 vertically and cancels the pending long press.
                if (abs(downX - x) > 15 || abs(downY - y) > 15) {
                    removeCallbacks(longPressRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {
                setBackgroundResource(0)
                upTime = System.currentTimeMillis()
                removeCallbacks(longPressRunnable)
                // Returning true sends the UP to this view and a cancel to the children, so a long
                // hold does not also act as a tap on a tag. For example, DOWN at 1000 ms and UP at
                // 1600 ms gives 600 > 500.
                return if (upTime - downTime > 500) {
                    true
                } else {
                    false
                }
            }
            else -> {
                // CANCEL and any other action clear the highlight and the pending press.
                setBackgroundResource(0)
                removeCallbacks(longPressRunnable)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Builds one tag view per element from the avatar binding, choosing what to show from the
     * element's type string.
     */
    private class ContentTagAdapter(
        list: List<ComponentElementEntity>,
        private val context: Context,
        private val handler: MdTextHandler,
        private val owner: CopyableContentView
    ) : TagAdapter<ComponentElementEntity>(
        list
    ) {
        override fun getView(
            parent: FlowLayout?,
            position: Int,
            data: ComponentElementEntity?
        ): View {
            val binding =
                IslandAvatarBinding.inflate(LayoutInflater.from(context), parent, false)
            data?.let {
                // A type other than the three handled leaves the inflated view with its layout
                // defaults.
                when ((data.type)) {
                    "plain-text" -> {
                        binding.title.text = data.content
                        binding.title.setEnableMarkdown(false)
                        binding.title.showView()
                        binding.avatar.hideView()
                    }
                    "image" -> {
                        binding.title.hideView()
                        binding.avatar.showView()
                        // The image URL is rewritten to ask for a thumbnail sized to imgWidth, and
                        // a failed load shows img_tag_error.
                        val thumbUrl = ThumbnailUrlLoader.buildResizedUrl(
                            data.src,
                            owner.imgWidth
                        )
                        binding.avatar.loadImageWithSize(context, thumbUrl, R.drawable.img_tag_error)
                    }
                    "dodo-md" -> {
                        binding.title.text = data.content
                        binding.title.setEnableMarkdown(true)
                        // Renders the content as markdown through the shared handler, with a null
                        // content passed as an empty string.
                        binding.title.setCommentContent(data.content ?: "", null, handler)
                        binding.title.showView()
                        binding.avatar.hideView()
                    }
                }
            }
            return binding.root
        }
    }

}
