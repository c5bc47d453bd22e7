/*
 * Edits the voice password of one channel, which is passed in the intent under is_channel. After
 * the content view is set, the current password is fetched through the presenter and shown in the
 * password view behind a loading dialog. The toolbar save action sends an update with the island
 * id, channel id and typed password. On success it posts a ChannelUpdateEvent on the default
 * EventBus with the returned channel and closes the screen.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import butterknife.OnClick
import app.helper.FastClickUtils
import app.island.state.ChannelUpdateEvent
import app.ui.binding.PasswordInputBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.view.custom.PasswordEditView
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

class IsChannelPwdUpdateActivity : IsToolbarSwipeBackActivity() {

    lateinit var binding: PasswordInputBinding
    private var channel: IslandChannelEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordInputBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.getRoot())

        // Without a channel extra, the screen closes before any view setup or request. The later
        // channel!! uses depend on this early return.
        channel = getIntent().getSerializableExtra("is_channel") as IslandChannelEntity?
        if (channel == null) {
            finish()
            return
        }
        setupViews()
        loadVoicePassword(channel!!.id)
    }

    private fun setupViews() {
        setTitle(R.string.is_item_channel_password)
        showToolbarAction()
        setToolbarActionTextRes(R.string.common_string_btn_save)
    }

    private fun loadVoicePassword(channelId: Long) {
        showLoadingDialog()
        presenter.getVoicePassword(
            channelId,
            object : ResultCallback<VoicePasswordBean> {
                override fun onFinish(result: VoicePasswordBean?) {
                    dismissLoadingDialog()
                    val passwordView: PasswordEditView = binding.passwordView
                    // A null result or null password shows an empty field.
                    passwordView.text = result?.voicePassword ?: ""
                }

                override fun onError(code: Int, message: String) {
                    dismissLoadingDialog()
                    ToastUtils2.show(message)
                }
            })
    }

    @OnClick()
    fun onClickToolbarAction() {
        // Saving goes ahead only when FastClickUtils.isFastClick returns true.
        if (!FastClickUtils.isFastClick()) return
        saveVoicePassword()
    }

    private fun saveVoicePassword() {
        showLoadingDialog()
        val params = IslandChannelUpdateParams(islandId, channel!!.id)
        params.voicePassword = binding.passwordView.text
        presenter.updateChannel(
            channel!!.id,
            params,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    dismissLoadingDialog()
                    // With no channel in the result, the loading dialog is gone but the screen
                    // stays open and no event is posted.
                    if (result?.channel == null) return
                    // The event carries the island id and the channel as the server returned it.
                    EventBus.getDefault()
                        .post(
                            ChannelUpdateEvent(islandId, result.channel)
                        )
                    finish()
                }

                override fun onError(code: Int, message: String) {
                    dismissLoadingDialog()
                    ToastUtils2.show(message)
                }
            })
    }
}
