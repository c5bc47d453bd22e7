/*
 * Declares Retrofit endpoints for bot operations, each a POST whose HttpResult wrapper comes back
 * inside an RxJava 3 Observable rather than from a suspend call. Three methods send a string map
 * as a URL-encoded form, and two send a params object as the request body.
 */
package com.seldetia.app.data.net

import com.seldetia.app.data.entity.bot.BotInfoEntity
import com.seldetia.app.data.entity.bot.RespInviteCheck
import com.seldetia.app.data.entity.island.param.GenerateLinkParams
import com.seldetia.app.data.entity.island.param.QueryPermissionParams
import com.seldetia.app.data.net.response.HttpResult
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

/**
 * Paths that start with a slash replace any path part of the bot host's base URL, so every route
 * resolves from the host root.
 */
interface BotApiService {

    /**
     * bot 加入公会
     */
    @POST("/island/v4/island/bot/join")
    @FormUrlEncoded
    fun botJoinIsland(@FieldMap params: Map<String, String>): Observable<HttpResult<RespInviteCheck?>>

    /**
     * 查询 bot 信息
     */
    @POST("/business/bot/info")
    @FormUrlEncoded
    fun queryBotInfo(@FieldMap params: Map<String, String>): Observable<HttpResult<BotInfoEntity?>>

    /**
     * 生成授权链接
     */
    @POST("/business/bot/auth/url")
    fun generateInviteLink(@Body params: GenerateLinkParams): Observable<HttpResult<String?>>

    /**
     * 鉴权邀请能力
     */
    @POST("/business/bot/invite/check")
    @FormUrlEncoded
    fun inviteCheck(@FieldMap params: Map<String, String>): Observable<HttpResult<RespInviteCheck?>>

    /**
     * bot授权能力
     */
    @POST("/business/bot/permission/query")
    fun queryPermissionInfo(@Body params: QueryPermissionParams): Observable<HttpResult<String?>>
}
