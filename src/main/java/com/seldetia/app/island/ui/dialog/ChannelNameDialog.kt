/*
 * Bottom-anchored dialog that lets the user rename a channel. It fills the input from
 * channelEntity and caps it at 32 bytes. On confirm it sends the new title through
 * IsChannelViewModel.channelUpdate. It observes channelLiveData: on success with a non-null
 * channel it posts a ChannelUpdateEvent on the default EventBus and closes, and otherwise it shows
 * a toast. All setup runs from onViewCreated, after onCreateView has created the binding that
 * convertView uses.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.text.InputFilter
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
import app.helper.AppUtils
import app.helper.MaxBytesInputFilter

class ChannelNameDialog : BaseDialogFragment() {
    private lateinit var binding: InputDialogBinding

    /**
     * Sent with every update request and carried in the success event; it starts at 0.
     */
    private var channelId = 0L
    /**
     * While this is null, the input starts empty and confirming a non-blank name sends nothing,
     * because the request is built only inside let.
     */
    private var channelEntity: IslandChannelEntity? = null

    private val viewModelLazy by viewModels<IsChannelViewModel>()


    private fun convertView() {
        channelEntity?.let {
            binding.input.setText(it.title.nullToEmpty())

        }

        // Assigning a new array replaces any filters the input already had, leaving
        // MaxBytesInputFilter(32) as the only one.
        binding.input.filters = arrayOf<InputFilter>(MaxBytesInputFilter(32))
        binding.confirmButton.setDebouncedClickListener {

            val data = binding.input.getText().toString()
            // Input that StringUtils does not consider non-blank gets a prompt toast instead of a
            // request.
            if (!StringUtils.isNotBlank(data)) {
                showToast(R.string.please_input_channel_name)
            } else {
                channelEntity?.let {
                    val params = IslandChannelUpdateParams(channelId, it.id).apply {
                        title = data
                    }
                    // The result does not come back from this call but through channelLiveData,
                    // which initListener observes.
                    getViewModel().channelUpdate(channelId, it.id, params.toMap())
                }
            }

        }
        // Focus goes to the input before the soft keyboard is shown, so typing lands in the name
        // field.
        binding.input.requestFocus()
        AppUtils.showSoftInput(mActivity, binding.input)
        binding.cancelButton.setDebouncedClickListener {

            dismiss()

        }
        // The result observer is registered only after both buttons are wired.
        initListener()
    }

    private fun initListener() {
        getViewModel().channelLiveData.observeState(this) {
            //更新成功
            onSuccess {
                val title = it?.channel
                // A success with a null channel is treated as a failure: a toast shows and the
                // dialog stays open for another try.
                if (title != null) {
                    // Other screens learn about the rename through this event, which carries the
                    // channel id and the returned channel.
                    EventBus.getDefault().post(ChannelUpdateEvent(channelId, title))
                    dismiss()
                } else {
                    showToast(R.string.update_failed)
                }
            }
            //更新失败
            onFailed { _, msg ->
                msg?.let {
                    it.showToast()
                }


            }
        }
    }

    private fun getViewModel(): IsChannelViewModel {
        return viewModelLazy
    }


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BaseDialogAnim
        gravity = Gravity.BOTTOM
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created without attaching it to the container, and it must exist before
        // onViewCreated calls convertView.
        binding = InputDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

}
