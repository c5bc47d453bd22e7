/*
 * Shows a bot's profile, checks whether the user may invite it, and lets them pick a group for it
 * in a dialog. initData2 reads the bot uid from the intent and starts the profile load and the
 * permission check. The observers set up in initViews fill in the name and avatar and switch the
 * group picker on or off. The first tap on the picker loads the admin group list and keeps it in
 * the view model, and later taps reuse that list. The screen closes when
 * RobotInviteSuccessActivity posts "event_invite_success".
 */
package com.seldetia.app.island.invitegroup

import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.bot.RespInviteCheck
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.databinding.ActivityRobotInviteGroupBinding
import com.seldetia.app.island.invitegroup.dialog.GroupListSelectionDialog
import com.seldetia.app.island.invitegroup.vm.RobotInviteViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import image.ImageLoader
import toast.ToastUtils2

class RobotInviteGroupActivity : BaseMvvmActivity(R.layout.activity_robot_invite_group) {
    private val mViewBinding by viewBinding(ActivityRobotInviteGroupBinding::bind)
    private val viewModel: RobotInviteViewModel by viewModels()

    override fun initData2() {
        observeInviteSuccess()
        // A missing "robotID" extra gives uid 0, and that 0 is still used for the loads below.
        viewModel.setBotUid(intent.getLongExtra("robotID", 0L))
        viewModel.loadUserInfo(viewModel.getBotUid(), null)
        viewModel.checkInvitePermission(this)
    }

    override fun bindEvents() {
        mViewBinding.nameText.setOnClickListener {
            // A null list means no load has produced a list yet. The admin-list observer then
            // stores the result and opens the dialog, so the first tap only opens it after the
            // load finishes.
            if (viewModel.getIslandList() == null) {
                viewModel.loadIslandList()
            } else {
                showGroupList(viewModel.getIslandList())
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("邀请机器人")
        }
        initObserver()
    }

    fun initObserver() {
        viewModel.getUserInfoData().observeState(this) {
            onSuccess {
                val user = it.user
                mViewBinding.subtitleText.text = user.nickName
                ImageLoader.loadDefault(this@RobotInviteGroupActivity, user.avatarUrl, mViewBinding.avatarView)
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
        viewModel.getAdminListData().observeState(this) {
            onSuccess {
                // A response without a list stores null here, so the next tap asks for the list
                // again instead of reusing it.
                viewModel.setIslandList(it?.list)
                showGroupList(viewModel.getIslandList())
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
        // Null values are skipped, so the picker keeps its last state until a check result
        // arrives.
        viewModel.getInviteCheckData().observe(this) {
            it?.let {
                applyInviteCheck(it)
            }
        }
    }

    private fun applyInviteCheck(check: RespInviteCheck) {
        if (check.allow) {
            mViewBinding.nameText.isEnabled = true
            mViewBinding.nameText.text = "选择超级群"
        } else {
            mViewBinding.nameText.isEnabled = false
            when (check.authRange) {
                1 -> {
                    mViewBinding.nameText.text = "该机器人仅开发可用"
                }

                2 -> {
                    mViewBinding.nameText.text = "该机器人仅被邀请可用"
                }

                // This shows the same label as the allowed case, but the picker stays disabled.
                3 -> {
                    mViewBinding.nameText.text = "选择超级群"
                }
            }
        }
    }

    private fun showGroupList(list: List<IslandSimpleInfoEntity>?) {
        GroupListSelectionDialog.create()
            .setGroupId(viewModel.getBotUid())
            .setIslands(list)
            .show(this)
    }

    fun observeInviteSuccess() {
        // The observer is tied to this activity's lifecycle, and any posted value, even false,
        // closes the screen.
        LiveEventBus.get<Boolean>("event_invite_success").observe(this) {
            finish()
        }
    }

    override fun onDestroy() {
        viewModel?.unsubscribeRobot()
        super.onDestroy()
    }

    companion object
}
