/*
 * Maps colour and theme names to colour resource ids and cleans strings for display and linking.
 * Both colour lookups fall back to a default id for null, empty or unknown names. The string
 * helpers never return null, and the TextView helper sizes its drawable before attaching it.
 */
@file:JvmName("TextViewExtKt")

package com.seldetia.app.util.ext

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView

import androidx.annotation.DrawableRes

import app.helper.AppUtils

import com.seldetia.app.data.R
import com.seldetia.app.island.util.IslandLinkHelper

/**
 * 根据颜色名称获取颜色id
 *
 * @param name 颜色名称
 * @return 颜色对应的资源id
 */
fun getColorByName(name: String?): Int {
    // TextUtils.isEmpty covers both null and empty names. Names this mapping lacks, such as
    // "indigo", fall back to the default even though getThemeColor knows them.
    if (TextUtils.isEmpty(name)) return R.color.black_reverse_trans_three
    return when (name) {
        "default" -> R.color.black_reverse_trans_three
        "red" -> R.color.common_red
        "green" -> R.color.common_green
        "blue" -> R.color.card_msg_theme_blue_dark
        "orange" -> R.color.card_msg_theme_orange_dark
        "purple" -> R.color.card_msg_theme_purple_dark
        "grey" -> R.color.card_msg_theme_gray_dark
        else -> R.color.black_reverse_trans_three
    }
}

/**
 * 根据主题名称获取颜色ID
 *
 * @param name 主题名称
 * @return 颜色ID
 */
fun getThemeColor(name: String?): Int {
    // Accepts three names that getColorByName does not: indigo, yellow and black.
    if (TextUtils.isEmpty(name)) return R.color.card_msg_theme_default
    return when (name) {
        "default" -> R.color.card_msg_theme_default
        "red" -> R.color.card_msg_theme_red
        "green" -> R.color.card_msg_theme_green
        "blue" -> R.color.card_msg_theme_blue
        "orange" -> R.color.card_msg_theme_orange
        "purple" -> R.color.card_msg_theme_purple
        "grey" -> R.color.card_msg_theme_gray
        "indigo" -> R.color.card_msg_theme_indigo
        "yellow" -> R.color.card_msg_theme_yellow
        "black" -> R.color.card_msg_theme_black
        else -> R.color.card_msg_theme_default
    }
}

fun normalizeUrl(url: String?, activity: Activity): String {
    var url = url
    // Removes all whitespace first, so " a.b/c " becomes "a.b/c"; null becomes empty and returns
    // "" below.
    url = url.removeWhitespace()
    if (TextUtils.isEmpty(url)) {
        return ""
    }

    if(!IslandLinkHelper.canHandleLink(activity, url) && !url.startsWith("http") && !url.startsWith("https")) {
        return "https://$url"
    }
    return url
}

/**
 * The regex \s matches spaces, tabs and line breaks, so the result has no whitespace at all.
 */
fun String?.removeWhitespace(): String = this?.replace("\\s".toRegex(), "") ?: ""

fun TextView.setDrawableEnd(@DrawableRes resId: Int) {
    val drawable = context.resources.getDrawable(resId)
    // setCompoundDrawables does not size drawables itself, so the bounds are set to the intrinsic
    // size; without them the drawable would not show. The start, top and bottom drawables are
    // cleared.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(null, null, drawable, null)
}

/**
 * Cuts the string to its first maxLength characters, so "hello".truncate(3) gives "hel". If the
 * string is longer than maxLength, maxLength must not be negative, or substring throws.
 */
fun String.truncate(maxLength: Int): String {
    return if (TextUtils.isEmpty(this)) {
        ""
    } else {
        if (this.length > maxLength) {
            substring(0, maxLength)
        } else {
            this
        }
    }
}

/**
 * Converts a dp value to whole pixels through AppUtils.dp2px.
 */
fun Float.dpToPx(): Int = AppUtils.dp2px(this)
