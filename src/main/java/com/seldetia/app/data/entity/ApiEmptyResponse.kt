/*
 * Response variant with no payload; every inherited field stays null.
 */
package com.seldetia.app.data.entity

class ApiEmptyResponse<T> : ApiResponse<T>()
