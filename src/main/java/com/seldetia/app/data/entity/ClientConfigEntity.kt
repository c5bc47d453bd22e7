/*
 * Holds client configuration: editor and red packet settings, switches for mentions and text
 * sending, verification text and slow mode entries. Fields are @JvmField, so Java reads them
 * directly without getters; switches default to false and objects to null.
 */
package com.seldetia.app.data.entity

import com.seldetia.app.data.entity.account.RedPacketConfigEntity

/***
 * @description  客户端配置实体类
 */
class ClientConfigEntity {
    /**
     * 点点发帖编辑器配置
     */

    @JvmField
    var dodoEditor: IsPostEditorEntity? = null

    /**
     * 微信原始id
     */
    @JvmField
    var wechatOriginalId: String? = null

    /**
     * 是否开启"@"会员功能
     */
    @JvmField
    var isReferenceAt = false
    @JvmField
    var messageMentionControl = false

    /**
     * 文字频道消息走旧的发送接口(v4)
     */
    @JvmField
    var legacySendCmt = false

    /**
     * 文字频道消息以md文本发送
     */
    @JvmField
    var mdText = false

    /**
     * 认证
     */
    @JvmField
    var verifyOrg: String? = null

    /**
     *  群聊红包配置
     */
    @JvmField
    var redPacket: RedPacketConfigEntity? = null

    //慢速模式
    @JvmField
    var slowModeList: List<SlowModeListEntity>? = null
}
