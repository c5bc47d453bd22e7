/*
 * Replays an intercepted enter-live call by unpacking the closure's state array and forwarding it
 * to enterLiveInternal.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.logic.ResultCallback
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import app.island.voice.VoiceChannelData

// AspectJ around-closure that runs the woven body of the enter-live method
public open class EnterLiveClosure(objArr: Array<Any?>) : AroundClosure(objArr) {
    public override fun run(objArr: Array<Any?>): Any? {
        // The state order is fixed: the manager, the channel data, an int, a boolean and then the
        // callback. Conversions unboxes the two primitives, and run returns null because the
        // forwarded call yields no value.
        val args: Array<Any?> = this.state
        (args[0] as IsLiveManager).enterLiveInternal(
            args[1] as VoiceChannelData,
            Conversions.intValue(args[2]),
            Conversions.booleanValue(args[3]),
            args[4] as ResultCallback<IslandChannelEntity>
        )
        return null
    }
}
