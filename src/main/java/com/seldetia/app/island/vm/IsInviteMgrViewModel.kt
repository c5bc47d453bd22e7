/*
 * Holds the invite-management screen state for one island and sends each request to
 * IslandRepository through launchWithLoading, with islandId as the key of every call. Results go
 * one of two ways: loadIslandInviteFeatures and loadInviteHistory push them into observable
 * LiveData, while the other calls hand them straight to a caller-supplied callback. Before paging
 * history, the caller sets firstPage and history, and these choose the cursor uid that
 * loadInviteHistory sends.
 */
package com.seldetia.app.island.vm

import androidx.lifecycle.MutableLiveData
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.CommonOperateStatus
import com.seldetia.app.data.entity.island.InviteFeatureStatus
import com.seldetia.app.data.entity.island.InviteHistoryExport
import com.seldetia.app.data.entity.island.UserInviteHistory
import com.seldetia.app.data.entity.island.UserInviteInfo
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.repository.IslandRepository

class IsInviteMgrViewModel : BaseViewModel() {

    /**
     * Must be set before any request, since each repository call reads it at launch time; left at
     * 0 it is sent as 0.
     */
    var islandId = 0L

    /**
     * Last loaded history entry; its uid becomes the cursor for the next history page.
     */
    var history: UserInviteHistory? = null

    /**
     * When true, loadInviteHistory sends uid 0 whatever history holds.
     */
    var firstPage = false

    private val repository by lazy {
        IslandRepository()
    }

    val featureStatus = StateLiveData<InviteFeatureStatus>()

    val featureEnabled = MutableLiveData<Boolean>()

    val inviteHistoryList = StateLiveData<CommonListResultEntity<UserInviteHistory>>()

    fun getUserInviteInfo(resultCallback: (response: ApiResponse<UserInviteInfo>) -> Unit) {
        launchWithLoading(
            requestBlock = { repository.getUserInviteInfo(islandId) },
            resultCallback = resultCallback
        )
    }

    fun loadIslandInviteFeatures() {
        launchWithLoading(
            requestBlock = { repository.islandInviteFeaturesEnable(islandId) },
            resultCallback = {
                if (it is ApiSuccessResponse) {
                    // Only a success response touches the cache: if data is null or isOpen() is
                    // false, the island's cached string is removed, and in every case the response
                    // is then published to featureStatus.
                    val data = it.data
                    if (data != null) {
                        if (!data.isOpen()) {
                            IslandCacheManager.getInstance().removeCachedString(islandId)
                        }
                    } else {
                        IslandCacheManager.getInstance().removeCachedString(islandId)
                    }
                }
                featureStatus.value = it
            }
        )
    }

    /**
     * Requests 20 entries per page with the given pageToken; for example, with firstPage false and
     * history.uid 57 it sends 57, and with history null it falls back to 0.
     */
    fun loadInviteHistory(pageToken: String) {
        launchWithLoading(
            requestBlock = {
                // The first page is requested without the uid of the last loaded entry
                repository.islandInviteHistory(
                    islandId,
                    if (firstPage) 0L else history?.uid ?: 0L,
                    pageToken,
                    20
                )
            },
            resultCallback = {
                inviteHistoryList.value = it
            }
        )
    }

    fun exportInviteHistory(resultCallback: (response: ApiResponse<InviteHistoryExport>) -> Unit) {
        launchWithLoading(
            requestBlock = { repository.islandInviteHistoryExport(islandId) },
            resultCallback = resultCallback
        )
    }

    /**
     * Maps op to a numeric operation code: true sends 1, false sends 2.
     */
    fun operateInvite(op: Boolean, resultCallback: (response: ApiResponse<CommonOperateStatus>) -> Unit) {
        launchWithLoading(
            requestBlock = {
                val operation = if (op) 1 else 2
                repository.islandInviteOp(islandId, operation)
            },
            resultCallback = resultCallback
        )
    }

    /**
     * The result only reaches the callback, and nothing held here, such as history or
     * inviteHistoryList, is cleared.
     */
    fun resetInviteHistory(resultCallback: (response: ApiResponse<CommonOperateStatus>) -> Unit) {
        launchWithLoading(
            requestBlock = {
                repository.resetInviteHistory(islandId)
            },
            resultCallback = resultCallback
        )
    }
}
