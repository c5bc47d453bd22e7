package com.belletor.silhouette.config

import android.graphics.Color
import dimension.DimensionUtils

/**
 * Lazy, so the 8dp conversion runs on first use with the device's display density.
 */
internal val defaultCancelOffset: Int by lazy {
    DimensionUtils.dpToPx(8)
}

internal val defaultMaskBackgroundColor:Int by lazy {
    Color.parseColor("#1a000000")
}

internal val defaultDisableBackgroundColor:Int by lazy {
    Color.parseColor("#cccccc")
}
