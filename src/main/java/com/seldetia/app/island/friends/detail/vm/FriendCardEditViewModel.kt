/*
 * Holds the state of one friend card being viewed or edited, and sends the repository requests
 * that load, check, unlock, submit, share or delete it. Every request runs through launchWith or
 * launchWithLoading from BaseViewModel. Some results are posted to the StateLiveData fields for
 * observers, and the rest go straight to a callback the caller supplies. Fields such as myUid,
 * cardId, manageMode and shareMode are read when a request is built, so they must be set before
 * the fetch methods run. cardDetail is the working copy, which hasUnsavedChanges compares against
 * originalCardDetail and socialCardSubmit sends.
 */
package com.seldetia.app.island.friends.detail.vm

import toast.ToastUtils2

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.HumanFaceCompareEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.FriendCardWechatEntity
import com.seldetia.app.data.entity.island.friends.FriendShipCardStatusEntity
import com.seldetia.app.data.entity.island.friends.SocialCardBaseInfoResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import com.seldetia.app.data.entity.island.friends.SocialCardFirstEditConfig
import com.seldetia.app.data.entity.live.MessageResultEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository
import com.seldetia.app.island.friends.datingsquare.repository.DatingSquareRepository
import com.seldetia.app.island.friends.detail.fragment.FriendCardEditPhotoWallFragment
import com.seldetia.app.island.repository.IslandRepository
import com.seldetia.app.user.mine.UserServiceRepository

class FriendCardEditViewModel : BaseViewModel() {

    /**
     * Each repository is built on first use, so a screen that never takes a given path never
     * creates that repository.
     */
    private val repository by lazy { FriendsCommonRepository() }
    private val datingRepository by lazy { DatingSquareRepository() }
    private val userRepository by lazy { UserServiceRepository() }
    private val islandRepository by lazy { IslandRepository() }

    /**
     * Working copy of the card. socialCardSubmit dereferences it with !!, so it must be non-null
     * before a submit, for example by calling ensureCardDetail.
     */
    var cardDetail: FriendCardDetailEntity? = null
    /**
     * Baseline for hasUnsavedChanges. Nothing in this class assigns it, so the caller must set it
     * when a card loads.
     */
    var originalCardDetail: FriendCardDetailEntity? = null
    var profileUid: Long = 0
    var friendUid: Long = 0
    var islandId: Long = 0
    /**
     * Zero means no particular card, and getSocialCardDetail then loads the own card of myUid.
     * deleteFriendCard, compareFaceQuickVerify and sendFriendCardToMatchMakers send the value as
     * it stands, zero included.
     */
    var cardId: Long = 0
    var myUid: Long = 0
    var manageMode: Boolean = false
    var shareMode: Boolean = false
    var socialCardConfig: SocialCardConfig? = null
    var socialTag: String? = null
    /**
     * Set through saveFirstImage. getFirstImageUrl yields null when the item or its netImage is
     * null.
     */
    var photoWallCallback: FriendCardEditPhotoWallFragment.PhotoItem? = null

    fun saveFirstImage(item: FriendCardEditPhotoWallFragment.PhotoItem?) {
        photoWallCallback = item
    }

    fun getFirstImageUrl(): String? = photoWallCallback?.netImage?.resourceUrl

    val cardDetailLiveData = StateLiveData<FriendCardDetailEntityWrapper>()
    val baseInfoLiveData = StateLiveData<SocialCardBaseInfoResultEntity>()
    val firstEditConfigLiveData = StateLiveData<SocialCardFirstEditConfig>()
    /**
     * Keyed by uid. Entries stay for the life of the view model and are never removed.
     */
    val userInfoCache = HashMap<Long, UserInfoResultEntity>()
    val faceCompareLiveData = StateLiveData<HumanFaceCompareEntity>()
    /**
     * The value type is nullable because a success with null data is stored. The check in
     * queryIslandInfoById still treats such an entry as a miss.
     */
    val islandInfoCache = HashMap<Long, IslandResultEntity?>()

    /**
     * Builds an empty card only when none exists, so an existing card and its edits are never
     * replaced. myUid must be set first, or the card is created for uid 0.
     */
    fun ensureCardDetail() {
        if (cardDetail == null) {
            cardDetail = FriendCardDetailEntity(myUid)
        }
    }

    /**
     * View mode is picked in a fixed order. For example, cardId 42 with manageMode false and
     * shareMode true requests card 42 as "share_view". When both flags are true, manageMode wins.
     */
    fun getSocialCardDetail() {
        launchWith(
            requestBlock = {
                // Without a card id the current user's own card is loaded
                if (cardId == 0L) {
                    repository.getSelfSocialCardDetail(myUid)
                } else {
                    if (manageMode) {
                        repository.getUserSocialCard(cardId, "manage_view")
                    } else if (shareMode) {
                        repository.getUserSocialCard(cardId, "share_view")
                    } else {
                        repository.getUserSocialCard(cardId, "user_view")
                    }
                }
            },
            resultCallback = {
                cardDetailLiveData.value = it
            }
        )
    }

    fun getSocialCardBaseInfo(islandId: Long) {
        launchWithLoading(
            requestBlock = {
                repository.getSocialCardBaseInfo(islandId)
            },
            resultCallback = {
                baseInfoLiveData.value = it
            }
        )
    }

    fun getFCFirstSubmitTemplate() {
        launchWithLoading(
            requestBlock = {
                repository.getFCFirstSubmitTemplate(myUid)
            },
            resultCallback = {
                firstEditConfigLiveData.value = it
            }
        )
    }

    /**
     * On a cache hit, act runs at once, before this method returns. On a miss it runs later from
     * the result callback. For example, a first call for uid 7 sends a request and caches the
     * data, and a second call for uid 7 sends none. A response of none of the three checked types
     * never calls act.
     */
    fun getUserInfo(uid: Long, act: (info: UserInfoResultEntity?) -> Unit) {
        // Only non-null user data is cached, so every miss costs a request. A success without data
        // is passed on to act as null.
        if (userInfoCache[uid] != null) {
            act(userInfoCache[uid])
            return
        }
        launchWithLoading(
            requestBlock = {
                userRepository.getUserInfo(uid, myUid)
            },
            resultCallback = {
                if (it is ApiSuccessResponse && it.data != null) {
                    userInfoCache[uid] = it.data!!
                    act(it.data!!)
                } else if (it is ApiEmptyResponse) {
                    act(null)
                } else if (it is ApiFailedResponse) {
                    ToastUtils2.show(it.errorMsg)
                    act(null)
                }
            }
        )
    }

    /**
     * The != operator calls equals on FriendCardDetailEntity. Two nulls count as unchanged, and
     * null against a card counts as changed.
     */
    fun hasUnsavedChanges(): Boolean {
        return originalCardDetail != cardDetail
    }

    fun getFriendShipCardStatus(
        sourceIslandId: Long,
        targetIsland: Long,
        resultCallback: (ApiResponse<FriendShipCardStatusEntity>) -> Unit
    ) {
        launchWithLoading(
            requestBlock = {
                repository.getFriendShipCardStatus(sourceIslandId, targetIsland)
            },
            resultCallback = resultCallback
        )
    }

    fun deleteFriendCard(
        resultCallback: (ApiResponse<EmptyResultEntity>) -> Unit
    ) {
        launchWithLoading(
            requestBlock = {
                repository.deleteFriendCard(cardId)
            },
            resultCallback = resultCallback
        )
    }

    /**
     * Unlike compareFaceVerify, this call also sends cardId. Both methods post to the same
     * faceCompareLiveData, so an observer cannot tell which request produced a result.
     */
    fun compareFaceQuickVerify(figureImageUrl: String, realFaceImageUrl: String) {
        launchWithLoading(
            requestBlock = {
                userRepository.compareFaceQuickVerify(
                    figureImageUrl,
                    realFaceImageUrl,
                    cardId
                )
            },
            resultCallback = {
                faceCompareLiveData.value = it
            }
        )
    }


    fun compareFaceVerify(figureImageUrl: String, realFaceImageUrl: String) {
        launchWithLoading(
            requestBlock = {
                userRepository.compareFaceVerify(
                    figureImageUrl,
                    realFaceImageUrl
                )
            },
            resultCallback = {
                faceCompareLiveData.value = it
            }
        )
    }

    /**
     * The islandId and cardId parameters shadow the fields of the same names, so the fields are
     * not used here.
     */
    fun unlockWechat(
        islandId: Long,
        cardId: Long,
        bell: Double,
        resultCallback: (ApiResponse<FriendCardWechatEntity>) -> Unit
    ) {
        launchWithLoading(
            requestBlock = {
                repository.unlockWechat(
                    islandId,
                    cardId,
                    bell,
                )
            },
            resultCallback = resultCallback
        )
    }

    /**
     * Serialises the working card with toEditMap, passing socialCardConfig even when it is null.
     * The whole response goes to the caller rather than to cardDetailLiveData.
     */
    fun socialCardSubmit(
        resultCallback: (ApiResponse<FriendCardDetailEntityWrapper>) -> Unit
    ) {
        launchWith(
            requestBlock = {
                repository.socialCardSubmit(cardDetail!!.toEditMap(socialCardConfig))
            },
            resultCallback = resultCallback
        )
    }

    /**
     * Sends the current card as cardId, with myUid as the sender and toUid as the recipient.
     */
    fun sendFriendCardToMatchMakers(
        toUid: Long,
        resultCallback: (ApiResponse<MessageResultEntity>) -> Unit
    ) {
        launchWithLoading(
            requestBlock = {
                repository.sendFriendCardToMatchMakers(toUid, myUid, cardId)
            },
            resultCallback = resultCallback
        )
    }

    /**
     * On a cache hit, act runs at once, before this method returns. On any ApiSuccessResponse the
     * data is stored even when null and then read back for act.
     */
    fun queryIslandInfoById(islandId: Long, act: (info: IslandResultEntity?) -> Unit) {
        // Only non-null island data passes this check; a success without data is passed on to act
        // as null and fetched again on the next call.
        if (islandInfoCache[islandId] != null) {
            act(islandInfoCache[islandId])
            return
        }
        launchWithLoading(
            requestBlock = {
                islandRepository.islandInfo(islandId)
            },
            resultCallback = {
                if (it is ApiSuccessResponse) {
                    islandInfoCache[islandId] = it.data
                    act(islandInfoCache[islandId])
                } else if (it is ApiEmptyResponse) {
                    act(null)
                } else if (it is ApiFailedResponse) {
                    ToastUtils2.show(it.errorMsg)
                    act(null)
                }
            }
        )
    }

}
