/*
 * Defines the hooks a host app plugs into the web layer. Every method has a default body, so an
 * implementation overrides only what it needs, and resolveFile yields null when nothing is
 * supplied.
 */
package com.bilibili.app.comm.bh.utils

import java.io.File

interface ConfigDelegate {

    /** 匹配域名的正则 */
    fun hostPattern(): String {
        // Matches one of the listed domains, optionally after subdomain labels of word characters
        // or hyphens. The match must start at the string start or after "://", and end at the
        // string end, a slash or a question mark.
        return "(^|://)(((\\w|-|_)+\\.)*(main-site\\.example|video-cdn\\.example|anime-site\\.example|short-link\\.example|short-link-two\\.example|short-link-three.example|short-link-four\\.example|short-link-five\\.example|static-cdn\\.example|game-site\\.example|legacy-site\\.example|game-community\\.example|audio-site\\.example|partner-site\\.example){1})(\$|[/\\?]\\w*)"
    }

    /** 是否需要日志输出 */
    fun isDebugMode(): Boolean = false

    /** 打印Log */
    fun log(msg: String) {
    }

    /** 是否上报事件 */
    fun isTrackEnabled(): Boolean = true

    /** 上报数据埋点 [eventId]=事件编号, [extra]=附加信息 */
    fun reportTrackT(eventId: String, extra: Map<String, String>, sampler: () -> Boolean = { true }) {
    }

    /** 是否加载网页, 关闭时只加载空白页 */
    fun isEnabled(): Boolean = true

    /** 记录所用的 WebView 内核 */
    fun setWebViewType(type: String) {
    }

    /**
     * 获取主动态配置
     * @param[poolName] 动态池子名
     * @param[modName] 模块名
     * @param[fileName] 文件名
     */
    fun resolveFile(poolName: String, modName: String, fileName: String): File? = null

}
