/*
 * Shows a popup window with two emoji grids and two icons that switch which rows are visible. The
 * constructor inflates the binding first, then setupWindow sets the window size and flags and
 * calls setupAdapters and bindClickListeners, so every step after inflation can use vb.
 * setupAdapters fills a six-column itemList from secondaryEmojis and a seven-column tagList from
 * primaryEmojis. The toggle methods only show or hide views and never reload data.
 */
package com.seldetia.app.island.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.expression.entity.EmojiItem
import com.seldetia.app.expression.fragment.EmojiListFragment
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.conversation.ConversationManager
import app.ui.binding.ProfileDetailBinding
import app.emoji.ExpressionManager

class EmojiPickerPopup(private val context: Context) : PopupWindow(context) {
    /**
     * Assigned in initBinding, which init runs before setupWindow. Reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: ProfileDetailBinding
    /**
     * Both adapters start null and are created on the first setupAdapters call, then reused on any
     * later call.
     */
    private var allEmojiAdapter: EmojiListFragment.EmojiGridAdapter? = null
    private var reactionEmojiAdapter: EmojiListFragment.EmojiGridAdapter? = null

    init {
        initBinding(context)
        setupWindow()
    }

    private fun initBinding(context: Context) {
        vb = ProfileDetailBinding.inflate(LayoutInflater.from(context))
    }


    private fun setupAdapters() {
        vb.itemList.layoutManager = GridLayoutManager(context, 6)
        // The null check keeps a single adapter instance, so its click listener is registered only
        // once even if setupAdapters runs again.
        if (reactionEmojiAdapter == null) {
            reactionEmojiAdapter = EmojiListFragment.EmojiGridAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onReactionEmojiClick(adapter, view, position)
                }
            }
        }
        vb.itemList.adapter = reactionEmojiAdapter

        reactionEmojiAdapter?.apply {
            // Clearing before addData makes a repeated call replace the list rather than append,
            // so ten emojis loaded twice stay ten instead of twenty.
            data.clear()
            val reactionEmojis =
                ExpressionManager.getInstance().secondaryEmojis
            addData(reactionEmojis)
        }
        // This grid uses seven columns, where itemList uses six.
        vb.tagList.layoutManager = GridLayoutManager(context, 7)


        if (allEmojiAdapter == null) {
            allEmojiAdapter = EmojiListFragment.EmojiGridAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    onAllEmojiClick(adapter, view, position)
                }
            }
        }
        vb.tagList.adapter = allEmojiAdapter

        allEmojiAdapter?.apply {
            data.clear()
            val emojis = ExpressionManager.getInstance().primaryEmojis
            addData(emojis)
        }
    }

    // 反应表情点击处理
    private fun onReactionEmojiClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // While the conversation reports a temporary block, the click is ignored before the item
        // is read.
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return
        }
        val emojiItem = adapter.getItem(position) as EmojiItem
    }

    // 普通表情点击处理
    private fun onAllEmojiClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return
        }
        val emojiItem = adapter.getItem(position) as EmojiItem
    }

    private fun bindClickListeners() {
        // 切换到普通表情面板
        vb.secondIcon.setOnClickListener { view ->
            showEmojiPanel(view)
        }

        // 切换到反应表情面板
        vb.firstIcon.setOnClickListener { view ->
            showReactionPanel(view)
        }
    }

    // 显示普通表情面板
    private fun showEmojiPanel(view: View) {
        // Shows firstRow and firstIcon and hides thirdRow and secondIcon, so only the icon that
        // leads back is visible. showReactionPanel is the exact mirror of this.
        vb.firstRow.showView()
        vb.thirdRow.hideView()
        vb.secondIcon.hideView()
        vb.firstIcon.showView()
    }

    // 显示反应表情面板
    private fun showReactionPanel(view: View) {
        vb.firstIcon.hideView()
        vb.secondIcon.showView()
        vb.thirdRow.showView()
        vb.firstRow.hideView()
    }

    @SuppressLint("InlinedApi")
    private fun setupWindow() {
        contentView = vb.root
        // Width is ScreenUtils.getScreenWidth() less 32dp; at density 3 that is 96px, so 1080 gives 984.
        width = ScreenUtils.getScreenWidth() - 32f.dpToPx()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key input. The non-null transparent background, together
        // with isOutsideTouchable, lets a touch outside the content dismiss the popup.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true

        setOnDismissListener {
            onDismissed()
        }

        // Child views with their own listeners still handle their touches first. Only touches that
        // reach the root itself are consumed here.
        vb.root.setOnTouchListener(TouchConsumeListener())
        // Runs after contentView and the window flags are set, because both calls read views from
        // vb.
        setupAdapters()
        bindClickListeners()
    }

    private fun onDismissed() {
    }


    // 消费弹窗内容区域的触摸事件
    class TouchConsumeListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns true for every event type, including down, so the root keeps receiving the
            // rest of each gesture.
            return true
        }
    }
}
