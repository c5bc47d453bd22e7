/*
 * Loads an image URL into an ImageView only when the given context is the application instance or
 * an activity that has not been destroyed. A null context, or any other kind of context, loads
 * nothing. Each extension makes the same check and then hands the view to one loader call:
 * loadImage calls ThumbnailUrlLoader.loadThumb300 without the context, and the other three call
 * ImageLoader with it. loadImageWithPlaceholder is loadImageWithSize with
 * R.drawable.default_placeholder_24 fixed as the last argument.
 */
package com.seldetia.app.util.ext

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import image.ImageLoader
import image.ThumbnailUrlLoader

/**
 * Loads only for the application context or an activity that is not destroyed.
 */
fun ImageView.loadImage(activity: Context?, url: String) {
    activity?.run {
        when {
            // The exact type is tested, so an activity wrapped in another Context such as a
            // ContextThemeWrapper falls to the empty else branch and loads nothing.
            this is MyApplication -> {
                ThumbnailUrlLoader.loadThumb300(url, this@loadImage)
            }
            this is Activity -> {
                // Once the activity's onDestroy has run, the load is skipped, so no request starts
                // for a screen that is gone.
                if (!this.isDestroyed) {
                    ThumbnailUrlLoader.loadThumb300(url, this@loadImage)
                }
            }
            else -> {
            }
        }
    }
}

fun ImageView.loadImageDefault(activity: Context?, url: String?) {
    activity?.run {
        when {
            this is MyApplication -> {
                ImageLoader.loadDefault(this, url, this@loadImageDefault)
            }
            this is Activity -> {
                if (!this.isDestroyed) {
                    ImageLoader.loadDefault(this, url, this@loadImageDefault)
                }
            }
            else -> {
            }
        }
    }
}

/**
 * drawable is passed through unchanged as loadSized's fourth argument, the same slot that
 * loadImageWithPlaceholder fills with a fixed resource.
 */
fun ImageView.loadImageWithSize(activity: Context?, url: String?, drawable: Int) {
    activity?.run {
        when {
            this is MyApplication -> {
                ImageLoader.loadSized(this, url, this@loadImageWithSize, drawable)
            }
            this is Activity -> {
                if (!this.isDestroyed) {
                    ImageLoader.loadSized(this, url, this@loadImageWithSize, drawable)
                }
            }
            else -> {
            }
        }
    }
}

fun ImageView.loadImageWithPlaceholder(activity: Context?, url: String?) {
    activity?.run {
        when {
            this is MyApplication -> {
                ImageLoader.loadSized(this, url, this@loadImageWithPlaceholder, R.drawable.default_placeholder_24)
            }
            this is Activity -> {
                if (!this.isDestroyed) {
                    ImageLoader.loadSized(this, url, this@loadImageWithPlaceholder, R.drawable.default_placeholder_24)
                }
            }
            else -> {
            }
        }
    }
}
