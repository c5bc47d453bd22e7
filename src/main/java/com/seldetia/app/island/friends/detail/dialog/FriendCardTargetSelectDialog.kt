/*
 * Bottom-anchored picker for a friend-card goal. It fills a selector with
 * FriendCardOptions.goalOptions, preselects the target passed in through createWithTarget's
 * arguments, and records each selection in target. Confirm hands the current target to the
 * listener set by withListener and then closes. Cancel closes without calling the listener.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FriendTargetEditBinding
import com.seldetia.app.R
import com.seldetia.app.island.friends.detail.FriendCardOptions
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

class FriendCardTargetSelectDialog: BaseBottomDialogFragment() {
    private lateinit var vb: FriendTargetEditBinding
    private var target: String? = null
    private var listener:((String?) -> Unit)? = null

    fun getListener() = listener
    /**
     * Returns this so the call can be chained onto createWithTarget.
     */
    fun withListener(listener: (String?) -> Unit): FriendCardTargetSelectDialog {
        this.listener = listener
        return this
    }

    companion object Factory {
        fun createWithTarget(str: String): FriendCardTargetSelectDialog {
            val modalBottomSheet = FriendCardTargetSelectDialog()
            val bundle = Bundle()
            bundle.putString("target", str)
            modalBottomSheet.arguments = bundle
            return modalBottomSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAnimStyle(R.style.BottomPop_Anim_Style)
        setGravity(Gravity.BOTTOM)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = FriendTargetEditBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read in onViewCreated, so every new view starts again from the argument value and drops
        // any earlier selection.
        target = arguments?.getString("target")

        vb.AkCancelText.setDebouncedClickListener {
            dismiss()
        }

        vb.AkConfirmText.setDebouncedClickListener {
            // The listener runs before dismiss and receives whatever target holds: the argument
            // value, or the last item reported by the selector.
            listener?.invoke(target)
            dismiss()
        }

        vb.AkTargetEdit.apply {
            onItemSelectListener = {
                target = it
            }
            setItems(FriendCardOptions.goalOptions)
            // A null or empty target, as from createWithTarget(""), makes the selector show the
            // fixed default item. Only the selector gets this fallback; the target field keeps the
            // argument value.
            setSelectItem(target.takeIf { !it.isNullOrEmpty() } ?: "真诚找结婚对象")

        }

    }


}
