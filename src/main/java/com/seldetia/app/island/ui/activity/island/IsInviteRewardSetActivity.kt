/*
 * Lets the user view and set the percentage reward an island gives for inviting newcomers. On
 * start it reads the island id from the intent, attaches an observer to the view model's feature
 * status and then asks whether the feature is supported. A successful result stores the saved
 * percent and either shows the wheel picker preselected at that percent or shows the group
 * explaining the feature is not open. Confirming reads the wheel selection and sends it through
 * the view model. On success it records the value and broadcasts it on an event bus.
 */
package com.seldetia.app.island.ui.activity.island

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.blankj.utilcode.util.ColorUtils
import com.seldetia.app.R
import com.seldetia.app.data.R as DataR
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.common.util.Logger
import app.ui.binding.PickerDialogBinding
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vm.IsInviteRewardViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.pickers.common.LineConfig
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus

import app.nav.AppNavigator
import toast.ToastUtils2
import adapter.WheelAdapter

class IsInviteRewardSetActivity : BaseMvvmActivity(R.layout.activity_is_invite_reward_set) {

    /**
     * Holds islandId and rewardPercent, which are shared between the feature-status result and the
     * confirm handler.
     */
    private val viewModel by viewModels<IsInviteRewardViewModel>()

    /**
     * Gives 91 wheel entries, "0%" through "90%"; the saved percent is looked up by this same text
     * form, and the confirm handler strips the same "%" suffix.
     */
    private val ratioRange: List<String> by lazy {
        (0..90).map { "$it%" }
    }

    private val vb by viewBinding(PickerDialogBinding::bind)

    override fun initData2() {
        // If the extra is missing, the id falls back to 0.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0)
        initObserver()
        //获取是否支持岛屿邀约新人奖励
        viewModel.loadIslandInviteFeatures()
    }

    private fun initObserver() {
        viewModel.featureStatus.observeState(this) {
            onSuccess { result ->
                viewModel.rewardPercent = result.rewardPercent ?: 0
                updateInviteViews(result.enableInviteReward())
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    // ==================== 视图更新 ====================
    private fun updateInviteViews(enable: Boolean) {
        // When enabled, the picker layout is shown and the menu group is hidden; otherwise the
        // reverse.
        if (enable) {
            vb.menuGroup.visibility = View.GONE
            vb.menuLayout.visibility = View.VISIBLE

            setupWheel(
                items = ratioRange,
                selected = "${viewModel.rewardPercent}%"
            )
        } else {
            vb.menuGroup.visibility = View.VISIBLE
            vb.menuLayout.visibility = View.GONE
        }
    }

    private fun setupWheel(items: List<String>, selected: String) {
        // 优先尝试更新，失败再重置
        if (vb.wheelView.adapter?.updateData(items) != true) {
            vb.wheelView.setAdapter(WheelAdapter(items))
        }
        // Selection is matched by text, so a rewardPercent of 30 picks "30%" at index 30.
        vb.wheelView.setCurrentItem(items.indexOf(selected))
    }

    // ==================== 业务逻辑 ====================
    override fun bindEvents() {
        vb.confirmText.setDebouncedClickListener {
            // Strips the suffix and parses the number, so "45%" becomes 45; text that does not
            // parse falls back to 0.
            val current = vb.wheelView.currentItem.replace("%", "").toIntOrNull() ?: 0
            Logger.debugTagged("invite_reward", "奖金比例：${current}")
            viewModel.setInviteRewardPercent(current) {
                when (it) {
                    is ApiSuccessResponse -> {
                        // The local percent changes only after the server accepts it, so a failed
                        // save keeps the previously loaded value.
                        viewModel.rewardPercent = current
                        ToastUtils2.show("保存成功")
                        // Listeners on this key receive the new percent as an Int.
                        LiveEventBus.get<Int>("event_invite_reward_percent_change")
                            .post(current)
                    }

                    is ApiFailedResponse -> {
                        ToastUtils2.show(it.errorMsg)
                    }

                    else -> {
                        // Any response that is neither a success nor a failed response gets a
                        // generic "save failed" message.
                        ToastUtils2.show("保存失败")
                    }
                }
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.is_invite_reward)
            setLeftIcon(R.drawable.ic_common_help) {
                IslandLinkHelper.handleLinkDefault(
                    this@IsInviteRewardSetActivity,
                    "https://help.example/p/443798868665102336"
                )
            }
        }

        val lineConfig = LineConfig()
        lineConfig.setColor(ColorUtils.getColor(DataR.color.black_reverse_trans_six)) //线颜色
        lineConfig.setThick(16f)

        vb.wheelView.setItemVisible(5)
        vb.wheelView.setLineConfig(lineConfig)
        vb.wheelView.setCanLoop(false)
        // 20 * 3.2 gives a text size of 64f.
        vb.wheelView.setTextSize((20 * 3.2).toFloat())

        vb.wheelView.setSelectedTextColor(
            ContextCompat.getColor(
                vb.wheelView.getContext(),
                DataR.color.common_green
            )
        )
        vb.wheelView.setUnSelectedTextColor(
            ContextCompat.getColor(
                vb.wheelView.getContext(),
                DataR.color.common_green_20
            )
        )
        vb.wheelView.setDividerType(LineConfig.DividerType.WRAP)

        //文案申请、联系官方运营
        val spannable = SpannableString("目前仅对部分群开放该功能，申请请联系官方运营").apply {
            // The span covers indices 18 to 22, the last four characters of the 22-character text.
            // Tapping it opens a chat with a fixed user id.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppNavigator.getInstance()
                        .gotoChatByUid(this@IsInviteRewardSetActivity, 2213264L, "")
                }
            }, 18, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        vb.okText.movementMethod = LinkMovementMethod.getInstance()
        vb.okText.text = spannable
        vb.okText.setLinkTextColor(ContextCompat.getColor(this, DataR.color.text_link))
    }
}
