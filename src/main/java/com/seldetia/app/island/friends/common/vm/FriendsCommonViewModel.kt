package com.seldetia.app.island.friends.common.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.SocialCardBaseInfoResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardIslandEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository
import com.seldetia.app.island.friends.datingsquare.repository.DatingSquareRepository
import com.seldetia.app.island.friends.datingsquare.repository.HomeFriendsRowRepository

/**
 * 交友共用 vm
 *
 */
class FriendsCommonViewModel : BaseViewModel() {
    /**
     * The three repositories are built lazily on first use, so a screen that only asks for base
     * info never creates the other two.
     */
    private val commonRepository : FriendsCommonRepository by lazy { FriendsCommonRepository() }
    private val homeRepository : HomeFriendsRowRepository by lazy { HomeFriendsRowRepository() }
    private val datingRepository : DatingSquareRepository by lazy { DatingSquareRepository() }

    /**
     * These LiveData are private and reached only through the getters below, so the setValue calls
     * in this class are their only writers.
     */
    private val socialCardDetailLiveData = StateLiveData<FriendCardDetailEntityWrapper>()

    private val baseInfoLiveData = StateLiveData<SocialCardBaseInfoResultEntity>()

    private val socialCardListLiveData = StateLiveData<CommonListResultEntity<SocialCardIslandEntity>>()

    @JvmField var myselfId: String? = null

    var autoLoad: Boolean = true

    var needsRefresh : Boolean = false

    fun getSocialCardListLiveData(): StateLiveData<CommonListResultEntity<SocialCardIslandEntity>> {
        return socialCardListLiveData
    }

    fun getSocialCardDetailLiveData(): StateLiveData<FriendCardDetailEntityWrapper> {
        return socialCardDetailLiveData
    }

    fun getBaseInfoLiveData(): StateLiveData<SocialCardBaseInfoResultEntity> {
        return baseInfoLiveData
    }

    fun getSocialCardBaseInfo(islandId: Long?) {
        // The response is forwarded to observers as it is, success or not, with no check here.
        launchWith({ commonRepository.getSocialCardBaseInfo(islandId) }, { baseInfoLiveData.setValue(it) })
    }

    fun getMyselfSocialCard() {
        // Unlike the other requests here this uses the loading variant, and sends whatever
        // myselfId holds at that moment, possibly null.
        launchWithLoading({ commonRepository.getMyselfSocialCard(getMyselfId()) },
            { result -> socialCardListLiveData.setValue(result) })
    }

    fun getSocialCardFeatureState(islandId: Long?, callback: (Boolean) -> Unit) {
        launchWith({
            homeRepository.getSocialCardFeatureState(islandId)
        }, { value ->
            if (value is ApiSuccessResponse) {
                // Only a success whose data reports an opened card gives true; null data also
                // gives false through the == true comparison.
                callback(value.data?.hasOpenIslandFriendsCard() == true)
            } else {
                // Any non-success response also reports false, so callers cannot tell a closed
                // feature from a failed request.
                callback(false)
            }
        })
    }
    fun getUserSocialCard(islandId: Long) {
        // Same request as ensureSocialCard, but the result goes to socialCardDetailLiveData
        // instead of a callback.
        launchWith({ commonRepository.getSelfSocialCardDetail(islandId) },
            { result -> socialCardDetailLiveData.setValue(result) })
    }

    /**
     * act receives the card data on success, or null for any other response; null data inside a
     * success also reaches act as null.
     */
    fun ensureSocialCard(islandId: Long, act: (FriendCardDetailEntityWrapper?) -> Unit) {
        launchWith({ commonRepository.getSelfSocialCardDetail(islandId) }, {
            if (it is ApiSuccessResponse) {
                act(it.data)
            } else {
                act(null)
            }
        })
    }

    fun getMyselfId(): String? {
        return myselfId
    }

    fun setMyselfId(id: String?) {
        myselfId = id
    }
}
