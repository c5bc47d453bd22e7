package toast

/**
 * Shows this text as a short toast.
 */
fun CharSequence?.showToastShort() {
    ToastUtils2.show(this)
}
