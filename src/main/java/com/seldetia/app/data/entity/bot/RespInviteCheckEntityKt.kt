/*
 * Declares three integer invite type constants, 1 to 3, which Java reaches through
 * RespInviteCheckEntityKt.
 */
@file:JvmName("RespInviteCheckEntityKt")

package com.seldetia.app.data.entity.bot

const val INVITE_TYPE_1 = 1
const val INVITE_TYPE_2 = 2
const val INVITE_TYPE_3 = 3
