package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    /** Inflates [layoutId] with [parent]'s layout params, without adding it to [parent]. */
    fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
