/*
 * Shows a group's mileage account: income, settled and waiting-to-settle amounts, plus entry
 * points to transfer and to bills. initView reads the intent extras, registers the LiveData
 * observer and the refresh-bus subscriber, and only then calls loadData, so the first response is
 * already observed. GroupAccountViewModel fetches the account for islandId, and each result goes
 * through applyAccountResult into the bound text views. A refresh event from elsewhere just calls
 * loadData again. The transfer button reads the view model's last value directly instead of a copy
 * kept here.
 */
package com.seldetia.app.island.manager.activity

import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.manager.GroupAccountResultEntity
import app.ui.binding.ProfileHeaderBinding4
import com.seldetia.app.island.manager.vm.GroupAccountViewModel
import com.seldetia.app.island.ui.dialog.CustomBottomAttachPopup
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.NumberFormatUtil
import app.nav.AppNavigator
import popup.PopupBuilderHost
import toast.ToastUtils2

/**
 * 群账户页面
 */
class GroupAccountActivity : BaseMvvmActivity(R.layout.activity_group_account) {

    private val mViewBinding: ProfileHeaderBinding4 by viewBinding(ProfileHeaderBinding4::bind)
    private val viewModel: GroupAccountViewModel by viewModels()

    /**
     * getLongExtra yields 0 when the extra is absent, so after initView this is never null.
     */
    private var islandId: Long? = null
    private var isGroupOwner = false

    override fun initView() {
        // 读取 islandId（用于网络请求）和 is_group_owner（用于控制转出按钮）
        islandId = intent.getLongExtra("is_island_id", 0)
        // A missing extra leaves this false, which blocks the transfer button.
        isGroupOwner = intent.getBooleanExtra("extra_is_group_owner", false)

        // 初始化 observer（处理网络 / LiveData 回传）
        initObserver()

        // 订阅外部刷新事件（例如：其他页面触发刷新）
        observeRefreshEvent()

        // 首次加载数据
        loadData()
    }

    override fun bindEvents() {
        // 顶部标题
        withToolbar { setTitle("群账户") }

        // 待结算提示点击：弹出说明
        mViewBinding.firstPanel.setDebouncedClickListener {
            // Attaches the tip bubble under extraImage with no dimmed background, even though the
            // click target is firstPanel.
            PopupBuilderHost.PopupBuilder(this)
                .hasShadowBg(false)
                .atView(mViewBinding.extraImage)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(CustomBottomAttachPopup(this, true).setText(getString(R.string.group_wait_settlement_mileage_tips)))
                .show()
        }

        // 转出按钮（仅群主）
        mViewBinding.actionText.setDebouncedClickListener {
            if (!isGroupOwner) {
                ToastUtils2.show("仅群主可转出")
                return@setDebouncedClickListener
            }

            // For example, "12.5" gives a null toLongOrNull, falls back to 0 and shows the toast.
            val availableMileage = viewModel.groupAccountResult.value?.data?.wallet?.mileageSettle
            // Transfer goes ahead only when the settled mileage reads as a whole number above
            // zero. A null, empty or zero value shows the empty toast instead.
            if ((availableMileage?.toLongOrNull() ?: 0L) > 0L) {
                // islandId is non-null once initView has run. The settled amount is passed on as
                // the raw string, not the formatted text.
                AppNavigator.getInstance().gotoTransferToGroupOwner(this@GroupAccountActivity, islandId!!, viewModel.groupAccountResult.value?.data?.wallet?.mileageSettle)
            } else {
                ToastUtils2.show("没有可转出的里程")
            }
        }

        mViewBinding.rowLayout.setDebouncedClickListener {
            islandId?.let {
                // Navigates only when islandId is set, and passes the fixed argument 3 unchanged.
                AppNavigator.getInstance().gotoMineBillInIsland(this, 3, it)
            }
        }
    }

    /**
     * Loading starts in initView instead.
     */
    override fun initData2() {}

    // ---------- Observer & Data flow ----------

    /**
     * 初始化 ViewModel 回传观察者。
     */
    fun initObserver() {
        // The observer is bound to this activity's lifecycle. Failures only show the message and
        // leave the current figures on screen.
        viewModel.groupAccountResult.observeState( this@GroupAccountActivity) {

            // 处理成功数据
            onSuccess { result -> applyAccountResult(result) }

            // 处理错误（状态码与原始信息）
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    /**
     * 将后端返回的实体应用到 UI
     */
    private fun GroupAccountActivity.applyAccountResult(result: GroupAccountResultEntity) {
        // 设置三项数据（仅在非空时更新）
        if (!result.wallet?.mileageIncome.isNullOrEmpty()) {
            // A null or empty field keeps the previous text. Otherwise the string is parsed as a
            // Double and formatted with the wan suffix.
            mViewBinding.subtitleText.text = NumberFormatUtil.formatWithWanSuffix(result.wallet?.mileageIncome?.toDouble()!!)
        }

        if (!result.wallet?.mileageSettle.isNullOrEmpty()) {
            mViewBinding.extraText2.text = NumberFormatUtil.formatWithWanSuffix(result.wallet?.mileageSettle?.toDouble()!!)
        }

        if (!result.wallet?.mileageWaitSettle.isNullOrEmpty()) {
            mViewBinding.extraText.text = NumberFormatUtil.formatWithWanSuffix(result.wallet?.mileageWaitSettle?.toDouble()!!)
        }
    }

    /**
     * 加载数据（统一入口）
     * 说明：初始化与刷新事件均调用此方法。
     */
    private fun loadData() {
        // 请求数据
        viewModel.getGroupAccount(islandId)
    }

    /**
     * 监听全局刷新事件（当其他页面修改数据后可触发此页面刷新）
     */
    private fun observeRefreshEvent() {
        // Any Boolean posted on this key triggers a reload, since the payload is ignored.
        LiveEventBus.get<Boolean>("event_group_account_refresh_ui")
            .observe(this@GroupAccountActivity) {
                // 收到刷新通知后，重新加载数据（复用 loadData）
                loadData()
            }
    }

    companion object
}
