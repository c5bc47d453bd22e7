/*
 * Shows and edits an island's visibility and privacy-member settings in one list built from two
 * header sections, a role section and a member section, on a VirtualLayoutManager with a
 * DelegateAdapter. Loading runs as two chains. The island query fills the public/private option
 * list. The role query fills allRoles and then asks for the privacy setting, whose result picks
 * the shown roles and member uids and in turn asks for the member profiles. Header views are found
 * only when each section binds, so those view fields are null until then and are reached through
 * safe calls. Edits go out through IslandViewModel, and their results come back to the observers
 * registered in initObserve.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.req.IslandUpdateParams
import com.seldetia.app.data.entity.island.setting.IslandPrivacySettingEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.adapter.LayoutDelegateAdapter
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.CommonMenuGroup
import com.seldetia.app.ui.view.custom.SwipeMenuLayout
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.shareViewModels
import com.seldetia.app.util.ext.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ListLayoutBinding
import dimen.DimenUtils
import app.helper.AppUtils
import image.ThumbnailUrlLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import app.nav.AppNavigator
import stream.ListStream
import toast.ToastUtils2
import views.ViewUtils

/**
 * 群权限设置页面
 */
class IsIslandPermissionActivity: BaseMvvmActivity(R.layout.is_activity_island_permission) {
    /**
     * vb.list is the single RecyclerView that hosts both sections.
     */
    private val vb by viewBinding(ListLayoutBinding::bind)
    private var island : IslandEntity ?= null
    /**
     * Read from the intent; a value of 0 or less closes the page in initView before anything else
     * happens.
     */
    private var islandId : Long = 0
    /**
     * Seeded from the intent's island and replaced when the island query returns. It marks the
     * owner row in MemberAdapter, and applyPrivacySetting puts it back into selectedMemberUids
     * whenever it is missing.
     */
    private var ownerUid : Long = 0

    /**
     * 全部身份组
     */
    private var allRoles: MutableList<DoRoleEntity> = mutableListOf()

    /**
     * 身份组
     */
    private var selectedRoles: MutableList<DoRoleEntity> = mutableListOf()
    /**
     * 成员组
     */
    private var memberList: List<IsSimpleUserInfoEntity> ?= null

    /**
     * 权限选项
     */
    private var permissionOptions: MutableList<PermissionItem> = mutableListOf()

    /**
     * 自动适配Adapter
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * 各个选项UI包装类
     */
    private var roleSectionAdapter: LayoutDelegateAdapter? = null
    private var memberSectionAdapter: LayoutDelegateAdapter? = null

    /**
     * 各个选项Adapter
     */
    private var roleAdapter: RoleAdapter? = null
    private var memberAdapter: MemberAdapter? = null

    /**
     * 权限选项Item
     */
    private var permissionOptionAdapter: PermissionOptionAdapter? = null


    /**
     * 隐私设置是否开启
     */
    private var isOpen = false
    /**
     * 更新频道信息参数
     */
    private var updateParams: IslandUpdateParams? = null

    /**
     * 请求参数容器
     */
    private var requestParams = HashMap<String, Any>()

    /**
     * 选中的身份组ID列表
     */
    private var selectedRoleIds: MutableList<Long> = mutableListOf()
    /**
     * 选中的成员UID列表
     */
    private var selectedMemberUids: MutableList<Long> = mutableListOf()

    /**
     * 身份组容器(RecyclerView)
     */
    private var roleListView: RecyclerView? = null
    /**
     * 成员容器(RecyclerView)
     */
    private var memberListView: RecyclerView? = null

    /**
     * The role header's bind assigns these views, except closedLayout, which the member header's
     * bind assigns; before that they are null.
     */
    private var privateModeIcon: ImageView? = null
    private var openToggleIcon: ImageView? = null
    private var openLayout: LinearLayout? = null
    private var closedLayout: LinearLayout? = null
    private var exploreRankHint: TextView? = null
    private var permissionOptionList: RecyclerView? = null
    /**
     * privateModePending and pendingOption tell the updatedIslandInfo observer which change a
     * successful update answers: the private-mode switch while the flag is set, otherwise the
     * chosen option.
     */
    private var privateModePending = false
    private var pendingOption: PermissionItem? = null

    private val channelViewModel by shareViewModels<IsChannelViewModel>("privateSetting")

    private val islandViewModel by shareViewModels<IslandViewModel>("privateSetting")

    /**
     * Observers are registered before any request can be sent, and the two option rows exist
     * before the header can bind them. The serialized island only seeds island and ownerUid, and
     * the island query replaces both.
     */
    override fun initView() {
        initObserve()
        buildPermissionOptions()
        island = intent.getSerializableExtra("is_island") as IslandEntity?
        islandId = intent.getLongExtra("is_island_id", 0L)
        // Without a positive id no request can be made, so the page closes before reading the
        // island.
        if (islandId <= 0) { finish(); return }
        island?.let {
            ownerUid = it.uid
        }
    }

    /**
     * The role header's bind calls this, because the two switch icons exist only after that bind.
     * The event bus delivers a uid that was removed elsewhere. The observer drops it from
     * selectedMemberUids and deletes the first adapter row with that uid.
     */
    override fun bindEvents() {
        LiveEventBus.get("privacy_setting_user_id", Long::class.java)
            .observe(this) { id ->
                selectedMemberUids.remove(id)
                for (i in 0 until memberAdapter!!.data.size) {
                    if (id != null && memberAdapter!!.data[i].uid == id) {
                        memberAdapter!!.removeAt(i)
                        break
                    }
                }
            }
        privateModeIcon?.setDebouncedClickListener { togglePrivateMode() }
        // isOpen is flipped locally before the request is sent. The lists are shown or hidden only
        // when updateOpenViews runs again, which applyPrivacySetting does when a privacy-setting
        // result arrives.
        openToggleIcon?.setDebouncedClickListener {
            isOpen = !isOpen
            // requestParams is one map shared by every request, so it is cleared first; otherwise
            // keys such as roleId or memberUid left from an earlier request would be sent along.
            requestParams.clear()
            requestParams["islandId"] = islandId
            requestParams["open"] = if (isOpen) 1 else 0
            islandViewModel.postPrivacySettingIslandInfo(requestParams)
        }
    }

    /**
     * The order of the addAdapter calls fixes the order on screen: the role section first, the
     * member section below it.
     */
    override fun initViews() {
        withToolbar { setTitle(R.string.island_privacy_setting) }
        val virtualLayoutManager = VirtualLayoutManager(this)
        vb.list.layoutManager = virtualLayoutManager
        vb.list.addItemDecoration(GridBottomSpacingDecoration(DimenUtils.dp2px(this, 20f).toFloat()))
        delegateAdapter = DelegateAdapter(virtualLayoutManager, true)
        vb.list.adapter = delegateAdapter

        //身份组
        initRoleSection()
        //成员列表
        initMemberSection()

        // The two requests run independently: the island result fills the options, and the role
        // result starts the privacy-setting chain.
        islandViewModel.queryIslandInfoById(islandId)
        channelViewModel.getRoleList(islandId)
    }

    /**
     * 重置已选身份组，先放入权限校验通过的身份组和机器人
     */
    private fun filterSelectableRoles() {
        // Rebuilds selectedRoles from scratch each time, so roles from an earlier result do not
        // pile up.
        if (selectedRoles.isNotEmpty()) {
            selectedRoles.clear()
        }
        if (allRoles.isNotEmpty()) {
            val replaceIndex = 0
            for (index in allRoles.indices) {
                val permission = PermissionUtils.parse(allRoles[index].permission)
                if (PermissionBits.fromBits(permission).hasBit8() || allRoles[index].isBot()) {
                    // Each role whose parsed permission has bit 8 set, or that is a bot, is
                    // inserted at index 0, so the kept roles end up in reverse order: for allRoles
                    // [A, B, C] with A and C matching, the result is [C, A].
                    selectedRoles.add(replaceIndex, allRoles[index])
                }
            }
        }
    }

    /**
     * Both privacySettingIslands and islandPrivacySettingInfo deliver here, and a null result
     * changes nothing. allRoles is already filled for the result requested from the role observer,
     * because that observer asks for the privacy setting only after rebuilding allRoles.
     */
    private fun applyPrivacySetting(island: IslandPrivacySettingEntity?) {
        island?.let {
            isOpen = it.open == 1
            updateOpenViews()
            filterSelectableRoles()
            // Roles named in roleIdList are appended after the kept ones, so a role that is both
            // kept and named appears twice until the next step.
            if (it.roleIdList.isNotEmpty()) {
                selectedRoles.addAll(allRoles.filter { role ->
                    it.roleIdList.contains(role.id)
                })
            }
            // distinct() collapses those repeats; both passes take their objects from allRoles, so
            // a repeat is the same instance.
            selectedRoles = ListStream.of(selectedRoles).distinct().toList()
            // selectedRoleIds mirrors the shown roles, and the role header stores it in
            // IslandCacheManager before navigating.
            selectedRoleIds = selectedRoles.map { role ->
                role.id
            } as MutableList<Long>

            roleAdapter?.setNewInstance(selectedRoles)

            // For memberUidList [5, 9] and ownerUid 3 the list becomes [3, 5, 9]; with an empty
            // memberUidList it becomes [3].
            if (it.memberUidList.isNotEmpty()) {
                selectedMemberUids = it.memberUidList as MutableList<Long>
            } else {
                selectedMemberUids.clear()
            }
            if (!selectedMemberUids.contains(ownerUid)) {
                selectedMemberUids.add(0, ownerUid)
            }
            // The uids are sent as a JSON array; the profiles come back through userInfoList and
            // fill memberAdapter.
            islandViewModel.queryUserListByIds(islandId, GsonUtils.toJson(selectedMemberUids))
        }
    }

    /**
     * Open shows the role list, the member list and the open layout and hides the closed hint;
     * closed does the reverse.
     */
    private fun updateOpenViews() {
        roleListView?.visibility = if (isOpen) View.VISIBLE else View.GONE
        memberListView?.visibility = if (isOpen) View.VISIBLE else View.GONE
        openLayout?.visibility = if (isOpen) View.VISIBLE else View.GONE
        closedLayout?.visibility = if (isOpen) View.GONE else View.VISIBLE
        openToggleIcon?.setImageResource(if (isOpen) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
    }

    /**
     * This runs on every bind of the role header, so a new PermissionOptionAdapter replaces the
     * earlier one each time. That is why the header's bind calls bindIslandData right after, to
     * fill it again.
     */
    private fun setupPermissionList() {
        permissionOptionList?.layoutManager = LinearLayoutManager(this)
        permissionOptionAdapter = PermissionOptionAdapter()
        permissionOptionList?.adapter = permissionOptionAdapter
        permissionOptionList?.addItemDecoration(
            LinearVerticalDecoration(
                AppUtils.dp2px(this, 1f),
                ContextCompat.getColor(this, R.color.black_reverse_trans_five),
                0, 0, 0, 0
            )
        )
        permissionOptionAdapter!!.setOnItemClickListener { _, _, position ->
            onPermissionOptionClick(permissionOptionAdapter!!, position)
        }
    }

    /**
     * Shows off while the island is unknown; otherwise it follows isPrivateMode().
     */
    private fun refreshPrivateModeIcon() {
        privateModeIcon?.setImageResource(
            if (island != null) {
                if (island!!.isPrivateMode()) R.drawable.ic_switch_on else R.drawable.ic_switch_off
            } else {
                R.drawable.ic_switch_off
            }
        )
    }

    /**
     * The type values tie the rows to the island's open field: type 2 is the public row (open = 1)
     * and type 0 is the private row (open = 0). bindIslandData and onPermissionOptionClick both
     * use this mapping.
     */
    private fun buildPermissionOptions() {
        permissionOptions.add(
            PermissionItem(
                getString(R.string.is_pubic_group), 2,
                "可以通过群名称、群主题、群号搜索到，帖子可以被游客浏览"
            )
        )
        permissionOptions.add(
            PermissionItem(
                getString(R.string.is_private_group),
                0, "仅能通过邀请链接和搜索群号找到，帖子只能被群成员浏览"
            )
        )
    }

    /**
     * 选择公开或私密模式

     * @param baseQuickAdapter 权限选项Adapter
     * @param changeType 点击位置
     */
    private fun onPermissionOptionClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        changeType: Int
    ) {
        // A choice is sent only while the island has no explore rank; with one, a tap does
        // nothing, which matches the greyed rows that PermissionOptionAdapter draws.
        if (island!!.hasExploreRank() == false) {
            val optionItem = baseQuickAdapter.getItem(changeType) as PermissionItem
            if (optionItem.type == 0) {
                updateParams!!.open = 0
            }
            if (optionItem.type == 2) {
                updateParams!!.open = 1
            }
            // Clearing the flag and storing the option lets the updatedIslandInfo observer apply
            // this choice to island.open and the check mark only after the update succeeds.
            // updateParams must already exist, and bindIslandData creates it through
            // initUpdateParams.
            privateModePending = false
            islandViewModel.updateIslandInfo(islandId, updateParams!!.toMap())
            pendingOption = optionItem
        }
    }

    /**
     * The role header holds the visibility options, the private-mode switch, the open switch and
     * the role list. RoleAdapter is created first so that the header's bind can attach it.
     */
    private fun initRoleSection() {
        roleAdapter = RoleAdapter()
        // btn_delete and iv_del are handled in onRoleItemClick; swipeLayout is registered too but
        // matches no branch there.
        roleAdapter!!.addChildClickViewIds(
            R.id.iv_del,
            R.id.btn_delete,
            R.id.swipeLayout
        )
        roleAdapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onRoleItemClick(baseQuickAdapter, view, i)
        }
        val helper = LinearLayoutHelper()
        roleSectionAdapter = object : LayoutDelegateAdapter(this, helper, R.layout.include_is_privacy_role_title, 1) {
            override fun onBindViewHolder(holder: LayoutDelegateAdapter.ItemViewHolder, pos: Int) {
                holder.getView<View>(R.id.tv_title).visibility = View.GONE

                holder.getView<View>(R.id.layout_privacy_setting_tips).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_name).visibility = View.VISIBLE
                holder.setText2(R.id.tv_name, "添加身份组")
                // Stores the shown role ids for this island in IslandCacheManager, or an empty
                // list when no role row exists, before navigating.
                holder.getView<View>(R.id.tv_privacy_setting_roles_btn).setOnClickListener(View.OnClickListener { view ->

                    if (roleAdapter!!.data.size == 0) {
                        IslandCacheManager.getInstance().setChannelIds(islandId, ArrayList())
                    } else {
                        IslandCacheManager.getInstance().setChannelIds(islandId, selectedRoleIds)
                    }
                    AppNavigator.getInstance().gotoIsIslandChannelIdentityV2(this@IsIslandPermissionActivity, islandId, 1)
                })

                // The header's views are captured into fields here; until this runs, every method
                // that reaches them through safe calls does nothing.
                privateModeIcon = holder.getView(R.id.iv_private_mode) as ImageView
                permissionOptionList = holder.getView(R.id.rv_permission_option) as RecyclerView
                exploreRankHint = holder.getView(R.id.tv_explore_rank_hint) as TextView
                openLayout = holder.getView(R.id.ll_open) as LinearLayout
                openToggleIcon = holder.getView(R.id.iv_open_toggle) as ImageView
                roleListView = holder.getView(R.id.rv_role) as RecyclerView
                roleListView?.layoutManager = LinearLayoutManager(this@IsIslandPermissionActivity)
                roleListView?.adapter = roleAdapter

                setupPermissionList()
                island?.let { bindIslandData() } // the island came before the header was bound
                bindEvents()
            }
        }
        delegateAdapter?.addAdapter(roleSectionAdapter)
    }

    private fun onRoleItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val role = baseQuickAdapter.getItem(position) as DoRoleEntity
        when (view.id) {
            // The delete request is sent and the row is removed at once, without waiting.
            // deletePrivacyMemberResult only reports a failure as a toast.
            R.id.btn_delete -> {
                requestParams.clear()
                requestParams["islandId"] = islandId
                requestParams["roleId"] = role.id
                islandViewModel.deleteIslandPrivacySettingMember(requestParams)
                selectedRoleIds.remove(role.id)
                roleAdapter!!.removeAt(position)
            }
            // Tapping the delete icon expands the swipe menu, which is where btn_delete becomes
            // reachable.
            R.id.iv_del -> {
                val menuLayout = roleAdapter!!.getViewByPosition(position, R.id.swipeMenuLayout) as SwipeMenuLayout
                menuLayout.smoothExpand()
            }
        }
    }

    /**
     * The member header hosts the member list and the closed-state hint that updateOpenViews
     * toggles.
     */
    private fun initMemberSection() {
        memberAdapter = MemberAdapter()
        memberAdapter!!.addChildClickViewIds(
            R.id.iv_del,
            R.id.btn_delete,
            R.id.swipeLayout
        )
        memberAdapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onMemberItemClick(baseQuickAdapter, view, i)
        }
        val helper = LinearLayoutHelper()
        memberSectionAdapter = object : LayoutDelegateAdapter(this, helper, R.layout.include_is_privacy_member_title, 1) {
            override fun onBindViewHolder(holder: LayoutDelegateAdapter.ItemViewHolder, pos: Int) {
                (holder.getView(R.id.role_value) as CommonMenuGroup).setGroupTitle("")
                holder.getView<View>(R.id.layout_privacy_setting_tips).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_name).visibility = View.VISIBLE
                holder.setText2(R.id.tv_name, getString(R.string.common_setting_privacy_2))
                // Follows the role header's pattern: the selected uids, or an empty list, are
                // cached under islandId, and then the add-user page opens with -1L and ownerUid.
                holder.getView<View>(R.id.tv_privacy_setting_roles_btn).setOnClickListener(View.OnClickListener { view ->
                    if (memberAdapter!!.data.size == 0) {
                        IslandCacheManager.getInstance().setFollowerIds(islandId, ArrayList())
                    } else {
                        IslandCacheManager.getInstance().setFollowerIds(islandId, selectedMemberUids)
                    }
                    AppNavigator.getInstance().gotoIslandPrivacySettingAddUser(this@IsIslandPermissionActivity, islandId, -1L, ownerUid)
                })
                memberListView = holder.getView(R.id.rv_role) as RecyclerView
                closedLayout = holder.getView(R.id.ll_member_tips) as LinearLayout
                memberListView?.layoutManager = LinearLayoutManager(this@IsIslandPermissionActivity)
                memberListView?.adapter = memberAdapter
            }
        }
        // Both sections need delegateAdapter, which initViews creates before building either
        // section.
        delegateAdapter!!.addAdapter(memberSectionAdapter)
    }

    /**
     * Mirrors onRoleItemClick, using memberUid as the key. The owner row has its delete icon
     * hidden and swiping disabled, so it offers no way into this path.
     */
    private fun onMemberItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val user = baseQuickAdapter.getItem(position) as IsSimpleUserInfoEntity
        when (view.id) {
            R.id.btn_delete -> {
                requestParams.clear()
                requestParams["islandId"] = islandId
                requestParams["memberUid"] = user.uid
                selectedMemberUids.remove(user.uid)
                islandViewModel.deleteIslandPrivacySettingMember(requestParams)
                memberAdapter!!.removeAt(position)
            }
            R.id.iv_del -> {
                val swipeLayout = memberAdapter!!.getViewByPosition(position, R.id.swipeMenuLayout) as SwipeMenuLayout
                swipeLayout.smoothExpand()
            }
        }
    }

    /**
     * Rebuilds updateParams from the island on every bindIslandData, so a value held only in
     * updateParams is replaced by the island's value; open stays unset until an option is chosen.
     * This needs island to be non-null.
     */
    fun initUpdateParams() {
        updateParams = IslandUpdateParams()
        updateParams!!.islandId = islandId
        updateParams!!.type = island!!.type.toLong()
        updateParams!!.privateMode = island!!.privateMode
    }

    /**
     * Asks for the opposite of the island's current privateMode: 1 becomes 0, and any other value
     * becomes 1. The island itself is flipped only when updatedIslandInfo succeeds, and nothing
     * happens until the island is known.
     */
    fun togglePrivateMode() {
        if (island != null) {
            if (updateParams == null) {
                // This fallback sets only privateMode; islandId and type are not filled in here.
                updateParams = IslandUpdateParams()
            }
            updateParams!!.privateMode = if (island!!.privateMode == 1) 0 else 1
            privateModePending = true
            islandViewModel.updateIslandInfo(islandId, updateParams!!.toMap())
        }
    }

    /**
     * The role result starts the privacy-setting chain: allRoles is rebuilt first and the privacy
     * setting is requested afterwards, so applyPrivacySetting works on the new role list.
     */
    private fun initObserve() {
        channelViewModel.doRolesLiveData
            .observeState(this) {
                onSuccess { data : CommonListResultEntity<DoRoleEntity> ? ->
                    allRoles.clear()
                    // The group-wide entry from instOfGroupAll(islandId) sits at index 0 of
                    // allRoles, ahead of the server's roles.
                    allRoles.add(DoRoleEntity.instOfGroupAll(islandId))
                    if (data != null) {
                        // A null list from the server leaves that first entry as the only role.
                        allRoles.addAll((data.list as List<DoRoleEntity>?).orEmpty())
                    }
                    islandViewModel.fetchPrivacySettingIslands(islandId)
                }

                onFailed { _, msg -> msg?.let { showToast(it) } }
            }

        islandViewModel.islandInfo.observeState(this) {
            // A missing island closes the page and shows a not-found toast.
            onSuccess { data ->
                if (data?.island == null) {
                    finish()
                    ToastUtils2.show(R.string.island_error_not_exist)
                } else {
                    island = data.island
                    ownerUid = data.island.uid
                    // bindIslandData returns early if the role header has not bound yet, and the
                    // header's bind calls it again.
                    bindIslandData()
                }
            }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }

        islandViewModel.updatedIslandInfo.observeState(this) {
            onSuccess { data ->
                if (data?.island != null) {
                    // The island's private mode is flipped locally, not read from the response,
                    // and the option rows are redrawn because their look depends on the island.
                    if (privateModePending) {
                        island!!.setPrivateMode(!island!!.isPrivateMode())
                        refreshPrivateModeIcon()
                        permissionOptionAdapter!!.notifyDataSetChanged()
                    } else if (pendingOption != null) {
                        // Example: choosing the public row (type 2) sets island.open to 1 and
                        // checks type 2.
                        island!!.open = if (pendingOption!!.type == 2) 1 else 0
                        permissionOptionAdapter!!.setSelectedType(pendingOption!!.type)
                        permissionOptionAdapter!!.notifyDataSetChanged()
                    }
                    // A response without an island shows neither the success toast nor an error.
                    ToastUtils2.show(R.string.island_setting_save_success_tips)
                }
            }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }

        islandViewModel.privacySettingIslands.observeState(this) {
            onSuccess { data -> applyPrivacySetting(data) }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }

        // Deletes change the local lists before the response arrives, so success needs no handling
        // here.
        islandViewModel.deletePrivacyMemberResult.observeState(this) {
            onSuccess { }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }

        islandViewModel.userInfoList.observeState(this) {
            onSuccess {
                // Only a non-empty list replaces the member rows; an empty or null list keeps the
                // current rows.
                it.list?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                    memberList = list as MutableList<IsSimpleUserInfoEntity>
                    memberAdapter?.setNewInstance(list)
                }
            }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }

        islandViewModel.islandPrivacySettingInfo.observeState(this) {
            onSuccess { data -> applyPrivacySetting(data) }
            onFailed { _, msg -> msg?.let { showToast(it) } }
        }
    }

    /**
     * This needs the role header bound, because permissionOptionAdapter is created there. The
     * option list is filled only here, on the island's load and on each bind of the header.
     */
    fun bindIslandData() {
        if (permissionOptionAdapter == null) return // the header's bind calls this again
        // open 0 selects the private row (type 0) and open 1 the public row (type 2); any other
        // value keeps the previous selection.
        if (island!!.open == 0) {
            permissionOptionAdapter!!.setSelectedType(0)
        }
        if (island!!.open == 1) {
            permissionOptionAdapter!!.setSelectedType(2)
        }
        permissionOptionAdapter!!.setList(permissionOptions) // bound again with the header, so not added twice
        permissionOptionAdapter?.notifyDataSetChanged()
        // The explore-rank hint is visible only while the island has no explore rank.
        exploreRankHint?.let { hint ->
            ViewUtils.setVisible(hint, !island!!.hasExploreRank())
        }
        refreshPrivateModeIcon()
        // updateParams is rebuilt last, from the island that was just bound.
        initUpdateParams()
    }

    /**
     * Request code 1 returns a role id under "roleId" and code 2 a uid under "uId"; each is posted
     * for this island through postPrivacySettingIslandInfo. Any other code, or a result that is
     * not OK, is ignored, and a missing extra is sent as 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode == 2 && data != null) {
                    val uid = data.getLongExtra("uId", 0L)
                    requestParams.clear()
                    requestParams["islandId"] = islandId
                    requestParams["memberUid"] = uid
                    islandViewModel.postPrivacySettingIslandInfo(requestParams)
                }
            } else if (data != null) {
                val roleId = data.getLongExtra("roleId", 0L)
                requestParams.clear()
                requestParams["islandId"] = islandId
                requestParams["roleId"] = roleId
                islandViewModel.postPrivacySettingIslandInfo(requestParams)
            }
        }
    }

    companion object

    /**
     * Roles with flag 8 and bots get a mark, a hidden delete icon and no swipe, so they cannot be
     * removed from this list; every other role row can be swiped to delete.
     */
    inner class RoleAdapter : BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(R.layout.item_role) {
        override fun convert(helper: BaseViewHolder, item: DoRoleEntity) {
            val isGroupRole = PermissionUtils.hasFlag(
                item.parsedPermission.toLong(),
                8L
            )
            val tvMark =
                helper.getView(R.id.tv_sign) as TextView
            tvMark.visibility = if (isGroupRole || item.isBot()) View.VISIBLE else View.GONE
            // The mark is visible only for flagged roles or bots, so a visible mark on a role
            // without the flag is a bot.
            helper.setText(
                R.id.tv_sign,
                if (isGroupRole) "超级管理员" else "机器人"
            )
            val deleteBtn =
                helper.getView(R.id.iv_del) as ImageView
            deleteBtn.visibility =
                if (isGroupRole || item.isBot()) View.INVISIBLE else View.VISIBLE
            // The right divider is hidden in every role row.
            helper.setGone(
                R.id.v_line_right,
                true
            )
            val swipeLayout =
                helper.getView(R.id.swipeMenuLayout) as SwipeMenuLayout
            swipeLayout.setSwipeEnable(!isGroupRole && !item.isBot())
            helper.setText(
                R.id.tv_name,
                StringUtils.toDisplayText(item.title)
            )
            val colorUtils =
                ColorUtils
            // A fancy color takes precedence; only when applyFancyColor returns false is the plain
            // color parsed, with text_primary as the fallback.
            if (!colorUtils.applyFancyColor(helper.getView(R.id.tv_name), item.fancyColor)) {
                val color = colorUtils.parseColorOrRes(item.color, R.color.text_primary)
                helper.setTextColor(R.id.tv_name, color)
            }
        }
    }

    /**
     * isMyself compares the row with ownerUid. The owner row shows tv_sign, hides the delete icon,
     * shows the right divider and cannot be swiped; every other row is the reverse.
     */
    inner class MemberAdapter : BaseQuickAdapter<IsSimpleUserInfoEntity, BaseViewHolder>(R.layout.item_member) {
        override fun convert(helper: BaseViewHolder, item: IsSimpleUserInfoEntity) {
            val isMyself =
                item.uid == ownerUid
            helper.setGone(
                R.id.tv_sign,
                !isMyself
            )
            if (isMyself) {
                helper.setGone(
                    R.id.iv_del,
                    true
                )
                helper.setGone(
                    R.id.v_line_right,
                    false
                )
                val swipeLayout =
                    helper.getView(R.id.swipeMenuLayout) as SwipeMenuLayout
                swipeLayout.setSwipeEnable(false)
            } else {
                helper.setGone(
                    R.id.iv_del,
                    false
                )
                helper.setGone(
                    R.id.v_line_right,
                    true
                )
                val swipeLayout =
                    helper.getView(R.id.swipeMenuLayout) as SwipeMenuLayout
                swipeLayout.setSwipeEnable(true)
            }
            ThumbnailUrlLoader.loadSafe(
                item.getAvatarUrl(),
                helper.getView(R.id.iv_avatar) as ImageView
            )
            // The nickname is resolved relative to AccountManager.currentUid.
            helper.setText(
                R.id.tv_name,
                StringUtils.toDisplayText(item.getNickName(AccountManager.currentUid))
            )
            val colorUtils =
                ColorUtils
            if (!colorUtils.applyFancyColor(helper.getView(R.id.tv_name), item.fancyColor)) {
                val color = colorUtils.parseColorOrRes(item.color, R.color.text_primary)
                helper.setTextColor(R.id.tv_name, color)
            }
        }
    }

    /**
     * type is 0 for the private row and 2 for the public row, as built in buildPermissionOptions.
     */
    class PermissionItem(
        val label: String,
        val type: Int,
        val desc: String
    )

    /**
     * convert reads island!!, so rows must not bind before the island is known; bindIslandData
     * fills the list only once it is.
     */
    inner class PermissionOptionAdapter : BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.item_privacy_setting_option),
        LoadMoreModule {
        /**
         * Starts at 0, so the private row is checked until bindIslandData or a confirmed choice
         * sets another type.
         */
        private var selectedType: Int = 0

        override fun convert(helper: BaseViewHolder, item: PermissionItem) {
            helper.setText(R.id.title_tv, item.label)
                .setText(R.id.desc_tv, item.desc)
                .setTextColor(
                    R.id.title_tv,
                    getColor(if (!island!!.hasExploreRank()) R.color.text_primary else R.color.text_click_enable_not_1)
                )
                .setTextColor(
                    R.id.desc_tv,
                    getColor(if (!island!!.hasExploreRank()) R.color.text_click_enable_not_2 else R.color.text_click_enable_not_1)
                )
                .setImageResource(
                    R.id.option_select_view,
                    if (selectedType == item.type) R.drawable.vector_icon_check else R.drawable.vector_icon_uncheck
                )
        }

        /**
         * Only stores the type; callers call notifyDataSetChanged afterwards to redraw the check
         * marks.
         */
        fun setSelectedType(type: Int) {
            selectedType = type
        }
    }
}
