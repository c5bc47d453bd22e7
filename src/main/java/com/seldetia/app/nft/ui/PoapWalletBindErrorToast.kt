/*
 * Toasts the message of a failed wallet-bind request and ignores the code.
 */
package com.seldetia.app.nft.ui

import toast.ToastUtils2

internal object PoapWalletBindErrorToast : Function2<Int?, String?, Unit> {
    override fun invoke(code: Int?, msg: String?) {
        ToastUtils2.show(msg)
    }
}
