/*
 * Lets a user view and edit per-channel permission overwrites for roles and members, in one of
 * three modes read from the is_type extra: all (0), role (1) or member (2). Incoming overwrites
 * pass through applyOverwrites, which merges them into overwriteEntities and sorts them into
 * selectedRoles and selectedMembers. A chain of async calls (loadRoles, requestIslandInfo,
 * loadData) then turns those ids into DoRoleEntity and IsSimpleUserInfoEntity rows, shown by two
 * nested adapters inside one DelegateAdapter. The selected lists, overwriteEntities and the
 * adapters' data are shared state that clicks, activity results and EventBus events all change. On
 * back, submitResult packs isOpen, the mode's allow flag and, when open, the related ids and
 * overwrites into permissionParam, returns it as the activity result and posts it on LiveEventBus.
 */
package com.seldetia.app.island.ui.activity.channel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import toast.ToastUtils2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.bilibili.magicasakura.widgets.TintTextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.channel.req.CreateChannelPermissionListParam
import com.seldetia.app.data.entity.channel.req.RelatedId
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.adapter.LayoutDelegateAdapter
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import app.island.config.IslandConstants
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.view.custom.FancyColorTextView
import com.seldetia.app.ui.view.custom.SwipeMenuLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import app.island.state.ChannelOverwriteEvent
import app.island.state.ChannelUpdateEvent
import event.MemberOverwriteRemovedEvent
import app.nav.AppNavigator
import app.helper.FastClickUtils
import app.ui.binding.ListHeaderBinding
import image.ThumbnailUrlLoader
import stream.ListStream
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 频道权限设置活动
 * 用于设置频道的权限覆写 包括角色权限和成员权限
 */
class IsChannelPermissionSetUpActivity : IslandActivity() {

    // 布局对象
    private lateinit var binding: ListHeaderBinding
    // 当前频道数据
    private var channel: IslandChannelEntity ?= null
    // 传入的用户id
    private var uid = 0L
    // 权限模式
    private var mode = 0
    // 频道覆写是否开启
    private var isOpen = false
    // 判断是否是创建频道过来的
    private var isCreate = false
    // 传递过来的权限数据
    private var permissionParam: CreateChannelPermissionListParam ?= null
    // 复合适配器
    private var delegateAdapter: DelegateAdapter ?= null
    // 角色适配器
    private var roleAdapter: RoleAdapter ?= null
    // 成员适配器
    private var memberAdapter: MemberAdapter ?= null
    // 角色布局适配器
    private var roleSectionAdapter: LayoutDelegateAdapter ?= null
    // 成员布局适配器
    private var memberSectionAdapter: LayoutDelegateAdapter ?= null
    // 角色列表视图
    private var roleRecyclerView: RecyclerView ?= null
    // 成员列表视图
    private var memberRecyclerView: RecyclerView ?= null

    // 临时覆写列表
    private var overwriteEntities = mutableListOf<DoChannelOverwriteEntity>()
    // 已选中的角色列表
    private val selectedRoles = mutableListOf<DoChannelOverwriteEntity>()
    // 已选中的成员列表
    private val selectedMembers = mutableListOf<DoChannelOverwriteEntity>()

    /**
     * Reads the intent, then either finishes when there is no channel or builds the layout and
     * seeds the lists. setupLayout must run before applyOverwrites, because the loaders it starts
     * write into roleAdapter and memberAdapter, which setupLayout creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListHeaderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // 获取传递过来的频道数据和用户id
        channel = intent.getSerializableExtra("is_channel") as IslandChannelEntity?
        uid = intent.getLongExtra("is_uid", 0)
        // 是否是从创建频道过来的
        isCreate = intent.getBooleanExtra("is_channel_create", false)
        // isOpen is only ever read from a passed permissionParam. Without is_channel_create it
        // stays false and permissionParam stays null, so submitResult later puts null under
        // permission_json.
        if (isCreate) {
            // 从创建频道过来的，使用传递过来的权限数据
            val serializableExtra = intent.getSerializableExtra("is_CreateChannelPermissionListParam")
            // The as? cast turns a missing or wrongly typed extra into null, and the next branch
            // replaces that with an empty param.
            permissionParam = serializableExtra as? CreateChannelPermissionListParam
            if(permissionParam == null) {
                // 创建新的权限数据
                permissionParam = CreateChannelPermissionListParam()
            } else {
                // 获取权限覆写是否开启
                isOpen = permissionParam!!.isOpen
            }
        }

        // 如果频道数据为空，直接关闭活动
        if (channel == null) {
            // finish() does not return from onCreate, so the else branch is what keeps the rest
            // from running with a null channel.
            finish()
        } else {
            // 获取群组ID
            islandId = channel!!.islandId
            // 获取权限模式
            mode = intent.getIntExtra("is_type", 0)
            // 设置布局
            setupLayout()

            // 如果权限覆写打开，初始化权限覆写列表
            if (isOpen) {
                // applyOverwrites dereferences its list with !!, so a null overwriteList is first
                // replaced by an empty one, which is also stored back into permissionParam.
                if(permissionParam?.overwriteList == null) {
                    permissionParam?.overwriteList = mutableListOf()
                }

                // 应用权限覆写
                applyOverwrites(permissionParam?.overwriteList)
            } else {
                // Even with no overwrites, this call still starts the loading chain. In role and
                // member mode, the island's uid and the roles flagged by loadRoles are therefore
                // still listed.
                applyOverwrites(mutableListOf())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry an Intent are handled.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return
        }
        when (requestCode) {
            2 -> {
                data.getLongExtra("uId", 0L)
            }
            // Request code 2014 brings back overwrites from another screen. An empty list is
            // ignored; otherwise applyOverwrites merges the list and reloads, and the adapters
            // skip rows they already hold.
            2014 -> {
                // 处理权限覆写结果
                val parcelableArrayListExtra = data.getParcelableArrayListExtra<DoChannelOverwriteEntity>("overwriteEntityList")
                if (parcelableArrayListExtra != null && parcelableArrayListExtra.isNotEmpty()) {
                    // 应用权限覆写
                    applyOverwrites(parcelableArrayListExtra)
                }
            }
            else -> {}
        }
    }

    /**
     * 设置角色列表适配器
     */
    private fun setupRoleSection() {
        // 创建角色适配器
        roleAdapter = RoleAdapter().apply {
            // 注册子控件点击事件
            addChildClickViewIds(R.id.tv_delete, R.id.btn_delete, R.id.tv_detail)
            // Three child views are routed here: tv_detail opens the overwrite editor for the
            // tapped role, btn_delete drops the role from every list, and tv_delete only closes
            // the swipe menu.
            setOnItemChildClickListener { adapter, view, pos ->
                when (view.id) {
                    R.id.tv_detail -> {
                        // Details open only in all mode. The role is matched to its overwrite by
                        // relatedId equal to the role id, and the first match wins; with no match
                        // nothing opens.
                        if (mode == MODE_ALL && selectedRoles.size > 0) {
                            val doRoleEntity = adapter.getItem(pos) as DoRoleEntity
                            for (i in 0 until selectedRoles.size) {
                                if (selectedRoles[i].relatedId == doRoleEntity.id) {
                                    AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(activity, selectedRoles[i],
                                            islandId, channel!!.id, channel!!.type)
                                    break
                                }
                            }
                        }
                    }
                    R.id.btn_delete -> {
                        for (i in 0 until selectedRoles.size) {
                            // data and removeAt belong to the adapter (the receiver inside apply).
                            // The overwrite leaves overwriteEntities, selectedRoles and the
                            // visible row together, so the three stay in step. If no selected
                            // entry matches the row, nothing is removed.
                            if (data[pos].id == selectedRoles[i].relatedId) {
                                removeOverwrite(selectedRoles[i].relatedId)
                                selectedRoles.removeAt(i)
                                removeAt(pos)
                                break
                            }
                        }
                    }
                    R.id.tv_delete -> {
                        // The swipe layout is looked up by adapter position, and the row's menu is
                        // closed without removing anything.
                        val swipeMenuLayout = getViewByPosition(pos, R.id.swipe_menu_layout) as SwipeMenuLayout
                        swipeMenuLayout.close()
                    }
                }
            }
        }

        // 创建角色布局适配器
        roleSectionAdapter = object : LayoutDelegateAdapter(this@IsChannelPermissionSetUpActivity, LinearLayoutHelper(), R.layout.is_layout_channel_title, 1) {
            // The section has exactly one item (count 1 in the constructor), which hosts a nested
            // RecyclerView. Each bind reassigns roleRecyclerView and attaches roleAdapter, so the
            // role rows live in roleAdapter, not in this section.
            override fun onBindViewHolder(holder: LayoutDelegateAdapter.ItemViewHolder, position: Int) {
                // 设置标题
                if (mode == modeAll) {
                    // All mode shows a title line; role and member mode show tv_intro instead.
                    holder.setText2(R.id.tv_title, "特定身份组在此频道的权限")
                    holder.getView<View>(R.id.tv_title).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_intro).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.tv_title).visibility = View.GONE
                    holder.getView<View>(R.id.tv_intro).visibility = View.VISIBLE
                }
                // 添加按钮文本
                holder.setText2(R.id.tv_label, "添加身份组")
                // 添加按钮点击事件
                holder.getView<View>(R.id.btn_add).setOnClickListener { onAddType(channel) }

                // 初始化角色列表视图
                roleRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                roleRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@IsChannelPermissionSetUpActivity.activity)
                    adapter = roleAdapter
                }
            }
        }
        // Added before the member section, so roles appear above members. delegateAdapter must
        // already exist, which setupLayout ensures before calling here.
        delegateAdapter!!.addAdapter(roleSectionAdapter)
    }

    /**
     * Caches the relatedIds of selectedRoles for this channel through setAdminUserIds before
     * opening the add-group screen. When roleAdapter shows no rows, an empty list is cached even
     * if selectedRoles has entries.
     */
    private fun onAddType(channel: IslandChannelEntity?) {
        if (roleAdapter!!.data.size == 0) {
            IslandCacheManager.getInstance().setAdminUserIds(channel!!.id, ArrayList())
        } else {
            val ids = ListStream.of(selectedRoles)
                .map { it.relatedId }
                .toList()
            IslandCacheManager.getInstance().setAdminUserIds(channel!!.id, ids)
        }
        AppNavigator.getInstance().gotoIsChannelPermissionAddGroup(activity, islandId, channel, mode)
    }

    /**
     * 设置成员列表适配器
     */
    private fun setupMemberSection() {
        // 创建成员适配器
        memberAdapter = MemberAdapter().apply {
            // 注册子控件点击事件
            addChildClickViewIds(R.id.tv_delete, R.id.btn_delete, R.id.tv_detail)
            setOnItemChildClickListener { adapter, view, pos ->
                when (view.id) {
                    R.id.tv_detail -> {
                        // Uses firstOrNull to find the overwrite whose relatedId equals the
                        // member's uid. With no match nothing opens.
                        if (mode == MODE_ALL && selectedMembers.size > 0) {
                            val member = adapter.getItem(pos) as IsSimpleUserInfoEntity
                            val doUserEntity = selectedMembers.firstOrNull { it.relatedId == member.uid }
                            if (doUserEntity != null) {
                                AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(activity, doUserEntity,
                                        islandId, channel!!.id, channel!!.type)
                            }
                        }
                    }
                    R.id.btn_delete -> {
                        for (i in 0 until selectedMembers.size) {
                            // Same rule as for roles: overwriteEntities, selectedMembers and the
                            // visible row are changed together, and only when a selected entry
                            // matches the row's uid.
                            if (data[pos].uid == selectedMembers[i].relatedId) {
                                removeOverwrite(selectedMembers[i].relatedId)
                                selectedMembers.removeAt(i)
                                removeAt(pos)
                                break
                            }
                        }
                    }
                    R.id.tv_delete -> {
                        val swipeMenuLayout = getViewByPosition(pos, R.id.swipe_menu_layout) as SwipeMenuLayout
                        swipeMenuLayout.close()
                    }
                }
            }
        }

        // 创建成员布局适配器
        memberSectionAdapter = object : LayoutDelegateAdapter(this@IsChannelPermissionSetUpActivity, LinearLayoutHelper(), R.layout.is_layout_channel_title, 1) {
            // Same single-item host as the role section, but it binds memberAdapter and wires the
            // add button to onAddItem.
            override fun onBindViewHolder(holder: LayoutDelegateAdapter.ItemViewHolder, position: Int) {
                // 设置标题
                if (mode == modeAll) {
                    holder.setText2(R.id.tv_title, "特定成员在此频道的权限")
                    holder.getView<View>(R.id.tv_title).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_intro).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.tv_title).visibility = View.GONE
                    holder.getView<View>(R.id.tv_intro).visibility = View.VISIBLE
                }
                // 设置添加成员按钮文本
                holder.setText2(R.id.tv_label, getString(R.string.island_add_member))
                // 添加按钮点击事件
                holder.getView<View>(R.id.btn_add).setOnClickListener { onAddItem() }

                // 初始化成员列表视图
                memberRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                memberRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@IsChannelPermissionSetUpActivity.activity)
                    adapter = memberAdapter
                }
            }
        }
        delegateAdapter!!.addAdapter(memberSectionAdapter)
    }

    /**
     * 处理添加成员按钮点击事件
     */
    private fun onAddItem() {
        // Same pattern as onAddType, but for members. The ids go to setMutedUserIds, and -1L
        // together with the intent uid and mode are passed to the add-user screen.
        if (memberAdapter!!.data.size == 0) {
            IslandCacheManager.getInstance().setMutedUserIds(channel!!.id, ArrayList())
        } else {
            val ids: List<Long> = ListStream.of(selectedMembers)
                .map { it.relatedId }
                .toList()
            IslandCacheManager.getInstance().setMutedUserIds(channel!!.id, ids)
        }
        AppNavigator.getInstance().gotoIsChannelCreateAddUser(activity, islandId, -1L, channel, uid, mode)
    }

    /**
     * 设置布局
     */
    private fun setupLayout() {
        // Only all mode gets the help icon and the general title; role and member mode hide the
        // left icon and use the group title.
        if (mode == MODE_ALL) {
            toolbarHelper.setLeftIconVisible(true)
            // 设置帮助按钮
            setNavigationIcon2(R.drawable.is_ic_help) {
                AppNavigator.getInstance().gotoIsPostDetail(activity, IslandConstants.levelCodeA, true, false, false)
            }
            setTitle(R.string.is_channel_permission_set_up)
        } else {
            toolbarHelper.setLeftIconVisible(false)
            setTitle(R.string.is_channel_permission_group_title)
        }

        // 更新频道信息显示
        updateChannelInfo()

        // 设置复合适配器
        val layoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // delegateAdapter must be created before setupRoleSection and setupMemberSection, which
        // call addAdapter on it with !!.
        delegateAdapter = DelegateAdapter(layoutManager, true)
        binding.recyclerView.adapter = delegateAdapter

        // 设置各个部分的适配器
        setupRoleSection()
        setupMemberSection()

        // 设置开关点击事件
        binding.secondIcon.setOnClickListener { onClickPermission() }
    }

    /**
     * 更新频道信息显示
     */
    private fun updateChannelInfo() {
        // Called from setupLayout, onClickPermission and the channel update event, so it must
        // reflect only the current mode, isOpen and channel.
        updateDescription()
        LogUtils.i("showChannelInfo 00 type: $mode")
        // In all mode, the footer opens the default permission editor. In role and member mode,
        // the second icon acts as a checkbox mirroring isOpen, and the whole list is hidden while
        // isOpen is false.
        if (mode == MODE_ALL) {
            LogUtils.i("showChannelInfo 11 type: $mode")
            // 隐藏第二图标
            binding.secondIcon.visibility = View.GONE
            // 显示第一图标
            binding.firstIcon.visibility = View.VISIBLE
            // 设置页脚点击事件
            binding.footer.setOnClickListener { onDefaultPermissionClick() }
        } else {
            // 显示第二图标
            binding.secondIcon.visibility = View.VISIBLE
            // 隐藏第一图标
            binding.firstIcon.visibility = View.GONE
            // 设置第二图标
            binding.secondIcon.setImageResource(if (isOpen) R.drawable.ic_common_checkbox_checked else R.drawable.ic_common_checkbox_unchecked)
            // 设置列表可见性
            binding.recyclerView.visibility = if (isOpen) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新描述文本
     */
    private fun updateDescription() {
        // The text depends on mode and channel type. For example, mode 2 with type 4 gives the
        // posting sentence, and mode 1 shares one sentence across types 4, 5 and 6. A type outside
        // the listed cases leaves str empty, so the title shows nothing.
        var str = ""
        // 按频道类型选择描述
        if (mode == MODE_MEMBER) {
            when (channel!!.type) {
                1 -> str = "只允许特定成员发送消息"
                2 -> str = "只允许特定成员说话"
                4 -> str = "只允许特定成员发布帖子"
                5 -> str = "只允许特定成员编辑"
                else -> {}
            }
        } else if (mode == MODE_ROLE) {
            when (channel!!.type) {
                1 -> str = "只允许特定成员查看频道"
                2 -> str = "只允许特定成员连接"
                4, 5, 6 -> str = "只允许特定成员查看频道"
                else -> {}
            }
        } else {
            str = "全体成员在此频道的权限"
        }
        // 设置标题文本
        binding.titleText.text = String.format(str, getString(R.string.is_channel))
    }

    /**
     * 处理默认权限点击事件
     */
    private fun onDefaultPermissionClick() {
        // Builds an overwrite not tied to any role or member (relatedId left unset, id -1L) from
        // the channel's own allow and deny, and passes it to the overwrite screen.
        val defaultOverwriteEntity = DoChannelOverwriteEntity()
        defaultOverwriteEntity.id = -1L
        defaultOverwriteEntity.allow = channel!!.allow
        defaultOverwriteEntity.deny = channel!!.deny
        channel?.let { channel->
            AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(activity, defaultOverwriteEntity,
                    islandId, channel.id, channel.type)
        }
    }

    /**
     * 从覆写列表中移除指定关联id的覆写
     * @param relatedId 关联id
     */
    private fun removeOverwrite(relatedId: Long) {
        // Removes only the first entry with this relatedId. Because applyOverwrites dedupes
        // overwriteEntities by relatedId, there is at most one such entry.
        for (i in overwriteEntities.indices) {
            if (overwriteEntities[i].relatedId == relatedId) {
                overwriteEntities.removeAt(i)
                break
            }
        }
    }

    /**
     * 应用权限覆写
     * @param list 权限覆写列表
     */
    private fun applyOverwrites(list: List<DoChannelOverwriteEntity>?) {
        // distinctBy keeps the first occurrence, so an entry already in overwriteEntities wins
        // over a newly passed one with the same relatedId. For example, existing {relatedId 7,
        // allow A} plus new {7, B} leaves only A.
        if (list != null && list.isNotEmpty()) {
            // 合并权限覆写
            overwriteEntities.addAll(list)
            overwriteEntities = overwriteEntities.distinctBy(DoChannelOverwriteEntity::relatedId).toMutableList()
        }
        // 遍历权限覆写列表
        for (i in list!!.indices) {
            if (1 == list[i].type) {
                // 处理角色权限
                if (mode == MODE_ROLE) {
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(list[i].allow), IslandChannelUtil.getDefaultFlag(channel!!.type))) {
                        // Roles are appended without a duplicate check, unlike members, which go
                        // through addMemberOverwrite.
                        selectedRoles.add(list[i])
                    }
                } else if (mode == MODE_MEMBER) {
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(list[i].allow), IslandChannelUtil.getTypeFlag(channel!!.type))) {
                        selectedRoles.add(list[i])
                    }
                } else {
                    selectedRoles.add(list[i])
                }
            } else {
                // 处理成员权限
                if (mode == MODE_ROLE) {
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(list[i].allow), IslandChannelUtil.getDefaultFlag(channel!!.type))) {
                        addMemberOverwrite(list[i])
                    }
                } else if (mode == MODE_MEMBER) {
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(list[i].allow), IslandChannelUtil.getTypeFlag(channel!!.type))) {
                        addMemberOverwrite(list[i])
                    }
                } else {
                    addMemberOverwrite(list[i])
                }
            }
        }

        // 加载相关数据
        if (mode != MODE_ALL) {
            loadRoles()
        } else {
            loadData()
        }
    }

    /**
     * 添加成员权限覆写
     * @param doChannelOverwriteEntity 权限覆写实体
     */
    private fun addMemberOverwrite(doChannelOverwriteEntity: DoChannelOverwriteEntity) {
        // Adds the overwrite only when no selected member has the same relatedId, so the first
        // entry seen for a uid is kept.
        val repeaters = ArrayList<DoChannelOverwriteEntity>()
        for (entity in selectedMembers) {
            if (entity.relatedId == doChannelOverwriteEntity.relatedId) {
                repeaters.add(entity)
            }
        }
        if (repeaters.isEmpty()) {
            selectedMembers.add(doChannelOverwriteEntity)
        }
    }

    /**
     * 加载角色数据
     */
    private fun loadRoles() {
        // Fetches all roles of the island and prepends an overwrite with only relatedId set for
        // each role whose parsed permission has bit 8 per PermissionBits. It then continues the
        // chain with requestIslandInfo. On error a toast is shown and the chain stops, so loadData
        // is not reached.
        islandLogic.listRoles(islandId, object : ResultCallback<CommonListResultEntity<DoRoleEntity>> {
            override fun onFinish(result: CommonListResultEntity<DoRoleEntity>) {
                if (result.list != null) {
                    for (i in result.list!!.indices) {
                        if (PermissionBits.fromBits(PermissionUtils.parsePermission(result.list!![i].permission)).hasBit8()) {
                            val overwriteEntity = DoChannelOverwriteEntity()
                            overwriteEntity.relatedId = result.list!![i].id
                            // add(0, ...) puts flagged roles in front in reverse fetch order;
                            // roles fetched as A then B, both flagged, end up B, A ahead of
                            // earlier entries. The sort in loadData sets the order on screen.
                            selectedRoles.add(0, overwriteEntity)
                        }
                    }
                }
                requestIslandInfo()
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    /**
     * 请求群组信息
     */
    private fun requestIslandInfo() {
        // Moves the island's uid to the front of selectedMembers. Any existing entry for it is
        // removed and a new entry with only relatedId set is inserted at index 0, so allow and
        // deny from an earlier overwrite for that uid are not kept in this list.
        IslandCacheManager.getInstance().getIslandAsync(islandId, object : ResultCallback<IslandEntity> {
            override fun onFinish(islandEntity: IslandEntity) {
                // 先移除已有的该用户覆写，再插入到首位
                for (i in selectedMembers.indices) {
                    if (selectedMembers[i].relatedId == islandEntity.uid) {
                        selectedMembers.removeAt(i)
                        break
                    }
                }

                val overwriteEntity = DoChannelOverwriteEntity()
                overwriteEntity.relatedId = islandEntity.uid
                selectedMembers.add(0, overwriteEntity)

                loadData()
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    /**
     * 加载用户和角色数据
     */
    private fun loadData() {
        // The role and member requests run independently, each only when its selected list is
        // non-empty. Each appends to its adapter only rows it does not hold yet, so repeated loads
        // do not stack rows.
        if (selectedRoles.size > 0) {
            val doRoleEntities:MutableList<DoRoleEntity> =ArrayList()
            islandLogic.listRoles(islandId, object : ResultCallback<CommonListResultEntity<DoRoleEntity>?> {
                override fun onError(code: Int, message: String) {
                    ToastUtils2.show(message)
                }

                override fun onFinish(commonListResultEntity: CommonListResultEntity<DoRoleEntity>?) {
                    if (commonListResultEntity != null) {
                        // 筛选已选中的角色
                        val list = commonListResultEntity.list!!
                        for (i in selectedRoles.indices) {
                            for (j in list.indices) {
                                if (selectedRoles[i].relatedId == list[j].id) {
                                    doRoleEntities.add(list[j])
                                }
                            }
                        }
                        // 按id排序
                        doRoleEntities.sortWith(RoleIdComparator())
                        // 只追加列表中还没有的角色
                        roleAdapter!!.data.addAll(doRoleEntities.subtract(roleAdapter!!.data.toSet()))
                        // notifyDataSetChanged is needed because data was changed directly rather
                        // than through the adapter's add methods.
                        roleAdapter!!.notifyDataSetChanged()
                    }
                }
            })
        }
        if (selectedMembers.size > 0) {
            // The selected uids are sent as a JSON array; for example, relatedIds 12 and 34 become
            // [12,34].
            val json = JSON.toJSONString(ListStream.of(selectedMembers)
                .map { it.relatedId }
                .toList())
            islandLogic.listIslandUsers(islandId, json, object : ResultCallback<CommonListResultEntity<IsSimpleUserInfoEntity>> {
                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                }

                override fun onFinish(userInfoResult: CommonListResultEntity<IsSimpleUserInfoEntity>) {
                    // A missing or empty list leaves the adapter unchanged. Otherwise only users
                    // not already present, by IsSimpleUserInfoEntity equality, are appended, then
                    // the adapter is refreshed in full.
                    if (userInfoResult.list != null && userInfoResult.list!!.isNotEmpty()) {
                        // 只追加列表中还没有的成员
                        memberAdapter!!.data.addAll(userInfoResult.list!!.subtract(memberAdapter!!.data.toSet()))
                        memberAdapter!!.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * 处理权限点击事件
     */
    private fun onClickPermission() {
        // Picks the type flag in member mode and the default flag otherwise, the same choice
        // applyOverwrites and submitResult make. It then flips isOpen and calls updateChannelInfo,
        // so the checkbox and list visibility follow the new state.
        val allow = !isOpen
        val flag = if (mode == MODE_MEMBER) {
            IslandChannelUtil.getTypeFlag(channel!!.type)
        } else {
            IslandChannelUtil.getDefaultFlag(channel!!.type)
        }
        val deny = channel!!.parsedDeny
        val allowPerm = channel!!.parsedAllow
        if (allow) {
            PermissionUtils.addFlag(deny.toLong(), flag)
        } else {
            PermissionUtils.removeFlag(deny.toLong(), flag)
        }
        PermissionUtils.removeFlag(allowPerm.toLong(), flag)

        // 切换权限状态
        isOpen = !isOpen
        // 更新频道信息显示
        updateChannelInfo()
    }

    /**
     * 处理返回键按下事件
     * @param keyCode 按键代码
     * @param event 按键事件
     * @return 是否处理了事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A back key press reaches submitResult here before the default handling; onBackPressed
        // calls it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 提交结果
            submitResult()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 处理返回按钮点击事件
     */
    override fun onBackPressed() {
        // The result is prepared before super.onBackPressed, because setResult must happen before
        // the activity finishes for the caller to receive it.
        submitResult()
        super.onBackPressed()
    }

    /**
     * 提交结果
     */
    private fun submitResult() {
        // The remaining steps run only when FastClickUtils.isFastClick() returns true.
        if (!FastClickUtils.isFastClick()) return

        permissionParam?.isOpen = isOpen
        // The allow value follows the mode: role mode uses getDefaultFlag, member mode uses
        // getTypeFlag and all mode uses 0. allowOld keeps the raw number, and allow keeps the form
        // produced by formatPermission.
        val allow: Long = if (mode == MODE_ROLE) {
            IslandChannelUtil.getDefaultFlag(channel!!.type)
        } else if (mode == MODE_MEMBER) {
            IslandChannelUtil.getTypeFlag(channel!!.type)
        } else {
            0L
        }
        val allowV2 = PermissionUtils.formatPermission(allow.toLong())
        permissionParam?.allowOld = allow
        permissionParam?.allow = allowV2

        // Related ids and overwrites are written only while isOpen is true; otherwise
        // permissionParam keeps whatever lists it arrived with.
        if (isOpen) {
            val members = memberAdapter!!.data
            val relatedIds: MutableList<RelatedId> = ArrayList()
            if (members.isNotEmpty()) {
                for (user in members) {
                    // Members are tagged "2" and come first, then roles tagged "1", matching the
                    // type 1 = role split in applyOverwrites. Ids are sent as strings.
                    relatedIds.add(RelatedId(user.uid.toString(), "2"))
                }
            }
            val roles: MutableList<DoRoleEntity> = roleAdapter!!.data
            val roleIds: MutableList<RelatedId> = ArrayList()
            for (role in roles) {
                roleIds.add(RelatedId(role.id.toString(), "1"))
            }
            relatedIds.addAll(roleIds)

            // 准备权限数据
            permissionParam?.relatedIds = relatedIds
            // overwriteList is set to the overwriteEntities list object itself, not a copy.
            permissionParam?.overwriteList = overwriteEntities
        }
        // 创建结果Intent
        val intent = Intent()
        // 放入权限数据
        intent.putExtra("permission_json", permissionParam)
        // 设置结果
        setResult(Activity.RESULT_OK, intent)
        // 发布事件
        LiveEventBus.get<CreateChannelPermissionListParam?>("permission_json").post(permissionParam)
    }

    /**
     * 处理权限覆写事件
     * @param event 权限覆写事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelOverwriteEvent) {
        // Overwrites delivered by this event go through the same merge and reload as those from
        // onActivityResult.
        applyOverwrites(event.list)
    }

    /**
     * 处理成员覆写移除事件
     * @param event 成员覆写移除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberOverwriteRemovedEvent) {
        // Removes the first selected member with this uid and, only in that case, the first
        // adapter row with the same uid. overwriteEntities is not touched here.
        for (i in selectedMembers.indices) {
            if (selectedMembers[i].relatedId == event.uid) {
                selectedMembers.removeAt(i)
                val matched = memberAdapter?.data?.filter { it.uid == event.uid }
                if (!matched.isNullOrEmpty()) {
                    memberAdapter?.remove(matched[0])
                }
                break
            }
        }
    }

    /**
     * 处理频道更新事件
     * @param event 频道更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelUpdateEvent) {
        val updatedChannel = event.channel
        // Events for other channels are ignored. For a match, only the header is refreshed; the
        // role and member lists are not reloaded.
        if (updatedChannel != null && updatedChannel.id == channel!!.id) {
            channel = event.channel
            updateChannelInfo()
        }
    }

    /**
     * 角色适配器
     */
    inner class RoleAdapter : BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(R.layout.is_item_channel_permission_role_title) {
        /**
         * A role counts as hasAdmin when flag 8 is set in its parsed permission. setGone(id, true)
         * hides a view and false shows it.
         */
        override fun convert(helper: BaseViewHolder, role: DoRoleEntity) {
            // 获取角色权限
            val parsedPermission = role.parsedPermission
            // 检查是否包含权限位 8
            val hasAdmin = PermissionUtils.hasFlag(parsedPermission.toLong(), 8L)

            // 设置箭头和标签的可见性
            if (mode == modeAll) {
                // In all mode every row shows the arrow and hides the tag; in the other modes the
                // tag appears only for hasAdmin roles.
                helper.setGone(R.id.iv_arrow, false)
                helper.setGone(R.id.tv_tag, true)
            } else {
                helper.setGone(R.id.iv_arrow, true)
                helper.setGone(R.id.tv_tag, !hasAdmin)
            }

            // 设置删除按钮和权限标签的可见性
            if (mode == modeAll || !hasAdmin) {
                // Rows can be swiped to delete in all mode or when the role lacks flag 8. A
                // flagged role outside all mode shows tv_permission instead and cannot be swiped.
                helper.setGone(R.id.tv_delete, false)
                helper.setGone(R.id.tv_permission, true)
                val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)
                swipeMenuLayout.setSwipeEnable(true)
            } else {
                helper.setGone(R.id.tv_delete, true)
                helper.setGone(R.id.tv_permission, false)
                // 禁用滑动菜单
                val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)
                swipeMenuLayout.setSwipeEnable(false)
            }

            // 设置角色标题
            helper.setText(R.id.tv_label, StringUtils.nullToEmpty(role.title))
            // 应用角色颜色
            helper.setTextColor(R.id.tv_label, ColorUtils.HELPER.parseColorOrRes(role.color, R.color.text_primary))
        }
    }

    /**
     * 成员适配器
     */
    inner class MemberAdapter : BaseQuickAdapter<IsSimpleUserInfoEntity, BaseViewHolder>(R.layout.is_item_channel_permission_user_title) {
        /**
         * isSelf compares the row's uid with the uid passed in the intent. That row shows the tag
         * outside all mode, shows tv_permission, and cannot be swiped, so it cannot be deleted
         * from the list.
         */
        override fun convert(helper: BaseViewHolder, member: IsSimpleUserInfoEntity) {
            val isSelf = member.uid == uid

            // 设置箭头和标签的可见性
            if (mode == modeAll) {
                helper.setGone(R.id.iv_arrow, false)
                helper.setGone(R.id.tv_tag, true)
            } else {
                helper.setGone(R.id.iv_arrow, true)
                helper.setGone(R.id.tv_tag, !isSelf)
            }

            // 设置删除按钮和权限标签的可见性
            if (isSelf) {
                helper.setGone(R.id.tv_delete, true)
                helper.setGone(R.id.tv_permission, false)
                // 禁用滑动菜单
                val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)
                swipeMenuLayout.setSwipeEnable(false)
            } else {
                helper.setGone(R.id.tv_delete, false)
                helper.setGone(R.id.tv_permission, true)
                val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe_menu_layout)
                swipeMenuLayout.setSwipeEnable(true)
            }

            // 加载用户头像
            ThumbnailUrlLoader.loadThumb300(member.getAvatarUrl(), helper.getView<ImageView>(R.id.iv_avatar))
            // 设置用户名称
            helper.setText(R.id.tv_label, StringUtils.nullToEmpty(member.getNickName(userUid)))

            // 应用炫彩颜色，不支持时使用普通颜色
            val textView: TintTextView = helper.getView<FancyColorTextView>(R.id.tv_label)
            // When applyFancyColor returns false, the plain member color is set instead, through
            // parseColorOrRes with text_primary as its fallback resource.
            if (!ColorUtils.HELPER.applyFancyColor(textView, member.fancyColor)) {
                textView.setTextColor(ColorUtils.HELPER.parseColorOrRes(member.color, R.color.text_primary))
            }
        }
    }

    /**
     * 角色ID比较器
     */
    internal class RoleIdComparator : Comparator<DoRoleEntity> {
        // 比较角色ID
        override fun compare(o1: DoRoleEntity, o2: DoRoleEntity): Int = compareValues(o1.id, o2.id)
    }

    /**
     * The mode values match the is_type extra read in onCreate. The public getters expose them
     * outside the class while the constants stay private, and code here compares against both
     * forms interchangeably.
     */
    companion object {
        private const val MODE_ALL = 0    // 全体模式
        private const val MODE_ROLE = 1   // 角色模式
        private const val MODE_MEMBER = 2 // 成员模式

        val modeAll: Int get() = MODE_ALL
        val modeMember: Int get() = MODE_MEMBER
        val modeRole: Int get() = MODE_ROLE
    }
}
