/*
 * Holds process-wide, reassignable hooks; until they are replaced, both lookups return the
 * caller's default and delegate keeps ConfigDelegate's defaults.
 */
package com.bilibili.app.comm.bh.utils

object WebConfig {

    /** AB 配置, 默认返回传入的默认值 */
    var ab: (String, Boolean) -> Boolean = { _, default -> default }

    /** 获取配置值, 默认返回传入的默认值 */
    var config: (String, String) -> String = { _, default -> default }

    /**
     * 配置代理
     */
    var delegate: ConfigDelegate = object : ConfigDelegate {}

}
