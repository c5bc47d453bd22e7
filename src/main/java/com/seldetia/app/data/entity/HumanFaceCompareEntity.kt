/*
 * Wrapper holding one optional face comparison result, null by default.
 */
package com.seldetia.app.data.entity

data class HumanFaceCompareEntity(
    var result: HumanFaceCompare? = null
)
