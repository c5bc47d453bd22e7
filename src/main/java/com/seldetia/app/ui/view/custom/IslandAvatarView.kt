/*
 * Shows either a pill-shaped image or a short text label in the same frame, and its own methods
 * make only one of them visible at a time. The image view is created and added during
 * construction. The label is inflated lazily by ensureLabelAttached the first time a name is
 * shown, and its padding tracks 20% of the view width through onSizeChanged. showAvatarOrName and
 * loadAvatar choose between image and label by whether the avatar string is blank, and the image
 * paths pick an ImageLoader call by whether BitmapUtils treats the URL as a GIF.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.image.BitmapUtils
import app.ui.binding.SimpleTextBinding
import com.seldetia.app.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import image.ImageLoader

class IslandAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * PILL sets each corner to half the shorter side, so a square view shows a circle; the cover
     * drawable stays visible until a load replaces it.
     */
    private val avatarImage: ShapeableImageView = ShapeableImageView(context).apply {
        shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.ic_banner_cover)
    }
    private var labelView: TextView? = null

    init {
        addView(
            avatarImage,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    private fun ensureLabelAttached() {
        // The check is on the parent, not on null, so the label is inflated again if it was
        // removed from this frame; each inflate adds a new child.
        if (labelView?.parent != this) {
            labelView = SimpleTextBinding.inflate(LayoutInflater.from(context), this, true).root
            updateLabelPadding()
        }
    }

    private fun updateLabelPadding() {
        if (labelView?.parent == this) {
            // Example: width 100 gives 20 px padding on every side. Before the first layout the
            // width is 0, so the padding stays 0 until onSizeChanged runs.
            val padding = (width * 0.2).toInt()
            labelView?.setPadding(padding, padding, padding, padding)
        }
    }

    fun showAvatarOrName(
        avatar: String?,
        name: String
    ) {
        if (avatar.isNullOrBlank()) {
            showNameLabel(name)
        } else {
            showImage(avatar)
        }
    }

    fun loadAvatar(avatar: String?, name: String, local: Boolean) {
        if (avatar.isNullOrBlank()) {
            showNameLabel(name)
        } else {
            avatarImage.isVisible = true
            // The label exists only after a name has been shown, so it is hidden only when it is
            // attached here.
            if (labelView?.parent == this) {
                labelView?.isVisible = false
            }
            if (BitmapUtils.isGifUrl(avatar)) {
                // For GIF URLs, local selects the bitmap loader. Non-GIF avatars use loadSized
                // whatever the value of local.
                if (local) {
                    ImageLoader.loadBitmapWithPlaceholder(
                        context,
                        avatarImage,
                        avatar,
                        R.drawable.ic_banner_cover
                    )
                } else {
                    ImageLoader.loadWithViewPlaceholder(
                        context,
                        avatar,
                        avatarImage,
                        R.drawable.ic_banner_cover
                    )
                }
            } else {
                ImageLoader.loadSized(
                    context,
                    avatar,
                    avatarImage,
                    R.drawable.ic_banner_cover
                )
            }
        }
    }

    /**
     * Unlike loadAvatar, this passes a null or blank URL straight to the loader, and GIFs always
     * use the bitmap loader.
     */
    fun showImage(url: String?) {
        if (BitmapUtils.isGifUrl(url)) {
            ImageLoader.loadBitmapWithPlaceholder(
                context,
                avatarImage,
                url,
                R.drawable.ic_banner_cover
            )
        } else {
            ImageLoader.loadWithViewPlaceholder(
                context,
                url,
                avatarImage,
                R.drawable.ic_banner_cover
            )
        }
        avatarImage.isVisible = true
        if (labelView?.parent == this) {
            labelView?.isVisible = false
        }
    }

    fun showNameLabel(name: String) {
        ensureLabelAttached()
        avatarImage.isVisible = false
        labelView?.apply {
            if (name.isNotBlank()) {
                // Keeps at most the first two characters, so "Ocean" shows "Oc" and "O" shows "O".
                // A blank name keeps the label's previous text but still makes the label visible.
                val text = name.substring(0, if (name.length < 2) name.length else 2)
                this.text = text
            }
            isVisible = true
        }
    }

    /**
     * Only recomputes the label padding from the new width; super is not called.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateLabelPadding()
    }
}
