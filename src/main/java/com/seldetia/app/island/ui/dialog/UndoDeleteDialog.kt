/*
 * Shows a bottom-anchored dialog where the user enters a title, picks a channel and submits both
 * through IsChannelViewModel.channelUpdate. Picking goes through a lazily built
 * IslandChannelChooseDialog, whose callback stores the choice in selectedChannel and refreshes the
 * menu row. Submitting reads that field together with channelId. The channelLiveData result is
 * observed once the view exists: a returned channel is posted as a ChannelUpdateEvent on the
 * default EventBus and closes the dialog, while an empty success or a failure only shows a toast.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import app.ui.binding.EditMenuBinding
import app.island.state.ChannelUpdateEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

class UndoDeleteDialog : BaseDialogFragment() {
    private lateinit var binding: EditMenuBinding
    /**
     * Fragment-scoped view model; the delegate resolves it on first access of viewModel.
     */
    private val viewModelDelegate: Lazy<IsChannelViewModel> = viewModels()
    private val viewModel: IsChannelViewModel get() = viewModelDelegate.value
    private var chooseDialog: IslandChannelChooseDialog? = null

    private var channelId = 0L
    /**
     * Set only by the chooser callback; while null, submitting does nothing and the menu keeps its
     * initial text.
     */
    private var selectedChannel: IslandChannelEntity? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.fragment_bottom_anim
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun updateChannelMenu(entity: IslandChannelEntity?) {
        entity?.let {
            // An id of -1 shows the tips string instead of a title; a null entity leaves the row
            // unchanged.
            if (entity.id == -1L) {
                binding.menuItem.setMenuTextValue(R.string.island_undo_delete_dialog_menu_tips)
            } else {
                binding.menuItem.setMenuTextValue(it.title)
            }
        }

    }

    private fun convertView() {
        selectedChannel?.let {
            binding.inputText.setText(it.title.nullToEmpty())
        }

        binding.subtitleText.setDebouncedClickListener {
            val title = binding.inputText.text.toString()
            // Blank input stops here with a prompt, so no request is sent.
            if (StringUtils.isEmpty(title)) {
                ToastUtils2.show(R.string.island_undo_delete_dialog_bring_input_name)
                return@setDebouncedClickListener
            }
            selectedChannel?.let {
                // Both ids go into the params and are also passed directly as arguments to
                // channelUpdate.
                val updateParams = IslandChannelUpdateParams(channelId, it.id)
                updateParams.title = title
                viewModel.channelUpdate(channelId, it.id, updateParams.toMap())
            }
        }
        binding.titleText.setDebouncedClickListener {
            dismiss()
        }

        binding.menuItem.setOnClickListener {
            showChannelChooser(it)
        }
        initListener()
    }

    private fun initListener() {
        // Registered on each view creation, with this fragment as lifecycle owner.
        viewModel.channelLiveData.observeState(this) {
            onSuccess {
                // A success without a channel is treated as a bad server response and keeps the
                // dialog open.
                if (it?.channel != null) {
                    EventBus.getDefault().post(ChannelUpdateEvent(channelId, it.channel))
                    dismiss()
                    return@onSuccess
                }
                showToast(R.string.tips_server_response_error)
            }
            // A null message is ignored, so such a failure gives no feedback.
            onFailed { code, msg ->
                msg?.let { it.showToast() }
            }
        }
    }

    private fun showChannelChooser(view: View) {
        // The chooser and its listener are built on the first tap and then reused, so later taps
        // reopen the same instance.
        if (chooseDialog == null) {
            val bundle = IslandChannelChooseDialog.createArguments(
                channelId,
                "选择频道",
                "CHOICE_ISLAND_TEXT_PUNISH",
                null,
                false,
                0L,
                0L,
                true
            )
            chooseDialog = IslandChannelChooseDialog(mContext, bundle)
            chooseDialog!!.channelChooseListener = { entity, dialog ->
                selectedChannel = entity
                updateChannelMenu(entity)
                dialog.dismiss()
            }
        }

        chooseDialog!!.show()
    }

}
