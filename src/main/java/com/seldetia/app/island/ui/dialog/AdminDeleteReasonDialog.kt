/*
 * Shows a bottom popup that collects a free-text deletion reason and an optional notify channel
 * for one island, then hands both to confirmAction. When the popup is created it asks IslandLogic
 * for the island's last punish channel and preselects it. Tapping the channel row builds an
 * IslandChannelChooseDialog the first time and reuses it after that. Its selection writes both the
 * row label and checkNotifyChannelId. Confirming passes the reason and the channel id to the
 * callback, with -1 mapped to null, and then always dismisses.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.InputRowBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.xpopup.core.BasePopupView
import app.helper.AppUtils
import app.helper.MaxBytesInputFilter
import toast.ToastUtils2

/**
 * 删除原因弹框
 */
class AdminDeleteReasonDialog(context: Context, val islandId: Long) :
    BasePopupWindow(context, false, true) {

    /**
     * The binding is inflated against bottomPopupContainer without attaching, and setView in init
     * attaches its root.
     */
    val vb: InputRowBinding = InputRowBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    val mIslandLogic = IslandLogic(context)

    /**
     * Receives the reason text, the channel id or null, and this dialog; it runs before dismiss(),
     * so the dialog is still showing when it is called.
     */
    var confirmAction: ((String?, Long?, AdminDeleteReasonDialog) -> Unit)? = null
    /**
     * Null stands for the default channel when it comes from loadLastPunishChannel, while the
     * chooser stores -1 for the same choice; onConfirmClick maps both to null.
     */
    var checkNotifyChannelId: Long? = null
    /**
     * Kept after the first tap, so later taps reopen the same chooser with the same listener
     * instead of building a new one.
     */
    var notifyChannelChooseDialog: IslandChannelChooseDialog? = null

    init {
        vb.nameInput.filters = arrayOf(MaxBytesInputFilter(64))
        vb.labelOne.setOnClickListener { view -> onCancelClick(this, view) }
        vb.labelThree.setOnClickListener { view -> onConfirmClick(this, view) }
        vb.panel.setOnClickListener { view -> onChooseChannelClick(context, this, view) }
        setView(vb.root)
    }

    private fun loadLastPunishChannel() {
        mIslandLogic.getLastPunishChannel(islandId, object : ResultCallback<IsLastPunishChannelEntity> {
            override fun onFinish(entity: IsLastPunishChannelEntity?) {
                entity?.let {
                    // A channelId of 0 or below counts as no prior channel: the id is cleared and
                    // the label shows the default text. A null entity leaves both unchanged.
                    if (it.channelId > 0) {
                        checkNotifyChannelId = it.channelId
                        vb.labelTwo.text = it.title
                    } else {
                        checkNotifyChannelId = null
                        vb.labelTwo.text = context.getString(R.string.label_island_channel_default)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Failures only show a toast; the label and checkNotifyChannelId keep whatever
                // they held.
                ToastUtils2.show(msg)
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // The lookup result arrives through the callback, so the label is filled in some time
        // after creation.
        loadLastPunishChannel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AppUtils.showSoftInput(context, vb.nameInput)
        }
    }

    override fun show(): BasePopupView {
        return super.show()
    }

    /**
     * Only the reason text is cleared; the selected channel and its label are kept across shows.
     */
    fun showWithReset(reset: Boolean) {
        if (reset) {
            vb.nameInput.setText("")
        }
        show()
    }

    companion object {
        private fun onCancelClick(dialog: AdminDeleteReasonDialog, view: View?) {
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: AdminDeleteReasonDialog, view: View?) {
            val reason = dialog.vb.nameInput.text?.toString()
            Log.i("dev_", "reason:$reason notifyId:${dialog.checkNotifyChannelId?.takeIf { it != -1L }}")
            // Example: choosing the default entry stores -1, so confirmAction receives null;
            // choosing channel 42 passes 42.
            dialog.confirmAction?.invoke(reason, dialog.checkNotifyChannelId?.takeIf { it != -1L }, dialog)
            dialog.dismiss()
        }

        private fun onChooseChannelClick(context: Context, dialog: AdminDeleteReasonDialog, view: View?) {
            // The keyboard is hidden first, and the chooser is then shown 280 ms later through the
            // panel's handler.
            AppUtils.hideSoftInputView(context, dialog.vb.nameInput)
            if (dialog.notifyChannelChooseDialog == null) {
                dialog.notifyChannelChooseDialog =
                    IslandChannelChooseDialog(
                        context,
                        IslandChannelChooseDialog.createArguments(
                            dialog.islandId,
                            "选择频道",
                            "CHOICE_ISLAND_TEXT_PUNISH",
                            null,
                            false,
                            0L,
                            0L,
                            true,
                        ),
                    ).apply {
                        // An id of -1 shows the default label; a null channel sets the label text
                        // to null and clears the id.
                        channelChooseListener = { channel, popup: IslandChannelChooseDialog ->
                            val isDefault = channel?.id == -1L
                            if (isDefault) {
                                dialog.vb.labelTwo.text = context.getString(R.string.label_island_channel_default)
                            } else {
                                dialog.vb.labelTwo.text = channel?.title
                            }
                            dialog.checkNotifyChannelId = channel?.id
                            popup.dismiss()
                        }
                    }
            }
            dialog.vb.panel.postDelayed({
                dialog.notifyChannelChooseDialog!!.show()
            }, 280)
        }
    }
}
