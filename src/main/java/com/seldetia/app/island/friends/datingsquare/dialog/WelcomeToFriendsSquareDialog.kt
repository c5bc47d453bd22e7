/*
 * Shows a bottom-anchored dialog whose only content is a single text label, and tapping that label
 * closes it. The animation style and gravity are set in onCreate, the binding is created in
 * onCreateView, and the click is wired in onViewCreated, so the lateinit binding is set before
 * anything reads it.
 */
package com.seldetia.app.island.friends.datingsquare.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SingleTextBinding
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

/** 欢迎进入交友广场弹框 */
class WelcomeToFriendsSquareDialog : BaseBottomDialogFragment() {

    private lateinit var mViewBinding: SingleTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomToTopAnim)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mViewBinding = SingleTextBinding.inflateAndAttach(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label is the only dismiss control here. The debounced listener keeps rapid taps from
        // calling dismiss repeatedly.
        mViewBinding.label.setDebouncedClickListener {
            dismiss()
        }
    }

    companion object DialogCompanion {

        /** 创建实例 */
        fun create(): WelcomeToFriendsSquareDialog = WelcomeToFriendsSquareDialog()
    }
}
