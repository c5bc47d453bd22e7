/*
 * Shows one media answer slot. setData reads a media-type code from the first answer and shows an
 * upload prompt. setImagePath swaps the prompt for a preview with a cover image, and setProgress
 * drives the progress bar during an upload. The position field holds that code, and every listener
 * callback receives it. Tapping avatar resets the view to the prompt before telling the delete
 * listener, while play and cover both report to the image listener.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.verify.AnswerEntity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.showView
import app.ui.binding.VideoCoverBinding
import kotlin.math.abs

class AnswerMediaView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: VideoCoverBinding = VideoCoverBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewClickListener: OnViewClickListener? = null
    private var imageClickListener: OnImageClickListener? = null
    private var deleteClickListener: OnDeleteClickListener? = null

    /**
     * Holds the media-type code parsed from the answer content: 2 and 4 are image slots, and 3 and
     * 5 are video slots. Any other value leaves the prompt text and icon as they were.
     */
    var position: Int = 0

    init {
        vb.infoLayout.setOnClickListener(::onViewClicked)
        vb.avatar.setOnClickListener(::onDeleteClicked)
        vb.play.setOnClickListener(::onPlayClicked)
        vb.cover.setOnClickListener(::onImageClicked)
    }
    private fun onViewClicked(view: View) {
        viewClickListener?.onViewClick(position)
    }
    private fun onDeleteClicked(view: View) {
        // Reverts to the upload prompt first, so the slot is already empty when the listener runs.
        vb.preview.hideView()
        vb.infoLayout.showView()
        deleteClickListener?.onDeleteClick(position)
    }
    private fun onPlayClicked(view: View) {
        imageClickListener?.onImageClick(position)
    }
    private fun onImageClicked(view: View) {
        imageClickListener?.onImageClick(position)
    }
    private fun applyImageUploadIcon() {
        val icon = resources.getDrawable(R.drawable.vector_icon_image)
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds set here;
        // the height is taken from minimumHeight.
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.minimumHeight)
        vb.tvDuration.setCompoundDrawables(null, icon, null, null)
    }
    private fun applyVideoUploadIcon() {
        val icon = resources.getDrawable(R.drawable.vector_icon_camera)
        icon.setBounds(0, 0, icon.intrinsicWidth, icon.minimumHeight)
        vb.tvDuration.setCompoundDrawables(null, icon, null, null)
    }
    fun setData(entities: List<AnswerEntity>?) {
        // With null entities or empty content, the previous position is kept and the prompt is
        // rebuilt from it.
        if (entities != null) {
            // 第一个答案的内容为媒体类型
            val content = entities[0].content
            if (!TextUtils.isEmpty(content)) {
                position = content.toInt()
            }
        }
        // Always resets to the prompt layout, hiding any preview left by an earlier setImagePath.
        vb.infoLayout.showView()
        vb.preview.hideView()
        when (position) {
            2 -> {
                applyImageUploadIcon()
                vb.tvDuration.text = "上传图片"
            }

            3 -> {
                applyVideoUploadIcon()
                vb.tvDuration.text = "上传视频"
            }

            4 -> {
                applyImageUploadIcon()
                vb.tvDuration.text = "拍摄图片"
            }

            5 -> {
                applyVideoUploadIcon()
                vb.tvDuration.text = "拍摄视频"
            }

        }
    }
    fun setImagePath(imagePath: String?) {
        // A null path leaves the view unchanged.
        imagePath ?: return
        vb.infoLayout.hideView()
        vb.preview.showView()
        // Codes 3 and 5 show the play button over the cover, and 2 and 4 hide it. Any other code
        // still switches to the preview but loads no cover.
        when (position) {
            3, 5 -> {
                //视频
                vb.play.showView()
                vb.cover.loadImageDefault(context, imagePath)
            }
            2, 4 -> {
                //图片
                vb.play.hideView()
                vb.cover.loadImageDefault(context, imagePath)
            }
        }
    }
    fun setOnDeleteClickListener(clickListener: OnDeleteClickListener) {
        deleteClickListener = clickListener
    }
    fun setOnImageClickListener(clickListener: OnImageClickListener) {
        imageClickListener = clickListener
    }
    fun setOnViewClickListener(clickListener: OnViewClickListener) {
        viewClickListener = clickListener
    }
    interface OnImageClickListener {
        fun onImageClick(position: Int)
    }
    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
    fun setProgress(progress: Int) {
        // Zero or negative values are ignored. A positive value hides the play button and shows
        // the duration until progress reaches 100; for example, 40 keeps it visible and 100 hides
        // it again.
        if (progress > 0) {
            vb.play.visibility = View.GONE
            vb.duration.visibility = View.VISIBLE
            vb.pb.progress = progress
            val i = abs(progress - vb.pb.progress)
            if (progress >= 100) {
                vb.duration.visibility = View.GONE
            }
        }
    }

    interface OnViewClickListener {
        fun onViewClick(position: Int)
    }
}
