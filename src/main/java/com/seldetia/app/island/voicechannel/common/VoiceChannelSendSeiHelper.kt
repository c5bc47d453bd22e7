/*
 * Turns a trigger message into a repeating stream of speaker-volume SEI data for the current voice
 * channel. onSeiMessage checks the message against the current user and channel, starts a
 * background request to the repository, stores a session id and starts a 200 ms timer.
 * updateSpeakers puts volume arrays into shared fields, and each timer tick drains them through
 * getSendJsonData into JSON bytes passed to sendSeiMessage. reset clears the session and stops the
 * timer, after which updateSpeakers drops input and no more ticks run.
 */
package com.seldetia.app.island.voicechannel.common

import app.report.SpeakerVolume
import bolts.CancellationTokenSource
import bolts.Task
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.repository.VoiceChannelSendSeiHelperRepository
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.message.island.social.VoiceChannelSendSeiMsg
import java.util.Timer
import java.util.TimerTask

class VoiceChannelSendSeiHelper {
    /**
     * Created the first time repository is read, for example from requestSeiFromServer on a
     * background thread.
     */
    private val repositoryLazy: Lazy<VoiceChannelSendSeiHelperRepository> = lazy { VoiceChannelSendSeiHelperRepository() }
    val repository: VoiceChannelSendSeiHelperRepository
        get() = repositoryLazy.value

    private var sendTimer: Timer? = null
    /**
     * A null id means no session, and hasValidSession also rejects negative ids. initSessionId
     * keeps a negative id until reset sets it back to null.
     */
    private var sessionId: Int? = null
    /**
     * Latest accepted volume array. getSendJsonData takes it and sets the field to null, so each
     * array is sent at most once.
     */
    private var speakers: Array<SpeakerVolume>? = null;
    /**
     * Holds single-entry arrays for uid 0 or the current user. It is never cleared in this class,
     * so it is appended to every later send until overwritten.
     */
    private var pendingSpeakers: Array<SpeakerVolume>? = null;

    /**
     * Set in onSeiMessage before the session id, so it is non-null whenever hasValidSession is
     * true.
     */
    private var liveManager: IsLiveManager? = null

    /**
     * 校验消息的用户与频道后开始发送SEI
     */
    fun onSeiMessage(seiMsg: VoiceChannelSendSeiMsg?) {
        // Null messages and messages for another user id are ignored.
        val isValid = seiMsg != null && seiMsg.uid == IsLiveManager.getInstance().getCurrentUserId()
        if (isValid) {
            val isValidChannelId = seiMsg?.channelId == IsLiveManager.getInstance().getChannelData()?.getChannelId()
            if (isValidChannelId) {
                // While a session is running, repeat messages do nothing, so the request and timer
                // start only once per session.
                if (hasValidSession()) {
                    return
                }
                liveManager = IsLiveManager.getInstance()
                startSendSeiBlock()
                // The id is set before the timer starts, so the first tick 200 ms later already
                // sees a valid session.
                initSessionId()
                startSendTimer()
            }
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // With sessionId null, updateSpeakers drops input and sessionId?.let skips sending.
        // speakers, pendingSpeakers and liveManager keep their values.
        sessionId = null
        sendTimer?.cancel()
        sendTimer = null
    }

    /**
     * Null input, or input with no valid session, is dropped. A lone entry for uid 0 or the
     * current user goes to pendingSpeakers. Anything else replaces speakers: for example [uid 0]
     * becomes pending, while [uid 0, uid 7] becomes speakers.
     */
    fun updateSpeakers(newSpeakersNullable: Array<SpeakerVolume>?) {
        val newSpeakers = newSpeakersNullable?:return
        // 检查当前是否有有效会话
        if (hasValidSession()) {
            // 检查 newSpeakers 的长度是否为1，并根据特定条件处理
            if (newSpeakers.size == 1) {
                // 当长度为1时，检查第一个端点的uid是否为0或等于IsLiveManager中的uid
                if (newSpeakers[0].uid == 0) {
                    // 如果uid为0，则将 newSpeakers 赋值给 pendingSpeakers 并返回，不执行后续逻辑
                    pendingSpeakers = newSpeakers
                    return
                }
                val isLiveManager = liveManager
                if (isLiveManager != null){
                    if (newSpeakers[0].uid.toLong() == isLiveManager.getCurrentUserId()) {
                        // 如果uid等于IsLiveManager中的uid，则将 newSpeakers 赋值给 pendingSpeakers 并返回
                        pendingSpeakers = newSpeakers
                        return
                    }
                }

            }
            // Reached for empty arrays, for arrays of two or more, and for a single entry
            // belonging to another user.
            speakers = newSpeakers
        }
    }

    /**
     * Merges speakers with pendingSpeakers, sorts by volume from high to low, drops volumes of
     * zero or less and keeps the five loudest. Volumes [3, 0, 9] plus pending [5] give [9, 5, 3].
     * Returns null when nothing is left.
     */
    private fun getSendJsonData(): ByteArray? {
        Logger.error("alex getSendJsonData :speakers:")
        var localSpeakers = speakers
        // The field is cleared before the null check, so a stale array is never sent on a second
        // tick.
        speakers = null
        if (localSpeakers == null) {
            return null
        }

        // 取出 pendingSpeakers 元素并将其合并到 speakers 数组中
        val pending = pendingSpeakers
        if (pending != null && pending.isNotEmpty()) {
            localSpeakers = localSpeakers.plus(pending)
        }

        if (localSpeakers.size > 1) {
            // 按音量从大到小排序
            localSpeakers.sortWith(compareByDescending { it.volume })
        }

        // 保留音量大于 0 的说话人，最多取前5个
        val filteredSpeakers = localSpeakers.filter { it.volume > 0 }
        if (filteredSpeakers.isEmpty()) {
            return null
        }
        val finalSpeakers = if (filteredSpeakers.size > 5) {
            filteredSpeakers.take(5)
        } else {
            filteredSpeakers
        }

        // Gson writes this as an object with a speakers array.
        val sendJsonObj = SendJsonObj(finalSpeakers)
        val resultString = GsonUtils.toJson(sendJsonObj)
        Logger.error("alex :resultString toJson:$resultString")
        return resultString.toByteArray()

    }

    /**
     * Only the first call after reset sets the id; later calls keep it.
     */
    private fun initSessionId() {
        if (sessionId == null) {
            sessionId = IsLiveManager.getInstance().getRtcVolume()
        }
    }

    private fun hasValidSession(): Boolean {
        // Negative ids count as no session, so 0 is the smallest usable id.
        return sessionId != null && sessionId!! >= 0
    }

    private fun startSendSeiBlock() {
        val sendSeiResultCallback = SendSeiResultCallback()
        runSendSeiRequest(sendSeiResultCallback)
    }

    private fun runSendSeiRequest(callback: ResultCallback<EmptyDataEntity>) {
        val cancellationTokenSource = CancellationTokenSource()
        // The token source is not kept, so nothing here can cancel the request. The result is
        // handled on the UI thread.
        Task.callInBackground({ requestSeiFromServer() }, cancellationTokenSource.token)
            .continueWith({ dispatchSeiResult(callback, it) }, Task.UI_THREAD_EXECUTOR)
    }

    private fun requestSeiFromServer(): ApiResponse<EmptyDataEntity>? {
        val channelId = IsLiveManager.getInstance().getChannelData()?.getChannelId()
        return repository.startSendSeiBlock(channelId)
    }

    private fun dispatchSeiResult(
        callback: ResultCallback<EmptyDataEntity>,
        task: Task<ApiResponse<EmptyDataEntity>?>
    ): Void? {
        // A faulted or cancelled Bolts task gives a null result, which falls through to the error
        // path.
        val result = task.result
        if (task.isCompleted() && result != null) {
            val data = result.data
            if (data != null) {
                callback.onFinish(data)
                return null
            }
        }

        // The error code is errorCode, then status, then -1. A failed task or a null response
        // gives -1 and an empty message.
        val errorCode = if (task.isCompleted() && result != null) {
            result.errorCode ?: result.status ?: -1
        } else {
            -1
        }
        val errorMsg = if (task.isCompleted() && result != null) {
            result.errorMsg
        } else {
            ""
        }
        callback.onError(errorCode, errorMsg)
        return null
    }

    /**
     * Only logs success. Errors are ignored, so a failed start request neither stops the timer nor
     * clears the session.
     */
    private class SendSeiResultCallback : ResultCallback<EmptyDataEntity> {
        override fun onFinish(result: EmptyDataEntity) {
            Logger.error("alex startSendSeiBlock call success")
        }

        override fun onError(code: Int, msg: String) {
        }
    }

    private fun startSendTimer() {
        Logger.error("alex :Thread.currentThread():" + Thread.currentThread().name + ":" + Thread.currentThread().id)
        // Cancelling the old timer keeps at most one timer running when a session restarts.
        sendTimer?.cancel()
        // Ticks run on this timer's own non-daemon thread, not on the UI thread.
        val timer = Timer("time to sendStreamMessage", false)

        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (hasValidSession()) {
                    val speakers = speakers
                    // A tick with no fresh speakers sends nothing, even if pendingSpeakers is set.
                    if (speakers != null && speakers.isNotEmpty()) {
                        val sendJson = getSendJsonData()
                        Logger.error("alex sendJson:" + "+Thread.currentThread():" + Thread.currentThread().name + ":" + Thread.currentThread().id + "：time：" + System.currentTimeMillis())
                        if (sendJson != null) {
                            // sessionId is read again here, so a reset made after the check above
                            // still stops the send.
                            sessionId?.let { liveManager?.sendSeiMessage(it, sendJson) }
                        }
                    }
                }
            }
        }, 200, 200)
        // The first tick comes 200 ms after scheduling, and later ticks follow every 200 ms at a
        // fixed rate.
        sendTimer = timer
    }

    data class SendJsonObj(val speakers: List<SpeakerVolume>? = null)
}
