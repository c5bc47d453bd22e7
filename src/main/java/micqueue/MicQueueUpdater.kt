package micqueue

import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity

/**
 * Applies the one member a VoiceChannelEvent names (its pivotState) straight to a user list's rows,
 * so the list needn't be rebuilt. Actions as VoiceChannelEvent writes them: 0 replaced, 1 added,
 * 2 removed, 3 list refreshed. Rows with a negative id (invite, "more") are no members.
 */
object MicQueueUpdater {

    /** Without the changed member the change can only be taken by rebuilding the list. */
    fun needsFullUpdate(item: IsLiveVoiceStateEntity?): Boolean = item == null

    /**
     * Returns true when the change was applied here; false when the caller rebuilds the list.
     * trailing counts the rows after the members; inPlace lets a replaced member keep its row while
     * his mic place stays (otherwise the caller rebuilds, which sorts again).
     */
    fun tryApplyUpdate(
        adapter: BaseQuickAdapter<IsLiveVoiceStateEntity, *>,
        action: Int,
        extraStates: List<IsLiveVoiceStateEntity>?,
        item: IsLiveVoiceStateEntity?,
        trailing: Int,
        inPlace: Boolean = false
    ): Boolean {
        if (item == null || extraStates != null) return false
        val members = adapter.data.size - trailing
        val index = adapter.data.indexOfFirst { it.id >= 0 && it.uid == item.uid }
        if (index < 0 || index >= members) return false
        return when (action) {
            0 -> { // a member whose mic place changed leaves this list: the caller rebuilds it
                val keep = inPlace && adapter.data[index].micSortStatus == item.micSortStatus
                if (keep) adapter.setData(index, item)
                keep
            }
            2 -> {
                adapter.removeAt(index)
                true
            }
            else -> false
        }
    }
}
