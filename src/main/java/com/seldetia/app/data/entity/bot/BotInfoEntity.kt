/*
 * Immutable bot profile whose seven string fields are all required and never null.
 */
package com.seldetia.app.data.entity.bot

data class BotInfoEntity(
    val avatarUrl: String,
    val botId: String,
    val clientId: String,
    val description: String,
    val nickName: String,
    val uid: String,
    val url: String
)
