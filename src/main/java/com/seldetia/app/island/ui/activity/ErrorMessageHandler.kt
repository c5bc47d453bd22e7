/*
 * Handles a failed channel edit request by hiding the loading dialog and toasting the message when
 * it is non-null.
 */
package com.seldetia.app.island.ui.activity

import com.seldetia.app.util.ext.showToast

class ErrorMessageHandler(private val activity: IsChannelEditActivity) : Function2<Int, String?, Unit> {

    /**
     * The status code is ignored.
     */
    override fun invoke(code: Int, message: String?) {
        activity.dismissLoadingDialog()
        message?.showToast()
    }
}
