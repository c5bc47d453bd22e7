package com.seldetia.app.island.ui.activity

import com.seldetia.app.util.ext.showToast

class ErrorMessageHandler(private val activity: IsChannelEditActivity) : Function2<Int, String?, Unit> {

    /**
     * The status code p1 is ignored.
     */
    override fun invoke(p1: Int, p2: String?) {
        activity.dismissLoadingDialog()
        // A null message shows no toast, but the dialog is still dismissed.
        p2?.showToast()
    }
}
