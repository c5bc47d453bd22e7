/*
 * Bottom-anchored dialog that shows one title and one image and reports taps on its label to a
 * callback supplied by the caller. The two boolean setters only store resource ids, and
 * onViewCreated reads them once, so a setter called after the view exists has no visible effect.
 * These choices and the callback live only in plain fields, not in the arguments bundle. dismiss
 * drops the callback, so a tap after dismissal reaches nothing.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemCardBinding3
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

class FriendCardImgUploadDialog: BaseBottomDialogFragment() {
    private lateinit var vb: ItemCardBinding3
    private var onConfirmListener: (() -> Unit)? = null
    /**
     * Defaults used when setTextAlternate or setImageHighlighted is never called, or is called
     * with false.
     */
    private var textResId = R.string.at_to_modify_img
    private var imageResId = R.drawable.img_add_card

    fun getOnConfirmListener(): (() -> Unit)? = onConfirmListener
    fun setOnConfirmListener(listener: (() -> Unit)?) {
        onConfirmListener = listener
    }

    fun setImageHighlighted(isHighlighted: Boolean) {
        imageResId = if (isHighlighted) R.drawable.img_pic_card_1 else R.drawable.img_add_card
    }

    fun setTextAlternate(isAlternate: Boolean) {
        textResId = if (isAlternate) R.string.at_to_edit_minecard else R.string.at_to_modify_img
    }

    companion object Factory {
        fun createInstance(): FriendCardImgUploadDialog {
            return FriendCardImgUploadDialog()
        }
    }

    override fun dismiss() {
        super.dismiss()
        onConfirmListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomPop_Anim_Style)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = ItemCardBinding3.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.titleText.text = getString(textResId)
        vb.imageView.setImageResource(imageResId)

        // The dialog stays open after the callback runs, so closing it is left to the callback or
        // the caller.
        vb.labelText.setDebouncedClickListener {
            onConfirmListener?.invoke()
        }
    }

}
