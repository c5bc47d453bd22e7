/*
 * A base activity that sets the given layout and, in onCreate, wires swipe-back, the toolbar, the
 * immersive status bar and the global event observers. Only then does it run the subclass hooks
 * initView, initViews, bindEvents and initData2, in that order. Theme switches arrive either as a
 * LiveEventBus event or as a system night-mode configuration change. Both go through refreshTheme,
 * which hands NightModeManager a listener that calls back into onSwipeBackView and setupStatusBar.
 * A switch that arrives while the page is not resumed is kept in pendingRefresh and applied in
 * onResume. One loading popup is created on demand and is dismissed in onStop and onDestroy.
 * EventBus registration follows onStart and onDestroy when usesEventBus returns true.
 */
package com.seldetia.app.ui.base.mvvm

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import app.popup.callback.PopupLifecycleListener
import com.seldetia.app.android.support.swipeback.SwipeBackLayout
import com.seldetia.app.data.base.IUiView
import com.seldetia.app.ui.base.ToolbarHelper
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.conversation.DialogState
import app.helper.ThemeManager
import java.util.concurrent.atomic.AtomicBoolean
import toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import popup.PopupBuilderHost
import swipeback.SwipeBackHelper
import theme.NightModeManager

/**
 * The layout goes to the AppCompatActivity constructor, so super.onCreate sets the content view
 * before setupToolbar looks up toolbar_view.
 */
abstract class BaseMvvmActivity(
    @LayoutRes layout: Int
) : AppCompatActivity(layout), IUiView {

    /**
     * Assigned in onCreate. Calling getSwipeBackLayout or setSwipeBackEnabled before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHelper: SwipeBackHelper

    /**
     * Built only while null and then reused. The tips text given on first show is the one the
     * popup is built with.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Created on first use, which onCreate triggers through setupToolbar.
     */
    private val toolbarHelper: Lazy<ToolbarHelper> = lazy { ToolbarHelper(this@BaseMvvmActivity) }
    protected fun getToolbarHelper(): ToolbarHelper = toolbarHelper.value
    /**
     * Read only through getPageSize, which subclasses may override.
     */
    private var pageSize: Int = 20

    /**
     * 页面标签
     */
    var label: String = ""

    /**
     * Read once in observeEvents during onCreate. A later setLoadingEnabled call neither adds nor
     * removes the loading observer, though showLoading can still be called directly.
     */
    private var loadingEnabled: Boolean = true

    /**
     * Records a theme switch that arrived while not resumed. onResume consumes it.
     */
    private val pendingRefresh: AtomicBoolean = AtomicBoolean(false)

    /**
     * Created on the first refreshTheme and reused afterwards.
     */
    private val themeRefreshListener = lazy { ThemeRefreshListener(this) }



    /**
     * 观察主题切换事件
     *
     * 监听LiveEventBus中的主题切换事件，当事件发生时根据当前生命周期状态决定是否刷新主题
     */
    private fun observeThemeSwitch() {
        // When resumed, the theme refreshes now and the payload is ignored. Otherwise the payload
        // must be a Boolean: true while paused sets the flag for onResume, and false clears a flag
        // that is already pending.
        LiveEventBus.get<Any>("themeSwitchPageRefreshEvent").observe(this) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED)
                refreshTheme()
            else
                pendingRefresh.set(it as Boolean)
        }
    }

    /**
     * 观察全局事件
     *
     * 监听LiveEventBus中的各种全局事件，包括Toast显示和加载状态管理
     */
    private fun observeEvents() {
        observeThemeSwitch()

        // Each message is shown once by ToastUtils2 (toast() would post it here again).
        LiveEventBus.get<Any>("show_toast").observe(this) {
            // The payload must be a String, or the cast throws.
            val message = it as String
            ToastUtils2.show(message)
        }

        // The observer is registered only if loading is enabled at this point in onCreate.
        if (loadingEnabled) {
            LiveEventBus.get<Any>("loading_state").observe(this) {
                // true shows the popup and false dismisses it. Both are guarded by isShow, so
                // repeated events do not stack.
                if (it as Boolean)
                    showLoading()
                else
                    dismissLoading()
            }
        }
    }

    /**
     * 刷新当前页面主题
     *
     * 通过NightModeManager刷新当前Activity的主题设置，包括状态栏和视图的状态
     */
    private fun refreshTheme() {
        NightModeManager.refresh(this, themeRefreshListener.value)
    }

    /**
     * 切换主题后恢复状态栏状态
     */
    protected open fun setupStatusBar() {
        // Uses dark status bar icons when dark mode is off, for contrast. Unlike
        // setupStatusBarWithToolbar, it does not set a title bar. It is the status bar path used
        // after a theme switch.
        ImmersionBar.with(this)
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .statusBarColor(com.seldetia.app.data.R.color.window_color_primary)
            .init()
    }

    /**
     * 通用Toolbar状态栏设置方法
     */
    protected open fun setupStatusBarWithToolbar() {
        with(ImmersionBar.with(this)) {
            // titleBar makes ImmersionBar offset the toolbar below the status bar. This receives
            // null if setupToolbar found no toolbar.
            titleBar(getToolbarHelper().getToolbar())
            statusBarDarkFont(!ThemeManager.isDarkModeActive(this@BaseMvvmActivity))
            statusBarColor(com.seldetia.app.data.R.color.window_color_primary)
            init()
        }
    }


    /**
     * 设置是否启用滑动返回功能
     */
    open fun setSwipeBackEnabled(enabled: Boolean) {
        // Needs mHelper, so it works only once onCreate has created it.
        getSwipeBackLayout().setEnableGesture(enabled)
    }

    /**
     * 使用 ToolbarHelper 配置 Toolbar
     */
    protected fun withToolbar(configure: ToolbarHelper.() -> Unit) {
        // Runs the block with the helper as receiver, for example withToolbar { setTitleRes(id) }.
        getToolbarHelper().configure()
    }


    /**
     * 设置是否启用加载状态
     */
    fun setLoadingEnabled(enabled: Boolean) {
        this.loadingEnabled = enabled
    }

    override fun showLoading() {
        showLoadingWithTips("")
    }

    fun showLoadingWithTips(tips: String) {
        if (loadingPopup == null)
            loadingPopup = PopupBuilderHost.PopupBuilder(this).dismissOnTouchOutside(false).destroyOnDismiss(true)
                .setPopupCallback(object : PopupLifecycleListener {
                    override fun onCreated(popupView: BasePopupView) {}

                    override fun onShow(popupView: BasePopupView) {}

                    override fun onScroll(
                        popupView: BasePopupView,
                        positionOffset: Int,
                        positionOffsetPixels: Float,
                        isAlignEnd: Boolean
                    ) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {}

                    override fun onBackPressed(popupView: BasePopupView): Boolean = true
                    override fun onHide(popupView: BasePopupView) {}

                    override fun onAttached(popupView: BasePopupView) {}

                    override fun onPageSelected(popupView: BasePopupView, position: Int) {}
                }).asLoading(tips, com.seldetia.app.data.R.layout.baseview_dialog_loading_normal)
        loadingPopup?.run {
            // Showing an already visible popup is skipped, so it is never shown twice.
            if (isShow) return
            show()
        }
    }

    override fun dismissLoading() {
        loadingPopup?.run {
            // Dismissing is skipped when the popup is not showing, so onStop followed by onDestroy
            // is harmless.
            if (!isShow) return
            dismiss()
        }
    }

    open fun getPageSize(): Int = pageSize

    /**
     * 配置项：是否启用 EventBus，子类可重载
     */
    protected open fun usesEventBus(): Boolean = false

    /**
     * 主题刷新时对视图的回调，子类可重载
     */
    protected open fun onSwipeBackView(view: View) {}

    /**
     * 是否默认开启滑动返回
     */
    open fun isSwipeEnabledByDefault(): Boolean = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Log.i(
            "baize_theme",
            "${javaClass.simpleName} onConfigurationChanged 变更，新配置为：${newConfig.uiMode}"
        )

        // Only the follow-system and unspecified night modes react. An explicit app-wide night or
        // light mode ignores system changes.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM &&
            AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        ) {
            Log.i("baize_theme", "${javaClass.simpleName} 不刷新...")
            return
        }

        // Only the night bits are compared. For example, uiMode 0x21 masked with 0x30 gives 0x20,
        // which is UI_MODE_NIGHT_YES.
        val isNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        if (isNightMode) {
            Log.i("baize_theme", "${javaClass.simpleName} onConfigurationChanged 使用深色主题")
            ThemeManager.setCurrentTheme(this, "night")
        } else {
            Log.i("baize_theme", "${javaClass.simpleName} onConfigurationChanged 使用浅色主题")
            // The light branch re-applies the stored theme name rather than a fixed light theme.
            ThemeManager.setCurrentTheme(this, ThemeManager.getCurrentThemeName(this))

        }

        // Refreshes right away, whatever the lifecycle state, unlike the event path.
        refreshTheme()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper must exist before setSwipeBackEnabled, which reads its layout through
        // getSwipeBackLayout.
        mHelper = SwipeBackHelper(this)
        mHelper.onActivityCreate()
        setSwipeBackEnabled(isSwipeEnabledByDefault())
        getToolbarHelper().setupToolbar() // 初始化 Toolbar 样式
        // Must follow setupToolbar, because it passes the bound toolbar to ImmersionBar.
        setupStatusBarWithToolbar()

        // Observers use this activity as lifecycle owner, so they stop with its lifecycle.
        observeEvents()

        // Subclass hooks run last, in this order: views, then events, then data, after the toolbar
        // and observers are ready. initViews (toolbar and static views) follows initView, which
        // reads the extras it may use.
        initView()
        initViews()
        bindEvents()
        initData2()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Forwarded after super, so the swipe-back helper finishes setup once the activity's own
        // post-create has run.
        mHelper.onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        // Holds the resumed activity. onPause clears it only if it still points at this activity,
        // so a reference set by another activity is left alone.
        DialogState.dialog = this

        // 页面重新可见时，检查是否有待处理的主题刷新标记，有则刷新
        // 使用getAndSet(false)原子操作，避免并发问题
        if (pendingRefresh.getAndSet(false)) {
            refreshTheme()
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = DialogState.dialog
        if (activity != null && activity === this)
            DialogState.dialog = null
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart but unregistered only in onDestroy, so events still arrive while
        // stopped. The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and onStart repeats.
        if (usesEventBus()) {
            val eventBus = EventBus.getDefault()
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A stopped page never keeps the loading popup on screen.
        dismissLoading()
    }

    override fun onDestroy() {
        if (usesEventBus()) {
            val eventBus = EventBus.getDefault()
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
        }


        // The popup is dismissed before super.onDestroy tears the activity down.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * 页面视图初始化
     */
    protected open fun initView() {}

    /**
     * 需要每个子类各自去实现业务逻辑（数据请求等）
     */
    protected open fun initData2() {}

    /**
     * 绑定所有用户事件，比如响应点击事件，输入
     */
    protected open fun bindEvents() {}

    /**
     * 标题栏等静态视图的初始化
     */
    protected open fun initViews() {}

    /**
     * 获取滑动返回Layout视图
     */
    open fun getSwipeBackLayout(): SwipeBackLayout = mHelper.swipeBackLayout

    /**
     * Forwards NightModeManager's callbacks: each changed view goes to onSwipeBackView and the
     * activity change goes to setupStatusBar, and subclasses can override both.
     */
    private inner class ThemeRefreshListener(
        private val host: BaseMvvmActivity
    ) : NightModeManager.ThemeChangeListener {
        override fun onViewChanged(view: View) = host.onSwipeBackView(view)

        override fun onActivityChanged(activity: Activity) = host.setupStatusBar() // 回归基类层面统一刷新路径
    }

}
