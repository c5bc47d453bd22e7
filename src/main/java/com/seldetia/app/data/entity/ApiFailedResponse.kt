/*
 * Carries a server error code and message, which override and feed the base fields.
 */
package com.seldetia.app.data.entity

data class ApiFailedResponse<T>(
    override var errorCode: Int?,
    override var errorMsg: String?
    ) : ApiResponse<T>(
    errorCode = errorCode,
    errorMsg = errorMsg
)
