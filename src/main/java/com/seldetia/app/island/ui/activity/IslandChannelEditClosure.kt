package com.seldetia.app.island.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// AspectJ 织入生成的 around 闭包
open class IslandChannelEditClosure(state: Array<Any?>) : AroundClosure(state) {
    /**
     * Runs the woven showImgPicker body, with state[0] as the activity and state[1] as the join
     * point. It always returns null.
     */
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as IsChannelEditActivity).showImgPicker()
        return null
    }
}
