/*
 * Editor version record with a download link, MD5 and numeric parts.
 */
package com.seldetia.app.data.entity.island

data class EditorVersionEntity(
    val link: String,
    val major: Int,
    val sub: Int,
    val md5: String,
    val version: String
)
