/*
 * Hosts an IslandTextChannelFragment in a test screen and keeps a bottom action bar in step with
 * the fragment's keyboard state and with header taps. onCreate inflates the binding and sets it as
 * content, wires the clicks in initView, then attaches or reuses the fragment. The click handlers
 * and the keyboard callback share vb and textChannelFragment, so vb must be inflated before either
 * runs. The submit button flips switchOn and passes the new value to the fragment's toggleRoot.
 */
package com.seldetia.app.ui.activity.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.island.ui.activity.channel.text.IslandTextChannelFragment
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.BottomActionBinding
import app.helper.ThemeManager

class TestVoiceTextChannelActivity : ToolbarActivity() {

    /**
     * Stays null until initTextChannelFragment runs; the handlers use safe calls, so taps before
     * then do nothing.
     */
    private var textChannelFragment: IslandTextChannelFragment? = null

    /**
     * Starts true, so the first submit tap flips it and sends false to toggleRoot.
     */
    private var switchOn = true

    lateinit var vb: BottomActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = BottomActionBinding.inflate(LayoutInflater.from(this))
        setContentView(vb.root)
        initView()
        initTextChannelFragment()
    }


    override fun applyImmersionBar() {
        ImmersionBar.with(this).titleBarMarginTop(toolbarHelper.getToolbar()).statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .keyboardEnable(true).statusBarColor(com.seldetia.app.data.R.color.window_color_primary).init()
    }

    private fun initTextChannelFragment() {
        val channelTag = "text_channel_tag"
        val textFragmentContainerId = R.id.frame
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // After the activity is recreated, the fragment manager may already hold the fragment
        // under this tag, and the cast yields null if it is another type.
        val existingFragment = supportFragmentManager.findFragmentByTag(channelTag) as? IslandTextChannelFragment
        // An existing fragment is reused rather than adding a second one; the keyboard callback
        // is not restored with it, so it is attached to the reused fragment as well.
        val fragment = existingFragment ?: IslandTextChannelFragment.newInstance(103169, 143423)
        fragment.setKeyboardCallback { isShowing, text ->
            Logger.debugTagged("baize_text", "editStatusListener isShow:$isShowing text:$text")
            // A visible keyboard shows the bar, which is the opposite of updateInputState, where
            // editing hides it.
            vb.bottom.visibility = if (isShowing) View.VISIBLE else View.GONE
        }
        textChannelFragment = fragment
        if (existingFragment != null) {
            // Showing the found instance keeps the container from getting a second fragment under
            // the same tag.
            fragmentTransaction.show(existingFragment)
        } else {
            fragmentTransaction.add(textFragmentContainerId, fragment, channelTag)
        }
        fragmentTransaction.commit()
    }

    private fun updateInputState(isEditing: Boolean) {
        // A header tap passes true, so the bar becomes GONE and the fragment is told that editing
        // started.
        vb.bottom.visibility = if (isEditing) View.GONE else View.VISIBLE
        textChannelFragment?.handleVisibilityChange(isEditing)
    }

    fun initView() {

        setTitle("语音频道")
        vb.includedHeader.linearLayout.setDebouncedClickListener {
            updateInputState(true)
        }
        vb.submitButton.setDebouncedClickListener {
            switchOn = !switchOn
            if (switchOn) {
                textChannelFragment?.toggleRoot(true)
            } else {
                textChannelFragment?.toggleRoot(false)
            }
        }
    }

    companion object
}
