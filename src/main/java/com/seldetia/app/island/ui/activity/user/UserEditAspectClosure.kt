package com.seldetia.app.island.ui.activity.user

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class UserEditAspectClosure(args: Array<Any?>) : AroundClosure(args) {
    /**
     * Ignores its own args. It replays the call from the captured state: the activity, a value
     * passed through Conversions.intValue, and the join point, in that order.
     */
    override fun run(args: Array<Any?>): Any? {
        // Runs the woven method body with the captured state
        IsUserEditActivity.openGalleryAroundBody(
            state[0] as IsUserEditActivity,
            Conversions.intValue(state[1]),
            state[2] as JoinPoint)
        return null
    }


}
