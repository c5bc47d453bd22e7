/*
 * Holds the state of one joined voice channel: its own deep copy of the channel entity and that
 * channel's voice state, connection settings, and a list of member voice states. Members can be
 * appended, replaced, removed or updated by volume. create builds an instance from a join result.
 * updateChannel, refreshByLiveResult and the volume path then keep the list in step, and clean or
 * clearVoiceStates resets it. List changes post a VoiceChannelEvent on the default EventBus only
 * while mode is 2, and each event carries the changed indexes. One companion-level lock is shared
 * by every instance and guards additions, removals, clears and volume updates of the list.
 */
package app.island.voice

import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.live.MqConfigEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.live.service.UserAddTimeLimiter
import com.seldetia.app.island.util.MemberJoinNoticeSoundHelper
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.message.island.IslandPoapAirMsg
import stream.ListStream
import java.util.Locale

public class VoiceChannelData {
    /**
     * Only the value 2 turns on event posting. The log in clean reads 1 and 2 as separate flags,
     * and copyOf leaves this at 0, so a copy posts nothing.
     */
    private var mode: Int = 0
    /**
     * Sent as the ready flag of every event; clearVoiceStates and clearSession reset it to false.
     */
    public var ready: Boolean = false
    public var channel: IslandChannelEntity? = null
        /**
         * Only this class and its companion assign it, and always with a deep copy or null.
         */
        private set

    // The setter always stores a deep copy.
    public var island: IslandEntity? = null
        set(value) {
            field = value?.deepCopy()
        }
    public var mqConfig: MqConfigEntity? = null
    public var rtcToken: String? = null
    public var rtcType: Int = 0
    public var rtcKey: String? = null
    public var restored: Boolean = false
    public var paused: Boolean = false
    public var poapAirMsg: IslandPoapAirMsg? = null
        set(value) {
            field = value
        }
    /**
     * Entries are copies of the entities callers pass in and are found by uid with a linear scan.
     * The list object itself is handed to each event, so listeners see later changes made to it.
     */
    public var voiceStates: kotlin.collections.ArrayList<IsLiveVoiceStateEntity> = kotlin.collections.ArrayList<IsLiveVoiceStateEntity>()

    public var sessionKey: String = ""
    public var micIndex: Int = -1

    public fun setMode(mode: Int) {
        this.mode = mode
    }

    public fun getMode(): Int = this.mode

    /**
     * A missing channel, or one whose id is zero or negative, counts as no channel.
     */
    public fun hasChannelId(): Boolean = this.getChannelId() > 0L

    public fun getChannelId(): Long {
        val currentChannel: IslandChannelEntity? = this.channel
        return if (currentChannel != null) currentChannel.id else 0L
    }

    public fun getChannelTitle(): String {
        val currentChannel: IslandChannelEntity? = this.channel
        return if (currentChannel != null) StringUtils.nullToEmpty(currentChannel.title) else ""
    }

    public fun getIslandId(): Long {
        val currentChannel: IslandChannelEntity? = this.channel
        return if (currentChannel != null) currentChannel.islandId else 0L
    }

    // The tag is built from the channel id stored in the voice state.
    public fun getChannelTag(): String {
        // In debug mode with channelId 42 this gives vc_dev_42, otherwise vc_42; with no voice
        // state it gives vc_0. Locale.ROOT keeps the digits ASCII whatever the device locale is.
        val label: String = if (AppConfigLogic.debugMode) "vc_dev_%d" else "vc_%d"
        val identifier: Long = this.channel?.voiceState?.channelId ?: 0L
        return String.format(Locale.ROOT, label, identifier)
    }

    public fun getVoiceState(): IsLiveVoiceStateEntity? = this.channel?.voiceState

    /**
     * The stored channel is a copy, but the member sync reads the argument's member list, which
     * has the same content. If that list is empty or null, every voice state is wiped.
     */
    public fun updateChannel(channelEntity: IslandChannelEntity) {
        this.channel = channelEntity.deepCopy()
        this.syncVoiceMembers(channelEntity)
    }

    /**
     * Does nothing when no channel is set, so updateChannel or create must run first.
     */
    public fun setVoiceState(state: IsLiveVoiceStateEntity?) {
        val current = this.channel
        if (current != null) {
            current.voiceState = state
        }
    }

    /**
     * Returns true when the uid was absent and the copy was appended, and false when the copy
     * overwrote the existing entry in place. Example: with three entries, a new uid is appended at
     * index 3, giving changed [3] and action 1; an existing uid at index 1 gives changed [1] and
     * action 0. The event is marked as full sync and carries the copy as pivotState.
     */
    public fun replaceVoiceState(user: IsLiveVoiceStateEntity): Boolean {
        val position: Int = this.findVoiceStateIndex(user.uid)
        val changed: MutableList<Int> = kotlin.collections.ArrayList<Int>()
        val changeUser: IsLiveVoiceStateEntity = user.deepCopy()
        val replaced: Boolean
        if (position < 0) {
            synchronized(lock) { this.voiceStates.add(changeUser) }
            val newIndex: Int = this.voiceStates.size
            changed.add(newIndex - 1)
            replaced = true
        } else {
            this.voiceStates.set(position, changeUser)
            changed.add(position)
            replaced = false
        }
        if (this.mode == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                VoiceChannelEvent(
                    this.voiceStates,
                    changed,
                    this.ready,
                    true,
                    0,
                    "",
                    if (replaced) 1 else 0,
                    null,
                    changeUser
                )
            )
        }
        return replaced
    }

    /**
     * Drops the channel, island, mqConfig and poapAirMsg, and resets the member list and session.
     * mode, the rtc fields, restored, paused and micIndex are kept.
     */
    public fun clean() {
        Logger.log(
            "jing IsVoiceChannelData clean title:" + this.channel?.title +
                ":currentVoiceActivityData:" + (this.mode == 2) +
                ":liveData:" + (this.mode == 1)
        )
        this.channel = null
        this.island = null
        this.mqConfig = null
        this.poapAirMsg = null
        this.clearVoiceStates()
    }

    /**
     * Unlike clearSession, this also empties the member list; no event is posted.
     */
    public fun clearVoiceStates() {
        this.sessionKey = ""
        this.ready = false
        synchronized(lock) { this.voiceStates.clear() }
    }

    public fun appendVoiceStates(members: List<IsLiveVoiceStateEntity>?) {
        // Null or empty input still posts a refresh (action 3) with no changed indexes while mode
        // is 2.
        if (members == null || members.isEmpty()) {
            if (this.mode == 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    VoiceChannelEvent(
                        this.voiceStates,
                        null,
                        this.ready,
                        false,
                        0,
                        "",
                        3,
                        null,
                        null
                    )
                )
            }
            return
        }

        val existingUserIds = java.util.HashSet<Long>()
        val iter: Iterator<IsLiveVoiceStateEntity> = this.voiceStates.iterator()
        while (iter.hasNext()) {
            val entity: IsLiveVoiceStateEntity = iter.next()
            existingUserIds.add(entity.uid)
        }

        // Skip members that are already in the list.
        val filtered: List<IsLiveVoiceStateEntity> = if (existingUserIds.size > 0)
            ListStream.of(members).filter { entity -> !existingUserIds.contains(entity.uid) }.toList()
        else
            members

        // Example: with entries for uids 5 and 7, input 7, 9, 11 leaves 9 and 11, which go at
        // offset 2, so changedAppend is [2, 3].
        val changedAppend: MutableList<Int> = kotlin.collections.ArrayList<Int>()
        // The offset is read before addAll so the indexes point at the new slots.
        val offset: Int = this.voiceStates.size
        val filteredSize: Int = filtered.size
        var i: Int = 0
        while (i < filteredSize) {
            changedAppend.add(offset + i)
            i++
        }

        val cloned: MutableList<IsLiveVoiceStateEntity> = kotlin.collections.ArrayList<IsLiveVoiceStateEntity>()
        val iter2 = filtered.iterator()
        while (iter2.hasNext()) {
            val entity: IsLiveVoiceStateEntity = iter2.next()
            cloned.add(entity.deepCopy())
        }
        synchronized(lock) { this.voiceStates.addAll(cloned) }
        if (this.mode == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                VoiceChannelEvent(this.voiceStates, changedAppend, this.ready, false, 0, "", 3, null, null)
            )
        }
    }

    /**
     * The lock covers the lookup, the removal and the post. Every entry after the removed one
     * shifts down, so all of them are reported: removing index 1 from five entries gives changed
     * [1, 2, 3], and removing the last entry gives an empty list.
     */
    public fun removeVoiceState(uid: Long) {
        synchronized(lock) {
            val position: Int = this.findVoiceStateIndex(uid)
            if (position >= 0) {
                val removed: IsLiveVoiceStateEntity = this.voiceStates.removeAt(position)
                val changed: MutableList<Int> = kotlin.collections.ArrayList<Int>()
                val newSize: Int = this.voiceStates.size
                var index: Int = position
                while (index < newSize) {
                    changed.add(index)
                    index += 1
                }

                if (this.mode == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        VoiceChannelEvent(this.voiceStates, changed, this.ready, false, 0, "", 2, null, removed)
                    )
                }
            }
        }
    }

    /**
     * True only with a positive channel id and a voice state that has not ended.
     */
    public fun hasActiveVoiceState(): Boolean {
        if (this.hasChannelId() && this.channel?.voiceState != null) {
            val activeState: IsLiveVoiceStateEntity? = this.channel?.voiceState
            if (activeState != null && !activeState.isEnd()) {
                return true
            }
        }
        return false
    }

    /**
     * Same checks as hasActiveVoiceState, plus a test that the mic is open.
     */
    public fun isOnlineWithOpenMic(): Boolean {
        LogUtils.i("isOnline  00 valid(): " + this.hasChannelId() + " ")
        if (this.hasChannelId() && this.channel?.voiceState != null) {
            LogUtils.i(
                "isOnline  11 isEnd: " +
                    !this.channel?.voiceState!!.isEnd() +
                    " channelEntity?.voiceState!!.isOpenMic: " +
                    this.channel?.voiceState!!.isOpenMic()
            )
            if (!this.channel?.voiceState!!.isEnd() &&
                this.channel?.voiceState!!.isOpenMic()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Passes 0 for both ids when no channel is set.
     */
    public fun isSameIsland(): Boolean =
        MemberJoinNoticeSoundHelper.isMemberJoinSoundOn(this.getIslandId(), this.getChannelId())

    /**
     * Keeps the member list, unlike clearVoiceStates.
     */
    public fun clearSession() {
        this.sessionKey = ""
        this.ready = false
    }

    public fun postEmptyUpdate() {
        if (this.mode == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                VoiceChannelEvent(this.voiceStates, null, this.ready, false, 0, "", 3, null, null)
            )
        }
    }

    /**
     * Falls back to the channel's member list only when voiceStates is empty, and returns null
     * only when that fallback is missing too. The returned list is new, but it holds the same
     * entity objects, so changes to them reach the source.
     */
    public fun getApplyMicStates(): kotlin.collections.ArrayList<IsLiveVoiceStateEntity>? {
        var candidates: Iterable<IsLiveVoiceStateEntity>? = if (this.voiceStates.isNotEmpty()) {
            this.voiceStates
        } else {
            this.channel?.voiceMemberList
        }
        if (candidates == null) {
            return null
        }
        val applyMicStates = kotlin.collections.ArrayList<IsLiveVoiceStateEntity>()
        val iter: Iterator<IsLiveVoiceStateEntity> = candidates.iterator()
        while (iter.hasNext()) {
            val entity: IsLiveVoiceStateEntity = iter.next()
            if (entity.isApplyMic()) {
                applyMicStates.add(entity)
            }
        }
        return applyMicStates
    }

    /**
     * Returns the stored entry itself; syncVoiceMembers relies on this to edit entries in place.
     */
    public fun findVoiceState(uid: Long): IsLiveVoiceStateEntity? {
        val position: Int = this.findVoiceStateIndex(uid)
        if (position >= 0) {
            return this.voiceStates.get(position)
        }
        return null
    }

    public fun onVolumeUpdate(map: Map<Long, Int>) {
        synchronized(lock) {
            this.applyVolumeUpdates(map)
        }
    }

    public companion object {
        /**
         * Shared by all instances, so a lock taken for one instance blocks every other.
         */
        private val lock: Any = Any()

        /**
         * The channel and voice states are deep-copied, and island goes through its copying
         * setter, while mqConfig and the rtc values are shared. mode, poapAirMsg and micIndex are
         * not copied, so the copy starts in mode 0 and posts no events.
         */
        public fun copyOf(data: VoiceChannelData): VoiceChannelData {
            return synchronized(lock) {
                val copy = VoiceChannelData()
                copy.channel = data.channel?.deepCopy()
                copy.mqConfig = data.mqConfig
                copy.rtcToken = data.rtcToken
                copy.rtcType = data.rtcType
                copy.rtcKey = data.rtcKey
                copy.island = data.island
                val iter: Iterator<IsLiveVoiceStateEntity> = data.voiceStates.iterator()
                while (iter.hasNext()) {
                    val entity: IsLiveVoiceStateEntity = iter.next()
                    copy.voiceStates.add(entity.deepCopy())
                }
                copy.sessionKey = data.sessionKey
                copy.ready = data.ready
                copy.restored = data.restored
                copy.paused = data.paused
                copy
            }
        }

        /**
         * The voice state, member count and applyMicNum come from the join result and override the
         * channel's own values. The member list starts empty, ready is false, and mode stays 0
         * until setMode is called.
         */
        public fun create(
            channel: IslandChannelEntity,
            result: JoinIslandChannelResultEntity,
            subConfig: MqConfigEntity,
            island: IslandEntity
        ): VoiceChannelData {
            return synchronized(lock) {
                val instance: VoiceChannelData = VoiceChannelData()
                instance.channel = channel.deepCopy()
                instance.island = island
                // channel was assigned just above, so the non-null assertion holds.
                instance.channel!!.voiceState = result.voiceState.deepCopy()
                instance.mqConfig = subConfig
                instance.channel!!.voiceMemberCount = result.voiceMemberCount
                instance.rtcToken = result.rtcToken
                instance.rtcType = result.rtcType
                instance.rtcKey = result.rtcKey
                instance.channel?.applyMicNum = result.applyMicNum
                Logger.log("jing IsVoiceChannelData newInstance title:" + instance.channel?.title)
                instance
            }
        }
    }

    // Copies the mic and speaker states of the channel's members onto the known voice states.
    private fun syncVoiceMembers(channelEntity: IslandChannelEntity) {
        // Members not already in the list are not added. A null or empty member list clears every
        // voice state instead.
        val voiceMemberList: List<IsLiveVoiceStateEntity>? = channelEntity.voiceMemberList
        if (voiceMemberList != null && voiceMemberList.isEmpty() == false) {
            for (member in voiceMemberList) {
                val existingVoiceState = this.findVoiceState(member.uid)
                if (existingVoiceState != null) {
                    existingVoiceState.micStatus = member.micStatus
                    existingVoiceState.micSortStatus = member.micSortStatus
                    existingVoiceState.spkStatus = member.spkStatus
                }
            }
            return
        }
        synchronized(lock) { this.voiceStates.clear() }
    }

    /**
     * Runs under the lock from onVolumeUpdate; uids that are not in the list are ignored.
     */
    private fun applyVolumeUpdates(volumeMap: Map<Long, Int>) {
        if (volumeMap.isEmpty()) {
            return
        }

        val changedIndexes = kotlin.collections.ArrayList<Int>()
        val fullVoiceStates = kotlin.collections.ArrayList<IsLiveVoiceStateEntity>()
        for (userId in volumeMap.keys) {
            val index: Int = this.findVoiceStateIndex(userId)
            if (index != -1) {
                // Any other user whose volume UserAddTimeLimiter does not rate below its threshold
                // gets micStatus 1 before the volume is applied. The current user's status is left
                // as it is.
                if (userId != IsLiveManager.getInstance().getCurrentUserId() &&
                    !UserAddTimeLimiter.getInstance().isBelowThreshold(volumeMap.get(userId))
                ) {
                    this.voiceStates.get(index).micStatus = 1
                }
                val targetState: IsLiveVoiceStateEntity = this.voiceStates.get(index)
                // The assertion holds because userId comes from the map's own keys.
                val volumeChanged: Boolean = this.applyVolume(targetState, volumeMap.get(userId)!!)
                if (volumeChanged) {
                    changedIndexes.add(index)
                    fullVoiceStates.add(this.voiceStates.get(index))
                }
            }
        }

        // Only changed entries are reported, with action 0 and the changed entities as
        // extraStates. At this point the full-sync flag is always true.
        if (this.mode != 2 || changedIndexes.isEmpty()) {
            return
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(
            VoiceChannelEvent(this.voiceStates, changedIndexes, this.ready, changedIndexes.isEmpty() == false, 0, "", 0, fullVoiceStates, null)
        )
    }

    /**
     * Acts only when the result's voice state has the same uid as the stored one. It stores a copy
     * and then pushes it into the member list, which copies it again and may post an event.
     */
    public fun refreshByLiveResult(liveResult: IsLiveResultEntity) {
        val refreshedState: IsLiveVoiceStateEntity? = liveResult.voiceState
        LogUtils.i("refreshByLiveResult" + "  00  isOpenMic ： " + this.channel?.voiceState?.isOpenMic())
        if (this.channel?.voiceState != null && refreshedState != null &&
            this.channel?.voiceState!!.uid == refreshedState.uid
        ) {
            this.channel?.voiceState = refreshedState.deepCopy()
            LogUtils.i("refreshByLiveResult" + "  11  isOpenMic ： " + this.channel?.voiceState?.isOpenMic())
            this.replaceVoiceState(this.channel?.voiceState!!)
        }
    }

    /**
     * Scans in order and returns the first matching index, or -1 when no entry matches.
     */
    private fun findVoiceStateIndex(uid: Long): Int {
        val voiceStateCount: Int = this.voiceStates.size
        var index: Int = 0
        while (index < voiceStateCount) {
            val state: IsLiveVoiceStateEntity = this.voiceStates.get(index)
            if (state.uid == uid) {
                return index
            }
            index += 1
        }
        return -1
    }

    // Volumes up to 28 count as silent; returns true when the speaking state of the member changes.
    private fun applyVolume(target: IsLiveVoiceStateEntity, newVolume: Int): Boolean {
        // From 0, a new volume of 28 or less is stored as 0, and anything above 28 counts as
        // speaking. From 1 to 28, quiet input keeps the old value. Example: at 40 with the last
        // loud time t, an input of 10 at t+600 ms keeps 40 and returns false, while at t+1200 ms
        // it stores 10 and returns true.
        val currentVolume: Int = target.volume
        var volume: Int = newVolume
        var changed: Boolean = false
        if (currentVolume == 0) {
            if (newVolume <= 28) {
                volume = 0
            } else {
                target.innerLastMicStatusOnTs = System.currentTimeMillis()
                changed = true
            }
            target.volume = volume
            return changed
        }
        if (currentVolume <= 28) {
            if (newVolume <= 28) {
                volume = currentVolume
            } else {
                target.innerLastMicStatusOnTs = System.currentTimeMillis()
                changed = true
            }
            target.volume = volume
            return changed
        }
        if (newVolume <= 28) {
            // Turns silent only after at least one second without loud volume.
            if (1000L <= System.currentTimeMillis() - target.innerLastMicStatusOnTs) {
                target.volume = newVolume
                changed = true
            }
        } else {
            // Loud input refreshes the timestamp without reporting a change, so the drop to silent
            // waits a second from the last loud sample.
            target.innerLastMicStatusOnTs = System.currentTimeMillis()
            target.volume = newVolume
        }
        return changed
    }
}
