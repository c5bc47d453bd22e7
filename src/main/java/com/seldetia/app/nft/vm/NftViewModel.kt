/*
 * Exposes NFT, wallet-binding, POAP and island-recommendation requests to the UI. Each method
 * hands one repository call to the inherited launchWithLoading and stores what the callback
 * delivers in a dedicated StateLiveData field that screens observe. Methods never read each
 * other's results, so the caller must order two-step flows, such as sending an SMS and then
 * confirming with its code, or issuing a Metamask challenge and then binding with the signature.
 * The only shared state is the cached ChainNftPlatform: enableChainNftPlatform fills it on its
 * first successful fetch and then hands it to later callers without a request.
 */
package com.seldetia.app.nft.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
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
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.nft.repository.NftRepository
import com.seldetia.app.user.mine.UserServiceRepository

/**
 * Two fields, walletLinkAddressesResult and queryWalletLinkAddressesResult, hold the same element
 * type but are fed by different methods and repositories, so an observer must pick the one its
 * request writes.
 */
class NftViewModel : BaseViewModel() {
    /**
     * Created on first use. Every request method except queryNftWalletBindList goes through this
     * repository.
     */
    private val repository: NftRepository by lazy { NftRepository() }

    /**
     * Used by queryNftWalletBindList alone, and being lazy it is never constructed unless that
     * method runs.
     */
    private val userRepository: UserServiceRepository by lazy { UserServiceRepository() }

    /**
     * Per-instance cache read by enableChainNftPlatform. It starts null, lives as long as this
     * view model, and is assigned only through setChainNftPlatform.
     */
    private var cachedChainNftPlatform: ChainNftPlatform? = null

    /**
     * 哔哩哔哩绑定结果
     */
    val bingBiliAccountResult = StateLiveData<CommonListResultEntity<WalletBindEntity>>()

    /**
     * NFT列表
     */
    val queryListNftResult = StateLiveData<CommonListResultEntity<DigitalCollectionEntity>>()

    /**
     * 已连接钱包
     */
    val walletLinkAddressesResult = StateLiveData<CommonListResultEntity<NftLinkAddressesEntity>>()

    /**
     * 取关钱包结果
     */
    val unbindWalletLinkAddressesResult = StateLiveData<EmptyDataEntity>()

    /**
     * 同步用户NFT结果
     */
    val syncNftResult = StateLiveData<EmptyDataEntity>()

    /**
     * 数字藏品设置头像
     */
    val setAsAvatarResult = StateLiveData<EmptyDataEntity>()

    /**
     * 查看用户NFT信息
     */
    val nftUserInfoResult = StateLiveData<NftUserInfoEntity>()

    /**
     * 岛上添加数字藏品
     */
    val islandAddNftCardResult = StateLiveData<EmptyDataEntity>()

    /**
     * 岛上添删除数字藏品
     */
    val islandDeleteNftCardResult = StateLiveData<EmptyDataEntity>()

    /**
     * 判断此账号是否持有该数字藏品
     */
    val checkOwnedResult = StateLiveData<CheckCardOwnedEntity>()

    /**
     * 版权局读取条件申请短信发送结果
     */
    val uCopyrightSendSmsResult = StateLiveData<EmptyDataEntity>()

    /**
     * 绑定版权局账号
     */
    val bindUCopyrightResult = StateLiveData<CommonListResultEntity<WalletBindEntity>>()

    /**
     * 查看NFT平台链上配置结果
     */
    val chainNftPlatformResult = StateLiveData<ChainNftPlatform>()

    /**
     * 获取用户信息数据
     */
    val userInfoResult = StateLiveData<UserInfoResultEntity>()

    /**
     * metamask绑定
     */
    val metamaskIssueResult = StateLiveData<MetamaskIssueEntity>()

    /**
     * metamask绑定
     */
    val bindMetamaskResult = StateLiveData<CommonListResultEntity<WalletBindEntity>>()

    /**
     * 岛控制台NFT推荐列表
     */
    val recommendIslandConsoleResult =
        StateLiveData<CommonListResultEntity<IslandRecommendEntity>>()

    /**
     * 岛内代币弹窗NFT推荐列表
     */
    val recommendIslandNftDetailResult =
        StateLiveData<CommonListResultEntity<IslandRecommendEntity>>()

    /**
     * 岛NFT墙推荐列表
     */
    val recommendIslandNftWallResult =
        StateLiveData<CommonListResultEntity<IslandRecommendEntity>>()

    /**
     * web的任意链接绑定
     */
    val bindAnyWebResult =
        StateLiveData<CommonListResultEntity<WalletBindEntity>>()

    /**
     * 获取通用NFT账号信息结果
     */
    val generalNftAccountResult = StateLiveData<IslandGeneralNftAccountEntity>()

    /**
     * NFT钱包发送短信结果
     */
    val nftWalletSendSmsResult = StateLiveData<EmptyDataEntity>()

    /**
     * 确认绑定NFT钱包
     */
    val bindNftWallConfirmResult = StateLiveData<CommonListResultEntity<WalletBindEntity>>()

    /**
     * 全部POAP列表
     */
    val queryAllPoapListResult = StateLiveData<CommonListResultEntity<PoapItemEntity>>()

    /**
     * 我的POAP列表
     */
    val queryMinePoapListResult = StateLiveData<CommonListResultEntity<PoapItemEntity>>()

    /**
     * POAP详情
     */
    val queryPoapDetailsResult = StateLiveData<PoapDetailsEntity>()

    /**
     * POAP持有人列表
     */
    val queryPoapDetailsHolderListResult =
        StateLiveData<CommonListResultEntity<PoapDetailHolderItemEntity>>()

    /**
     * 获取POAP结果
     */
    val loadPoapResult = StateLiveData<EmptyDataEntity>()

    /**
     * 穿戴POAP
     */
    val wearPoapResult = StateLiveData<EmptyDataEntity>()

    /**
     * 查看用户Upower钱包
     */
    val queryUserWalletResult = StateLiveData<UserWalletListEntity>()

    /**
     * 创建Upower钱包账号
     */
    val createUpowerAccountResult = StateLiveData<EmptyDataEntity>()

    /**
     * NFT钱包绑定列表
     */
    val queryWalletLinkAddressesResult =
        StateLiveData<CommonListResultEntity<NftLinkAddressesEntity>>()

    /**
     * 查询NFT详情结果
     */
    val queryNftInfoResult = StateLiveData<NftInfoEntity>()

    /**
     * 设置背景
     */
    val setNftBackgroundResult = StateLiveData<EmptyDataEntity>()

    /**
     * 隐藏或显示NFT
     */
    val hideOrShowNftResult = StateLiveData<EmptyDataEntity>()

    /**
     * 查询POAP详情候选用户结果
     */
    val queryPoapDetailCandidateResult = StateLiveData<PoapDetailCandidateEntity>()


    // 查询我的持有POAP
    fun queryMinePoapList(map: Map<String, String>) {
        // The map is forwarded untouched, so the caller builds any query keys. Each call
        // overwrites queryMinePoapListResult.value with the newest result.
        launchWithLoading(
            requestBlock = { repository.queryMinePoapList(map) },
            resultCallback = { queryMinePoapListResult.value = it }
        )
    }

    // 发送绑定短信
    fun nftWalletSendSms(id: Long, mobile: String) {
        // First half of the wallet bind flow. Nothing is remembered here, so the caller must pass
        // the same id and mobile again to bindNftWallConfirm together with the received code.
        launchWithLoading(
            requestBlock = { repository.nftWalletSendSms(id, mobile) },
            resultCallback = { nftWalletSendSmsResult.value = it }
        )
    }

    //申请版权局读取读取条件
    fun uCopyrightSendSms(mobile: String) {
        // Counterpart to bindUCopyright. Only the mobile is sent and the view model keeps no
        // record of it, so the caller supplies it again with the code.
        launchWithLoading(
            requestBlock = { repository.uCopyrightSendSms(mobile) },
            resultCallback = { uCopyrightSendSmsResult.value = it }
        )
    }

    // 确认绑定NFT钱包
    fun bindNftWallConfirm(id: Long, mobile: String, code: String, zone: String) {
        // The zone argument appears only at confirm time, not in nftWalletSendSms, so the caller
        // provides it here alongside id, mobile and code.
        launchWithLoading(
            requestBlock = { repository.bindNftWallConfirm(id, mobile, code, zone) },
            resultCallback = { bindNftWallConfirmResult.value = it }
        )
    }

    // 绑定版权局账号
    fun bindUCopyright(mobile: String, code: String) {
        // Shares the WalletBindEntity list type with the other bind methods but writes its own
        // field, so each binding screen sees only its own outcome.
        launchWithLoading(
            requestBlock = { repository.bindUCopyright(mobile, code) },
            resultCallback = { bindUCopyrightResult.value = it }
        )
    }

    // 绑定B站账号
    fun bingBiliAccount(code: String) {
        // The method and field use the spelling "bing", while the repository call is
        // bindBiliBiliAccount. The code string is passed unchanged.
        launchWithLoading(
            requestBlock = { repository.bindBiliBiliAccount(code) },
            resultCallback = { bingBiliAccountResult.value = it }
        )
    }

    // 查看我的数字藏品
    fun queryListNft(map: Map<String, String>) {
        // Filters or paging values travel in the map as given. A later call's result replaces the
        // earlier one in queryListNftResult.
        launchWithLoading(
            requestBlock = { repository.queryListNft(map) },
            resultCallback = {
                queryListNftResult.value = it
            }
        )
    }

    // 查看NFT平台链上配置
    fun chainNftPlatform() {
        // Publishes the platform configuration to chainNftPlatformResult only. It does not fill
        // cachedChainNftPlatform, which is written solely through setChainNftPlatform.
        launchWithLoading(
            requestBlock = { repository.chainNftPlatform() },
            resultCallback = {
                chainNftPlatformResult.value = it
            }
        )
    }

    // 查看NFT用户详情
    fun queryNftUserInfo(otherUserId: String?) {
        // otherUserId may be null and is passed through as is, so the repository decides how a
        // missing id is handled.
        launchWithLoading(
            requestBlock = { repository.queryNftUserInfo(otherUserId) },
            resultCallback = {
                nftUserInfoResult.value = it
            }
        )
    }

    // 岛上添加数字藏品
    fun islandAddNftCard(cardId: Long) {
        // Adding and deleting write separate fields, so an observer of one never receives the
        // other's outcome.
        launchWithLoading(
            requestBlock = { repository.islandAddNftCard(cardId) },
            resultCallback = {
                islandAddNftCardResult.value = it
            }
        )
    }

    // 岛上删除数字藏品
    fun islandDeleteNftCard(cardId: Long) {
        launchWithLoading(
            requestBlock = { repository.islandDeleteNftCard(cardId) },
            resultCallback = {
                islandDeleteNftCardResult.value = it
            }
        )
    }

    // 岛上查看数字藏品是否已被此账号拥有
    fun checkOwned(cardId: Long) {
        // Uses the same Long card id as the island add and delete calls. The answer arrives as a
        // CheckCardOwnedEntity.
        launchWithLoading(
            requestBlock = { repository.checkOwned(cardId) },
            resultCallback = {
                checkOwnedResult.value = it
            }
        )
    }

    // 同步用户NFT
    fun syncNft() {
        // The result carries only EmptyDataEntity, so seeing synced items takes a separate list
        // query such as queryListNft.
        launchWithLoading(
            requestBlock = { repository.syncNft() },
            resultCallback = {
                syncNftResult.value = it
            }
        )
    }

    // 数字藏品设置为头像
    fun setAsAvatar(productId: String, avatarUrl: String) {
        // productId and avatarUrl are forwarded together without any check here that they belong
        // to each other.
        launchWithLoading(
            requestBlock = {
                repository.setAsAvatar(productId, avatarUrl)
            },
            resultCallback = {
                setAsAvatarResult.value = it
            }

        )
    }

    // 绑定 Metamask 钱包地址
    fun bindMetamask(address: String, signature: String) {
        // Sends the address and signature only. This method does not check that metamaskIssue ran
        // for the same address first; the caller keeps that order.
        launchWithLoading(
            requestBlock = {
                repository.bindMetamask(address, signature)
            },
            resultCallback = {
                bindMetamaskResult.value = it
            }

        )
    }

    // 绑定WEB项目
    fun bindAnyWeb(code: String, address: String, scopes: String) {
        // code, address and scopes are forwarded unchanged, and the bind outcome goes to
        // bindAnyWebResult.
        launchWithLoading(
            requestBlock = {
                repository.bindAnyWeb(code, address, scopes)
            },
            resultCallback = {
                bindAnyWebResult.value = it
            }

        )
    }

    // 发起metamask挑战
    fun metamaskIssue(address: String) {
        // Only the address is sent, and the response lands in metamaskIssueResult for the caller
        // to use before calling bindMetamask.
        launchWithLoading(
            requestBlock = {
                repository.metamaskIssue(address)
            },
            resultCallback = {
                metamaskIssueResult.value = it
            }

        )
    }

    // 岛控制台NFT推荐列表
    fun queryRecommendIslandConsole() {
        // The three recommendation queries all return IslandRecommendEntity lists but each writes
        // its own field, so console, wall and detail views do not overwrite one another.
        launchWithLoading(
            requestBlock = {
                repository.queryRecommendIslandConsole()
            },
            resultCallback = {
                recommendIslandConsoleResult.value = it
            }

        )
    }

    // 岛NFT墙推荐列表
    fun queryRecommendIslandNftWall() {
        // Takes no key, like the console query. Only the detail variant below is keyed.
        launchWithLoading(
            requestBlock = {
                repository.queryRecommendIslandNftWall()
            },
            resultCallback = {
                recommendIslandNftWallResult.value = it
            }

        )
    }

    // 岛代币弹窗NFT推荐列表
    fun queryRecommendIslandNftDetail(nftId: Int) {
        // Keyed by an Int nftId, whereas queryNftInfo and the background and visibility calls take
        // the NFT id as a String.
        launchWithLoading(
            requestBlock = {
                repository.queryRecommendIslandNftDetail(nftId)
            },
            resultCallback = {
                recommendIslandNftDetailResult.value = it
            }

        )
    }

    // 加载用户信息
    fun getUserInfo(otherUid: Long) {
        // Fetches through NftRepository, not UserServiceRepository, and publishes to
        // userInfoResult.
        launchWithLoading(
            requestBlock = {
                repository.getUserInfo(otherUid)
            },
            resultCallback = {
                userInfoResult.value = it
            }

        )
    }

    // 启用NFT平台
    fun enableChainNftPlatform(act: ((res: ChainNftPlatform?, error: String?) -> Unit)) {
        // Copied into a local because a mutable property cannot be smart cast. The null check and
        // the use therefore read the same value.
        val tempPlat = cachedChainNftPlatform
        if (tempPlat != null) {
            // Cache hit: act runs at once on the calling thread, with no request and no call to
            // launchWithLoading.
            act.invoke(tempPlat, null)
        } else {
            // Cache miss. Trace: on the first call, success with platform P stores P and calls
            // act(P, null), and a second call then takes the branch above. A failure with message
            // m calls act(null, m) and leaves the cache null, so the next call fetches again.
            launchWithLoading(
                requestBlock = {
                    repository.chainNftPlatform()
                },
                resultCallback = { res: ApiResponse<ChainNftPlatform> ->
                    when (res) {
                        is ApiFailedResponse -> {
                            // The failed response's error text is passed with a null platform.
                            act.invoke(
                                null,
                                res.errorMsg
                            )
                        }

                        is ApiSuccessResponse -> {
                            // On success the data may still be null, so it is checked before use.
                            val nftPlat = res.data
                            if (null != nftPlat) {
                                // Cached before act runs, so a callback that calls
                                // enableChainNftPlatform again receives the stored platform.
                                setChainNftPlatform(nftPlat)
                                act.invoke(nftPlat, null)
                            }
                        }

                        else -> {
                            // Any other ApiResponse subtype yields a null platform and an empty
                            // error string.
                            act.invoke(null, "")
                        }
                    }
                }
            )
        }
    }

    /**
     * Public, so a caller can seed the cache or pass null to clear it. Clearing makes the next
     * enableChainNftPlatform fetch again.
     */
    fun setChainNftPlatform(chainNftPlatform: ChainNftPlatform?) {
        cachedChainNftPlatform = chainNftPlatform
    }

    // 查看代币钱包地址
    fun queryUserWallet(plat: String) {
        // The plat string is forwarded as given, the same way createUpowerAccount and
        // getGeneralNftAccount take it.
        launchWithLoading(
            requestBlock = {
                repository.queryUserWallet(plat)
            },
            resultCallback = {
                queryUserWalletResult.value = it
            }
        )
    }

    // 查看所有POAP
    fun queryAllPoapList(map: Map<String, String>) {
        // Feeds queryAllPoapListResult, which is kept apart from queryMinePoapListResult so the
        // full and owned lists never overwrite each other.
        launchWithLoading(
            requestBlock = {
                repository.queryAllPoapList(map)
            },
            resultCallback = {
                queryAllPoapListResult.value = it
            }

        )
    }

    // 查看POAP详情
    fun queryPoapDetails(poapId: Long) {
        // Only the POAP id is sent. Holders and candidates come from the separate map-based
        // queries below.
        launchWithLoading(
            requestBlock = {
                repository.queryPoapDetails(poapId)
            },
            resultCallback = {
                queryPoapDetailsResult.value = it
            }

        )
    }

    // 查看POAP持有人列表
    fun queryPoapDetailsHolderList(map: Map<String, String>) {
        // The map goes through untouched, so the POAP id and any paging keys must already be in
        // it.
        launchWithLoading(
            requestBlock = {
                repository.queryPoapDetailsHolderList(map)
            },
            resultCallback = {
                queryPoapDetailsHolderListResult.value = it
            }

        )
    }

    // 查看POAP详情候选用户
    fun queryPoapDetailCandidateUsers(map: Map<String, String>) {
        // Same pass-through pattern. The result is a single PoapDetailCandidateEntity rather than
        // a list wrapper.
        launchWithLoading(
            requestBlock = {
                repository.queryPoapDetailCandidateUsers(map)
            },
            resultCallback = {
                queryPoapDetailCandidateResult.value = it
            }

        )
    }

    // 穿戴/摘下POAP
    fun wearPoap(islandId: Long, poapId: Long, inUser: Int) {
        // Wearing and removing share this method and wearPoapResult. inUser is forwarded as an Int
        // without checks here.
        launchWithLoading(
            requestBlock = {
                repository.wearPoap(islandId, poapId, inUser)
            },
            resultCallback = {
                wearPoapResult.value = it
            }

        )
    }

    // 获取POAP
    fun getPoap(poapId: Long, address: String) {
        // The outcome goes to loadPoapResult, whose name differs from this method's.
        launchWithLoading(
            requestBlock = {
                repository.getPoap(poapId, address)
            },
            resultCallback = {
                loadPoapResult.value = it
            }
        )
    }

    // 查看NFT详情
    fun queryNftInfo(nftId: String) {
        // The String nftId is forwarded unchanged, and the result lands in queryNftInfoResult.
        launchWithLoading(
            requestBlock = {
                repository.queryNftInfo(nftId)
            },
            resultCallback = {
                queryNftInfoResult.value = it
            }
        )
    }

    // 创建Upower钱包账号
    fun createUpowerAccount(plat: String) {
        // Returns only EmptyDataEntity. To see the new account a caller runs queryUserWallet with
        // the same plat afterwards.
        launchWithLoading(
            requestBlock = {
                repository.createUpowerAccount(plat)
            },
            resultCallback = {
                createUpowerAccountResult.value = it
            }
        )
    }

    // 查看代币钱包链接地址
    fun queryWalletLinkAddresses() {
        // Writes walletLinkAddressesResult, not queryWalletLinkAddressesResult, which
        // queryNftWalletBindList fills.
        launchWithLoading(
            requestBlock = {
                repository.queryWalletLinkAddresses()
            },
            resultCallback = {
                walletLinkAddressesResult.value = it
            }
        )
    }

    // 查看NFT钱包绑定列表
    fun queryNftWalletBindList() {
        // The only method that uses userRepository. Its list goes to
        // queryWalletLinkAddressesResult.
        launchWithLoading(
            requestBlock = {
                userRepository.queryNftWalletBindList()
            },
            resultCallback = {
                queryWalletLinkAddressesResult.value = it
            }
        )
    }

    // 取关代币钱包地址
    fun unbindWalletLinkAddresses(addressId: String) {
        // Takes the address id as a String. The refreshed list is not reloaded here, so a caller
        // re-runs queryWalletLinkAddresses if needed.
        launchWithLoading(
            requestBlock = {
                repository.unbindWalletLinkAddresses(addressId)
            },
            resultCallback = {
                unbindWalletLinkAddressesResult.value = it
            }
        )
    }

    // 设置背景
    fun setNftBackground(nftId: String, backgroundUrl: String) {
        // nftId and backgroundUrl are forwarded together, and only success or failure comes back
        // in EmptyDataEntity.
        launchWithLoading(
            requestBlock = {
                repository.setNftBackground(nftId, backgroundUrl)
            },
            resultCallback = {
                setNftBackgroundResult.value = it
            }
        )
    }

    // 设置隐藏或显示
    fun hideOrShowNft(nftId: String, hide: Int) {
        // The hide flag is passed as an Int without range checks, and both hiding and showing
        // report to hideOrShowNftResult.
        launchWithLoading(
            requestBlock = {
                repository.hideOrShowNft(nftId, hide)
            },
            resultCallback = {
                hideOrShowNftResult.value = it
            }
        )
    }

    // 获取通用NFT账号信息
    fun getGeneralNftAccount(id: Int, plat: String) {
        // Calls queryGeneralNftAccount with an Int id and the plat string. The account arrives in
        // generalNftAccountResult.
        launchWithLoading(
            requestBlock = { repository.queryGeneralNftAccount(id, plat) },
            resultCallback = {
                generalNftAccountResult.value = it
            }
        )
    }
}
