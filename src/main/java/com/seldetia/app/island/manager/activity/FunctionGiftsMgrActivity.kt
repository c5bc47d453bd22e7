/*
 * Shows an island's gift-sharing settings and lets the manager open or close the gift system and
 * change how gift income is split. On start, the island's open flag is loaded; when open, the pie
 * layout is shown and the share ratios are fetched, and when closed, the progress layout with the
 * open button is shown. Each LiveData observer feeds results into three mutable PieItem objects. A
 * slider and the labels edit and display those items. Saving serialises the items into a
 * one-element JSON array.
 */
package com.seldetia.app.island.manager.activity

import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import app.ui.binding.PieProgressBinding
import com.seldetia.app.island.manager.vm.IslandGiftsMgrViewModel
import com.seldetia.app.message.island.ReceiveGiftChangeMsg
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.view.custom.SinglePieView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast

import app.nav.AppNavigator

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import toast.ToastUtils2

class FunctionGiftsMgrActivity : BaseMvvmActivity(R.layout.activity_function_gifts_mgr) {

    companion object {
        private const val TAG = "baize_island_gifts"
        /**
         * The member and island shares set by the slider always add up to this value. For example,
         * progress 70 gives member 70 and island 20.
         */
        private const val ISLAND_SHARE_MAX = 90
    }

    private val mViewBinding by viewBinding(PieProgressBinding::bind)

    private val viewModel by viewModels<IslandGiftsMgrViewModel>()

    /**
     * 赠礼系统是否开启
     */
    private var giftsOpen = false

    /**
     * Member slice with id 1 and a default of 80 until server ratios arrive. The slider writes its
     * ratio directly, so the pie and the labels read the same object.
     */
    private val memberRatioItem by lazy {
        SinglePieView.PieItem(1, getColor(com.seldetia.app.R.color.red_fe2530), 80)
    }

    private val islandRatioItem by lazy {
        SinglePieView.PieItem(2, getColor(com.seldetia.app.data.R.color.common_green), 10)
    }

    private val platformRatioItem by lazy {
        SinglePieView.PieItem(3, getColor(com.seldetia.app.data.R.color.black_reverse_trans_ten), 10)
    }

    private fun initObservers() {
        viewModel.shareRatios.observeState(this) {
            onSuccess {
                Logger.debugTagged(TAG, "信息 result:$it")
                it?.let {
                    // Only the first ratio entry is used. An empty or null list keeps the current
                    // slice values but still rebuilds the chart.
                    if (it.isNotEmpty()) {
                        val shareRatio = it[0]
                        viewModel.shareRatio = shareRatio
                        // Missing ratios from the server fall back to 0, so the labels never show
                        // null.
                        islandRatioItem.ratio = it[0].islandRatio ?: 0
                        memberRatioItem.ratio = it[0].userRatio ?: 0
                        platformRatioItem.ratio = it[0].platRatio ?: 0
                    }
                }
                setupPieChart()
            }
            onFailed { _, message ->
                message?.let { showToast(it) }
            }
        }
        viewModel.sysStatus.observeState(this) {
            onSuccess {
                Logger.debugTagged(TAG, "开关 result:$it")
                setGiftsOpen(it?.isOpen == true)
                //通知其他页面 赠礼开关状态变了。
                val localMessage = ReceiveGiftChangeMsg()
                localMessage.islandId = viewModel.islandId
                // Other pages receive the state as 1 for open or -1 for closed, not as a boolean.
                localMessage.isGiftsOpen = if (giftsOpen) 1 else -1
                EventBus.getDefault().post(localMessage)
            }
            onFailed { _, message ->
                message?.let { showToast(it) }
            }
        }
        viewModel.shareRatioUpdate.observeState(this) {
            onSuccess {
                ToastUtils2.show(R.string.success)
                Logger.debugTagged(TAG, "更新比例 result:$it")
            }
            onFailed { _, message ->
                message?.let { showToast(it) }
            }
        }

        // The initial gift state comes from the island info. If it is open, refreshGiftsView goes
        // on to fetch the ratios.
        viewModel.islandResult.observeState(this) {
            onSuccess { island ->
                setGiftsOpen(island.isGiftsOpen)
                Logger.debugTagged("baize_progress", "init isGiftsOpen:$giftsOpen")
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }

        }
    }

    /**
     * 初始化环形比例图
     */
    private fun setupPieChart() {
        refreshRatioLabels()

        mViewBinding.pieView.setData(
            listOf(
                memberRatioItem,
                islandRatioItem,
                platformRatioItem
            )
        )

        // Negative ratios are clamped to 0 before the slider position is set.
        mViewBinding.progress.progress = max(0, memberRatioItem.ratio)

        // A new listener replaces the old one each time ratios load, so only one listener is ever
        // active.
        mViewBinding.progress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Without this check, the programmatic set a few lines above would also fire this
                // callback and overwrite the island share with the fixed-total formula.
                if (fromUser) {//只有当用人拖拽时才能变化，程序更新不会变化。
                    Logger.debugTagged("baize_progress", "progress:$progress")
                    memberRatioItem.ratio = progress
                    // The platform slice is never changed by the slider. It keeps the value loaded
                    // from the server.
                    islandRatioItem.ratio = ISLAND_SHARE_MAX - progress
                    refreshRatioLabels()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * 设置当前状态
     */
    private fun setGiftsOpen(isOpen: Boolean) {
        this.giftsOpen = isOpen
        refreshGiftsView()
    }

    /**
     * 刷新刻度点的标签文字
     */
    private fun refreshRatioLabels() {
        mViewBinding.tvValue.text =
            "${getString(R.string.ratio_member)}：${memberRatioItem.ratio}%"
        mViewBinding.tvOriginal.text =
            "${getString(R.string.ratio_island)}：${islandRatioItem.ratio}%"
        mViewBinding.tvValue2.text =
            "${getString(R.string.ratio_plat)}：${platformRatioItem.ratio}%"

        // The pie view holds the same PieItem instances that were mutated in place, so a redraw is
        // enough to show the new values without calling setData again.
        mViewBinding.pieView.invalidate()
    }

    /**
     * 刷新UI，如果开关开启，就显示按钮；否则相反。
     */
    private fun refreshGiftsView() {
        if (giftsOpen) {
            mViewBinding.progressLayout.setVisibility(View.GONE)
            mViewBinding.pieLayout.setVisibility(View.VISIBLE)

            // The result arrives through the shareRatios observer, which then calls setupPieChart.
            viewModel.islandShareRatioInfo()

            getToolbarHelper().setActionTextVisible(true)
        } else {
            mViewBinding.progressLayout.setVisibility(View.VISIBLE)
            mViewBinding.pieLayout.setVisibility(View.GONE)

            getToolbarHelper().setActionTextVisible(false)
        }
    }

    override fun initData2() {
        initObservers()
        // Observers are registered before loading so the first result is not missed. A missing
        // extra leaves the id at 0.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0L)
        viewModel.loadIslandInfo()
    }

    override fun bindEvents() {

        /**
         * 开通赠礼系统
         */
        mViewBinding.btnSubmit.setDebouncedClickListener {
            // The new state is applied only when the sysStatus observer gets a success, not when
            // the button is pressed.
            viewModel.islandGiftsSysSwitch(true)
        }

        /**
         * 确定修改
         */
        mViewBinding.btnOk.setDebouncedClickListener {
            // JSONObject.put with a null value removes the key, so the request omits "id" if no
            // ratio record has been loaded yet.
            try {
                val jsonItem = JSONObject()
                jsonItem.put("id", viewModel.shareRatio?.id)
                jsonItem.put("islandRatio", islandRatioItem.ratio)
                jsonItem.put("platRatio", platformRatioItem.ratio)
                jsonItem.put("userRatio", memberRatioItem.ratio)
                val jsonArray = JSONArray()
                jsonArray.put(jsonItem)
                val jsonRequest = jsonArray.toString()

                Logger.debugTagged("baize_island_gsifts", "jsonRequest:$jsonRequest")

                viewModel.islandShareRatioUpdate(jsonRequest, null)
            } catch (e: Exception) {
                // Any failure while building the request is shown as a toast instead of being
                // sent.
                ToastUtils2.show(e.message)
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.shilua_setting)
            withToolbar {
                getActionText()?.setTextColorById(com.seldetia.app.data.R.color.common_red)
                // The turn-off action asks for confirmation first. Cancelling only dismisses the
                // dialog.
                setActionTextResClickable(R.string.turn_off) {
                    SimpleDialogUtils.showConfirmDialog(this@FunctionGiftsMgrActivity,
                        "是否关闭赠礼系统吗？", "取消", "确认", { dialog ->
                            dialog?.dismiss()
                            viewModel.islandGiftsSysSwitch(false)
                        }) { dialog ->
                        dialog?.dismiss()
                    }
                }
                // The action stays hidden until refreshGiftsView finds the system open.
                setActionTextVisible(false)
            }
        }

        // Opens the rules page in the in-app web page, using the rules string as its title.
        mViewBinding.tvPercentage.setDebouncedClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(
                this,
                getString(R.string.island_rules),
                "https://static.livehost.example/static_vue/pay-charge.html"
            )
        }
    }
}
