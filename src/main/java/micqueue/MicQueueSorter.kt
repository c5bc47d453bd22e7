package micqueue

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.VoiceStateComparator

/**
 * Orders a mic queue's rows with VoiceStateComparator: the most recently updated member first.
 */
object MicQueueSorter {
    fun sort(data: MutableList<IsLiveVoiceStateEntity>) {
        data.sortWith(VoiceStateComparator())
    }
}
