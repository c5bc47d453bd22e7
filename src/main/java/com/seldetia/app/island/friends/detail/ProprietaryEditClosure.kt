package com.seldetia.app.island.friends.detail

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * 切面环绕通知的闭包，转调织入后的方法体
 */
open class ProprietaryEditClosure(args: Array<out Any?>) : AroundClosure(args) {

    /**
     * state holds the activity, a boxed value for Conversions.intValue and the join point, in that order.
     * The result is always null.
     */
    override fun run(args: Array<out Any?>): Any? {
        val state = this.state
        FriendCardProprietaryEditActivity.aroundBody(
            state[0] as FriendCardProprietaryEditActivity,
            Conversions.intValue(state[1]),
            state[2] as JoinPoint
        )
        return null
    }
}
