/*
 * Hosts a text channel screen: onCreate inflates the layout by hand, sets up the toolbar, then
 * adds or reuses one tagged TextChannelFragment in container3. The fragment reports back through
 * the TextChannelListener callbacks, which toggle the toolbar's right icon, set the title or load
 * a preview image. The activity forwards touches, back presses, new intents and theme changes to
 * the fragment. Its island and channel ids come from the fragment for IslandCacheManager, and any
 * subscribe-change event closes the screen.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.seldetia.app.R
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment
import com.seldetia.app.island.ui.activity.channel.text.TextChannelListener
import com.seldetia.app.ui.base.ToolbarActivity
import app.ui.binding.ImagePreviewBinding
import image.ImageLoader
import app.helper.ThemeManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

class IsChannelActivityNew : ToolbarActivity(), TextChannelListener, IslandCacheManager.IdentifiableActivity {
    private lateinit var binding: ImagePreviewBinding
    private var channelFragment: TextChannelFragment? = null

    override fun isAutoBindViews(): Boolean {
        return false
    }

    /**
     * Reports 0 until the fragment exists; getId below uses the same fallback.
     */
    override fun getActivityId(): Long = channelFragment?.getIslandId() ?: 0

    override fun getId(): Long = channelFragment?.channelId ?: 0

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Auto-binding is off (see isAutoBindViews), so the binding must be inflated and set here
        // before any view in it is touched.
        binding = ImagePreviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupToolbarAndFragment()
        IslandCacheManager.getInstance().trackActivityLifecycle(this)

        // 订阅成功后退出当前页面
        observeSubscribeSuccess()
    }

    /**
     * 订阅成功后退出文字频道页面
     */
    private fun observeSubscribeSuccess() {
        LiveEventBus
            .get<Boolean>("event_subscribe_change_success")
            .observe(this) {
                // The Boolean payload is ignored, so any post of this event finishes the screen.
                finish()
            }
    }

    override fun applyImmersionBar() {
        ImmersionBar.with(this).titleBar(toolbarHelper.getToolbar()).keyboardEnable(true)
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The fragment sees every touch before normal dispatch, and its result does not affect the
        // value returned.
        channelFragment?.dispatchTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCommentSendingChanged(isSending: Boolean) {
        // The info icon is enabled exactly when the fragment reports true, mirroring the initial
        // false set in setupToolbarAndFragment.
        toolbarHelper.setRightIconEnabled(isSending)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        toolbarHelper.setRightIconVisible(isVisible)
    }

    override fun onErrorMessage(msg: String) {
        // The error text goes to the activity title through super.setTitle, not to toolbarHelper.
        super.setTitle(msg)
    }

    override fun onHintChanged(url: String) {
        ImageLoader.loadWithViewContext(this, url, binding.previewImage)
    }

    override fun onBackPressed() {
        // Default back handling runs when there is no fragment or the fragment returns false.
        if (channelFragment?.handleBackPressed() != true) {
            super.onBackPressed()
        }
    }

    fun setupToolbarAndFragment() {
        toolbarHelper.setTitle("文字频道")
        toolbarHelper.setDividerVisible(false)
        toolbarHelper.setLeftIcon(R.mipmap.ic_arrow_back, null)
        toolbarHelper.setTitleColor(com.seldetia.app.data.R.color.text_click_enable_not_1)

        toolbarHelper.setRightIcon(R.mipmap.ic_info) {
            channelFragment?.openChannelDetail()
        }

        // Kept disabled until the fragment first calls onCommentSendingChanged(true).
        toolbarHelper.setRightIconEnabled(false)
        toolbarHelper.getLeftIcon()?.setOnClickListener {
            onBackPressed()
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = "TextChannelFragment"
        // After recreation the fragment manager may already hold the tagged fragment, which is
        // then shown rather than added again, so container3 holds one instance.
        channelFragment = supportFragmentManager.findFragmentByTag(tag) as? TextChannelFragment
        if (channelFragment != null) {
            fragmentTransaction.show(channelFragment!!)
        } else {
            channelFragment = TextChannelFragment()
            channelFragment!!.setListener(this)
            fragmentTransaction.add(R.id.container3, channelFragment!!, tag)
        }
        fragmentTransaction.commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets the fragment pick up values from an intent delivered to this running activity.
        channelFragment?.readAroundIdFromIntent(intent)
    }

    override fun onThemeViewChanged(view: View) {
        super.onThemeViewChanged(view)
        // The fragment's loader is notified after the base class handles the theme change.
        channelFragment?.notifyLoaderChanged()
    }
}
