/*
 * Toasts the error message and ignores the code.
 */
package com.seldetia.app.island.ui.fragment

import toast.ToastUtils2

internal val ToastErrorCallback: (Int?, String?) -> Unit = { _, message -> ToastUtils2.show(message) }
