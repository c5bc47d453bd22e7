/*
 * Declares Retrofit suspend calls for user data: NFT wallet addresses, island member points,
 * another user's profile, account updates, face comparison, and social-card tag and job lists.
 * Each result is wrapped in ApiResponse.
 */
package com.seldetia.app.data.net.service

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.HumanFaceCompareEntity
import com.seldetia.app.data.entity.JobTradeEntity
import com.seldetia.app.data.entity.friend.FriendCardCategoryEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface UserService {


    @POST("/chain/nft/list-addresses")
    suspend fun queryNftWalletBindList(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>>

    /**
     * changeMemberPoints targets memberUid and transferPoints targets toUid; both send islandId
     * and points as Long form fields.
     */
    @FormUrlEncoded
    @POST("/dodo/points/member/change-points")
    suspend fun changeMemberPoints(
        @Field("islandId") islandId: Long,
        @Field("points") points: Long,
        @Field("memberUid") memberUid: Long
    ): ApiResponse<EmptyDataEntity>

    @FormUrlEncoded
    @POST("/dodo/points/member/transfer-points")
    suspend fun transferPoints(
        @Field("islandId") islandId: Long,
        @Field("points") points: Long,
        @Field("toUid") toUid: Long
    ): ApiResponse<EmptyDataEntity>

    /**
     * This path has no leading "/", so Retrofit resolves it against the base URL's path, unlike
     * the other calls here, which start from the host root.
     */
    @FormUrlEncoded
    @POST("user/{otherUid}")
    suspend fun getUserInfo(
        @Path("otherUid") otherUid: Long
        ,
        @Field("islandId") islandId: Long
    ): ApiResponse<UserInfoResultEntity>

    /**
     * Sends each map entry as its own form field, so the caller decides which account fields
     * change.
     */
    @FormUrlEncoded
    @POST("/account/update")
    suspend fun updateAccount(@FieldMap fields: Map<String, String>): ApiResponse<UserInfoEntity>

    /**
     * The Kotlin names image1 and image2 are not sent; the server sees figureImageUrl and
     * realFaceImageUrl, in that argument order.
     */
    @FormUrlEncoded
    @POST("/api/human-compare-face/verify")
    suspend fun compareFaceVerify(
        @Field("figureImageUrl") image1: String, @Field("realFaceImageUrl") image2: String
    ): ApiResponse<HumanFaceCompareEntity>

    @FormUrlEncoded
    @POST("/dodo/social-card/cards/human-compare-face/quick-verify")
    suspend fun compareFaceQuickVerify(
        @Field("figureImageUrl") image1: String,
        @Field("realFaceImageUrl") image2: String,
        @Field("cardId") cardId: Long
    ): ApiResponse<HumanFaceCompareEntity>

    @POST("/dodo/social-card/tags/list")
    suspend fun getFriendCardTagList(): ApiResponse<CommonListResultEntity<FriendCardCategoryEntity>>

    @POST("/dodo/social-card/jobs/list")
    suspend fun getJobTradeList(): ApiResponse<CommonListResultEntity<JobTradeEntity>>
}
