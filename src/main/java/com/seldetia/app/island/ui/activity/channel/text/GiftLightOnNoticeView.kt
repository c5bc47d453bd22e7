/*
 * Shows one gift or light-on notice at a time on a shared footer panel: the panel slides in, stays
 * for a while, animates out, and then the next buffered message is shown. Both public entry points
 * filter their messages and hand them to enqueue. Enqueue either starts showNotice at once or
 * buffers the message while the animating flag is set. The enter listener schedules a what=1
 * message on the main-thread handler, which runs the exit animation, and the exit listener calls
 * advanceQueue. That call either shows the next buffered notice or clears the flag. bindViews must
 * run first, because the binding and handler are null until it does.
 */
package com.seldetia.app.island.ui.activity.channel.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bilibili.magicasakura.widgets.TintConstraintLayout
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.message.island.ReceiveGiftMsg
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showView
import e6.BoundedQueue
import app.helper.ViewUtils
import app.ui.binding.RoomPanelBinding2
import image.ThumbnailUrlLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 送礼和点灯的通告面板
 * 入场和离场动画没有统一，现在不是一条系列的动画
 */
class GiftLightOnNoticeView {

    private var binding: RoomPanelBinding2? = null
    /**
     * Read by both listener classes, which schedule the what=1 exit message on it; only bindViews
     * assigns it.
     */
    var handler: Handler? = null
        private set

    // 动画执行期间到达的消息缓冲区
    private val pendingQueue = BoundedQueue<GiftOrLightOnMsg>(50)

    /**
     * Set true when a notice starts and cleared only in advanceQueue once the buffer is empty, so
     * it spans the whole enter, hold and exit cycle.
     */
    private val animating = AtomicBoolean(false)

    /**
     * 动画的状态机管理：
     * 新消息到达，经 enqueue 调用 showNotice
     *
     * showNotice 内部，更新面板的UI显示，启动一个 Handler.post 方法给 playEnterAnimation来绘制动画
     *
     * playEnterAnimation 绘制动画，在动画完成的回调方法中，添加了 延迟5秒的 Meesage 给 handler，给到 Handler 处理去启动离场动画
     *
     * Handler 接收到message 再到 playExitAnimation 方法，在这里，再启动离场动画，
     *
     * 离场动画完成后，再回调到 advanceQueue 方法去看是否还有消息需要显示，有则更新面板，没有的话，设置状态值为不显示。
     *
     * 操作 area：
     * 1. 更新面板，放到 showNotice
     * 2. 进场动画，放到 showNotice
     * 3. 离场动画，放到 Handler 的 message 处理方法
     * 4. 判断是否要继续更新和显示，放到 advanceQueue
     *
     */

    /**
     * 更新面板显示，通过 Handler.post 启动进场动画
     */
    private fun showNotice(giftMsg: ReceiveGiftMsg?, lightOnMsg: LightOnActionMsg?) {
        // The gift layout shows the receiver name and its label, uses the red background, and
        // shows the gift icon on the right.
        if (giftMsg != null) {
            Logger.debugTagged("kestrel_", "赠礼通知：$giftMsg")
            binding?.secondFancyText?.showView()
            binding?.fourthLabel?.showView()
            binding?.footerLayout?.setBackgroundResource(R.drawable.bg_gradient_red_round_15_alpha_40)
            binding?.sixthLabel?.text =
                "赠送 " + giftMsg.giftInfo.title + " *" + giftMsg.getGiftCount()
            ThumbnailUrlLoader.loadSafe(
                giftMsg.giftInfo.icon,
                binding?.iconRight
            )

            ThumbnailUrlLoader.loadSafe(
                giftMsg.rewardUserInfo.avatarUrl,
                binding?.avatarImage
            )
            binding?.firstFancyText?.text = giftMsg.rewardUserInfo.nickName
            binding?.secondFancyText?.text = giftMsg.targetUserInfo.nickName
            // The gift text can use the full width here, unlike the light-on layout below, which
            // caps the name width.
            val layoutParams = binding?.firstFancyText?.layoutParams as ConstraintLayout.LayoutParams
            // 取消设置右侧圆形背景，后面的礼物文字铺满
            layoutParams.constrainedWidth = false
            layoutParams.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        if (lightOnMsg != null) {
            Logger.debugTagged("kestrel_", "点灯通知：$lightOnMsg")
            binding?.secondFancyText?.hideView()
            binding?.fourthLabel?.hideView()
            binding?.footerLayout?.setBackgroundResource(R.drawable.bg_gradient_yellow_round_15_alpha_40)
            ThumbnailUrlLoader.loadSafe(
                lightOnMsg.from?.avatarUrl,
                binding?.avatarImage
            )
            binding?.firstFancyText?.text = lightOnMsg.from?.nickName.nullToEmpty()
            binding?.sixthLabel?.text = "为你亮灯"
            binding?.iconRight?.setImageResource(R.mipmap.icon_liang_deng_right)
            // Caps the sender name at 82dp so it leaves room for the light-on icon on the right.
            val layoutParams = binding?.firstFancyText?.layoutParams as ConstraintLayout.LayoutParams
            // 设置右侧圆形背景，右移82dp
            layoutParams.constrainedWidth = true
            layoutParams.matchConstraintMaxWidth = 82f.dpToPx()
        }

        // isShowGift is passed on through both animation listeners and decides which exit
        // animation runs later.
        if (giftMsg != null || lightOnMsg != null) {
            handler?.post {
                playEnterAnimation(giftMsg != null)
            }
        }
    }

    /**
     * 处理离场动画
     */
    private fun playExitAnimation(isShowGift: Boolean) {
        binding?.footerLayout?.let { mes ->
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateInterpolator()

            Logger.debugTagged("kestrel_animator",
                "start动画 transX:${mes.translationX} transY:${mes.translationY} scaleX:${mes.scaleX} scaleY:${mes.scaleY} alpha:${mes.alpha}")

            // Gift notices float up 29dp while fading out.
            if (isShowGift) {
                animatorSet.playTogether(
                    // 离场动画，Y轴的偏移位移为 -29dp
                    ObjectAnimator.ofFloat(mes, "translationY", 0f, ViewUtils.dpToPxInt(-29)),
                    ObjectAnimator.ofFloat(mes, "alpha", 1f, 0f),
                )
            } else {
                // 视图可能还未完成测量，宽度为 0 时使用固定位移
                val rightTransX = if ((binding?.rootConstraint?.width ?: 0) > 0) {
                    // Moves the panel so its left edge lands 176dp from the root's right edge. For
                    // example, a 1080px root at density 3 gives 1080 − 528 = 552px.
                    binding!!.rootConstraint.width - ViewUtils.dpToPxInt(176)
                } else {
                    ViewUtils.dpToPxInt(176)
                }

                // Light-on notices fly right and down by percentOfScreenHeight(0.4f) while
                // shrinking to nothing and fading.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mes, "translationX", 0f, rightTransX),
                    ObjectAnimator.ofFloat(mes, "translationY", 0f,
                        ViewUtils.percentOfScreenHeight(0.4f)
                    ),
                    ObjectAnimator.ofFloat(mes, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(mes, "scaleY", 1f, 0f),
                    ObjectAnimator.ofFloat(mes, "alpha", 1f, 0f),
                )
            }
            animatorSet.duration = 300
            animatorSet.addListener(ExitAnimatorListener(mes, this@GiftLightOnNoticeView))
            animatorSet.start()
        }
    }

    @Synchronized
    private fun enqueue(msg: GiftOrLightOnMsg) {

        // A pending what=1 message means a notice is in its hold period. It is replaced with an
        // immediate exit so the new message does not wait for the hold to end.
        if (handler?.hasMessages(1) == true) {
            handler?.removeMessages(1)
            // 清除5秒延迟，直接立即执行离场动画
            val isGift = binding?.secondFancyText?.isVisible
                ?: false
            Logger.debugTagged("kestrel_animator", "存在5秒延迟动画 立即执行离场动画 isGift：$isGift")
            val message = Message.obtain(handler, 1, isGift)
            handler?.sendMessage(message)
        }

        // Runs even after forcing an early exit, since the flag stays true until advanceQueue
        // drains the buffer, so the new message is buffered behind the current one.
        if (animating.get()) {
            Logger.debugTagged("kestrel_animator", "动画执行中...放到缓冲区")
            pendingQueue.offer(msg)
        } else {
            animating.set(true)
            Logger.debugTagged("kestrel_animator", "直接执行动画...")
            showNotice(msg.giftMsg, msg.lightOnMsg)
        }
    }

    /**
     * Each instance built by onGiftMessage or onLightOnMessage carries exactly one non-null
     * message.
     */
    data class GiftOrLightOnMsg(
        val giftMsg: ReceiveGiftMsg?,
        val lightOnMsg: LightOnActionMsg?
    )

    /**
     * 处理进场动画
     */
    private fun playEnterAnimation(isShowGift: Boolean) {
        binding?.footerLayout?.let { mes ->

            // 因为离场动画和结束动画会发生交叉操作，所以进场动画的时候必须重置回来
            mes.clearAnimation()
            // Resets position and scale, which the exit animation leaves changed. Alpha is not
            // reset here because alphaAnim starts from 0.
            mes.translationX = 0f
            mes.translationY = 0f
            mes.scaleX = 1f
            mes.scaleY = 1f

            // Slides in from one panel width to the left. If the panel is not measured yet, it
            // uses 235dp instead, which is 705px at density 3.
            val transX = if (mes.width > 0) mes.width else ViewUtils.dpToPxInt(235).toInt()
            Logger.debugTagged("kestrel_animator", "执行入场动画：translationX:$transX")
            // 进场动画，动画进入屏幕
            // X 轴 从 -transX 到 0
            val inAnimator = ObjectAnimator.ofFloat(mes, "translationX", -transX.toFloat(), 0f)
            // The fade finishes in 100ms while the slide takes 300ms, so the panel becomes fully
            // visible early in its slide.
            inAnimator.duration = 300

            val alphaAnim = ObjectAnimator.ofFloat(mes, "alpha", 0f, 1f)
            alphaAnim.duration = 100

            val animatorSet = AnimatorSet()
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.playTogether(inAnimator, alphaAnim)
            animatorSet.addListener(EnterAnimatorListener(mes, this, isShowGift))
            animatorSet.start()
        }

    }


    /**
     * Called only from the exit listener. The flag stays true while buffered notices remain, so
     * enqueue keeps buffering until the chain ends.
     */
    private fun advanceQueue() {
        if (pendingQueue.isEmpty()) {
            // 没有更多数据，重置动画状态
            animating.set(false)
            Logger.debugTagged("kestrel_animator", "缓冲区无消息，重置动画流程")
            return
        }
        // 否则，需要绘制新更新的数据
        val msg = pendingQueue.poll()
        Logger.debugTagged("kestrel_animator", "获取缓冲区下一条新消息：$msg")
        showNotice(msg!!.giftMsg, msg.lightOnMsg)
    }

    /**
     * 让点灯和礼物都走同一个通知出入，直接等灯亮了，然后执行进场动画，
     * 在进场动画的末尾，直接延迟5秒执行离场动画，
     * 离场动画以后，检查缓冲区的消息，
     * 有的话进场，没有数据，就重置动画状态。
     */
    fun onGiftMessage(giftMsg: ReceiveGiftMsg) {
        // 不是当前频道的就不用显示礼物通告了
        val liveInfo = IsLiveManager.getInstance().getLiveChannelData()
        // Drops the message when no live channel data exists or when the gift belongs to another
        // channel.
        if (liveInfo == null || giftMsg.getChannelId() != liveInfo.getChannelId()) {
            return
        }
        // 具体处理逻辑
        enqueue(GiftOrLightOnMsg(giftMsg, null))
    }

    fun onLightOnMessage(lightOnMsg: LightOnActionMsg?) {
        // Passes only messages aimed at the current user whose lightOn is true.
        if (lightOnMsg == null || lightOnMsg.to?.uid != IsLiveManager.getInstance()
                .getCurrentUserId()) {
            return
        }
        if (lightOnMsg.lightOn != true) {
            return
        }

        // 具体处理逻辑
        enqueue(GiftOrLightOnMsg(null, lightOnMsg))

    }

    fun bindViews(binding: RoomPanelBinding2) {
        this.binding = binding
        // 进场动画结束后，延迟5秒执行离场动画
        // 离场动画结束后，检查缓冲区，有消息则更新面板并执行进场动画
        // 如果在进场动画后的5秒延迟期间来了新消息，立即执行离场动画
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // 开始执行离场动画！
                if (msg.what == 1) {
                    // The message obj always carries the isShowGift flag chosen by the enter
                    // listener or by enqueue.
                    playExitAnimation(msg.obj as Boolean)
                }
            }
        }
    }

    /**
     * 进场动画监听
     */
    class EnterAnimatorListener(
        private val view: TintConstraintLayout,
        private val noticeView: GiftLightOnNoticeView,
        private val isShowGift: Boolean
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            Logger.debugTagged("kestrel_animator", "触发开始监听 onAnimationStart！")
            // Makes the panel visible as the slide starts, in case it was hidden.
            view.showView()
        }

        override fun onAnimationEnd(animation: Animator) {
            Logger.debugTagged("kestrel_animator", "触发结束监听onAnimationEnd！")

            // 进场动画结束，是显示5秒，还是立即触发离场
            // 5秒后离场(上浮)动画，保存一个状态值
            val message = Message.obtain(noticeView.handler, 1, isShowGift)
            // An empty buffer gets the full 5000ms hold. Otherwise the notice exits after only
            // 500ms so queued notices follow quickly.
            if (noticeView.pendingQueue.isEmpty()) {
                // 没有下一个动画，那就延迟5秒执行离场动画
                noticeView.handler?.sendMessageDelayed(message, 1000 * 5)
            } else {
                // 再次延迟0.5秒，造成间隔的感觉~
                noticeView.handler?.postDelayed({
                    // This route uses postDelayed, so hasMessages(1) in enqueue does not see the
                    // exit during these 500ms.
                    noticeView.handler?.sendMessage(message)
                }, 500L)
            }
        }
    }

    class ExitAnimatorListener(
        private val view: TintConstraintLayout,
        private val noticeView: GiftLightOnNoticeView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            Logger.debugTagged("kestrel_animator", "end动画 transX:${view.translationX} transY:${view.translationY} scaleX:${view.scaleX} " +
                "scaleY:${view.scaleY} alpha:${view.alpha}")
            // Runs when the exit animation finishes and moves on to the next buffered notice, or
            // ends the chain.
            view.clearAnimation()
            // 要到下一条消息处理了
            noticeView.advanceQueue()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    companion object
}
