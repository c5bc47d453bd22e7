/*
 * Shows a collapsible list of live comments for one channel: EventBus messages add items to it and
 * a timed task removes them. initViews builds the adapter with a reverse layout and creates the
 * removal task. initListener wires item clicks, the expand toggles and the input dialog. initData
 * copies the ids and the send permission from the arguments into the view model, then draws the
 * expanded state. onEvent applies adds and deletes for the current channel and restarts the
 * five-second timer, and onDestroy cancels the timer and unregisters from the bus.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import app.ui.binding.CardSummaryBinding
import com.seldetia.app.island.ui.activity.channel.text.TextChannelViewModel
import com.seldetia.app.island.ui.adapter.IslandCommentAdapter
import com.seldetia.app.island.ui.dialog.TextMsgInputSimpleDialog
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.message.island.IslandBaseMsg
import com.seldetia.app.message.island.IslandCmtMsg
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.conversation.ConversationManager
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一个可以折叠展开的评论小控件
 */
class TextChannelSimpleFragment : BaseMvvmFragment(R.layout.is_frag_text_channel_simple) {
    private val vb by viewBinding(CardSummaryBinding::bind)
    private val viewModel: TextChannelViewModel by viewModels()
    /**
     * Read by updateViews; the views are only redrawn from it once initData calls setExpanded.
     */
    private var isExpanded = true
    private lateinit var mAdapter: IslandCommentAdapter
    private var inputDialog: TextMsgInputSimpleDialog? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so the task can repost itself, be reposted by restartScrollTimer and be
     * cancelled in onDestroy; while it is null, restartScrollTimer does nothing, not even its
     * behavior.
     */
    private var scrollTask: Runnable? = null

    companion object {}

    override fun initViews() {
        mAdapter = IslandCommentAdapter(ArrayList())
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn) // 设置加载动画
        // With a reverse layout, the item at the highest data index is drawn at the top, and that
        // is the one the timer removes.
        vb.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true) // 倒序布局
        vb.listView.adapter = mAdapter

        // 每5秒滚动一次
        scrollTask = Runnable {
            // Each tick removes one item and reschedules itself; an empty list stops the task
            // until the next accepted comment event. Example: four items and no new events are
            // gone after about 20 seconds.
            if (mAdapter.data.size > 0) {
                mAdapter.removeAt(mAdapter.data.size - 1)
                scrollTask?.let { mainHandler.postDelayed(it, 5000) }
            }
        }
    }

    /**
     * mAdapter is lateinit, so initViews must run before this.
     */
    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, _ -> // 点击条目跳转频道
            AppNavigator.getInstance().gotoChannelActivityVoice(mActivity, viewModel.islandId, viewModel.channelId, 0L)
        }

        vb.subtitleText.setDebouncedClickListener {  // 点击收合项目
            setExpanded(true)
        }

        vb.titleText.setDebouncedClickListener {  // 填写
            showInputDialog()
        }

        vb.iconImage.setDebouncedClickListener { // 展开和收合
            setExpanded(!isExpanded)
        }
    }

    override fun initData() {
        val argument = arguments
        argument?.let {
            // Missing keys read as 0 and false; with no arguments nothing here runs, and the views
            // stay as the layout drew them.
            viewModel.islandId = it.getLong("is_island_id")
            viewModel.channelId = it.getLong("is_channel_id")
            viewModel.showKeyboard = it.getBoolean("extra_allow_send_message", false) //是否有权限发消息

            // 默认显示展开的信息，需要主动刷新
            setExpanded(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Cancels any pending removal, so none runs after the fragment is destroyed.
        scrollTask?.let { mainHandler.removeCallbacks(it) }
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        super.onDestroy()
    }

    private var lastEventTime: Long = 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: IslandBaseMsg) { // 所有消息的入口
        val cur = System.currentTimeMillis()
        // Once the list holds three or more items, any message within 300 ms of the last accepted
        // one is dropped, whatever its type. Example: accepted at 0 ms, dropped at 200 ms,
        // accepted at 350 ms, because a dropped message leaves lastEventTime unchanged.
        if (mAdapter.data.size >= 3 && (cur - lastEventTime) < 300) { // 频繁消息直接忽略
            return
        }
        lastEventTime = System.currentTimeMillis()
        if (msg is IslandCmtMsg) {
            msg.cmt?.let { // 如果有评论
                if (it.islandChannelId == viewModel.channelId) {
                    // The pending removal is cancelled before the list changes and reposted
                    // afterwards, so a steady stream of comments keeps the next removal five
                    // seconds away.
                    restartScrollTimer {
                        if (msg.isAdd()) {
                            // The current user's own comments skip the blacklist check; comments
                            // from others are added only when their author is not blacklisted.
                            if (msg.cmt.uid != AccountManager.currentUid) {
                                if (ConversationManager.getInstance().isBlacklisted(msg.cmt.uid)) {
                                    // 在黑名单，忽略
                                } else {
                                    mAdapter.addComment(msg.cmt)
                                }
                            } else
                                mAdapter.addComment(msg.cmt)
                        }else if  (msg.isDelete()) { // 删除
                            mAdapter.removeCommentById(msg.cmt.id)
                        }

                    }
                }


            }
        }
    }

    /**
     * 重启滚动计时器
     */
    private fun restartScrollTimer(behavior: (()->Unit)? = null) {
        scrollTask?.let {
            mainHandler.removeCallbacks(it)
            // 运行后再恢复
            behavior?.invoke()
            mainHandler.postDelayed(it, 5000)
        }
    }

    /**
     * 切换展开状态
     */
    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        updateViews()

    }

    /**
     * 更新视图显示
     */
    private fun updateViews() {
        // Expanded shows the input entry and the list; collapsed shows only the subtitle, which
        // expands again when clicked. showKeyboard is read again on every redraw.
        if (isExpanded) {
            // 展开状态
            vb.subtitleText.visibility = View.GONE  // 收合文字
            vb.titleText.visibility = View.VISIBLE    // 发送入口
            if (viewModel.showKeyboard) {
                vb.titleText.text = "说点什么"
                vb.titleText.isEnabled = true

            } else {
                vb.titleText.text = "无权限发言"
                vb.titleText.isEnabled = false
            }
            vb.iconImage.isSelected = false
            vb.listView.visibility = View.VISIBLE
        } else {
            vb.titleText.visibility = View.GONE
            vb.subtitleText.visibility = View.VISIBLE // 收合文字
            vb.iconImage.isSelected = true // 切换到收合样式
            vb.listView.visibility = View.GONE
        }
    }

    /**
     *  输入框被发起
     */
    private fun showInputDialog() {
        viewModel.apply {
            // The dialog is created once and reused. mContext!! throws if no context is
            // attached.
            if (inputDialog == null) {
                // Inside apply, this is the view model, so the dialog receives the view model.
                inputDialog = TextMsgInputSimpleDialog(
                    mContext!!,
                    this)
            }
            inputDialog?.show()
        }

    }


}
