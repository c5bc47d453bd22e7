/*
 * Lets the user edit a channel's jump address. The current address is prefilled from the intent
 * extras. Each time the window gains focus, clipboard text is scanned for a URL, which is offered
 * as a tappable hint. The toolbar save action normalizes the address, checks it and submits it
 * through the view model. On success, an update event carrying the island id and the returned
 * channel is posted on EventBus and the screen closes. On failure, any message is shown as a
 * toast.
 */
package com.seldetia.app.island.ui.activity.create

import android.text.TextUtils
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import app.helper.AppUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import app.ui.binding.SearchBarBinding4
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.util.UrlUtil
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.normalizeUrl
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import app.island.state.ChannelUpdateEvent
import org.greenrobot.eventbus.EventBus

class IsChannelChangeLinkAddressActivity :
    BaseMvvmActivity(R.layout.is_activity_is_channel_change_link_address) {
    private val mBinding: SearchBarBinding4 by viewBinding(
        SearchBarBinding4::bind
    )
    private val viewModel by viewModels<IsChannelViewModel>()
    private var islandId = 0L
    private var channelEntity: IslandChannelEntity? = null

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on every focus gain, including a return from another app, so the clipboard is
        // read again and the hint can change.
        if (hasFocus) scheduleContentLoad()
    }

    override fun initData2() {
        // The id falls back to 0 when the extra is absent.
        islandId = intent.getLongExtra("is_island_id", 0L)
        channelEntity =
            intent.getSerializableExtra("is_channel") as IslandChannelEntity
        channelEntity?.let {
            mBinding.searchInput.setText(it.jumpUrl)
        }
    }

    override fun bindEvents() {
        // Clearing dismisses the hint only and leaves the typed address untouched.
        mBinding.clearButton.setOnClickListener {
            mBinding.voiceButton.hideView()
            mBinding.searchLayout.hideView()
        }
        mBinding.titleText.setOnClickListener {
            mBinding.voiceButton.hideView()
            mBinding.searchLayout.hideView()
            // Tapping the hint hides it and replaces the input with the URL found on the
            // clipboard.
            mBinding.searchInput.setText(checkedUrl)
        }
        viewModel.channelLiveData.observeState(this) {
            onSuccess { data ->
                EventBus.getDefault().post(ChannelUpdateEvent(islandId, data?.channel))
                finish()
            }
            onFailed { _, msg ->
                if (msg != null) {
                    showToast(msg)
                }
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.is_channel_change_address)
            setActionTextResClickable(R.string.is_save) {
                saveJumpUrl(normalizeUrl(mBinding.searchInput.text.toString(), this@IsChannelChangeLinkAddressActivity))
            }
        }
    }

    // The text can only be read once the window has focus, so it is loaded after layout.
    private fun scheduleContentLoad() {
        // Posting to the decor view's queue defers the clipboard read until the current layout
        // pass has run.
        window.decorView.post(::loadChannelContent)
    }

    private fun loadChannelContent() {
        applyCheckedUrl(AppUtils.getClipboardContent(this))
    }

    private fun saveJumpUrl(address: String?) {
        // A null, empty or whitespace-only address shows the input prompt and stops here.
        val jumpUrl = address?.takeIf { it.isNotBlank() }
            ?: return showToast(R.string.is_pls_input_jump_address)
        // A return inside this apply block exits saveJumpUrl itself, so no request is sent.
        val params = IslandChannelUpdateParams(islandId, channelEntity!!.id).apply {
            if (UrlUtil.isUnsupportedDomain(jumpUrl).not()) {
                return showToast(R.string.is_pls_input_correct_address)
            }
            this.jumpUrl = jumpUrl
        }
        channelEntity?.let {
            // The result comes back through channelLiveData, which bindEvents observes.
            viewModel.channelUpdate(islandId, it.id, params.toMap())
        } ?: showToast(R.string.is_pls_input_jump_address)
    }

    // Offers a usable URL from the given text as a hint the user can tap to apply.
    private fun applyCheckedUrl(content: String?) {
        if (TextUtils.isEmpty(content)) return
        checkedUrl = UrlUtil.findFirstUrl(content!!)
        // The hint stays hidden when the clipboard text contains no URL.
        if (TextUtils.isEmpty(checkedUrl)) return
        mBinding.voiceButton.showView()
        mBinding.searchLayout.showView()
        mBinding.titleText.text = getString(R.string.is_tips_jump_same_url, checkedUrl)
    }

    /**
     * This is empty until a clipboard scan runs. A later scan that finds no URL resets it to
     * empty.
     */
    private var checkedUrl = ""
}
