/*
 * Wraps remote calls about digital collections, POAPs, island recommendations and wallet or
 * account binding in suspend functions that callers await from a coroutine. Every function hands a
 * lambda calling the same-named ApiServiceMvvm method to executeHttp, inherited from
 * BaseRepository, and returns that ApiResponse unchanged. The only state is the lazily resolved
 * service reference, so the class itself imposes no order on calls. Only bindBiliBiliAccount and
 * getUserInfo reshape their arguments before forwarding them.
 */
package com.seldetia.app.nft.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.ChainNftPlatform
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountEntity
import com.seldetia.app.data.entity.nft.CheckCardOwnedEntity
import com.seldetia.app.data.entity.nft.DigitalCollectionEntity
import com.seldetia.app.data.entity.nft.MetamaskIssueEntity
import com.seldetia.app.data.entity.nft.NftInfoEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.nft.NftUserInfoEntity
import com.seldetia.app.data.entity.nft.PoapDetailCandidateEntity
import com.seldetia.app.data.entity.nft.PoapDetailHolderItemEntity
import com.seldetia.app.data.entity.nft.PoapDetailsEntity
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.data.entity.nft.UserWalletListEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * 类描述: 数字藏品仓库
 */
class NftRepository : BaseRepository() {
    /**
     * Resolved from RetrofitClient.service on first access only, then reused by every function
     * below. Kotlin's default lazy synchronizes that first access, so concurrent coroutines get
     * one instance.
     */
    private val mService: ApiServiceMvvm by lazy { RetrofitClient.service }


    /**
     * The request is passed to executeHttp as a lambda rather than invoked here, so executeHttp
     * runs it and builds the ApiResponse this function returns.
     */
    suspend fun queryNftInfo(nftId: String): ApiResponse<NftInfoEntity> {
        return executeHttp { mService.queryNftInfo(nftId) }
    }

    /**
     * A null otherUserId is forwarded as null. No default id is substituted here.
     */
    suspend fun queryNftUserInfo(otherUserId: String?): ApiResponse<NftUserInfoEntity> {
        return executeHttp { mService.queryNftUserInfo(otherUserId) }
    }

    /**
     * The map is passed through untouched, so callers must already have filled in the query fields
     * the service expects. This repository adds no fields of its own.
     */
    suspend fun queryPoapDetailCandidateUsers(map: Map<String, String>): ApiResponse<PoapDetailCandidateEntity> {
        return executeHttp { mService.queryPoapDetailCandidateUsers(map) }
    }

    suspend fun queryPoapDetails(poapId: Long): ApiResponse<PoapDetailsEntity> {
        return executeHttp { mService.queryPoapDetails(poapId) }
    }

    /**
     * List results arrive wrapped in CommonListResultEntity, as with the other list queries here.
     */
    suspend fun queryPoapDetailsHolderList(map: Map<String, String>): ApiResponse<CommonListResultEntity<PoapDetailHolderItemEntity>> {
        return executeHttp { mService.queryPoapDetailsHolderList(map) }
    }

    /**
     * The three recommendation queries share one return type and differ only by endpoint. Only the
     * NFT detail variant takes an id.
     */
    suspend fun queryRecommendIslandConsole(): ApiResponse<CommonListResultEntity<IslandRecommendEntity>> {
        return executeHttp { mService.queryRecommendIslandConsole() }
    }

    suspend fun queryRecommendIslandNftDetail(nftId: Int): ApiResponse<CommonListResultEntity<IslandRecommendEntity>> {
        return executeHttp { mService.queryRecommendIslandNftDetail(nftId) }
    }

    suspend fun queryRecommendIslandNftWall(): ApiResponse<CommonListResultEntity<IslandRecommendEntity>> {
        return executeHttp { mService.queryRecommendIslandNftWall() }
    }

    /**
     * plat is forwarded as given. No check on its value is made here.
     */
    suspend fun queryUserWallet(plat: String): ApiResponse<UserWalletListEntity> {
        return executeHttp { mService.queryUserWallet(plat) }
    }

    suspend fun queryWalletLinkAddresses(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>> {
        return executeHttp { mService.queryWalletLinkAddresses() }
    }

    suspend fun setAsAvatar(productId: String, avatarUrl: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.setAsAvatar(productId, avatarUrl) }
    }

    suspend fun setNftBackground(nftId: String, backgroundUrl: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.setNftBackground(nftId, backgroundUrl) }
    }

    suspend fun syncNft(): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.syncNft() }
    }

    /**
     * Only the mobile number is sent. The code later passed to bindUCopyright is a separate
     * argument supplied by the caller.
     */
    suspend fun uCopyrightSendSms(mobile: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.uCopyrightSendSms(mobile) }
    }

    suspend fun unbindWalletLinkAddresses(addressId: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.unbindWalletLinkAddresses(addressId) }
    }

    /**
     * islandId, poapId and inUser are forwarded unchanged. What inUser's values mean is decided by
     * the service.
     */
    suspend fun wearPoap(islandId: Long, poapId: Long, inUser: Int): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.wearPoap(islandId, poapId, inUser) }
    }

    /**
     * The bind functions in this file share the return type
     * CommonListResultEntity<WalletBindEntity>, so callers can handle every binding result the
     * same way.
     */
    suspend fun bindAnyWeb(code: String, address: String, scopes: String): ApiResponse<CommonListResultEntity<WalletBindEntity>> {
        return executeHttp { mService.bindAnyWeb(code, address, scopes) }
    }

    /**
     * Unlike the other bind functions, this one packs the code into a fresh HashMap under the key
     * "code" instead of passing it as its own parameter. For example, code "abc" becomes
     * {code=abc}.
     */
    suspend fun bindBiliBiliAccount(code: String): ApiResponse<CommonListResultEntity<WalletBindEntity>> {
        val map = HashMap<String, String>()
        map["code"] = code
        return executeHttp { mService.bindBiliBiliAccount(map) }
    }

    suspend fun bindMetamask(address: String, signature: String): ApiResponse<CommonListResultEntity<WalletBindEntity>> {
        return executeHttp { mService.bindMetamask(address, signature) }
    }

    suspend fun bindNftWallConfirm(id: Long, mobile: String, code: String, countryCode: String): ApiResponse<CommonListResultEntity<WalletBindEntity>> {
        return executeHttp { mService.bindNftWallConfirm(id, mobile, code, countryCode) }
    }

    suspend fun bindUCopyright(mobile: String, code: String): ApiResponse<CommonListResultEntity<WalletBindEntity>> {
        return executeHttp { mService.bindUCopyright(mobile, code) }
    }

    suspend fun chainNftPlatform(): ApiResponse<ChainNftPlatform> {
        return executeHttp { mService.chainNftPlatform() }
    }

    suspend fun checkOwned(cardId: Long): ApiResponse<CheckCardOwnedEntity> {
        return executeHttp { mService.checkOwned(cardId) }
    }

    suspend fun createUpowerAccount(plat: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.createUpowerAccount(plat) }
    }

    suspend fun getPoap(poapId: Long, address: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.getPoap(poapId, address) }
    }

    suspend fun getUserInfo(otherUid: Long): ApiResponse<UserInfoResultEntity> {
        // The second argument is fixed at 0L on every call, so callers choose only otherUid. For
        // example, getUserInfo(42) forwards (42, 0L).
        return executeHttp { mService.getUserInfo(otherUid, 0L) }
    }

    /**
     * hide is an Int forwarded as is. Its allowed values are not checked here.
     */
    suspend fun hideOrShowNft(nftId: String, hide: Int): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.hideOrShowNft(nftId, hide) }
    }

    /**
     * Adding and deleting a card take the same cardId. Each is a separate request with no local
     * bookkeeping between them.
     */
    suspend fun islandAddNftCard(cardId: Long): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.islandAddNftCard(cardId) }
    }

    suspend fun islandDeleteNftCard(cardId: Long): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.islandDeleteNftCard(cardId) }
    }

    suspend fun metamaskIssue(address: String): ApiResponse<MetamaskIssueEntity> {
        return executeHttp { mService.metamaskIssue(address) }
    }

    suspend fun nftWalletSendSms(id: Long, mobile: String): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.nftWalletSendSms(id, mobile) }
    }

    suspend fun queryAllPoapList(map: Map<String, String>): ApiResponse<CommonListResultEntity<PoapItemEntity>> {
        return executeHttp { mService.queryAllPoapList(map) }
    }


    /**
     * Both id and plat go straight to the service without conversion.
     */
    suspend fun queryGeneralNftAccount(id: Int, plat: String): ApiResponse<IslandGeneralNftAccountEntity> {
        return executeHttp { mService.queryGeneralNftAccount(id, plat) }
    }

    /**
     * As with the other map-based queries, filters are chosen entirely by the caller's map.
     */
    suspend fun queryListNft(map: Map<String, String>): ApiResponse<CommonListResultEntity<DigitalCollectionEntity>> {
        return executeHttp { mService.queryListNft(map) }
    }

    /**
     * Same pass-through as queryAllPoapList, against a different endpoint.
     */
    suspend fun queryMinePoapList(map: Map<String, String>): ApiResponse<CommonListResultEntity<PoapItemEntity>> {
        return executeHttp { mService.queryMinePoapList(map) }
    }

}
