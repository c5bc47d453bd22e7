/*
 * A bottom tip dialog whose every dismissal also finishes the hosting activity. Its island id
 * comes from the arguments written by newInstance. Tapping actionView just dismisses, which closes
 * the current screen through onDismiss. Tapping extraTitleView dismisses too, but first opens the
 * editable friend card detail for that island and reports the click. Either way, the activity that
 * showed the tip ends.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.ListItemTitleBinding
import app.nav.AppNavigator
import stats.FriendReporter

class ContinueEditFriendCardTipsDialog : BaseBottomDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
    }

    private lateinit var binding: ListItemTitleBinding
    var islandId: Long = 0L
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument or key gives 0.
        islandId = arguments?.getLong("is_island_id") ?: 0

        binding = ListItemTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs on back press or an outside tap, not only on the two buttons, so any
        // close ends the host activity.
        mActivity.finish()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding.actionView.setDebouncedClickListener {
            dismiss()
        }

        binding.extraTitleView.setDebouncedClickListener {
            dismiss()
            // dismiss is called first, but the next screen is still started from mActivity with
            // the same island id.
            AppNavigator.getInstance().gotoFriendCardDetailEditable(mActivity, islandId, true)
            // The island id is also sent with the click report.
            FriendReporter.reportEditFinishClick(islandId)
        }
    }

    companion object {
        fun newInstance(
            islandId: Long,
        ): ContinueEditFriendCardTipsDialog {
            val dialog = ContinueEditFriendCardTipsDialog()
            val bundle = Bundle()
            // The key must match the one read in onCreateView.
            bundle.putLong("is_island_id", islandId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
