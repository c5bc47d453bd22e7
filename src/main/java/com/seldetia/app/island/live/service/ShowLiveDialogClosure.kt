package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure that runs the woven body of the live dialog method
public open class ShowLiveDialogClosure(objArr: Array<Any?>) : AroundClosure(objArr) {
    /**
     * state must hold the manager, channel and join point at indexes 0 to 2, or the casts fail.
     */
    public override fun run(objArr: Array<Any?>): Any? {
        val args: Array<Any?> = this.state
        (args[0] as IsLiveManager).showLiveDialog(args[1] as IslandChannelEntity)
        return null
    }
}
