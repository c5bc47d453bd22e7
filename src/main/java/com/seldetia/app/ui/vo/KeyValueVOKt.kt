/*
 * Shared integer constants for comment order, display style and release filter options.
 */
@file:JvmName("KeyValueVOKt")

package com.seldetia.app.ui.vo

const val EARLIEST_COMMENT: Int = 1
const val LATEST_COMMENT: Int = 0
const val LATEST_REPLY: Int = 2

const val ARTICLE_STYLE: Int = 1
const val SIMPLIFY_STYLE: Int = 2

const val RECENTLY_RELEASED: Int = 1
