/*
 * Shows a centered voice-channel dialog with a question wheel and keeps the wheel's selection in
 * step with loaded, passed-in and random questions. It reads the channel id and an optional preset
 * question from the arguments, asks the view model to load questions, and fills the wheel from the
 * observed result. When there is neither a preset nor a recommended question, a main-looper
 * handler steps the wheel every 2000 ms until a question is selected or the dialog is dismissed. A
 * channel permission fetch decides whether the random button appears, and a random result is
 * selected the same way as an external selectQuestion call.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper
import com.seldetia.app.island.voicechannel.vm.ExploreQuestionViewModel
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.QuestionWheelBinding
import toast.ToastUtils2

class ExploreQADialog : BaseDialogFragment() {

    companion object {
        /**
         * The channel id goes under "is_channel_id", and initData reads it back with 0 as the
         * default.
         */
        fun newInstance(channelId: Long): ExploreQADialog {
            return ExploreQADialog().apply {
                arguments = Bundle().apply {
                    putLong("is_channel_id", channelId)
                }
            }
        }

        /**
         * The question is stored as Serializable and applied once, after the first non-empty list
         * has been given to the wheel.
         */
        fun newInstanceWithQuestion(channelId: Long, question: ExploreQuestionEntity): ExploreQADialog {
            return ExploreQADialog().apply {
                arguments = Bundle().apply {
                    putLong("is_channel_id", channelId)
                    putSerializable("select_explore_question", question)
                }
            }
        }
    }

    private val viewModel by viewModels<ExploreQuestionViewModel>()
    private lateinit var vb: QuestionWheelBinding
    /**
     * This is cleared after it is applied, so later list results do not select it again.
     */
    private var selectedQuestion: ExploreQuestionEntity? = null  // 外部传入的待选中问题
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private lateinit var mSmoothScrollRunnable: Runnable
    /**
     * Only checkPermission writes this: true when any of the three permission bits is present,
     * false otherwise.
     */
    private var hasNoQuestion = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widthMargin = 32f
        animStyle = R.style.CenterDialogStyle
        gravity = Gravity.CENTER
        mOutCancel = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = QuestionWheelBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroy() {
        super.onDestroy()
        VoiceCommonDialogHelper.setDialogShown(false)
        Logger.error("dev:VoiceCommonDialogHelper.isShowNoticeDialog = true")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Removing the runnable ends its self-reposting loop, so scrollToNext stops being called
        // after dismissal.
        mHandler.removeCallbacks(mSmoothScrollRunnable)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The runnable must exist before initData registers observers, because their success
        // handler can call restartSmoothScroll.
        smoothScrollRunnable()
        initData()
        initUI()
        checkPermission()
        VoiceCommonDialogHelper.setDialogShown(true)
        Logger.error("dev:VoiceCommonDialogHelper.isShowNoticeDialog = true")
    }

    private fun smoothScrollRunnable() {
        mSmoothScrollRunnable = Runnable { scrollWheelSmooth() }
    }

    /**
     * 判断当前用户的频道管理权限；具备管理权限时显示随机按钮
     */
    private fun checkPermission() {
        PermissionManager.getInstance().fetchChannelPermission(viewModel.channelId, object : ResultCallback<Long> {
            override fun onFinish(result: Long?) {
                val permission = (result as Number).toLong()
                val permissionBits: PermissionBits = PermissionBits.fromBits(permission)
                // If bit 8, 1 or 2 is present the random button is shown; otherwise it stays GONE
                // as initUI left it.
                if (permissionBits.hasBit8() || permissionBits.hasBit1() || permissionBits.hasBit2()) {
                    vb.btn.visibility = View.VISIBLE
                    hasNoQuestion = true
                } else {
                    hasNoQuestion = false
                }
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    private fun initObserver() {
        viewModel.exploreQuestionLiveData.observeState(this) {
            onSuccess {
                // 初始化滚轮列表
                if (!it.list.isNullOrEmpty()) {
                    vb.wheelView.initQuestionList(it.list!!, it.question)
                    // Posting waits until the wheel has taken the new list, so selectItem works on
                    // the loaded items.
                    vb.root.post {
                        selectedQuestion?.let {
                            applySelectedQuestion(it)
                            selectedQuestion = null  // 重置状态
                        }
                    }
                }

                // 如果没有选中问题，启动平滑切换
                if (selectedQuestion == null && it.question == null) {
                    restartSmoothScroll(true)
                } else if (selectedQuestion == null) {
                    // 如果有推荐问题，只启动闪光效果
                    vb.wheelView.refreshLightSelect(true)
                }
            }
            onFailed { code, reason ->
                ToastUtils2.show(reason)
            }
        }

        // Selecting a random question goes through applySelectedQuestion, which also cancels the
        // auto-scroll.
        viewModel.randomQuestionLiveData.observeState(this) {
            onSuccess { result ->
                result.question?.let {
                    Logger.debugTagged("baize_explore", "随机问题：${it}")
                    applySelectedQuestion(it)
                }
            }
            onFailed { code, reason ->
                ToastUtils2.show(reason)
            }
        }
    }

    private fun initUI() {
        vb.btn.visibility = View.GONE
        vb.btn.setDebouncedClickListener {
            viewModel.randomAskExploreQuestion()
        }
        vb.ivLighting.setDebouncedClickListener {
            this.dismiss()
        }
    }

    private fun initData() {
        viewModel.apply {
            channelId = arguments?.getLong("is_channel_id", 0L) ?: 0L
            selectedQuestion = arguments?.getSerializable("select_explore_question") as? ExploreQuestionEntity
            // Observers are registered before the load request, so the first result has a handler.
            initObserver()
            // 加载探索问题
            getExploreQuestion()
        }
    }

    /**
     * 启动/重启平滑滚动
     */
    private fun restartSmoothScroll(needRestart: Boolean) {
        // Clearing first keeps at most one pending runnable, so repeated calls never run parallel
        // scroll loops.
        mHandler.removeCallbacks(mSmoothScrollRunnable)
        if (needRestart) {
            mHandler.postDelayed(mSmoothScrollRunnable, 2000L)
        }
    }

    /**
     * 平滑滚动滚轮
     */
    private fun scrollWheelSmooth() {
        with(vb.wheelView) {
            scrollToNext()
            // The runnable reposts itself, which gives one wheel step every 2000 ms until
            // removeCallbacks is called.
            mHandler.postDelayed(mSmoothScrollRunnable, 2000L)
        }
    }

    /**
     * 选中问题
     */
    private fun applySelectedQuestion(question: ExploreQuestionEntity) {
        Logger.debugTagged("baize_explore", "选中问题 -> $question")
        // Passing false only cancels the scroll loop, so a chosen question is not scrolled away.
        restartSmoothScroll(false)
        vb.wheelView.selectItem(question)
    }

    fun selectQuestion(question: ExploreQuestionEntity) {
        Logger.debugTagged("baize_explore", "selectQuestion dialog isShowing：${dialog?.isShowing == true}")
        applySelectedQuestion(question)
    }

    fun isShowing(): Boolean {
        // Both checks must pass: the fragment must be resumed and its dialog must currently be
        // showing.
        return isResumed && dialog?.isShowing == true
    }

    override fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "ExploreQADialog")
}
