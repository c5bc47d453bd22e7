@file:JvmName("ViewExtKt")

package com.seldetia.app.util.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.bilibili.magicasakura.widgets.TintImageView
import com.seldetia.app.MyApplication
import com.seldetia.app.common.util.StringUtils

fun String?.withCountryCode(): String {
    // Null or empty falls back to "+86". Any other value is used as it is.
    val fallback = if (!TextUtils.isEmpty(this)) this!! else "+86"
    return if (this != null && this.startsWith("+")) this else fallback
}

fun TextView.setTextIfNotEmpty(text: String) {
    if (text.isNotEmpty()) {
        this.text = text
    }
}

fun TextView.setTextColorRes(colorId: Int) {
    setTextColor(MyApplication.getAppContext().getColor(colorId))
}

/**
 * Null and "" both become "".
 */
fun String?.nullToEmpty(): String = if (TextUtils.isEmpty(this)) "" else this!!

/**
 * Only numbers of 10 or more characters after normalizing are masked, and the first 7 characters
 * become '*'. For example, 13812345678 becomes *******5678. Shorter numbers come back normalized
 * but unmasked.
 */
fun String.maskPhoneNumber(): String {
    val normalized = StringUtils.normalizePhone(this)
    return if (normalized.length >= 10) {
        normalized.replaceRange(0, 7, "*******").toString()
    } else {
        normalized
    }
}

/**
 * Returns 4 for China (+86/86) or a missing code, 9 for other country codes.
 */
fun getPhoneDigitLimit(countryCode: String?): Int =
    if (countryCode != null && countryCode != "+86" && countryCode != "86") 9 else 4

/**
 * Returns 13 for China (+86/86), 14 otherwise.
 */
fun getPhoneInputLimit(countryCode: String?): Int =
    if (countryCode != "+86" && countryCode != "86") 14 else 13

/**
 * Returns an empty string when [resId] is not a positive resource id.
 */
fun getStringOrEmpty(resId: Int): String =
    if (resId > 0) MyApplication.getAppContext().getString(resId) else ""

fun View.hideView(){
    // Acts only on VISIBLE, so an INVISIBLE view stays INVISIBLE.
    if (this.visibility == View.VISIBLE){
        this.visibility = View.GONE
    }
}

fun View.setInvisible(){
    this.visibility = View.INVISIBLE
}

fun View.showView(){
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE){
        this.visibility = View.VISIBLE
    }
}

/**
 * 延迟展示View
 */
fun View.showViewDelayed(delayMils: Long){
    // Visibility is checked when this is called, not when the delayed action runs. A later
    // hideView does not cancel the post.
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE){
        this.postDelayed( { this.visibility = View.VISIBLE}, delayMils)
    }
}

fun View.setHiddenByFlag(hidden: Boolean){
    if (hidden) this.hideView() else this.showView()
}

fun View.setShownByFlag(shown: Boolean){
    if (shown) this.showView() else this.hideView()
}

fun TintImageView.setImageTint(@ColorRes tint: Int){
    setImageTintList(tint)
}

fun TextView.applyAntonFont(){
    // The typeface is read from assets again on every call.
    val typeface = Typeface.createFromAsset(MyApplication.getAppContext().assets, "font/Anton-Regular.ttf")
    setTypeface(typeface)
}

/**
 * Captures the view into a scaled square bitmap.
 */
fun View?.captureScaledBitmap(size: Int): Bitmap? {
    val resolvedView = this ?: return null
    // Bitmap.createBitmap throws if the width or height is zero, for example before layout.
    val bitmap = Bitmap.createBitmap(resolvedView.width, resolvedView.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    resolvedView.draw(canvas)
    // The output is always size×size, so a non-square view is stretched.
    return Bitmap.createScaledBitmap(bitmap, size, size, true)
}

/**
 * Null or empty gives "+86". Otherwise a missing '+' is added, so "1" becomes "+1".
 */
fun String?.ensureCountryCode(): String =
    if (this != null && !TextUtils.isEmpty(this)) {
        if (!this.startsWith("+")) "+$this" else this
    } else {
        "+86"
    }

fun showIfNotNull(view: View?) {
    view?.visibility = View.VISIBLE
}


fun hideIfNotNull(view: View?) {
    view?.visibility = View.GONE
}

/**
 * dp to whole pixels, for code that takes the value as an argument rather than as a receiver.
 */
fun dpToPx(dp: Float): Int = app.helper.AppUtils.dp2px(dp)

/**
 * Shows msg in a short toast; the form for code that passes the text as an argument.
 */
fun showToast(msg: String?) {
    toast.ToastUtils2.show(msg)
}
