/*
 * Lets the user review and grant permissions for a robot joining an island, and then submits the
 * join request. The launching intent supplies a permission list, island info and user info, which
 * are stored on RobotInviteAuthViewModel; initViews fills the header and the permission list from
 * those view model fields. Pressing the auth button either opens AuthAgainSureDialog or calls
 * joinIsland, and the result comes back through inviteGroupData. Bus events close the screen or
 * redraw the list.
 */
package com.seldetia.app.island.invitegroup

import app.adapter.PermissionSwitchAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.databinding.ActivityRobotInviteAuthorizationBinding
import com.seldetia.app.island.invitegroup.dialog.AuthAgainSureDialog
import com.seldetia.app.island.invitegroup.vm.RobotInviteAuthViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import image.ImageLoader
import app.nav.AppNavigator
import toast.ToastUtils2

/**
 * 邀请机器人授权界面。
 */
class RobotInviteAuthActivity : BaseMvvmActivity(R.layout.activity_robot_invite_authorization) {

    private var adapter: PermissionSwitchAdapter? = null


    private val mViewBinding by viewBinding(ActivityRobotInviteAuthorizationBinding::bind)

    private val mViewModel: RobotInviteAuthViewModel by viewModels()

    override fun initView() {
        // A missing extra, or one of another type, leaves the field null rather than throwing,
        // because of the safe casts.
        mViewModel.permissionList = intent.getSerializableExtra("permissionList") as? List<QueryPermissionEntity>
        mViewModel.islandInfo = intent.getSerializableExtra("group_data") as? IslandSimpleInfoEntity
        mViewModel.userInfo = intent.getSerializableExtra("user_data") as? UserInfoEntity

        observeEvents()
        initObserver()

        // Called after both observers are registered, so any list-change event it causes reaches
        // the adapter.
        mViewModel.refreshPermissionList()
    }

    override fun initViews() {
        withToolbar {
            setTitle("邀请机器人")
        }

        mViewBinding.bioText.text = mViewModel.userInfo?.nickName
        mViewBinding.fansText.text =
            "[${mViewModel.userInfo?.nickName}]在[${mViewModel.islandInfo?.title}]需要以下授权："
        ImageLoader.loadDefault(this, mViewModel.userInfo?.avatarUrl, mViewBinding.badgeAvatar)
        // loadAvatar takes a non-null name, so a missing title is passed as an empty string;
        // otherwise the null check makes the title!! below succeed.
        if (mViewModel.islandInfo?.title == null) {
            mViewBinding.avatarView.loadAvatar(mViewModel.islandInfo?.coverUrl, "", false)
        } else {
            mViewBinding.avatarView.loadAvatar(
                mViewModel.islandInfo?.coverUrl,
                mViewModel.islandInfo?.title!!,
                false
            )
        }

        mViewBinding.followText.text = mViewModel.islandInfo?.title

        initRecyclerView()
    }

    override fun bindEvents() {
        mViewBinding.tvBack.setDebouncedClickListener {
            finish()
        }
        mViewBinding.tvAuth.setDebouncedClickListener {
            // When hasCheckedPermission is true, a confirmation dialog is shown and joinIsland is
            // not called from this click.
            if (mViewModel.hasCheckedPermission()){
                val newInstance = AuthAgainSureDialog.newInstance()
                newInstance.show(this)
                return@setDebouncedClickListener
            }
            mViewModel.joinIsland(this, mViewModel.permissionList!!)
        }
    }

    fun observeEvents() {
        LiveEventBus.get<Boolean>("event_invite_success").observe(this) {
            // 邀请成功后直接关闭当前界面
            finish()
        }

        // The adapter gets no new list here, only a full redraw of the selectedPermissions it was
        // built with.
        LiveEventBus.get<Boolean>("event_permission_list_change").observe(this) {
            adapter?.notifyDataSetChanged()
        }
    }

    fun initObserver() {
        // 观察邀请群组结果
        mViewModel.inviteGroupData.observeState(this) {
            // Success navigates to the invite-success screen but does not finish this one;
            // finishing is done by the event_invite_success bus event.
            onSuccess {
                AppNavigator.getInstance().gotoRobotInviteSuccess(this@RobotInviteAuthActivity,mViewModel.userInfo)
            }
            onFailed { failCode, errMsg ->
                run {
                    ToastUtils2.show(errMsg)
                }
            }
        }
    }


    private fun initRecyclerView() {
        mViewBinding.recyclerView.addItemDecoration(
            LinearVerticalDecoration(
                1,
                ContextCompat.getColor(this, com.seldetia.app.data.R.color.black_reverse_trans_five),
                16f.dpToPx(),
                16f.dpToPx(),
                0,
                0
            )
        )
        // The second argument, true, is passed to the adapter as is; its meaning lives in
        // PermissionSwitchAdapter.
        adapter = PermissionSwitchAdapter(mViewModel.selectedPermissions, true)
        mViewBinding.recyclerView.apply {
            layoutManager = ForbidScrollLinearLayoutManager(this@RobotInviteAuthActivity)
            adapter = this@RobotInviteAuthActivity.adapter
        }
        // Click listeners are attached here, after the list and adapter are set up.
        bindEvents()


    }

    companion object

    class ForbidScrollLinearLayoutManager(context: android.content.Context) :
        androidx.recyclerview.widget.LinearLayoutManager(context) {
        /**
         * Returning false stops the list from scrolling vertically by itself.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


}
