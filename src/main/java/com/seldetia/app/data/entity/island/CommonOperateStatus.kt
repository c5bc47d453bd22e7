/*
 * Operation status where a null success counts as failure.
 */
package com.seldetia.app.data.entity.island

data class CommonOperateStatus(val success: Boolean?) {
    fun isSuccess() = success == true
}
