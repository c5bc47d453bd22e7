/*
 * Shows a bottom-anchored dialog fragment with three clickable texts: the first only closes it,
 * the third closes it and then calls the confirm listener, and the second closes it and then calls
 * the cancel listener. The listener setters return the dialog so calls can chain after create().
 * showIn stores the hideActions flag before showing, and onViewCreated reads it to hide the third
 * text and the image. The view binding exists only between onCreateView and onDestroyView.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import app.ui.binding.ItemStatsBinding
import views.ViewUtils

class IslandOperationTopMsgDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the destroyed
     * view hierarchy is not held.
     */
    private var binding: ItemStatsBinding? = null

    private var confirmListener: ConfirmListener? = null
    private var cancelListener: CancelListener? = null
    /**
     * Read in onViewCreated, so it has to be set through showIn before the view is created; when
     * true, the confirm text and the image are gone.
     */
    private var hideActions = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.animFromBottom
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setVisibleOrGone(binding?.thirdText, !hideActions)
        ViewUtils.setVisibleOrGone(binding?.imageView, !hideActions)
        convertView()
    }

    private fun convertView() {
        // The local copy shadows the nullable field and returns early if the view does not exist.
        val binding = binding ?: return
        binding.firstText.setOnClickListener {
            this.onDismissClick(it)
        }
        binding.thirdText.setOnClickListener {
            this.onConfirmClick(it)
        }
        binding.secondText.setOnClickListener {
            this.onCancelClick(it)
        }
    }


    /**
     * 关闭点击事件
     */
    private fun onDismissClick(v: View) {
        dismiss()
    }

    /**
     * 确认点击事件
     */
    private fun onConfirmClick(v: View) {
        // Dismiss is requested before the listener runs; with no listener set, the click only
        // closes the dialog.
        dismiss()
        confirmListener?.onClick()
    }

    /**
     * 取消点击事件
     */
    private fun onCancelClick(v: View) {
        dismiss()
        cancelListener?.onClick()
    }


    /**
     * Returns this so calls can chain, e.g.
     * create().setConfirmListener(a).setCancelListener(b).showIn(activity, false).
     */
    fun setConfirmListener(clickListener: ConfirmListener):IslandOperationTopMsgDialog{
        this.confirmListener = clickListener
        return this
    }

    fun setCancelListener(clickListener: CancelListener):IslandOperationTopMsgDialog{
        this.cancelListener = clickListener
        return this
    }

    fun showIn(activity: FragmentActivity, hideActions: Boolean) {
        this.hideActions = hideActions
        // The millisecond timestamp gives each showing its own tag in the fragment manager.
        super.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    interface CancelListener {
        fun onClick()
    }

    interface ConfirmListener {
        fun onClick()
    }

    companion object Factory {
        fun create(): IslandOperationTopMsgDialog {
            return IslandOperationTopMsgDialog()
        }
    }



}
