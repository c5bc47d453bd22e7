/*
 * Shows a full-screen dialog for grabbing a red packet, then hands off to a child
 * RedPacketDetailFragment. newInstance packs the ids and packet entity into arguments,
 * onCreateView reads them back through initData, and onViewCreated wires the views in initView.
 * Tapping imageTwo starts the imageThree loading animation and calls the view model's
 * grabRedPacket. The callback either shows a result text or runs the open sequence, which uses
 * timed handler messages to show the detail fragment and then play a fly-out animation. onPause,
 * onResume and onDismiss finish or drop that sequence, and result states are posted to a
 * LiveEventBus channel when a positive comment id was given.
 */
package com.seldetia.app.island.redpacket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.RedPacketEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.island.redpacket.vm.RedPacketViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.helper.ThemeManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.NftItemBinding
import image.ThumbnailUrlLoader
import app.nav.AppNavigator
import toast.ToastUtils2

/**
 * initData must run in onCreateView before initView runs in onViewCreated, because redPacketEntity
 * is lateinit and bindRedPacketInfo reads it.
 */
class GrabRedPacketDialogFragment : BaseDialogFragment() {
    private lateinit var binding: NftItemBinding
    private lateinit var redPacketEntity: RedPacketDetailEntity

    private var islandId: Long = 0
    private var channelId: Long = 0
    private var channelCmtId: Long = 0
    /**
     * Set only from a successful grab response. A detail fragment built before that, or after a
     * failed grab, receives null.
     */
    private var receive: String? = null
    /**
     * Assigned only by playDismissAnimation, so onPause checks isInitialized before cancelling it.
     */
    private lateinit var animatorSet: AnimatorSet

    private val viewModel: RedPacketViewModel by viewModels()

    /**
     * Visibility serves as the running flag, so a second call finds GONE and does nothing.
     */
    private fun stopGrabAnimation() {
        if (binding.imageThree.visibility != View.GONE) {
            (binding.imageThree.drawable as AnimationDrawable).stop()
            binding.imageThree.visibility = View.GONE
        }
    }

    private fun initView() {
        // 动态设置状态栏
        ImmersionBar.with(this).init()

        // 是否为夜间模式
        val night: Boolean = ThemeManager.isDarkModeActive(requireContext())
        // Picks the dark or light top and bottom background images from the current theme state.
        if (night) {
            binding.imageOne.setImageResource(R.drawable.graprp_ic_top_black_bg_2x)
            binding.imageFour.setImageResource(R.drawable.graprp_ic_bottom_black_bg_2x)
        } else {
            binding.imageOne.setImageResource(R.drawable.graprp_ic_top_2x)
            binding.imageFour.setImageResource(R.drawable.graprp_ic_bottom_2x)
        }

        bindRedPacketInfo()

        // The footer opens the full detail page with the same ids and entity, then closes this
        // dialog.
        binding.footer.setDebouncedClickListener {
            //跳转红包详情页
            AppNavigator.getInstance()
                .gotoRedPacketDetail(activity, islandId, channelId, redPacketEntity)
            dismiss()
        }

        //点击四周空白处关闭弹窗
        binding.separator1.setDebouncedClickListener { dismiss() }
        binding.separator4.setDebouncedClickListener { dismiss() }
        binding.separator2.setDebouncedClickListener { dismiss() }
        binding.separator3.setDebouncedClickListener { dismiss() }

        //加载动画不可点击,也不做任何操作
        binding.imageThree.setOnClickListener { v ->
            this.onNoOpClick(v)
        }

        // Disabling the button first blocks repeat taps while the request runs. Only the final
        // else branch of a failed response enables it again. Success, empty and the two handled
        // error codes leave it disabled.
        binding.imageTwo.setDebouncedClickListener {
            binding.imageTwo.isEnabled = false
            //先执行动画
            showGrabView()
            //调用抢红包接口
            viewModel.grabRedPacket(
                islandId,
                channelId,
                redPacketEntity.id,
                channelCmtId
            ) { response ->
                if (response is ApiSuccessResponse) {
                    // The loading animation stops even when data is null. In that case nothing
                    // else changes and the button stays disabled.
                    stopGrabAnimation()
                    val historyEntity = response.data
                    if (historyEntity != null) {
                        receive = historyEntity.receive
                        //播放领取成功动画
                        playOpenAnimation()
                        // Posts with isHappy false, so the chat-side entry gets clickable 0 and
                        // the already-received text.
                        postGrabResult(false, getString(R.string.red_packet_already_received))
                    }
                } else if (response is ApiEmptyResponse) {
                    stopGrabAnimation()
                    showResultText("领取失败")
                } else if (response is ApiFailedResponse) {
                    stopGrabAnimation()
                    // Codes -100061 and -100062 end the attempt: text1 shows the string, imageTwo
                    // is hidden, and the same string is posted. Any other code shows a toast and
                    // keeps the dialog ready for another try.
                    when (response.errorCode) {
                        -100061 -> {
                            showResultText(getString(R.string.red_packet_grab_slow))
                            postGrabResult(false, getString(R.string.red_packet_grab_slow))
                        }

                        -100062 -> {
                            showResultText(getString(R.string.red_packet_is_expire))
                            postGrabResult(false, getString(R.string.red_packet_is_expire))
                        }

                        else -> {
                            binding.imageTwo.isEnabled = true
                            ToastUtils2.show(response.errorMsg)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // A pending message 1 means the open sequence was interrupted before the detail fragment
        // appeared. Clearing all messages also drops message 2, so the remaining steps run here at
        // once: stop the open frames, cancel the fly-out, hide the layout and show the details.
        if (mHandler.hasMessages(1)) {
            mHandler.removeCallbacksAndMessages(null)
            val animationDrawable = binding.imageTwo.drawable as AnimationDrawable
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
            }

            if (::animatorSet.isInitialized) {
                if (animatorSet.isRunning) {
                    animatorSet.cancel()
                }
            }
            binding.layout.visibility = View.GONE

            //展示详情Fragment,优先处理下一个Fragment
            showDetailFragment()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        //检查缩放是否完成
        val scaleX = binding.layout.scaleX
        val scaleY = binding.layout.scaleY
        // When both scales are exactly 1, nothing happens. Otherwise the layout animates back to 1
        // over 100 ms after a 350 ms delay.
        if (scaleX == 1f && scaleY == 1f) {
            return
        }
        binding.layout.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(100)
            .setStartDelay(350)
            .start()
    }

    /**
     * Moves imageFour, images, text2, text4 and text1 toward translationY -355 px. imageOne,
     * footer and text3 move toward 936 px. Every view also fades to alpha 0 and stretches to
     * scaleX 1.1, each starting from its current values.
     */
    private fun playDismissAnimation() {
        // 动画移动
        val translationYIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -355f)
        val translationYOut = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 936f)
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f)

        // 创建动画
        val objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.imageFour,
            translationYIn,
            scaleX,
            alpha
        )

        val objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(
            binding.images,
            translationYIn,
            scaleX,
            alpha
        )

        val objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(
            binding.text2,
            translationYIn,
            scaleX,
            alpha
        )

        val objectAnimator4 = ObjectAnimator.ofPropertyValuesHolder(
            binding.text4,
            translationYIn,
            scaleX,
            alpha
        )

        val objectAnimator5 = ObjectAnimator.ofPropertyValuesHolder(
            binding.text1,
            translationYIn,
            scaleX,
            alpha
        )

        val objectAnimatorSet1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.imageOne,
            translationYOut,
            scaleX,
            alpha
        )

        val objectAnimatorSet2 = ObjectAnimator.ofPropertyValuesHolder(
            binding.footer,
            translationYOut,
            scaleX,
            alpha
        )

        val objectAnimatorSet3 = ObjectAnimator.ofPropertyValuesHolder(
            binding.text3,
            translationYOut,
            scaleX,
            alpha
        )

        // 同时播放所有动画
        animatorSet = AnimatorSet()
        // All eight animators start together and share the 500 ms duration set below.
        animatorSet.playTogether(
            objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4,
            objectAnimator5, objectAnimatorSet1, objectAnimatorSet2, objectAnimatorSet3
        )

        // 执行动画
        animatorSet.setDuration(500)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Only a normal end hides the layout. A cancel leaves it visible, which is why onPause
            // hides it itself after cancelling.
            override fun onAnimationEnd(animator: Animator) {
                //父背景隐藏
                binding.layout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Hiding imageTwo removes the grab button, so a result text also ends any further attempt.
     */
    private fun showResultText(result: String?) {
        binding.text1.text = result
        binding.imageTwo.visibility = View.GONE
    }

    /**
     * Runs on the main looper, so messages can touch views directly. Message 1 shows the details
     * and message 2 plays the fly-out. Any other value is ignored.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    //展示详情Fragment
                    showDetailFragment()
                }
                // 播放消失动画
                2 -> {
                    playDismissAnimation()
                }
            }
        }
    }

    private fun onNoOpClick(view: View?) {
    }

    /**
     * The visibility check keeps a second call from restarting an already running frame animation.
     * It pairs with stopGrabAnimation.
     */
    private fun showGrabView() {
        //开启动画
        if (binding.imageThree.visibility != View.VISIBLE) {
            binding.imageThree.visibility = View.VISIBLE
            val animationDrawable = binding.imageThree.drawable as AnimationDrawable
            animationDrawable.start()
        }
    }

    /**
     * When a child with the tag is found, it is only shown again. Otherwise a new one is built
     * with the current receive value and replaces the container's contents.
     */
    private fun showDetailFragment() {
        //展示详情Fragment
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("RedPacketDetailFragment")
        if (fragment is RedPacketDetailFragment) {
            fragmentTransaction.show(fragment)
        } else {
            val fragment1 = RedPacketDetailFragment.newInstance(
                islandId, channelId,
                redPacketEntity, receive
            )
            // Back from the detail fragment closes the whole dialog, not just the child.
            fragment1.setOnBackAction {
                dismiss()
            }

            //添加动画
            fragmentTransaction.setCustomAnimations(R.anim.island_fragment_enter, R.anim.island_fragment_exit)
                .replace(
                    R.id.detail_fragment_container_framelayout,
                    fragment1, "RedPacketDetailFragment"
                )
        }
        // Does not throw when the manager's state is already saved. In that case the transaction
        // may be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The keys match newInstance. Missing long keys read as 0, so a missing comment id turns off
     * postGrabResult. Null arguments lead to dismiss.
     */
    private fun initData() {
        arguments?.apply {
            redPacketEntity = getSerializable("extra_grab_red_packet_info") as RedPacketDetailEntity
            islandId = getLong("is_island_id")
            channelId = getLong("is_channel_id")
            channelCmtId = getLong("extra_channelcmt_id")
        } ?: dismiss()
    }


    private fun bindRedPacketInfo() {
        val user = redPacketEntity.owner
        if (user != null) {
            //设置头像
            ThumbnailUrlLoader.loadMultiImageTyped(
                user.avatarUrl,
                binding.images, user.isNft(), true
            )

            //设置昵称
            binding.text2.text = user.nickName ?: ""
        }

        //设置祝福内容
        binding.text1.text = redPacketEntity.blessing
        val roleName = redPacketEntity.getRolesText()
        // A blank roles text hides text3 entirely instead of showing the prefix with an empty
        // name.
        if (roleName.isBlank()) {
            binding.text3.visibility = View.GONE
        } else {
            binding.text3.text = "特定身份组专属：$roleName"
            binding.text3.visibility = View.VISIBLE
        }


        //不可领取时直接展示原因
        if (!redPacketEntity.isGrabbable()) {
            showResultText(redPacketEntity.grabDesc)
            postGrabResult(false, redPacketEntity.grabDesc)
        }
    }

    private fun postGrabResult(isHappy: Boolean, content: String?) {
        // A comment id of 0 or less, such as the default 0 from initData, means there is no
        // channel entry to update, so nothing is posted.
        if (channelCmtId <= 0) return
        // clickable is 1 when isHappy and 0 otherwise. Every call here passes false.
        val message = RedPacketEntity(
            id = 0,
            clickable = if (isHappy) 1 else 0,
            desc = content ?: ""
        )
        message.cmtId = channelCmtId
        // Subscribers on this key receive an entity whose cmtId tells them which channel comment
        // to update.
        LiveEventBus.get<RedPacketEntity>("text_channel_red_packet_state_update")
            .post(message)
    }

    private fun playOpenAnimation() {
        // When resumed, imageTwo switches to the open frames at once. Message 1 shows the details
        // at 500 ms and message 2 starts the fly-out 100 ms later. Otherwise the animations are
        // skipped: the details show directly and the layout is hidden.
        if (isResumed) {
            mHandler.sendEmptyMessageDelayed(1, 500)
            mHandler.sendEmptyMessageDelayed(2, 600)
            //开始播放动画
            binding.imageTwo.setImageResource(R.drawable.grabrp_open)
            val animationDrawable = binding.imageTwo.drawable as AnimationDrawable
            animationDrawable.start()
        } else {
            showDetailFragment()
            binding.layout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the base dialog's slide-up style, centre gravity, and full-screen size using
        // MATCH_PARENT as a float (-1f).
        animStyle = R.style.style_issue_bg_slide_up
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
        mHeight = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
        gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching it to the container, and initData runs before
        // the view is returned, so both are ready for onViewCreated.
        binding = NftItemBinding.inflate(inflater, container, false)

        //红包接收页面曝光
        AppReportEventUtil.reportPageView(
            MyApplication.getAppContext(),
            "group_redPacket_receive"
        )
        initData()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A visible layout means the open sequence has not finished. Both frame animations are
        // stopped and pending messages cleared, so no detail or fly-out step fires after
        // dismissal.
        if (binding.layout.visibility == View.VISIBLE) {
            stopGrabAnimation()

            if (binding.imageTwo.visibility == View.VISIBLE) {
                val animationDrawable = binding.imageTwo.drawable as AnimationDrawable
                animationDrawable.stop()
            }
            mHandler.removeCallbacksAndMessages(null)
        }
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The argument keys must stay identical to those read in initData. The entity travels as a
         * Serializable.
         */
        fun newInstance(
            islandId: Long, channelId: Long,
            channelCmtId: Long,
            entity: RedPacketDetailEntity
        ): GrabRedPacketDialogFragment {
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            args.putLong("is_channel_id", channelId)
            args.putLong("extra_channelcmt_id", channelCmtId)
            args.putSerializable("extra_grab_red_packet_info", entity)
            val fragment = GrabRedPacketDialogFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
