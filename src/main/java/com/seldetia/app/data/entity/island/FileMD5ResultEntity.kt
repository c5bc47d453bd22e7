package com.seldetia.app.data.entity.island

/**
 *
 * 文件上传结果检测
 */
data class FileMD5ResultEntity(
    var hasRecord: Boolean = false,// 上传结果
    var resourceUrl: String? = null, // 上传资源url
    var status: Int = 0,
)
