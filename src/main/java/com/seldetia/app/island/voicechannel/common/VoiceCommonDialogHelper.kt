/*
 * Shows the voice channel's shared popups and holds a process-wide dialogShown flag that callers
 * set and read. showGuestSetGuide shows a one-time guest-settings tip above a given view.
 * showMicOffDialog asks the user to confirm leaving the mic.
 */
package com.seldetia.app.island.voicechannel.common

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.island.ui.dialog.CustomTopRightAttachPopup
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.dpToPx
import com.jeremyliao.liveeventbus.LiveEventBus
import popup.PopupBuilderHost
import watcher.PopupImageWatcher
import app.prefs.MmkvStore

/**
 * 语音频道公共对话框辅助。
 */
object VoiceCommonDialogHelper {
    /**
     * Changed only through setDialogShown; nothing in this object reads it.
     */
    private var dialogShown = false
    fun getDialogShown(): Boolean{
        return dialogShown
    }
    fun setDialogShown(flag: Boolean){
        dialogShown = flag
    }
    fun showGuestSetGuide(context: Context, targetView: View){
        // The stored flag is set before the popup is built, so the tip shows at most once while
        // the stored value remains, even if showing fails.
        if (MmkvStore.getBoolean("key_record_guests_set_guide", false)){
            return
        }
        // Subscribers to this event key receive true before the popup is shown.
        LiveEventBus.get<Any>("event_show_guest_notice_dialog").post(true)
        MmkvStore.putBoolean("key_record_guests_set_guide", true)
        PopupBuilderHost.PopupBuilder(context).hasShadowBg(false)
            .atView(targetView)
            .autoDismiss(true).popupPosition(PopupPosition.Top).setVerticalMargin(dpToPx(10.0f))
            .autoLocatePopup(false)
            .destroyOnDismiss(true)
            .setPopupCallback(PopupImageWatcher(targetView))
            .asCustom(
                CustomTopRightAttachPopup(context, true).setText("[嘉宾设置]在这里\n可添加、更改嘉宾")
            ).show()
    }

    fun showMicOffDialog(activity: FragmentActivity, callback: () -> Unit) {
        SimpleDialogUtils.showGreenDialog(activity, "", "是否下麦？下麦后需要管理员确认后才能再次上麦",
            "取消", "确定", { materialDialog ->
                callback.invoke()
                // Confirm runs the callback and then dismisses; cancel only dismisses.
                materialDialog.dismiss()
            }, { materialDialog -> materialDialog.dismiss() })
    }
}
