@file:JvmName("ClickEntityKt")

package com.seldetia.app.data.entity.channel

/**
 * 复制内容
 */
const val CLICK_COPY_CONTENT: String = "copy_content"

/**
 * 打开表单
 */
const val CLICK_FORM: String = "form"

/**
 * 外链跳转
 */
const val CLICK_LINK_URL: String = "link_url"

/**
 * 事件回调
 */
const val CLICK_CALL_BACK: String = "call_back"
