/*
 * Carries one change to the voice member list from VoiceChannelData to EventBus subscribers. It
 * holds the list itself, the indexes that changed, the kind of change in action, and optional
 * extra or pivot entities.
 */
package app.island.voice

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity

// action: 0 member replaced, 1 member added, 2 member removed, 3 list refreshed
class VoiceChannelEvent constructor(
    public val voiceStates: List<IsLiveVoiceStateEntity>?,
    public val changedIndexes: List<Int>?,
    ready: Boolean,
    public val isFullSync: Boolean = false,
    public val code: Int = 0,
    public val reason: String = "",
    public val action: Int = -1,
    public val extraStates: List<IsLiveVoiceStateEntity>? = null,
    public val pivotState: IsLiveVoiceStateEntity? = null
) {
    public companion object {
    }

    /**
     * True for action 1, which replaceVoiceState posts when a uid was newly appended.
     */
    public fun isUpdateAction(): Boolean = this.action == 1

    public fun isRemoveAction(): Boolean = this.action == 2
}
