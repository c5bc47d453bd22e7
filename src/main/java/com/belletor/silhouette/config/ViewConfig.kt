/*
 * Lazily computed view defaults: a cancel offset of 8 dp converted to pixels, plus a mask
 * background color and a disabled background color.
 */
package com.belletor.silhouette.config

import android.graphics.Color
import display.density.DensityUtils

internal val defaultCancelOffset: Int by lazy {
    DensityUtils.dpToPx(8f)
}

internal val defaultMaskBackgroundColor:Int by lazy {
    Color.parseColor("#1a000000")
}

internal val defaultDisableBackgroundColor:Int by lazy {
    Color.parseColor("#cccccc")
}
