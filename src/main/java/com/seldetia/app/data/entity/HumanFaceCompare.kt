/*
 * One face comparison result: user id, URL, pass flag and message.
 */
package com.seldetia.app.data.entity

data class HumanFaceCompare(
    val uid: Long = 0,
    val url: String?,
    val passed: Boolean,
    val message: String?
)
