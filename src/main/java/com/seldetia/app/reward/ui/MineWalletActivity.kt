/*
 * Shows the user's wallet balances and links to the recharge, withdrawal and bill screens.
 * initData2 asks WalletAccountViewModel for the account info, and the observer set up in initViews
 * writes four formatted amounts on success or shows a toast on failure. Two event-bus channels, a
 * withdrawal-success flag and a recharge-success event, send the same request again so the
 * balances refresh after those flows. The settings menu dialog is built on the first tap and
 * reused after that.
 */
package com.seldetia.app.reward.ui

import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.databinding.ActivityMineWalletBinding
import com.seldetia.app.island.ui.dialog.CustomBottomAttachPopup
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.reward.dialog.RechargePaymentDialog
import com.seldetia.app.reward.vm.WalletAccountViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import popup.PopupBuilderHost
import watcher.PopupImageWatcher
import toast.ToastUtils2
import app.nav.AppNavigator
import app.helper.NumberFormatUtil
import app.prefs.MmkvStore
import stats.WalletPayReporter.reportPay

class MineWalletActivity : BaseMvvmActivity(R.layout.activity_mine_wallet) {

    private val mBinding by viewBinding(ActivityMineWalletBinding::bind)

    private val viewModel: WalletAccountViewModel by viewModels()

    /**
     * Stays null until the settings action is first tapped, then lives as long as the activity, so
     * its items and listener are set only once.
     */
    private var menuDialog: BottomMenuOptionDialog<String>? = null

    override fun initData2() {
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "personalPage_more_wallet")
        viewModel.getWalletAccountInfo()

        // Only a true payload triggers a reload. A posted false is ignored.
        LiveEventBus.get<Boolean>("event_withdraw_success").observe(this) {
            if (it) {
                viewModel.getWalletAccountInfo()
            }
        }
    }

    override fun bindEvents() {
        // Any posted string triggers a reload, and the payload itself is never read.
        LiveEventBus.get<String>("recharge_success").observe(this) {
            viewModel.getWalletAccountInfo()
        }

        mBinding.ivWaitSettlementTips.setDebouncedClickListener {
            // The tip popup is anchored below the icon and ignores taps outside it, so only the
            // back press closes it.
            PopupBuilderHost.PopupBuilder(this@MineWalletActivity)
                .dismissOnTouchOutside(false)
                .atView(mBinding.ivWaitSettlementTips)
                .hasShadowBg(true)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .isRequestFocus(true)
                .setPopupCallback(PopupImageWatcher(mBinding.ivWaitSettlementTips))
                .asCustom(
                    CustomBottomAttachPopup(this@MineWalletActivity)
                        .setText(getString(R.string.text_wallet_desc_tip))
                )
                .show()
        }

        mBinding.btnRecharge.setDebouncedClickListener {
            // When the stored youth-mode flag is set (it defaults to false), the user is sent to
            // the restrictions page instead, and neither the dialog nor the pay report happens.
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(this@MineWalletActivity)
                return@setDebouncedClickListener
            }
            RechargePaymentDialog.newInstance().show(this@MineWalletActivity)
            reportPay(1, 1)
        }

        mBinding.btnWithdrawal.setDebouncedClickListener {
            // The settled mileage is read from the view model at tap time, so it matches the last
            // value loaded.
            AppNavigator.getInstance().gotoWithdraw(this@MineWalletActivity, viewModel.getMileageSettle())
        }

    }

    override fun initViews() {

        withToolbar {
            setTitleRes(R.string.text_title_wallet)
            setActionTextResClickable(R.string.text_settings) {
                if (menuDialog == null) {
                    menuDialog = BottomMenuOptionDialog<String>(this@MineWalletActivity, { it })
                    menuDialog?.useNormalStyle()
                    menuDialog?.setItems(listOf(getString(R.string.mileage_bill), getString(R.string.lingmoney_bill)))
                    // The tapped item is matched against the localized string, so both must come
                    // from the same resource.
                    menuDialog?.withActionListener { item, _ ->
                        // Bill type: 2 for the mileage bill, 1 otherwise
                        AppNavigator.getInstance().gotoMineBill(this@MineWalletActivity, if (item == getString(R.string.mileage_bill)) { 2 } else { 1 })
                    }
                }
                menuDialog?.show()
            }
        }


        viewModel.getWalletAccountLiveData().observeState(this) {
            onSuccess {
                mBinding.subtitleText.text = NumberFormatUtil.formatWithWanSuffix(it.mileageIncome)
                mBinding.titleText.text = NumberFormatUtil.formatWithWanSuffix(it.mileageSettle)
                mBinding.valueText.text = NumberFormatUtil.formatWithWanSuffix(it.mileageWaitSettle)
                // Only the bell balance gets an explicit "%.0f" pattern. The other three amounts
                // use the helper's default format.
                mBinding.actionText.text = NumberFormatUtil.formatWithWanSuffix(it.bellBalance, "%.0f")
            }

            // On failure only the message is shown. The text fields keep whatever they last
            // displayed.
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }
}
