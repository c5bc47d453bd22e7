/*
 * Carries the nullable download address of an exported invite history file.
 */
package com.seldetia.app.data.entity.island

data class InviteHistoryExport(
    val excelUrl: String?,  // 下载地址
)
