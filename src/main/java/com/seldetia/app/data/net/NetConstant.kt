/*
 * Top-level constants: a response code of 0 and two string keys.
 */
package com.seldetia.app.data.net

const val RESPONSE_SUCCESS = 0

const val LOADING_STATE = "loading_state"

const val SHOW_TOAST = "show_toast"
