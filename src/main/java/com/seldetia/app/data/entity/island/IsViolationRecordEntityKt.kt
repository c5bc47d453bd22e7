/*
 * Compile-time constants for violation record types, exposed to Java through the
 * IsViolationRecordEntityKt class.
 */
@file:JvmName("IsViolationRecordEntityKt")

package com.seldetia.app.data.entity.island

// type: 1 警告, 2 禁言
const val TYPE_WARNING: Int = 1
const val TYPE_MUTE: Int= 2
