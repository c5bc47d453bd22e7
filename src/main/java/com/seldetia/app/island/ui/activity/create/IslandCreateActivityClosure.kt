/*
 * AspectJ around-closure whose run takes the IslandCreateActivity held in state[0], calls
 * showImgPicker on it, and returns null.
 */
package com.seldetia.app.island.ui.activity.create

import org.aspectj.runtime.internal.AroundClosure

open class IslandCreateActivityClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as IslandCreateActivity).showImgPicker()
        return null
    }
}
