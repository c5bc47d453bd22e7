/*
 * Holds the state of a gift-giving screen and turns it into WalletAccountRepository requests run
 * through launchWithLoading. Callers set fields such as ownerId, receiverId, targetIds,
 * sourceType, islandId, pageNum and selectedUsers before calling a load or send method, because
 * the request blocks read those fields. List and info results go into the StateLiveData fields,
 * and send results go only to the caller's callback. The send methods differ in which recipient
 * fields they pass to the repository.
 */
package com.seldetia.app.reward.vm

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.data.entity.reward.GiftGiveInfoEntity
import com.seldetia.app.data.entity.reward.UserGiftsEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.WalletAccountRepository

/**
 * 礼物
 */
public class GiftsGiveViewModel : BaseViewModel(){

    val repository by lazy { WalletAccountRepository() }
    var ownerId = 0L
    var receiverId = 0L
    // 礼物来源
    var sourceType = 0
    var islandId:String? = null
    var memberId:Long = 0
    var searchKeyword:String? = null
    /**
     * Only entries whose userChecked is true are sent, by sendGiftBatch through buildCheckedIds.
     */
    var selectedUsers : ArrayList<IsLiveVoiceStateEntity>? = null
    val giftGiveInfoData = StateLiveData<GiftGiveInfoEntity>()

    /**
     * 收礼人，
     * 单个逗号分隔,【11936, 18726,87,98】
     */
    var targetIds = ""
    var allChecked: Boolean? = false

    /** Set from the dialog's arguments; true sends to targetIds through the batch request. */
    var useBatchFlatRequest: Boolean? = null

    // 礼物列表
    val giftCountsData  = StateLiveData<List<GiftCountEntity>>()

    // 用户列表
    val userGiftsData  = StateLiveData<CommonListResultEntity<UserGiftsEntity>>()


    var tabType = 1
    var pageNum = 1
    var hasMore = true


    // 选中用户的 uid，逗号分隔（去掉 JSON 数组的方括号）
    private fun buildCheckedIds(): String {
        // A null selectedUsers or no checked users gives an empty list. That serializes to "[]",
        // and trimming it yields an empty string. Numeric uids 11936 and 18726 serialize to
        // "[11936,18726]" and become "11936,18726".
        val ids = selectedUsers
            ?.filter { it.userChecked }
            ?.map { it.uid }
            ?: emptyList()

        return GsonUtils.toJson(ids)
            .let { it.substring(1, it.length - 1) }
    }

    fun loadTargetGiftsList(resultCallback: ((ApiResponse<List<GiftCountEntity>>) -> Unit)? = null) {
        // A caller-supplied resultCallback replaces the default, so in that case giftCountsData is
        // not updated.
        launchWithLoading(
            requestBlock = { repository.targetGiftsList(targetIds,sourceType) },
            resultCallback = resultCallback ?: { giftCountsData.setValue(it) }
        )
    }


    /**
     * tabType starts at 1. Only the value 2 counts as the single tab.
     */
    public fun isSingleTab() = tabType == 2


     fun loadIslandUserGifts() {
        Log.i("gifts_","getIslandUserGiftsList 参数:${islandId} ${targetIds} ${sourceType} ${ownerId} $pageNum $searchKeyword")
            // pageNum and searchKeyword are sent as they stand. This method changes neither
            // pageNum nor hasMore.
            launchWithLoading(
                requestBlock = { repository.getUserGiftsList(islandId,targetIds,sourceType,ownerId,pageNum,searchKeyword) },
                resultCallback = { userGiftsData.setValue(it) }
            )

    }

    public fun loadMemberUserGifts(){

        Log.i("gifts_","getMemberUserGiftsList 参数:${ownerId} ${memberId} $searchKeyword")
        launchWithLoading(
            requestBlock = { repository.getMemberUserGiftsList(ownerId,memberId,searchKeyword) },
            resultCallback = { userGiftsData.setValue(it) }
        )
    }




    fun loadGiftsGiveInfo() {
         launchWithLoading(
             requestBlock = { repository.giftsGiveInfo(ownerId,receiverId)},
             resultCallback = { giftGiveInfoData.setValue(it)})
    }

    fun sendGift(giftId:String,giftCount:Int, resultCallback: ((ApiResponse<EmptyDataEntity>) -> Unit)){

        // The recipients come from targetIds, and sourceType travels with them.
        launchWithLoading(
            requestBlock = { repository.giftsReward(giftId,giftCount,targetIds,sourceType,ownerId)},
            resultCallback = resultCallback)

    }

    fun sendGiftBatch(giftId:String,giftCount:Int, resultCallback: ((ApiResponse<EmptyDataEntity>) -> Unit)){

        // The recipients are receiverId plus the checked selectedUsers, not targetIds.
        launchWithLoading(
            requestBlock = { repository.giftsRewardBatch(receiverId,giftId,giftCount,ownerId,buildCheckedIds())},
            resultCallback = resultCallback)

    }

    fun sendGiftBatchSingleUid(giftId:String,giftCount:Int, resultCallback: ((ApiResponse<EmptyDataEntity>) -> Unit)){

        // This uses the same batch request as sendGiftBatch, but the id list is targetIds taken as
        // is.
        launchWithLoading(
            requestBlock = { repository.giftsRewardBatch(receiverId,giftId,giftCount,ownerId,targetIds)},
            resultCallback = resultCallback)

    }


}
