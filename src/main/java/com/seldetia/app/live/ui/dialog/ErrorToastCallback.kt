package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2

/**
 * 错误提示回调
 */
internal val ErrorToastCallback: (Int?, String?) -> Unit = { _, message ->
    ToastUtils2.show(message)
}
