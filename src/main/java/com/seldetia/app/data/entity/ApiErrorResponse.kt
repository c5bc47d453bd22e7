/*
 * Wraps a thrown exception as a response, exposed through the inherited error field.
 */
package com.seldetia.app.data.entity

data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(
    error = throwable
)
