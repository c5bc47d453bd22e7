/*
 * Orders voice states newest first by lastUpdateTime. For values 200 and 100, compare returns a
 * negative number, so 200 sorts first.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity

class VoiceStateComparator : Comparator<IsLiveVoiceStateEntity> {
    override fun compare(
        o1: IsLiveVoiceStateEntity,
        o2: IsLiveVoiceStateEntity
    ): Int {
        return o2.lastUpdateTime.compareTo(o1.lastUpdateTime)
    }
}
