/*
 * Declares four Retrofit suspend endpoints, each returning its payload wrapped in ApiResponse.
 * Every path starts with "/", so each one resolves from the host root rather than from the base
 * URL's path.
 */
package com.seldetia.app.data.net.service

import com.seldetia.app.data.entity.AdvertEntity
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.friends.SocialCardSampleTextEntity
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IsApiService {
    @FormUrlEncoded
    @POST("/api/openScreen")
    suspend fun getAdvertConfig(
        @Field("type") type: Int?,
        @Field("clientType") clientType: String?,
        @Field("clientVersion") clientVersion: String?,
        @Field("clientBuild") clientBuild: String?,
    ): ApiResponse<CommonListResultEntity<AdvertEntity>>

    @FormUrlEncoded
    @POST("/pay/recharge/test")
    suspend fun rechargeBellTest(@Field("bell") bell: Int): ApiResponse<EmptyDataEntity>

    /**
     * The only GET here; a null cpu drops the query parameter.
     */
    @GET("/vcs/check-upgrade")
    suspend fun checkUpdateV2(@Query("cpu") cpu: String?): ApiResponse<CheckUpdateV2Entity>

    @POST("/dodo/social-card/sample-text")
    suspend fun getSocialCardSampleText(): ApiResponse<SocialCardSampleTextEntity>
}
