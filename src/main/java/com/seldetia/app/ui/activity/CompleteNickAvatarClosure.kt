/*
 * Around-advice closure whose run ignores its args and replays openGalleryPicker with the captured
 * activity, an unboxed int and the join point, returning null.
 */
package com.seldetia.app.ui.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/***
 * 注意：这里用到了环绕通知，所以这里会生成对应的环绕通知关联类型
 */
public open class CompleteNickAvatarClosure(objects: Array<Any?>) : AroundClosure(objects) {

    override public fun run(args: Array<Any?>): Any? {
        CompleteNickAvatarActivity.openGalleryPicker(state[0] as CompleteNickAvatarActivity, Conversions.intValue(state[1]), state[2] as JoinPoint)
        return null
    }

}
