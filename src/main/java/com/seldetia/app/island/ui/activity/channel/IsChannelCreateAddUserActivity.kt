/*
 * Lists the members of an island with search, role filter chips and cursor paging, and lets the
 * user mark members as added to a target chosen by intent extras. The target can be all members
 * (roleId 0), a channel permission overwrite (roleId -1), or a concrete role that is granted or
 * revoked on the server. In advanced mode each row opens the permission overwrite screen for that
 * member instead, and this screen then finishes. Rows read the shared selectedUids, selectedRole
 * and roleId state to draw their Add/Added label. The handlers read that label back to decide
 * between adding and removing, and every confirmed change sets the activity result once through
 * markResultChanged.
 */
package com.seldetia.app.island.ui.activity.channel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import app.island.state.ChannelOverwriteEvent
import app.island.state.MemberAddedEvent
import app.island.state.MemberCountEvent
import app.island.state.RoleRefreshEvent
import toast.ToastUtils2
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandMemberListParams
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.control.IslandMemberCache
import com.seldetia.app.island.ui.adapter.IslandRoleAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import app.nav.AppNavigator
import app.ui.binding.SearchPanelBinding5
import app.helper.AppUtils
import app.helper.ViewUtils
import image.ThumbnailUrlLoader
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 选择成员：添加到身份组或频道权限覆写
 */
class IsChannelCreateAddUserActivity : IslandActivity() {

    /**
     * 频道权限中对应的身份id
     */
    private val ROLE_CHANNEL_OVERWRITE_ID: Long = -1

    /**
     * 所有成员 id
     */
    private val ROLE_ALL_ID: Long = 0

    /**
     * Inflated in onCreate before anything else; every view access goes through it, so touching it
     * earlier throws for an uninitialized lateinit.
     */
    private lateinit var binding: SearchPanelBinding5
    /**
     * Trimmed text from the search input, null until the first submit; copied into
     * memberParams.query on every load.
     */
    private var searchKeyword: String? = null

    //当前筛选对应的身份id
    private var selectedRoleFilterId: Long = 0

    //当前身份
    private var selectedRole: DoRoleEntity? = null

    //对应身份id
    private var roleId: Long = 0

    //频道id
    private var channelId: Long = 0

    //群主uid
    private var ownerUid: Long = 0
    /**
     * True only when the is_adv extra equals 0; a missing extra gives -1, which means normal mode.
     */
    private var isAdvancedMode = false
    /**
     * Besides choosing the mode, picks the allow flag for a channel overwrite add: 1 uses the
     * channel's default flag, 2 its type flag, and any other value leaves the flag at 0.
     */
    private var advancedType = 0
    /**
     * Null when the is_channel extra is absent, and channelId then becomes -1; the advanced row
     * click and the overwrite add both dereference it with !!.
     */
    private var channel: IslandChannelEntity? = null
    private var roleAdapter: IslandRoleAdapter? = null
    private var memberAdapter: ChannelMemberAdapter? = null
    /**
     * Guards markResultChanged so the result intent is built only on the first change.
     */
    private var isResultChanged = false
    /**
     * Filled in initData from IslandCacheManager; the all-members and overwrite branches add and
     * remove uids here, and bindMemberRole reads it to show Added for those two targets.
     */
    private var selectedUids: MutableSet<Long>? = null
    /**
     * Taken from the last page response and reset to true by each new query; once false, load-more
     * calls stop before any request is made.
     */
    private var hasMore = true
    /**
     * Reused across pages; context carries the paging cursor returned by the server and is cleared
     * to an empty string for a new query.
     */
    private val memberParams: IslandMemberListParams = IslandMemberListParams()
    /**
     * Extras are read before initViews and initData because initViews branches on isAdvancedMode
     * and initData keys its cache lookup on roleId and channelId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchPanelBinding5.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.getRoot())

        // A missing extra falls back to ROLE_ALL_ID (0), so the screen then edits the all-members
        // selection.
        roleId = getIntent().getLongExtra("is_roleId", ROLE_ALL_ID)
        channel = getIntent().getSerializableExtra("is_channel") as IslandChannelEntity?
        channelId = if (channel == null) -1 else channel!!.id
        ownerUid = getIntent().getLongExtra("is_uid", 0)
        advancedType = getIntent().getIntExtra("is_adv", -1)
        // For example, is_adv=0 gives advanced mode, while is_adv=1 or 2 gives normal mode and
        // later selects which overwrite flag is used.
        isAdvancedMode = advancedType == 0

        initViews()
        initData()
    }


    private fun initViews() {
        setTitle(R.string.title_source_member)
        ViewUtils.setLayoutParamsSize(binding.divider, -1, AppUtils.getStatusBarHeight(this))

        binding.inputViewLayout.setHintText(R.string.hint_search_member)
        // Each submit restarts the listing from the first page with the new keyword, even when the
        // keyword is the same.
        binding.inputViewLayout.setActionListener { action ->
            searchKeyword = action?.trim()
            loadMembers(true)
        }

        //筛选列表
        binding.historyPanelView.setLayoutManager(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false))
        roleAdapter = IslandRoleAdapter()

        binding.historyPanelView.setAdapter(roleAdapter)
        // The chip filter only narrows the listing through memberParams.roleId; it is separate
        // from roleId, which stays the add/remove target for the whole screen.
        roleAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val role = roleAdapter!!.getItem(position) as DoRoleEntity
            selectedRoleFilterId = role.id
            roleAdapter!!.setSelectedId(selectedRoleFilterId)
            roleAdapter!!.notifyDataSetChanged()
            loadMembers(true)
        }

        //成员列表
        binding.listLayout.setLayoutManager(LinearLayoutManager(mActivity))
        memberAdapter = ChannelMemberAdapter()
        // Load-more fires when the list is scrolled to within 5 items of its end.
        memberAdapter!!.loadMoreModule.preLoadNumber = 5
        binding.listLayout.setAdapter(memberAdapter)
        memberAdapter!!.loadMoreModule.setOnLoadMoreListener {
            loadMembers(false)
        }

        //缺省图
        val builder: StatusHintBuilder = StatusHintBuilder(this)
        builder.setIconRes(R.drawable.default_empty)
        builder.setTitleRes(R.string.empty_member)
        memberAdapter!!.setEmptyView(builder.getRootView())

        if (isAdvancedMode) {
            // In advanced mode a row tap does not toggle the row: the owner and uids already in
            // selectedUids are rejected with a fixed toast, and any other member opens the
            // overwrite editor.
            memberAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val member: IslandMemberEntity = memberAdapter!!.getItem(position)
                val uid: Long = member.uid

                //判断群主
                if (ownerUid == uid) {
                    ToastUtils2.show("\u7fa4\u4e3b\u4e0d\u80fd\u8986\u5199\u6743\u9650")
                    return@setOnItemClickListener
                }

                //判断已添加
                if (selectedUids!!.contains(uid)) {
                    ToastUtils2.show("\u6dfb\u52a0\u5931\u8d25\uff0c\u5df2\u6dfb\u52a0\u8fc7\u8be5\u7528\u6237")
                    return@setOnItemClickListener
                }

                val member2Entity: DoChannelOverwriteEntity = DoChannelOverwriteEntity.instOfMember(uid)
                // Uses the channel extra's type; in advanced mode channel is expected to be
                // non-null here.
                AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(mActivity, member2Entity, islandId, channelId, this.channel!!.type)
                //当前界面结束
                finish()
            }
        }

        //点击添加按钮
        memberAdapter!!.addChildClickViewIds(R.id.tvRole)
        // Only the tvRole child is registered, so the viewId check just confirms it; the label
        // text on that view decides add versus remove.
        memberAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val viewId = view.getId()
            val entity = memberAdapter!!.getItem(position)
            if (viewId == R.id.tvRole) {
                val tvRole = view as TextView
                handleAddOrRemove(entity, position, tvRole)
            }
        }
    }

    //    设置角色身份显示
    private fun bindMemberRole(iconView: ImageView, textView: TextView, member: IslandMemberEntity) {
        // Advanced mode shows only the icon. Normal mode shows the text label except on the
        // owner's row, so the owner cannot be toggled.
        if (isAdvancedMode) {
            textView.setVisibility(View.GONE)
            iconView.setVisibility(View.VISIBLE)
        } else {
            iconView.setVisibility(View.GONE)
            if (ownerUid == member.uid) {
                textView.setVisibility(View.GONE)
            } else {
                textView.setVisibility(View.VISIBLE)
            }

            var added = false

            //所有成员和频道权限覆写按已选用户判断，其他身份按成员的身份列表判断
            if (roleId == ROLE_ALL_ID || roleId == ROLE_CHANNEL_OVERWRITE_ID) {
                //判断是否选中
                added = selectedUids!!.contains(member.uid)
            } else if (member.roles != null && !member.roles.isEmpty()) {
                var roleCount = member.roles.size
                for (i in 0..<roleCount) {
                    if (roleId == member.roles[i].id) {
                        added = true
                        break
                    }
                }
            }

            // Label, color and background all follow added, and handleAddOrRemove compares this
            // label with the island_added string to choose the branch.
            textView.setText(
                getString(if (added) R.string.island_added else R.string.island_add)
            )
            textView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    if (added) com.seldetia.app.data.R.color.text_primary else com.seldetia.app.data.R.color.white
                )
            )
            textView.setBackgroundResource(if (added) R.drawable.bg_teenager_tv6 else R.drawable.bg_button_fff2)
        }
    }

    /**
     * Removal when the tapped label equals the island_added string, otherwise addition. Each
     * branch then handles one of the three targets: all members, channel overwrite, or a concrete
     * role.
     */
    private fun handleAddOrRemove(member: IslandMemberEntity, position: Int, TextView: TextView) {
        val messageId = member.uid

        //判断是移除还是添加
        if (getString(R.string.island_added) == TextView.getText().toString()) {
            LogUtils.i("handleAddOrRemove  00")

            // All-members removal is local only: it updates selectedUids and IslandMemberCache,
            // redraws the row, posts the new cached count and marks the result changed.
            if (roleId == ROLE_ALL_ID) {
                LogUtils.i("handleAddOrRemove  11")
                selectedUids!!.remove(messageId)
                IslandMemberCache.removeMember(roleId, messageId)
                memberAdapter!!.notifyItemChanged(position)
                postEvent(MemberCountEvent(IslandMemberCache.getMemberCount(roleId)))
                markResultChanged()
            } else if (roleId == ROLE_CHANNEL_OVERWRITE_ID) {
                LogUtils.i("handleAddOrRemove  22")
                selectedUids!!.remove(messageId)
                memberAdapter!!.notifyItemChanged(position)
                postEvent(MemberAddedEvent(messageId))
            } else {
                LogUtils.i("handleAddOrRemove  33")
                // The role is revoked on the server first; only on success the local roles list is
                // edited, and the removed entry is kept in selectedRole so a later add on a row can
                // append it back.
                islandLogic.revokeRole(
                    islandId,
                    roleId,
                    messageId,
                    object : ResultCallback<EmptyDataEntity> {
                        // Runs only after the server confirms the revoke; on error the toast shows
                        // the reason and the row keeps its Added label.
                        override fun onFinish(entity: EmptyDataEntity) {
                            if (member.roles != null && !member.roles.isEmpty()) {
                                val count = member.roles.size
                                for (i in 0..<count) {
                                    if (member.roles[i].id == roleId) {
                                        selectedRole = member.roles.removeAt(i)
                                        break
                                    }
                                }
                            }
                            memberAdapter!!.notifyItemChanged(position)
                            markResultChanged()
                            postEvent(RoleRefreshEvent(islandId))
                            // Posts -1 with true, mirroring the +1 that the grant branch posts
                            // after a successful grant.
                            postEvent(MemberCountEvent(-1, true))
                        }

                        override fun onError(code: Int, reason: String) {
                            ToastUtils2.show(reason)
                        }
                    })
            }
        } else {
            LogUtils.i("handleAddOrRemove  44  roleId: " + roleId)
            //情况1 筛选所有成员的添加
            if (roleId == ROLE_ALL_ID) {
                LogUtils.i("handleAddOrRemove  55")
                selectedUids!!.add(messageId)
                IslandMemberCache.addMember(roleId, member)
                memberAdapter!!.notifyItemChanged(position)
                postEvent(MemberCountEvent(IslandMemberCache.getMemberCount(roleId)))
                markResultChanged()
                //情况2 频道覆写目标的添加
            } else if (roleId == ROLE_CHANNEL_OVERWRITE_ID) {
                LogUtils.i("handleAddOrRemove  66")
                val entity = DoChannelOverwriteEntity()
                entity.type = 2
                entity.relatedId = messageId
                entity.allow = "0"
                entity.deny = "0"
                val overwriteEntityList = ArrayList<DoChannelOverwriteEntity>()
                overwriteEntityList.add(entity)
                // 根据不同的情况，设置特定的值
                var flag: Long = 0
                if (advancedType == 1) {
                    flag = IslandChannelUtil.getDefaultFlag(channel!!.type)
                } else if (advancedType == 2) {
                    flag = IslandChannelUtil.getTypeFlag(channel!!.type)
                }
                entity.allow = PermissionUtils.formatPermission(flag)
                // The uid is added locally so the row redraws as Added; the overwrite itself is
                // handed on through ChannelOverwriteEvent rather than sent from here.
                selectedUids!!.add(messageId)
                memberAdapter!!.notifyItemChanged(position)
                // 发送事件，通知批量覆写
                postEvent(ChannelOverwriteEvent(overwriteEntityList))
                //情况4 具体身份的添加
            } else {
                LogUtils.i("handleAddOrRemove  77")
                islandLogic.grantRole(
                    islandId,
                    roleId,
                    messageId,
                    object : ResultCallback<EmptyDataEntity> {
                        // After a confirmed grant the row only shows Added if the granted role is
                        // in member.roles, so selectedRole (found in loadRoles or kept by a
                        // revoke) is appended when it is known.
                        override fun onFinish(entity: EmptyDataEntity) {
                            if (selectedRole != null) {
                                if (member.roles == null) {
                                    member.roles = ArrayList()
                                }
                                member.roles.add(selectedRole)
                            }
                            memberAdapter!!.notifyItemChanged(position)

                            markResultChanged()
                            postEvent(RoleRefreshEvent(islandId))
                            postEvent(MemberCountEvent(1, true))
                        }

                        override fun onError(code: Int, reason: String) {
                            // A failed grant leaves the member's roles and the label unchanged.
                            ToastUtils2.show(reason)
                        }
                    })
            }
        }
    }

    /**
     * The selected set is keyed by channelId for overwrites and by roleId otherwise; roles and the
     * first member page are then requested one after the other without waiting on each other.
     */
    private fun initData() {
        if (roleId == ROLE_CHANNEL_OVERWRITE_ID) {
            selectedUids = IslandCacheManager.getInstance().getMutedUserIds(channelId)
        } else {
            selectedUids = IslandCacheManager.getInstance().getMutedUserIds(roleId)
        }

        loadRoles()
        loadMembers(true)
    }

    /**
     * The chip bar stays hidden until the role list arrives, and also stays hidden if the request
     * fails.
     */
    private fun loadRoles() {
        binding.historyPanelView.setVisibility(View.GONE)
        islandLogic.listRoles(
            islandId,
            object : ResultCallback<CommonListResultEntity<DoRoleEntity>> {
                override fun onFinish(roleList: CommonListResultEntity<DoRoleEntity>) {
                    binding.historyPanelView.setVisibility(View.VISIBLE)
                    roleAdapter!!.data.clear()
                    // The group-all entry always comes first, followed by the server roles in
                    // server order.
                    roleAdapter!!.data.add(DoRoleEntity.instOfGroupAll(islandId))

                    if (roleList.list != null) {
                        //找出当前身份
                        val count = roleList.list.size
                        for (i in 0..<count) {
                            // Records the role matching the target roleId so a later grant can
                            // append it to a member's roles.
                            if (roleList.list.get(i).id == roleId) {
                                selectedRole = roleList.list.get(i)
                                break
                            }
                        }

                        val data = roleAdapter!!.data
                        data.addAll(roleList.list)
                    }

                    roleAdapter!!.notifyDataSetChanged()
                    // The member count is fetched only after the chips exist, because
                    // applyMemberCount updates the group-all chip in place.
                    loadMemberCount()
                }

                override fun onError(code: Int, reason: String) {
                }
            })
    }

    private fun loadMembers(isNewQuery: Boolean) {
        showLoadingDialog()

        // A new query resets hasMore and the cursor and empties the adapter before the request, so
        // the results replace the old list instead of adding to it.
        if (isNewQuery) {
            hasMore = true
            memberParams.context = ""
            memberAdapter!!.setNewInstance(ArrayList())
        } else {
            if (!hasMore) {
                memberAdapter!!.loadMoreModule.loadMoreEnd(true)
                return
            }
        }

        // Keyword and filter are copied in on every call, so a later page uses whatever values are
        // current at that moment.
        memberParams.query = searchKeyword
        memberParams.roleId = selectedRoleFilterId

        islandLogic.searchMemberList(
            islandId,
            memberParams,
            object : ResultCallback<CommonListResultEntity<IslandMemberEntity>> {
                override fun onFinish(data: CommonListResultEntity<IslandMemberEntity>) {
                    dismissLoadingDialog()
                    hasMore = data.hasMore
                    // The returned cursor is stored for the next load-more request.
                    memberParams.context = data.context

                    if (data.list != null) {
                        if (data.list.size > 0) {
                            memberAdapter!!.addData(data.list)
                        }
                    }

                    // The current load-more is completed first, then ended when the server reports
                    // no further pages.
                    memberAdapter!!.loadMoreModule.loadMoreComplete()
                    if (!hasMore) {
                        memberAdapter!!.loadMoreModule.loadMoreEnd(true)
                    }
                }

                override fun onError(code: Int, reason: String) {
                    dismissLoadingDialog()
                    // Marks the load-more as failed and shows the server reason as a toast.
                    memberAdapter!!.loadMoreModule.loadMoreFail()
                    ToastUtils2.show(reason)
                }
            })
    }

    //刷新所有成员的用户数量
    private fun applyMemberCount(countMember: Int) {
        // Updates only the first entry with id 0 and the fixed title string, then redraws just
        // that item.
        if (roleAdapter!!.data.isEmpty()) {
            return
        }
        val dataSet = roleAdapter!!.data
        val count = dataSet.size

        for (i in 0..<count) {
            val role = roleAdapter!!.data.get(i) as DoRoleEntity

            if (role.id == 0L && role.title == "\u6240\u6709\u4eba") {
                role.countMember = countMember
                roleAdapter!!.notifyItemChanged(i)
                break
            }
        }
    }

    //拉取所有成员人数
    private fun loadMemberCount() {
        // The cached island entity is used when present, so the network call is made only on a
        // cache miss.
        val islandEntity: IslandEntity? = IslandCacheManager.getInstance().getIslandEntity(islandId)
        if (islandEntity != null) {
            applyMemberCount(islandEntity.countMember)
            return
        }

        islandLogic.getIslandInfo(
            islandId,
            object : ResultCallback<IslandResultEntity> {
                override fun onFinish(data: IslandResultEntity) {
                    val islandEntity = data.island
                    if (islandEntity != null) {
                        applyMemberCount(islandEntity.countMember)
                    }
                }

                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            })
    }

    /**
     * The first call sets RESULT_OK with is_change true; later calls do nothing because the result
     * is already set.
     */
    fun markResultChanged() {
        if (!isResultChanged) {
            isResultChanged = true
            val intent = Intent()
            intent.putExtra("is_change", isResultChanged)
            setResult(RESULT_OK, intent)
        }
    }

    @OnClick(R.id.cancel_view)
    fun onClickCancel() {
        // Leaves search mode: clicks the input's close icon, hides the keyboard and input, and
        // restores the bottom panel and toolbar.
        binding.inputViewLayout.getIvClose().performClick()
        AppUtils.hideSoftInputView(mActivity, binding.inputViewLayout)
        binding.inputViewLayout.setVisibility(View.GONE)
        binding.inputViewLayout.clearFocus()
        binding.bottomPanelLayout.setVisibility(View.VISIBLE)
        binding.divider.setVisibility(View.GONE)
        toolbarHelper.setToolbarHidden(false)
        binding.cancelView.setVisibility(View.GONE)
    }

    @OnClick(R.id.search_panel)
    fun onClickSearch() {
        // Enters search mode by swapping the bottom panel and toolbar for the input; focus and the
        // keyboard are requested 300 ms later on the input's handler.
        binding.inputViewLayout.setVisibility(View.VISIBLE)
        binding.bottomPanelLayout.setVisibility(View.GONE)
        toolbarHelper.setToolbarHidden(true)
        binding.divider.setVisibility(View.VISIBLE)
        binding.cancelView.setVisibility(View.VISIBLE)
        binding.inputViewLayout.postDelayed({
            binding.inputViewLayout.requestSearchFocus()
            AppUtils.showSoftInput(mActivity, binding.inputViewLayout.getEtContent())
        }, 300)
    }

    override fun onDestroy() {
        // Hides the keyboard before the base class tears the activity down.
        AppUtils.hideSoftInputView(mActivity, binding.inputViewLayout)
        super.onDestroy()
    }

    /**
     * Inner class so convert can call the activity's bindMemberRole, which reads roleId,
     * selectedUids and the mode flag; LoadMoreModule provides the loadMoreModule used for paging.
     */
    inner class ChannelMemberAdapter : BaseQuickAdapter<IslandMemberEntity, BaseViewHolder>(R.layout.component_channel_member),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: IslandMemberEntity) {
            helper.setText(R.id.tvName, StringUtils.safeString(item.nickName))
            // The member's color string sets the name color, with text_primary used as the
            // fallback resource.
            helper.setTextColor(
                R.id.tvName,
                ColorUtils.parseColorOrRes(item.color, R.color.text_primary)
            )
            ThumbnailUrlLoader.loadThumb300(item.avatarUrl, helper.getView(R.id.ivAvatar))
            bindMemberRole(helper.getView(R.id.ivAdd), helper.getView(R.id.tvRole), item)
        }
    }
}
