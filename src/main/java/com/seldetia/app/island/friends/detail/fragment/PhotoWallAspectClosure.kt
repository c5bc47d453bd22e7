/*
 * AspectJ around-closure that calls openGalleryPicker_aroundBody with the fragment at state index
 * 0 and the join point at index 1, returning null.
 */
package com.seldetia.app.island.friends.detail.fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class PhotoWallAspectClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FriendCardEditPhotoWallFragment.openGalleryPicker_aroundBody(state[0] as FriendCardEditPhotoWallFragment, state[1] as JoinPoint)
        return null
    }
}
