/*
 * Wraps a successful payload, also exposed as the inherited data field.
 */
package com.seldetia.app.data.entity

data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)
