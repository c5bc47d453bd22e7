/*
 * Wraps remote user-service requests (face comparison, tag and job-trade lists, user info, wallet
 * bindings, account updates and island points) as suspend functions, each passing its Retrofit
 * call through the inherited executeHttp and returning the resulting ApiResponse. Several of them
 * have a Block twin that runs the suspend version inside runBlocking, so code outside coroutines
 * can call it. NFT details come from a separate NftRepository rather than from the user service.
 * The services and that repository are only created on first use.
 */
package com.seldetia.app.user.mine

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.HumanFaceCompareEntity
import com.seldetia.app.data.entity.JobTradeEntity
import com.seldetia.app.data.entity.friend.FriendCardCategoryEntity
import com.seldetia.app.data.entity.nft.NftInfoEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.data.net.service.UserService
import com.seldetia.app.nft.repository.NftRepository
import com.seldetia.app.ui.base.BaseRepository
import kotlinx.coroutines.runBlocking

class UserServiceRepository : BaseRepository() {

    /**
     * Built lazily from UserService against REMOTE_API_HOST on first access, then reused by every
     * executeHttp call in this class.
     */
    private val mService by lazy {
        RetrofitClient.getService(
            UserService::class.java,
            AppConstants.REMOTE_API_HOST
        )
    }

    /**
     * Used only by getNftDetailBlock.
     */
    private val repository by lazy { NftRepository() }

    private val mMvvmService by lazy { RetrofitClient.service }

    /**
     * Same request as compareFaceVerify plus the cardId, hitting the service's quick-verify
     * endpoint.
     */
    suspend fun compareFaceQuickVerify(
        figureImageUrl: String,
        realFaceImageUrl: String,
        cardId: Long
    ): ApiResponse<HumanFaceCompareEntity> {
        return executeHttp { mService.compareFaceQuickVerify(figureImageUrl, realFaceImageUrl, cardId) }
    }

    suspend fun compareFaceVerify(
        figureImageUrl: String,
        realFaceImageUrl: String
    ): ApiResponse<HumanFaceCompareEntity> {
        return executeHttp { mService.compareFaceVerify(figureImageUrl, realFaceImageUrl) }
    }

    suspend fun getFriendCardTagList(): ApiResponse<CommonListResultEntity<FriendCardCategoryEntity>> {
        return executeHttp { mService.getFriendCardTagList() }
    }

    suspend fun getJobTradeList(): ApiResponse<CommonListResultEntity<JobTradeEntity>> {
        return executeHttp { mService.getJobTradeList() }
    }

    /**
     * Has no suspend counterpart here and skips executeHttp, returning whatever queryNftInfo
     * yields while the calling thread stays blocked.
     */
    fun getNftDetailBlock(nftId: String): ApiResponse<NftInfoEntity> {
        return runBlocking { repository.queryNftInfo(nftId) }
    }

    suspend fun getUserInfo(otherUid: Long, islandId: Long): ApiResponse<UserInfoResultEntity> {
        return executeHttp { mService.getUserInfo(otherUid, islandId) }
    }

    /**
     * Blocks the calling thread until getUserInfo completes, so its result and any exception
     * propagate unchanged to a non-coroutine caller.
     */
    fun getUserInfoBlock(otherUid: Long, islandId: Long): ApiResponse<UserInfoResultEntity> {
        return runBlocking { getUserInfo(otherUid, islandId) }
    }

    suspend fun queryNftWalletBindList(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>> {
        return executeHttp { mService.queryNftWalletBindList() }
    }

    fun queryNftWalletBindListBlock(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>> {
        return runBlocking { queryNftWalletBindList() }
    }

    /**
     * The params map is forwarded to the service as given, without any key checks in this class.
     */
    suspend fun updateAccount(params: Map<String, String>): ApiResponse<UserInfoEntity> {
        return executeHttp { mService.updateAccount(params) }
    }

    fun updateAccountBlock(params: Map<String, String>): ApiResponse<UserInfoEntity> {
        return runBlocking { updateAccount(params) }
    }

    suspend fun changeMemberPoints(
        islandId: Long,
        points: Long,
        memberUid: Long // 群员uid
    ): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.changeMemberPoints(islandId, points, memberUid) }
    }

    /**
     * Blocking twin of changeMemberPoints, returning the same response once the request finishes.
     */
    fun changeMemberPointsBlock(
        islandId: Long,
        points: Long,
        memberUid: Long // 群员uid
    ): ApiResponse<EmptyDataEntity> {
        return runBlocking { changeMemberPoints(islandId, points, memberUid) }
    }

    suspend fun transferPoints(
        islandId: Long,
        points: Long,
        toUid: Long
    ): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.transferPoints(islandId, points, toUid) }
    }

    /**
     * Blocking twin of transferPoints; islandId, points and toUid are passed through unchanged.
     */
    fun transferPointsBlock(
        islandId: Long,
        points: Long,
        toUid: Long
    ): ApiResponse<EmptyDataEntity> {
        return runBlocking { transferPoints(islandId, points, toUid) }
    }
}
