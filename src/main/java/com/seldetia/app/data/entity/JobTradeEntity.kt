/*
 * Pairs a job trade with its position list, which defaults to null.
 */
package com.seldetia.app.data.entity

data class JobTradeEntity(
    val jobTrade: String = "",
    val jobPositions: ArrayList<String>? = null,
)
