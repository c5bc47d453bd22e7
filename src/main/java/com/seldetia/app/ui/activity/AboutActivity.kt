/*
 * Shows the about screen: a label with channel and version, four menu rows that open the user
 * agreement, feedback, the privacy policy and an update check, and a hidden tap gesture on the
 * icon that opens the test screen. onCreate sets mActivity, inflates the layout, and creates the
 * config logic and the upgrade helper before initView wires the click listeners. The helper
 * observes the activity lifecycle. The update check sends the device's supported ABIs to the
 * config logic, and its callback picks either a toast or the upgrade dialog.
 */
package com.seldetia.app.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import app.base.AppContext
import app.ui.binding.MenuPanelBinding3
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity
import com.seldetia.app.data.utils.VersionUtils
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.upgradge.UpgradeHelper
import app.helper.ChannelUtil
import app.nav.AppNavigator
import toast.ToastUtils2

class AboutActivity : ToolbarActivity() {

    /**
     * Inflated in onCreate before initView runs; initView reads every view through it.
     */
    private lateinit var binding: MenuPanelBinding3

    // Logic
    private lateinit var apiLogic: AppConfigLogic
    /**
     * Added as a lifecycle observer in onCreate so it follows this activity's lifecycle while
     * showing the upgrade dialog.
     */
    private lateinit var upgradeHelper: UpgradeHelper

    // 连续点击检测（5秒内点击5次，跳转调试）
    private var lastClickTime = 0L
    /**
     * Taps counted in the current window; lastClickTime marks the first tap of that window, not
     * the latest one.
     */
    private var clickCount = 0

    /**
     * 用户协议
     */
    private fun onClickAgree() {
        AppNavigator.getInstance().gotoWebPageByUrl(
            mActivity, "用户协议", "http://static.company.example/static_vue/animal_cross-user-agreement.html"
        )
    }

    /**
     * 点击版本号块5次
     */
    private fun countVersionTap() {
        val currentTime = System.currentTimeMillis()
        // The window is measured from the first tap of a series, because lastClickTime only
        // changes on reset. Example: taps at 0, 1, 2, 3 and 4 s count 1 to 5 and navigate on the
        // fifth. A fifth tap at 5.5 s instead starts a new series at count 1.
        if (currentTime - lastClickTime > 5000) { // 超过5秒，重置
            lastClickTime = currentTime
            clickCount = 1
        } else {
            clickCount++
            if (clickCount >= 5) { // 达到5次，执行跳转
                // 重置计数器和时间戳
                lastClickTime = 0
                // Zeroing both fields means the next tap is always more than 5000 ms after
                // lastClickTime, so it starts a fresh series.
                clickCount = 0
                AppNavigator.getInstance().gotoTest(mActivity)
            }
        }
    }

    private fun openFeedback() {
        AppNavigator.getInstance().gotoOpenAgreement(mActivity)
    }

    /**
     * 隐私政策
     */
    private fun openPrivacyPolicy() {
        AppNavigator.getInstance().gotoWebPageByUrl(
            mActivity, "隐私协议", "http://static.company.example/static_vue/animal_cross-privacy-policy.html"
        )
    }

    /**
     * 检查新版本
     */
    private fun checkForUpdate() {
        // The callback reports an up-to-date app unless every condition for an upgrade holds.
        apiLogic.checkUpdate(UpgradeHelper.getSupportedAbis(), object : ResultCallback<CheckUpdateV2Entity?> {

            override fun onFinish(entity: CheckUpdateV2Entity?) {
                // 检测是否可以升级
                if (entity == null || !entity.canUpgrade || entity.build == null || !UpgradeHelper.shouldUpgrade(
                        entity.build!!, entity.upgradeRemind, true
                    )
                ) {
                    ToastUtils2.show("已经是最新版本！")
                } else {
                    // 显示升级对话框
                    upgradeHelper.showUpgradeDialog(
                        entity.version, entity.updateInfo, entity.upgradeRemind, entity.link
                    )
                }
            }

            override fun onError(errorCode: Int, reason: String) {}
        })
    }

    fun initView() {
        var channel = ChannelUtil.getChannel()
        // Example: channel "C" with AppContext.enabled shows "C dev v N (K)", where N is the
        // version name and K the version code string.
        if (AppContext.enabled) {
            channel += " dev"
        }
        binding.label.text = "$channel v " + VersionUtils.appVersionName + " (" + VersionUtils.appVersionCodeStr + ")"

        binding.firstItem.setOnClickListener { onClickAgree() }
        binding.thirdItem.setOnClickListener { openPrivacyPolicy() }
        binding.secondItem.setOnClickListener { openFeedback() }
        binding.fourthItem.setOnClickListener { checkForUpdate() }

        // 5秒内点击5次跳转调试
        binding.icon.setOnClickListener { countVersionTap() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity must be set before the logic and the click handlers, which all pass it on.
        mActivity = this
        binding = MenuPanelBinding3.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Logic
        apiLogic = LogicFactory.createAppConfigLogic(mActivity)
        addLogic(apiLogic)
        upgradeHelper = UpgradeHelper(this)
        lifecycle.addObserver(upgradeHelper)

        setTitle(R.string.menu_about)
        initView()
    }
}
