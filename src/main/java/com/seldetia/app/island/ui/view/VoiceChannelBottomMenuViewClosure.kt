/*
 * An AspectJ around-advice closure whose run calls onClickBtnMic on the VoiceChannelBottomMenuView
 * held in state[0] and returns null.
 */
package com.seldetia.app.island.ui.view

import org.aspectj.runtime.internal.AroundClosure

class VoiceChannelBottomMenuViewClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as VoiceChannelBottomMenuView).onClickBtnMic()
        return null
    }
}
