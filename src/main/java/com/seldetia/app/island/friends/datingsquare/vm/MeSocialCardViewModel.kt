/*
 * Loads the user's own social card detail and a visitor unread count through
 * MeSocialCardRepository, and posts each result to its own StateLiveData. Set userId before either
 * load, since both requests send it. The unread-count request also reads a per-user timestamp from
 * MmkvStore under a key built from that id. The companion's updateVisitTime writes that same key,
 * so calling it changes the time the next unread-count request sends.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import app.prefs.MmkvStore
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.VisitorUnreadCountEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.MeSocialCardRepository

class MeSocialCardViewModel : BaseViewModel() {

    private val repository by lazy { MeSocialCardRepository() }
    val cardDetailLiveData = StateLiveData<FriendCardDetailEntityWrapper>()
    val visitorUnreadCountLiveData = StateLiveData<VisitorUnreadCountEntity>()

    var userId: Long? = 0 //访客中心参数：id
    var loaded: Boolean = false
    var refreshing: Boolean = false


    // 优先取形象相册首图，否则取生活相册首图
    fun pickCoverUrl(detail: FriendCardDetailEntity?): String? {
        // A null detail returns an empty string, but a detail with no usable album returns null,
        // so callers get two different "no cover" values.
        if (detail == null) {
            return ""
        }

        var coverUrl: String? = null
        if (!detail.figureAlbum.isNullOrEmpty()) {
            coverUrl = detail.figureAlbum?.get(0)?.resourceUrl
        }

        // The fallback also runs when the first figure-album entry exists but its resourceUrl is
        // null.
        if (coverUrl == null) {
            detail.lifeAlbum.takeUnless { it.isNullOrEmpty() }?.let {
                coverUrl = it[0]?.resourceUrl
            }
        }

        return coverUrl
    }

    fun loadMySelfSocialCardDetail() {
        launchWithLoading(requestBlock = {
            repository.getMySelfSocialCardDetail(userId)
        }, resultCallback = {
            cardDetailLiveData.value = it
        })
    }

    fun loadVisitUserUnreadCount() {
        // The timestamp defaults to 0 when none is stored for this userId, and a null userId makes
        // the key end in "null".
        launchWithLoading(requestBlock = {
            repository.getVisitUserUnreadCount(
                this.userId,
                MmkvStore.getLong("request_time_visit_user_unread_count" + userId, 0)
            )
        }, resultCallback = {
            visitorUnreadCountLiveData.value = it
        })
    }

    companion object {
        fun updateVisitTime(userId: Long?, time: Long?) {
            Logger.error("robin updateVisitTime:timestamp:$time")
            if (userId != null && time != null) {
                MmkvStore.putLong("request_time_visit_user_unread_count" + userId, time)
            }
        }
    }
}
