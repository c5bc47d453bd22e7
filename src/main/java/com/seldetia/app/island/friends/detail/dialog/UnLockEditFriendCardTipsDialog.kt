/*
 * Bottom-sheet tip dialog that leads the owner from a locked-edit notice to choosing a social
 * card. newInstance reports a visit and puts only the island id into the arguments. onCreateView
 * reads the id back, subscribes to the edit-submit event so the dialog closes itself, and fills
 * the shared title layout. Tapping the extra text reports a click, opens
 * OwnerSocialCardSelectDialog for the same island and dismisses this dialog.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.ItemTitleBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import stats.FriendReporter

class UnLockEditFriendCardTipsDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * The visit is reported when the instance is built, before it is shown; endFloor is used
         * only for that report and is not kept in the arguments.
         */
        fun newInstance(
            islandId: Long,
            endFloor: Int
        ): UnLockEditFriendCardTipsDialog {
            FriendReporter.reportEditVisit(
                groupId = islandId,
                from = endFloor
            )

            val dialog = UnLockEditFriendCardTipsDialog()
            val args = Bundle()
            // The key must match the one read in onCreateView, or islandId falls back to 0.
            args.putLong("is_island_id", islandId)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var vb: ItemTitleBinding
    /**
     * Readable from outside but assigned only in onCreateView, so it stays 0 until the view is
     * created.
     */
    var islandId: Long = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomDialogAnimation)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing bundle gives 0 through the Elvis operator, and getLong gives 0 for a missing
        // key, so both cases yield 0.
        islandId = arguments?.getLong("is_island_id") ?: 0L
        // 编辑提交成功后关闭弹窗
        LiveEventBus.get<Boolean>("friend_card_edit_submit_success")
            .observe(this) {
                Logger.debugTagged("devlog_", "hide UnLockEditFriendCardTipsDialog!")
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved when the event arrives.
                dismissAllowingStateLoss()
            }
        vb = ItemTitleBinding.inflate(inflater, container, false)

        vb.subtitleText.text = resources.getString(R.string.tips_after_refresh_century_star_hold)
        vb.titleText.text = resources.getString(R.string.desc_edit_unlock_social_card)
        vb.extraImage.setImageResource(R.drawable.ic_trophy)

        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.extraText.setDebouncedClickListener {
            FriendReporter.reportEditClick(islandId)
            val bottomDialog = OwnerSocialCardSelectDialog.newInstance(islandId = islandId)
            // The next dialog is attached to the hosting activity before this one dismisses, so
            // closing this dialog does not take the new one with it.
            bottomDialog.show(mActivity)
            dismiss()
        }
    }

}
