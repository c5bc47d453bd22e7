/*
 * Shows only the receive error message as a toast, whatever the code.
 */
package com.seldetia.app.nft.ui

import toast.ToastUtils2

object PoapReceiveErrorToast : Function2<Int?, String?, Unit> {
    override fun invoke(code: Int?, message: String?) {
        ToastUtils2.show(message)
    }
}
