/*
 * A bottom-anchored dialog fragment with a text input that sends a channel title update. onCreate
 * sets the animation and gravity, onCreateView inflates the binding, and onViewCreated wires the
 * buttons and the result observer. On confirm, a non-empty title is sent through
 * IsChannelViewModel. A successful result carrying a channel is posted as ChannelUpdateEvent on
 * EventBus, and then the dialog closes.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import app.ui.binding.InputDialogBinding
import app.island.state.ChannelUpdateEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

class VoicePasswordDialog : BaseDialogFragment() {
    companion object
    private lateinit var binding: InputDialogBinding
    private val viewModel by viewModels<IsChannelViewModel>()
    /**
     * Both values feed the update request. With channelEntity null, confirm still checks the title
     * but sends nothing.
     */
    private var channelId: Long = 0L
    private var channelEntity: IslandChannelEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BottomDialogAnimation
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        binding = InputDialogBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, which convertView reads.
        convertView()

    }

    private fun convertView() {

        channelEntity?.let {
            // nullToEmpty turns a null title into an empty input.
            binding.input.setText(it.title.nullToEmpty())
        }

        binding.confirmButton.setDebouncedClickListener {
            val title = binding.input.text.toString()
            // An empty title shows a toast and stops here, so no request is made.
            if (StringUtils.isEmpty(title)) {
                ToastUtils2.show(R.string.create_live_title_empty)
                return@setDebouncedClickListener
            }
            channelEntity?.let {
                // The channel id and entity id go both into the params object and as separate
                // arguments, and the title is set before toMap.
                val params = IslandChannelUpdateParams(channelId, it.id).apply {
                    this.title = title
                }
                viewModel.channelUpdate(channelId, it.id, params.toMap())
            }
        }

        binding.cancelButton.setDebouncedClickListener {
            dismiss()
        }
        initListener()
    }

    private fun initListener() {
        viewModel.channelLiveData.observeState(this) {
            onSuccess {
                // A success response with no channel is still reported as a failure. Otherwise the
                // event is posted before dismiss.
                if (it?.channel == null) {
                    showToast(R.string.tip_create_channel_failed)
                } else {
                    EventBus.getDefault().post(
                        ChannelUpdateEvent(
                            channelId, it.channel
                        )
                    )
                    dismiss()
                }

            }
            // Only a non-null message is shown, and errorCode is not read.
            onFailed { errorCode, errorMsg ->
                errorMsg?.let {
                    it.showToast()
                }
            }
        }
    }
}
