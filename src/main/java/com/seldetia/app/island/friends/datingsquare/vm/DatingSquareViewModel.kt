/*
 * Loads the social square for an island and drives an on-screen countdown. loadSocialSquare runs
 * the repository call through launchWithLoading, stores the result in socialSquare, then posts the
 * result's timestamp on the event bus together with an island id. startCount keeps one timer per
 * view model and cancels any running countdown before starting a new one.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.friends.FriendshipRequestTime
import com.seldetia.app.data.entity.island.friends.SocialSquareResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.DatingSquareRepository
import com.seldetia.app.island.util.CountTimerHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class DatingSquareViewModel : BaseViewModel() {

    private val repository by lazy { DatingSquareRepository() }

    var context: String? = null
    val socialSquare = StateLiveData<SocialSquareResultEntity>()
    var refreshing = false
    var friendshipIslandId = 0L // 联谊岛屿ID，用于判断当前是否是联谊岛屿

    private var countTimer: CountTimerHelper? = null

    var requestTime: Long = 0

    /**
     * Zero means no friendship island; loadSocialSquare's parameter of the same name never updates
     * this field.
     */
    fun hasFriendshipIsland() = friendshipIslandId != 0L

    fun loadSocialSquare(islandId: Long?, friendshipIslandId: Long?) {
        launchWithLoading({
            repository.getSocialSquare(islandId, friendshipIslandId, context, 20)
        }, {
            socialSquare.value = it
            // The hasFriendshipIsland check reads the field, but the friendshipIslandId posted
            // here is the parameter that shadows it.
            LiveEventBus.get<FriendshipRequestTime>("event_refresh_social_island_request_time")
                .post(
                    FriendshipRequestTime(
                        if (hasFriendshipIsland())
                            friendshipIslandId else islandId,
                        it.data?.timestamp,
                    )
                )
        })
    }

    fun onSocialSquareResult(result: SocialSquareResultEntity) {
    }

    fun startCount(seconds: Long, textView: TextView) {
        if (countTimer == null) {
            countTimer = CountTimerHelper()
        } else {
            countTimer?.cancel()
        }
        countTimer?.startPerSecond(
            seconds,
            viewModelScope,
            onFinish = { Logger.error("CountTimerHelper finish") },
            onTick = {
                textView.text = "联谊中：${TimeUtils.formatCountdown(it * 1000)} 后结束"
            },
        )
    }
}
