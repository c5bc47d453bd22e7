package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2

/**
 * 权限状态错误回调
 */
internal val PermissionErrorCallback: (Int?, String?) -> Unit = { _, message ->
    ToastUtils2.show(message)
}
