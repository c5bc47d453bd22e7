/*
 * An AspectJ around closure whose run takes the fragment from state slot 0, calls
 * clickJoinChannelImpl on it, and returns null.
 */
package com.seldetia.app.island.ui.fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class VoiceChannelClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val fragment = state[0] as VoiceChannelFragment
        val joinPoint = state[1] as JoinPoint
        fragment.clickJoinChannelImpl()
        return null
    }
}
