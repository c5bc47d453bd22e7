/*
 * Lets a text channel report sending state, visibility, hint text, send errors, URL taps and
 * toggles; only onUrlClick and onToggled have default empty bodies.
 */
package com.seldetia.app.island.ui.activity.channel.text

/**
 * 文本频道事件监听器
 */
interface TextChannelListener {
    /**
     * 发送状态变化回调
     * @param isSending true表示正在发送，false表示发送完成
     */
    fun onCommentSendingChanged(isSending: Boolean)

    fun onVisibilityChanged(visible: Boolean)

    /**
     * 聊天框提示内容
     */
    fun onHintChanged(hint: String)

    /**
     * 发送消息错误回调
     */
    fun onErrorMessage(message: String)

    /**
     * 点击Url
     */
    fun onUrlClick(url: String) {}

    fun onToggled(open: Boolean) {}

}
