/*
 * Edits a channel's notice in two modes, picked by the create-params extra. With params, save puts
 * the text under notice and creates the channel; the classify live data then yields the new
 * channel, which is posted as ChannelAddedEvent. Without params, save sends a notice update for
 * the channel id, and the result from the channel live data is posted as ChannelUpdateEvent. The
 * screen finishes only on success, and failures show a toast.
 */
package com.seldetia.app.island.ui.activity.create

import androidx.activity.viewModels
import app.island.state.ChannelUpdateEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.databinding.ActivityChannelIntroEditBinding
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import events.ChannelAddedEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

/**
 * Edits a channel's intro (its notice). Opened with create params, it finishes creating the channel
 * with that intro; opened with a channel id, it updates that channel's notice.
 */
class IsChannelIntroEditActivity : BaseMvvmActivity(R.layout.activity_channel_intro_edit) {

    private val mBinding by viewBinding(ActivityChannelIntroEditBinding::bind)
    private val viewModel by viewModels<IsChannelViewModel>()
    private var islandId: Long = 0
    private var channelId: Long = 0
    /**
     * This is non-null only when the extra holds a map; any other value gives null and so selects
     * update mode.
     */
    private var createParams: HashMap<String, String>? = null

    override fun initView() {
        islandId = intent.getLongExtra("is_island_id", 0L)
        channelId = intent.getLongExtra("is_channel_id", 0L)
        @Suppress("UNCHECKED_CAST")
        createParams = intent.getSerializableExtra("extra_channel_create_params") as? HashMap<String, String>
        // A missing extra_text sets null, which leaves the field empty.
        mBinding.etIntro.setText(intent.getStringExtra("extra_text"))
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.is_channel_intro_title)
            setActionTextResClickable(R.string.is_save) { save() }
        }
    }

    override fun bindEvents() {
        viewModel.channelLiveData.observeState(this) {
            onSuccess { data ->
                EventBus.getDefault().post(ChannelUpdateEvent(islandId, data?.channel))
                finish()
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.channelClassifyLiveData.observeState(this) {
            onSuccess { data ->
                val channel = data?.channel?.transferToIslandChannelEntity()
                // A successful response whose channel cannot be converted leaves the screen open
                // with no message.
                if (channel != null) {
                    EventBus.getDefault().post(ChannelAddedEvent(islandId, channel))
                    finish()
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    private fun save() {
        val notice = mBinding.etIntro.text.toString()
        val params = createParams
        if (params != null) {
            // The same map is changed in place, so a save after a failure sends that map again
            // with the newer notice.
            params["notice"] = notice
            viewModel.channelCreateV5(islandId, params)
        } else {
            viewModel.channelUpdate(islandId, channelId,
                IslandChannelUpdateParams.updateNoticeOf(islandId, channelId, notice).toMap())
        }
    }
}
