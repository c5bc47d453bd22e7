/*
 * Bottom dialog that lists islands and, when one is tapped, starts inviting a bot into it.
 * onCreate takes the bot id from the activity-scoped RobotInviteViewModel, and onViewCreated
 * builds the adapter over the islands list. A tap records selectedIsland and asks
 * GroupListViewModel for user info. The userInfoData observer then stops if the bot is already a
 * member, or else opens the authorization screen when permissions exist, or else joins directly. A
 * successful join, reported through inviteGroupData, opens the success screen.
 */
package com.seldetia.app.island.invitegroup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.IslandListAdapter
import app.nav.AppNavigator
import app.ui.binding.TitledRecyclerBinding
import dimen.DimenUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.island.invitegroup.vm.GroupListViewModel
import com.seldetia.app.island.invitegroup.vm.RobotInviteViewModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.view.StatusHintBuilder
import toast.ToastUtils2

class GroupListSelectionDialog : BaseBottomDialogFragment() {
    private lateinit var vb: TitledRecyclerBinding
    private lateinit var mEmptyViewHolder: StatusHintBuilder
    /**
     * Read by onItemSelected so that adapter positions index straight into it; setIslands keeps it
     * in step with the adapter.
     */
    private var islands: List<IslandSimpleInfoEntity>? = null
    private var adapter: IslandListAdapter? = null
    private val viewModel by viewModels<GroupListViewModel>()
    /**
     * Passed to getUserInfo as the first argument; a null value blocks the request in
     * onItemSelected.
     */
    private var groupId: Long? = 0L

    private var selectedIsland: IslandSimpleInfoEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setAnimStyle(R.style.AnimateRight)
        this.setGravity(Gravity.BOTTOM)
        val botUid =
            ViewModelProvider(mActivity).get(RobotInviteViewModel::class.java)
                .getBotUid()
        // Runs at creation, so it replaces any value given earlier through setGroupId with the bot
        // uid from the activity's shared model.
        groupId = botUid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vb = TitledRecyclerBinding.inflate(inflater, container, false)
        // Observers are attached on every view creation, before the adapter exists, so any result
        // they handle still finds selectedIsland from the last tap.
        initObservers()
        return vb.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty list so the adapter can be built when setIslands was never called
        // or was given null.
        if (islands == null) islands = ArrayList<IslandSimpleInfoEntity>()
        adapter = IslandListAdapter(islands!!)
        convertView()
    }

    fun setIslands(list: List<IslandSimpleInfoEntity>?): GroupListSelectionDialog {
        this.islands = list
        // Before the view exists adapter is null and only the field is stored; afterwards the
        // adapter gets a mutable copy of the new list.
        adapter?.setNewInstance(list?.toMutableList())
        return this
    }

    fun setGroupId(groupId: Long?): GroupListSelectionDialog {
        this.groupId = groupId
        return this
    }


    fun initObservers() {
        viewModel.userInfoData.observeState(this) {
            onSuccess { userInfoResultEntity ->
                if (userInfoResultEntity?.extInfo != null && userInfoResultEntity?.extInfo?.islandMember != null) {
                    ToastUtils2.show("该机器人已经在群内")
                    return@onSuccess
                }
                val userInfoResultEntity1 =
                    ViewModelProvider(mActivity).get(RobotInviteViewModel::class.java)
                // Without the bot's user data in the activity model neither later branch can
                // proceed, so the success result is dropped.
                if (userInfoResultEntity1.getUserInfoData().value == null) {
                    //获取机器人用户信息错误
                    return@onSuccess
                }
                // A non-empty permission list sends the user to grant permissions first; a null or
                // empty list joins the island at once.
                if (userInfoResultEntity1.getPermissionList() != null && (userInfoResultEntity1.getPermissionList()?.size
                        != 0)
                ) {
                    AppNavigator.getInstance().gotoRobotInviteAuth(
                        mActivity,
                        userInfoResultEntity1.getPermissionList(),
                        selectedIsland,
                        userInfoResultEntity1.getUserInfoData().value?.data as UserInfoResultEntity,
                    )
                } else {
                    viewModel.joinIsland(
                        selectedIsland,
                        userInfoResultEntity1.getUserInfoData().value?.data,
                        userInfoResultEntity1.getPermissionList() ?: ArrayList()
                    )
                }
            }
            onFailed { code, msg -> ToastUtils2.show(msg) }
        }
        viewModel.inviteGroupData.observeState(this) {
            onSuccess {
                // The invited user passed on comes from the view model's cached user info, not
                // from the selected island.
                AppNavigator.getInstance().gotoRobotInviteSuccess(
                    mActivity,
                    viewModel.getCachedUserInfo(mActivity)?.user
                )
            }
            onFailed { code, msg -> ToastUtils2.show(msg) }
        }
    }


    private fun updateEmptyViewHeight() {

        val layoutParams = this.mEmptyViewHolder.getRootView().layoutParams
        // Fixes the empty-state view at 430 dp; if it has no layout params yet, the safe call
        // leaves it unchanged.
        layoutParams?.height = DimenUtils.dp2px(mContext, 430.0f)


    }

    private fun convertView() {
        this.mEmptyViewHolder = StatusHintBuilder(requireContext())
        this.mEmptyViewHolder.setIconRes(R.drawable.group_icon_ic)
        this.mEmptyViewHolder.setTitleRes(R.string.group_empty_groups)

        // The hint shows only while the adapter's list is empty.
        this.adapter?.setEmptyView(this.mEmptyViewHolder.getRootView())

        adapter?.setOnItemClickListener { _, _, position ->

            this.onItemSelected(position)
        }

        updateEmptyViewHeight()

        val recyclerList = vb.itemList
        recyclerList.layoutManager = LinearLayoutManager(mContext)
        recyclerList.setAdapter(this.adapter)
    }

    private fun onItemSelected(position: Int) {
        val islands1 = this.islands
        // The tapped island is stored even when the request below is skipped.
        selectedIsland = islands1?.get(position)
        if (this.groupId == null) {
            return
        }
        val vm = this.viewModel
        val r = this.groupId
        // The double-bang cannot fail here because the null case returned above.
        vm.getUserInfo(r!!, selectedIsland?.id)
    }

    companion object{
         /**
          * Returns a bare instance; the setters return the dialog so they can be chained before it
          * is shown.
          */
         fun create(): GroupListSelectionDialog = GroupListSelectionDialog()
    }


}
