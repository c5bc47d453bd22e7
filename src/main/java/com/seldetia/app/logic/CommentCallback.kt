/*
 * Receives a comment request's result, or its error code, message and original parameters.
 */
package com.seldetia.app.logic

import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams

interface CommentCallback<Result> {
    fun onFinish(result: Result)

    fun onError(code: Int, msg: String, requestParams: IslandChannelCmtParams)
}
