/*
 * Shows a text channel fragment in a full-window overlay that closes with a top slide animation
 * when its divider or image is tapped or back is pressed. onCreate stretches the window, inflates
 * the layout, adds or reuses one tagged TextChannelFragment, and registers with
 * IslandCacheManager. It then resizes the top frame whenever the small-screen event fires. The
 * fragment sees touches, new intents and theme changes, and may consume back presses. Its listener
 * callbacks are ignored here.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.seldetia.app.R
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment
import com.seldetia.app.island.ui.activity.channel.text.TextChannelListener
import com.seldetia.app.ui.base.BaseActivity
import app.ui.binding.RelativeBinding
import app.helper.ViewUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class IsChannelActivityVoice : BaseActivity(), TextChannelListener, IslandCacheManager.IdentifiableActivity {

    private lateinit var binding: RelativeBinding
    private var channelFragment: TextChannelFragment? = null
    /**
     * Action bar height in pixels; 0 means not yet measured, and it is filled in lazily by the
     * small-screen observer.
     */
    private var titleBarHeight: Float = 0f

    companion object {}

    override fun getActivityId(): Long = channelFragment?.getIslandId() ?: 0

    override fun getId(): Long = channelFragment?.channelId ?: 0

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Reads the theme's actionBarSize as a pixel dimension, defaulting to 0 when the attribute is
     * missing, and recycles the TypedArray afterwards.
     */
    fun measureActionBarHeight() {
        val typedArray =
            obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight =
            typedArray.getDimension(0, 0f)
        typedArray.recycle()
        titleBarHeight = actionBarHeight
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        channelFragment?.dispatchTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * This screen ignores the sending, error, visibility and hint callbacks from the fragment.
     */
    override fun onCommentSendingChanged(isSending: Boolean) {
    }

    override fun onErrorMessage(msg: String) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onHintChanged(hint: String) {
    }

    fun initView() {
        // The divider and the image share one listener that closes with the same animation as the
        // back press.
        val clickListener = View.OnClickListener {
            finish()
            overridePendingTransition(R.anim.top_in, R.anim.top_out)
        }
        binding.divider.setOnClickListener(clickListener)
        binding.image.setOnClickListener(clickListener)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = "TextChannelFragment"
        // Reuses a fragment the manager already holds under the tag, so recreation does not stack
        // a second instance in container3.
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

    override fun onBackPressed() {
        // When the fragment does not consume back, the screen finishes with the top animation
        // instead of the default back handling.
        if (channelFragment?.handleBackPressed() != true) {
            finish()
            overridePendingTransition(R.anim.top_in, R.anim.top_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window changes come before setContentView so the inflated layout fills the stretched
        // window.
        val window = window
        // Clears decor padding and sets both window dimensions to MATCH_PARENT so the content fills
        // the window.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        binding = RelativeBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        initView()
        IslandCacheManager.getInstance().trackActivityLifecycle(this)
        // 小屏状态变化时调整顶部标题区域高度
        LiveEventBus.get<Boolean>("event_small_phone_screen_change")
            .observe(this) { expanded: Boolean ->
                if (expanded) {
                    // Measured once; later events reuse the stored value.
                    if (titleBarHeight == 0f) {
                        measureActionBarHeight()
                    }
                    // Returns early when the frame already matches the bare bar height; otherwise
                    // it resizes.
                    if (binding.frame.height == titleBarHeight.toInt()) {
                        return@observe
                    }
                    val layoutParams =
                        binding.frame.layoutParams as RelativeLayout.LayoutParams
                    // The expanded height is the bar height plus the current layout height, for
                    // example 168 px plus 400 px gives 568 px.
                    layoutParams.height = titleBarHeight.toInt() + binding.layout.height
                    binding.frame.layoutParams = layoutParams
                } else {
                    val layoutParams =
                        binding.frame.layoutParams as RelativeLayout.LayoutParams
                    // The collapsed height is a fixed 192 dp converted to pixels. Reassigning
                    // layoutParams is skipped when the frame already has that height, which avoids
                    // an extra layout request.
                    if (binding.frame.height == ViewUtils.dpToPx(192f).toInt()) {
                        return@observe
                    }
                    layoutParams.height = ViewUtils.dpToPx(192f).toInt()
                    binding.frame.layoutParams = layoutParams
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        channelFragment?.readAroundIdFromIntent(intent)
    }

    override fun onThemeViewChanged(view: View) {
        super.onThemeViewChanged(view)
        // Forwards the theme change to the fragment's loader after the base class has handled the
        // view.
        channelFragment?.notifyLoaderChanged()
    }
}
