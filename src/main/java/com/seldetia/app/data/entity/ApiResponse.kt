/*
 * Base class for the success, failure, error and empty variants; every field is optional, defaults
 * to null, and the class is Serializable.
 */
package com.seldetia.app.data.entity

import java.io.Serializable

open class ApiResponse<T>(
    open val data: T? = null,
    open val status: Int? = null,
    open val message: String? = null,
    open val errorCode: Int? = null,
    open var errorMsg: String? = null,
    open val error: Throwable? = null
) : Serializable
