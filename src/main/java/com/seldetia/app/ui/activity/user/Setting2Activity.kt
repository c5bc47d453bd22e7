/*
 * Builds the settings screen: it wires the menu rows to navigation and actions, shows and clears
 * the cache size off the main thread, and toggles the network-route switch and the theme.
 * bindEvents loads the current values (cache size, stored route flag, display theme) into the
 * rows, and onResume re-reads login and youth-mode state each time the screen returns to the
 * front. The route flag is kept under the "net_oversea" key in MmkvStore and mirrored into
 * DialogState. The theme dialog is built once on first use and then reused. loginUid caches the
 * uid in mUid so later checks skip the lookup.
 */
package com.seldetia.app.ui.activity.user

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate

import by.kirich1409.viewbindingdelegate.viewBinding

import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.databinding.ActivitySetting2Binding
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.jeremyliao.liveeventbus.LiveEventBus

import app.analytics.AnalyticsFacade
import app.conversation.DialogState
import app.helper.CacheUtils
import app.helper.ThemeManager
import io.reactivex.rxjava3.core.ObservableEmitter
import app.nav.AppNavigator
import app.prefs.MmkvStore
import app.prefs.PrefsStore
import toast.ToastUtils2
import util.DelayUtils

/**
 * 系统设置页
 */
class Setting2Activity : BaseMvvmActivity(R.layout.activity_setting2) {

    private val vb by viewBinding(ActivitySetting2Binding::bind)

    // 缓存大小缺省值
    private val CACHE_SIZE_DEFAULT = "0KB"
    // 用户id
    private var mUid: Long = 0
    // 主题选择弹窗
    private var thumbDialog: BottomMenuOptionDialog<Pair<String, String>>? = null

    /**
     * Only records the analytics event for opening this page; the click wiring happens in
     * initData2.
     */
    override fun initView() {
        AnalyticsFacade.trackEvent(MyApplication.getAppContext(), "personalPage_more_setting")
    }

    override fun initData2() {
        // Row-to-handler pairs go by what each handler does: itemHelp opens the privacy-setting
        // page, itemFeedback opens the block list, itemAccount opens account management and
        // itemYouth opens youth mode.
        vb.itemHelp.setOnClickListener { onFeedbackClick(it) }
        vb.itemFeedback.setOnClickListener { onHelpClick(it) }
        vb.itemTheme.setOnClickListener { onThemeClick(it) }
        vb.itemCacheSize.setOnClickListener { onCacheItemClick(it) }
        vb.itemAccount.setOnClickListener { onProfileClick(it) }
        vb.itemYouth.setOnClickListener { onPrivacyClick(it) }
    }

    /**
     * Ignores the view and opens the privacy-setting page through AppNavigator.
     */
    private fun onFeedbackClick(view: View) {
        AppNavigator.getInstance().gotoPrivacySetting(this)
    }

    /**
     * Ignores the view and opens the block-list page through AppNavigator.
     */
    private fun onHelpClick(view: View) {
        AppNavigator.getInstance().gotoBlackList(this)
    }

    private fun onThemeClick(view: View) {
        showThemeDialog()
    }

    private fun onCacheItemClick(view: View) {
        confirmClearCache()
    }

    private fun onProfileClick(view: View) {
        openProfile()
    }

    private fun onPrivacyClick(view: View) {
        openYouthMode()
    }

    override fun bindEvents() {
        // 设置标题
        withToolbar { setTitle(getString(R.string.my_title_setting)) }

        // 异步读取缓存大小
        DelayUtils.runAsync<String>({ loadCacheSize(it) }, { showCacheSize(it) })

        // The stored flag defaults to false, so a fresh install shows the switch off and the
        // domestic row name.
        val aBoolean = MmkvStore.getBoolean("net_oversea", false)
        vb.itemOverseaNetwork.setMenuCheckState(aBoolean)
        updateNetOverseaName(aBoolean)

        // The listener is attached after the initial state is set, so loading the stored value
        // does not run onNetOverseaChanged or write the flag back.
        vb.itemOverseaNetwork.setSwitchCheckChangeListener { button, b ->
            onNetOverseaChanged(button, b)
        }

        // getDisplayTheme returns a pair whose first element is the label shown in the row.
        vb.itemTheme.setMenuTextValue(ThemeManager.getDisplayTheme(this).first)
    }

    /**
     * Runs as the background half of DelayUtils.runAsync; if reading the size throws, it emits an
     * empty string instead.
     */
    private fun loadCacheSize(emitter: ObservableEmitter<String>) {
        var fileSize: String? = null
        try {
            fileSize = CacheUtils.getTotalCacheSize(this@Setting2Activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty string sends showCacheSize to its fallback, so a failed read shows "0KB".
        emitter.onNext(fileSize ?: "")
    }

    /**
     * Runs with the emitted value; null or empty shows CACHE_SIZE_DEFAULT, anything else is shown
     * as given.
     */
    private fun showCacheSize(s: String?) {
        if (StringUtils.isEmpty(s)) {
            vb.itemCacheSize.setMenuTextValue(CACHE_SIZE_DEFAULT)
        } else {
            vb.itemCacheSize.setMenuTextValue(s)
        }
    }

    /**
     * 使用海外加速设置
     */
    private fun onNetOverseaChanged(compoundButton: CompoundButton, b: Boolean) {
        // The in-memory flag and the upload reset take effect at once; the stored value is written
        // last and is what bindEvents reads next time.
        DialogState.netOversea = b
        FileUploadLogic.reset()
        updateNetOverseaName(b)
        MmkvStore.putBoolean("net_oversea", b)
    }

    private fun clearCacheInBackground(emitter: ObservableEmitter<String>) {
        try {
            CacheUtils.clearAppCache(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Emits the default label after the clear attempt, so the row reads "0KB" without
        // measuring the cache again.
        emitter.onNext(CACHE_SIZE_DEFAULT)
    }

    private fun showClearResult(s: String?) {
        vb.itemCacheSize.setMenuTextValue(s)

        ToastUtils2.show("清理成功")
    }

    /**
     * 更新海外加速菜单名称
     */
    private fun updateNetOverseaName(isNetOverseaSelected: Boolean) {
        // true selects the overseas name and false the domestic name; the switch state itself is
        // set separately.
        val itemName = if (isNetOverseaSelected) R.string.loc_setting_item_oversea else R.string.loc_setting_item_domestic
        vb.itemOverseaNetwork.setMenuName(itemName)
    }

    ///============================ 主题设置 [START] ============================

    fun showThemeDialog() {
        // The dialog is created only on first use; later calls reuse it, so the checked item and
        // the item list are set once.
        if (thumbDialog == null) {
            thumbDialog =
                BottomMenuOptionDialog<Pair<String, String>>(this, { (themeName, _) -> themeName!! }, null).apply {
                    useCheckStyle()
                }

            // Marks the current display theme as checked when the dialog is first built.
            thumbDialog?.checkMenuItem = ThemeManager.getDisplayTheme(this@Setting2Activity)
            thumbDialog?.setItems(ThemeManager.selectableThemes)
            // Each pair is (label, value); the label updates the row right away, and the value
            // chooses the theme and night-mode settings.
            thumbDialog?.withActionListener { (themeName, themeValue), _ ->
                vb.itemTheme.setMenuTextValue(themeName)

                val isSwitchSuccess: Boolean
                // For "follow_system", the applied theme is "night" when the system is in night
                // mode; otherwise the current theme name is applied again. Night mode then follows
                // the system.
                if ("follow_system" == themeValue) {
                    isSwitchSuccess = ThemeManager.setCurrentTheme(
                        this@Setting2Activity,
                        if (!ThemeManager.isSystemNightMode(this@Setting2Activity)) ThemeManager.getCurrentThemeName(this@Setting2Activity)
                        else "night"
                    )
                    // Night mode is set after setCurrentTheme in each branch; "night" maps to
                    // MODE_NIGHT_YES and every other explicit value to MODE_NIGHT_NO.
                    ThemeManager.setDarkModeConfig(this@Setting2Activity, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    isSwitchSuccess = ThemeManager.setCurrentTheme(this@Setting2Activity, themeValue)
                    if ("night" == themeValue) {
                        ThemeManager.setDarkModeConfig(this@Setting2Activity, AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        ThemeManager.setDarkModeConfig(this@Setting2Activity, AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }

                // 需要切换主题色后，通知所有页面刷新
                if (isSwitchSuccess) {
                    // The refresh event is posted only when setCurrentTheme reports a switch, so
                    // choosing the theme already in use causes no page refresh.
                    LiveEventBus.get<Boolean>("themeSwitchPageRefreshEvent").post(true)
                } else {
                    Log.i("baize_theme", "无需刷新...")
                }
            }
        }
        thumbDialog?.show()
    }

    /**
     * Returns true after opening the login page, so callers stop; it returns false when a uid
     * above 0 is present.
     */
    fun checkLoginOrRedirect(): Boolean {
        return if (loginUid <= 0) {
            AppNavigator.getInstance().gotoLogin(this@Setting2Activity)
            true
        } else {
            false
        }
    }

    /**
     * A value of 0 or less is not cached, so each read repeats the AuthManager lookup until a
     * positive uid is found; after that mUid is returned without a lookup.
     */
    val loginUid: Long
        /**
         * 当前登录用户的uid
         */
        get() {
            if (mUid <= 0) {
                mUid = AuthManager.getLoginedUserUid(this@Setting2Activity)
            }
            return mUid
        }


    override fun onResume() {
        super.onResume()

        // 未登录时隐藏反馈、账号中心和帮助中心
        if (loginUid == 0L) {
            // With loginUid equal to 0, the help, account and feedback rows are hidden; any other
            // value shows them. This runs on each resume, so returning from login shows them.
            vb.itemHelp.visibility = View.GONE
            vb.itemAccount.visibility = View.GONE
            vb.itemFeedback.visibility = View.GONE
        } else {
            vb.itemHelp.visibility = View.VISIBLE
            vb.itemAccount.visibility = View.VISIBLE
            vb.itemFeedback.visibility = View.VISIBLE
        }

        // 刷新青少年模式状态
        val isYouthMode = MmkvStore.getBoolean("youth_mode_open", false)
        // Youth mode is read from the "youth_mode_open" key on each resume, defaulting to closed,
        // so changes made on the youth-mode page appear on return.
        vb.itemYouth.setMenuTextValue(getString(if (isYouthMode) R.string.loc_setting_item_open else R.string.loc_setting_item_close))
    }

    /**
     * 打开账号管理页
     */
    fun openProfile() {
        // Opens login instead of account management when no positive uid is available.
        if (checkLoginOrRedirect()) {
            return
        }

        AppNavigator.getInstance().gotoAccountManager(this@Setting2Activity)
    }


    /**
     * 打开青少年模式页
     */
    fun openYouthMode() {
        AppNavigator.getInstance().gotoYouthMode(this@Setting2Activity)
    }

    /**
     * 仅清理缓存
     */
    fun confirmClearCache() {
        // Runs with no confirmation step: clearing happens in the background, and showClearResult
        // updates the row and shows the toast with the emitted label.
        DelayUtils.runAsync<String>({ clearCacheInBackground(it) }, { showClearResult(it) })
    }
}
