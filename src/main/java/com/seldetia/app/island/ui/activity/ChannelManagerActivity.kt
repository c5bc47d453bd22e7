/*
 * Shows an island's channels, groups and plugins as one flat list that the user can manage. The
 * list comes from the intent, and later from a LiveEventBus refresh. Each time, expandGroups
 * inlines every group's children and refreshList copies the result into ChannelAdapter, dropping
 * channels that lack permission flag 64. Menu dialogs are created on first use and reused, and
 * each menu action either posts an EventBus event or calls islandLogic with a ResultCallback.
 * onCreate must run initView before readIntentData and initAdapter, because both of those use
 * mAdapter, which initView creates.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.island.state.GroupChangedEvent
import app.island.state.GroupUpdateEvent
import events.IslandGadgetListEvent
import app.island.state.IslandGroupSelected
import app.island.state.ChannelUpdateEvent
import events.OpenPluginDialogEvent
import toast.ToastUtils2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandGadgetEntity
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.IslandGroupResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.ui.dialog.IslandCreateGroupDialog
import com.seldetia.app.island.ui.dialog.IslandEntrySortDialog
import com.seldetia.app.island.ui.dialog.IslandPluginDialog
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.IslandEntryGroupVO
import com.seldetia.app.island.vo.IslandEntryGroupVOListWapper
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldetia.app.logic.ResultCallback
import image.ImageLoader
import app.helper.AppUtils
import app.helper.ViewUtils
import app.helper.TextLengthFilter
import app.nav.AppNavigator
import app.ui.binding.ListBinding3
import app.ui.binding.ThreeLinearLayoutBinding
import app.conversation.ConversationManager
import util.DelayUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlin.Pair

class ChannelManagerActivity : IslandActivity() {

    /**
     * Built lazily; first accessed when initView adds its root as the adapter header.
     */
    private val channelMgrHeadView by lazy { HeaderHolder() }
    private var createGroupDialog: IslandCreateGroupDialog? = null
    lateinit var vb: ListBinding3

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ChannelAdapter

    /**
     * Read from the "is_uid" extra with a default of 0 and passed on only when opening the channel
     * edit screen.
     */
    private var islandUid:Long = 0
    /**
     * Label and icon pairs for the toolbar menu; the action listener matches on the label text, so
     * the labels must stay distinct.
     */
    private val toolbarCreateOptions: List<Pair<String, Int>> by lazy {
        listOf(
            Pair(getString(R.string.channel_create), R.drawable.ic_write_svg),
            Pair(getString(R.string.group_modify_channel_order), R.drawable.ic_expand_svg)
        )
    }
    private var toolbarCreateDialog: BottomMenuOptionDialog<Pair<String, Int>>? = null
    /**
     * The expanded but unfiltered list; refreshList filters a copy of it, and the sort dialog
     * receives it as is.
     */
    private var channelList: List<IslandEntryGroupVO>? = null

    private val groupCreateOptions: List<Pair<String, Int>> by lazy {
        listOf(
            Pair(getString(R.string.channel_create), R.drawable.ic_write_svg),
            Pair(getString(R.string.group_dissolution), R.drawable.ic_close_circle_svg),
            Pair(getString(R.string.group_delete), R.drawable.ic_delete2_svg)
        )
    }
    private var groupCreateDialog: BottomMenuOptionDialog<Pair<String, Int>>? = null
    /**
     * The group row whose more button was tapped last; rename, delete and create-channel all read
     * it.
     */
    private var selectedItem: IslandEntryGroupVO? = null
    private var renameDialog: CommonBottomTextInputDialog? = null

    /**
     * Shared lazy instances, so every call must reconfigure them before showing them.
     */
    private val pluginDialog by lazy { IslandPluginDialog(this, islandLogic) }
    private val entrySortDialog by lazy { IslandEntrySortDialog(this, islandLogic) }

    /**
     * The report call uses the application context, so it does not depend on the views built
     * below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ListBinding3.inflate(LayoutInflater.from(this))
        setContentView(vb.root)
        AppReportEventUtil.reportEvent(MyApplication.getAppContext(), "group_imformation_channelManage")
        initView()
        readIntentData()
        initAdapter()
        observeLiveEvents()
    }

    /**
     * A missing wrapper or a null list closes the screen; an empty list is kept and shows the
     * adapter's empty view.
     */
    fun readIntentData() {
        islandUid = intent.getLongExtra("is_uid", 0)
        val wapper =
            intent.getSerializableExtra("extra_island_channel_list") as? IslandEntryGroupVOListWapper
        wapper?.list?.let {
            channelList = expandGroups(it)
            refreshList()
        } ?: finish()
    }

    /**
     * Works in place on the given list and returns that same list, marking each group that has
     * children as expanded. It walks from the end, so inserting children after index i never
     * shifts an index that is still to be visited. Example: [G(a,b), C] visits C and then G,
     * giving [G, a, b, C].
     */
    private fun expandGroups(list: MutableList<IslandEntryGroupVO>): List<IslandEntryGroupVO> {
        for (i in list.indices.reversed()) {
            if (list[i].isGroup && !list[i].groupChannels.isNullOrEmpty()) {
                list.addAll(i + 1, list[i].groupChannels)
                list[i].isExpand = true
            }
        }
        return list
    }

    /**
     * A null or empty channelList leaves the adapter as it is. Otherwise the adapter data is
     * replaced and every channel row without flag 64 is removed, while group and plugin rows
     * always stay.
     */
    private fun refreshList() {
        channelList?.takeIf { it.isNotEmpty() }?.also {
            mAdapter.data.clear()
            mAdapter.data.addAll(it)
            var iterator =  mAdapter.data.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.isChannel && !PermissionUtils.hasFlag(PermissionUtils.parse(item.channel.permission),
                        64L)) {
                    iterator.remove() // 安全地删除已访问的元素
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created once and then refilled with the selected group's current title each time it opens.
     */
    private fun showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = CommonBottomTextInputDialog.Builder()
                .setTitle("分组名称")
                .setHint("请输入分组名称（16个字以内）")
                .setInputFilter(
                    TextLengthFilter(
                        32,
                        arrayOf(" "),
                        true,
                        false,
                        ""
                    )
                )
                .setOnConfirm { content, _ ->
                    return@setOnConfirm if (!content.isBlank()) {
                        renameGroup(content)
                        true
                    } else {
                        ToastUtils2.show("请输入内容")
                        false
                    }
                }
                .build(this)
        }
        renameDialog!!.showWithText(selectedItem?.group?.getTitle())
    }

    /**
     * A missing selection or group id 0 stops here before any loading dialog appears.
     */
    private fun renameGroup(c: String) {
        val b = selectedItem?.let { it.groupId } ?: 0L
        if (b == 0L) {
            return
        }
        showLoadingDialog()
        islandLogic.updateGroup(
            this.islandId, b, c,
            object : ResultCallback<IslandGroupResultEntity> {
                override fun onFinish(r: IslandGroupResultEntity?) {
                    dismissLoadingDialog()
                    // The local title is updated only when the server echoes the same group id.
                    // The new title is written to auditTitle, not to the plain title.
                    if (r?.group != null && r.group.id == b) {
                        selectedItem!!.group.auditTitle = c
                        // Adapter positions exclude the header, so headerLayoutCount is added to
                        // get the RecyclerView position.
                        mAdapter.notifyItemChanged(mAdapter.data.indexOf(selectedItem) + mAdapter.headerLayoutCount)
                        EventBus.getDefault().post(GroupUpdateEvent(islandId, r.group))
                    }
                }

                override fun onError(code: Int, reason: String) {
                    dismissLoadingDialog()
                    ToastUtils2.show(reason)
                }
            })
    }

    /**
     * The menu is built once; actions are matched by their localized label, not by position.
     */
    private fun showGroupCreateDialog() {
        if (groupCreateDialog == null) {
            groupCreateDialog =
                BottomMenuOptionDialog(
                    this,
                    { option -> option.first },
                    { option -> option.second }
                )
            groupCreateDialog!!.setItems(groupCreateOptions)
            groupCreateDialog!!.withActionListener { option, position ->
                when (option.first) {
                    getString(R.string.channel_create) -> {
                        // The creation flow receives the selected group, so the new channel goes
                        // into it.
                        EventBus.getDefault().post(IslandGroupSelected(false, selectedItem?.group))
                    }

                    // This option opens the rename dialog, delayed by 280 ms through the root
                    // view's message queue.
                    getString(R.string.group_dissolution) -> {
                        val decorView = vb.root
                        decorView.postDelayed({
                            showRenameDialog()
                        }, 280)
                    }

                    getString(R.string.group_delete) -> {
                        SimpleDialogUtils.showDefaultConfirmDialog(mActivity, getString(R.string.curator_del_text_confirm)
                            ) {
                            deleteGroup()
                        }
                    }
                }

            }
        }
        groupCreateDialog!!.show()
    }

    /**
     * Leaves the adapter unchanged and only reports the deletion by posting GroupChangedEvent with
     * the group's id.
     */
    private fun deleteGroup() {
        val group = selectedItem?.group ?: return
        showLoadingDialog()
        islandLogic.deleteGroup(
            this.islandId,
            group.id,
            object : ResultCallback<EmptyDataEntity> {
                override fun onFinish(r: EmptyDataEntity?) {
                    dismissLoadingDialog()
                    EventBus.getDefault().post(GroupChangedEvent(islandId, group.id))
                }

                override fun onError(code: Int, reason: String) {
                    dismissLoadingDialog()
                    ToastUtils2.show(reason)
                }
            })
    }

    /**
     * Opened from the navigation icon set in initView; built once on first use.
     */
    private fun showToolbarCreateDialog() {
        if (toolbarCreateDialog == null) {
            toolbarCreateDialog =
                BottomMenuOptionDialog(
                    this,
                    { option -> option.first },
                    { option -> option.second }
                )
            toolbarCreateDialog!!.setItems(toolbarCreateOptions)
            toolbarCreateDialog!!.withActionListener { option, position ->
                when (option.first) {
                    // This label opens the create-group dialog.
                    getString(R.string.group_modify_channel_order) -> {
                        showCreateGroupDialog()
                    }

                    getString(R.string.channel_create) -> {
                        // A null group means the new channel is not placed inside any group.
                        EventBus.getDefault().post(IslandGroupSelected(false, null))
                    }
                }
            }
        }
        toolbarCreateDialog!!.show()
    }

    /**
     * A restricted account stops here; the dialog is then created or reused after a 100 ms delay.
     */
    private fun showCreateGroupDialog() {
        if (ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)) {
            return
        }
        val activity = this
        DelayUtils.delay(100, TimeUnit.MILLISECONDS) {
            if (createGroupDialog == null) {
                createGroupDialog =
                    IslandCreateGroupDialog(activity)
            }
            createGroupDialog!!.open(islandId)
        }
    }

    /**
     * Uses the same account restriction check as showCreateGroupDialog before the sort dialog can
     * open.
     */
    private fun showSortDialog(manageMode: Boolean) {
        if (ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)) {
            return
        }
        showEntrySort(manageMode)
    }

    /**
     * Mode and group are set on every call because pluginDialog is a single shared instance; the
     * trailing 0 is passed as is.
     */
    private fun showPluginDialog(editMode: Boolean, entity: IslandGroupEntity?) {
        pluginDialog.setEditModel(editMode)
        pluginDialog.setGroup(entity)
        pluginDialog.showForGroup(islandId, 0)
    }

    /**
     * The vibration always fires, but the dialog opens only when channelList has items.
     */
    private fun showEntrySort(manageMode: Boolean) {
        AppUtils.vibrate(this)
        channelList?.takeIf { it.isNotEmpty() }?.also {
            entrySortDialog.show(
                islandId,
                it,
                manageMode
            )
        }
    }

    /**
     * Listener positions are data indexes without the header, which is why notify calls add
     * headerLayoutCount.
     */
    fun initAdapter() {
        mAdapter.addChildClickViewIds(
            R.id.groupSecond3,
            R.id.tv_group_create,
            R.id.tv_plugin_delete,
            R.id.tv_more,
            R.id.layout_item_island_channel_del
        )

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)

            when (view.id) {
                // Only plugin rows show this button, because bindPlugin makes it visible.
                R.id.layout_item_island_channel_del->{
                    SimpleDialogUtils.showDefaultConfirmDialog(this, "确定要移除吗？") {
                        fetchPluginGadgets(item, position)
                    }
                }
                R.id.tv_group_create->{
                    selectedItem = item
                    showGroupCreateDialog()
                }
                // Toggles a group in place. Expanding inserts the children that pass the same
                // flag-64 filter as refreshList. Collapsing removes all groupChannels from the
                // data and notifies only the count actually removed. Example: with 10 rows before
                // and 3 children removed, the range is 3 rows starting at header count plus
                // position plus 1.
                R.id.groupSecond3->{
                    item.isExpand = !item.isExpand
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + position)
                    if (item.isExpand) {
                        if (!item.groupChannels.isNullOrEmpty()) {
                            mAdapter.addData(position + 1, item.groupChannels.filter {
                                !it.isChannel || PermissionUtils.hasFlag(PermissionUtils.parse(it.channel.permission), 64L)
                            })
                        }
                    } else{
                        if (!item.groupChannels.isNullOrEmpty()) {
                            val data = mAdapter.data
                            val sizeBefore = data.size
                            data.removeAll(item.groupChannels)
                            mAdapter.notifyItemRangeRemoved(mAdapter.headerLayoutCount + position + 1, sizeBefore - data.size)
                        }
                    }
                }
                // Rows without a channel, such as groups and plugins, ignore this button.
                R.id.tv_more->{
                    item.channel?.let {
                        val navigator = AppNavigator.getInstance()
                        navigator.gotoIsChannelEdit(this, it,null, islandUid)
                    }
                }

            }

        }

    }

    /**
     * Despite its name, this uninstalls the plugin, passing its id converted to Int. On success it
     * removes the row at the position captured when the button was tapped and broadcasts the
     * returned gadget list.
     */
    private fun fetchPluginGadgets(item: IslandEntryGroupVO, position:Int) {
        showLoadingDialog()
        islandLogic.uninstallGadget(
            this.islandId,
            item.pluginId.toInt(),
            object : ResultCallback<IslandGadgetListResultEntity> {
                override fun onFinish(r: IslandGadgetListResultEntity?) {
                    dismissLoadingDialog()
                    mAdapter.removeAt(position)
                    if (r?.gadgetList != null) {
                        EventBus.getDefault().post(IslandGadgetListEvent(islandId, r.gadgetList))
                    }
                }

                override fun onError(code: Int, reason: String?) {
                    dismissLoadingDialog()
                    ToastUtils2.show(reason)
                }
            })
    }

    /**
     * Must run before readIntentData, which fills mAdapter through refreshList.
     */
    fun initView() {
        setTitle(R.string.title_activity_channel_manager)

        setNavigationIcon2(R.drawable.ic_expand_outline_svg,{ showToolbarCreateDialog() })

        mAdapter = ChannelAdapter(java.util.ArrayList())
        mAdapter.setEmptyView(StatusHintBuilder(this, R.drawable.ic_empty_channel_svg).getRootView())

        vb.list.layoutManager = LinearLayoutManager(this)
        vb.list.adapter = mAdapter
        // Animations are disabled, so expand and collapse updates apply at once.
        vb.list.itemAnimator = null;//关闭动画

        mAdapter.addHeaderView(channelMgrHeadView.headerVb.root)
    }

    /**
     * Both observers are bound to this activity's lifecycle. A refresh goes through the same
     * expand-then-filter path as the intent data.
     */
    fun observeLiveEvents() {
        LiveEventBus.get<IslandEntryGroupVOListWapper>("home_island_channel_refreshed")
            .observe(this) { wapper ->
                wapper.list?.let {
                    channelList = expandGroups(it)
                    refreshList()
                }
            }

        LiveEventBus.get<OpenPluginDialogEvent>("open_plugin_in_channel_mgr_page").observe(this) { event ->
            showPluginDialog(event.editMode, event.group)
        }

    }

    /**
     * Ignores channels from other islands and channels not currently in the adapter, and rebinds
     * only the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelUpdateEvent) {
        val entity = event.channel
        if (entity != null && this.islandId == entity.islandId) {
            val entityIndex = IslandEntryListHelper.indexOfChannelIn(entity, mAdapter.data)
            if (entityIndex >= 0) {
                mAdapter.notifyItemChanged(entityIndex + mAdapter.headerLayoutCount)
            }
        }
    }

    /**
     * First header button opens sorting in view mode, second in manage mode, and third opens the
     * plugin dialog in edit mode with no group.
     */
    inner class HeaderHolder() {
        val headerVb : ThreeLinearLayoutBinding
        init {
        headerVb = ThreeLinearLayoutBinding.inflate(LayoutInflater.from(this@ChannelManagerActivity))

        headerVb.firstLayout.setOnClickListener {
            showSortDialog(false)
        }

        headerVb.secondLayout.setOnClickListener {
            showSortDialog(true)
        }

        headerVb.thirdLayout.setOnClickListener {
            showPluginDialog(true, null)
        }
        }

    }

    /**
     * View types 1, 2 and 4 map to channel, group and plugin layouts; any other type is left
     * unbound.
     */
    class ChannelAdapter(dataList : MutableList<IslandEntryGroupVO>) : BaseMultiItemQuickAdapter<IslandEntryGroupVO, BaseViewHolder>(dataList){
        init {
            addItemType(1, R.layout.item_island_channel)
            addItemType(2, R.layout.item_island_group)
            addItemType(4,R.layout.layout_item_island_plugin)
        }

        override fun convert(holder: BaseViewHolder, item: IslandEntryGroupVO) {
            when(item.itemType) {
                1 ->
                    bindChannel(holder, item)
                2 ->
                    bindGroup(holder, item)
                4 ->
                    bindPlugin(holder, item)
            }
        }

        /**
         * Both branches reset padding, background and visibility, because recycled views keep the
         * state set by the last item they showed.
         */
        private fun bindChannel(itemView: BaseViewHolder, item: IslandEntryGroupVO) {
            val channel: IslandChannelEntity = item.channel?: return
            // With a cover, the logo shows the cover and a separate small view shows the type
            // icon. Without a cover, the logo itself shows the type icon with 8dp padding on a
            // white background, and the small view is hidden.
            if (!TextUtils.isEmpty(channel.coverUrl)) {
                val imageView: ImageView = itemView.getView(R.id.iv_channel_logo)
                imageView.setPadding(0,0,0,0)
                imageView.background=null
                ImageLoader.loadDefault(imageView.context, channel.coverUrl, imageView)
                val imageView1: ImageView = itemView.getView(R.id.iv_channel)
                imageView1.visibility = View.VISIBLE
                bindChannelIcon(channel, imageView1)
            } else {
                val imageView: ImageView = itemView.getView(R.id.iv_channel_logo)
                var paddingTop = ViewUtils.dpToPx(8f).toInt()
                imageView.setPadding(paddingTop,paddingTop,paddingTop,paddingTop)
                imageView.setBackgroundResource(R.drawable.bg_view_white_10dp_cs)
                bindChannelIcon(channel, imageView)
                itemView.setGone(R.id.iv_channel, true)
            }


            itemView.setText(R.id.tv_title, item.channel?.title)
        }

        /**
         * A row without a group is skipped. The more icon is always shown, and the arrow animates
         * to 90° when expanded or 0° when collapsed.
         */
        private fun bindGroup(itemView: BaseViewHolder, item: IslandEntryGroupVO) {
            val group = item.group ?: return
            itemView.setGone(R.id.tv_group_create, false)
            itemView.setImageResource(R.id.tv_group_create, R.drawable.ic_more_blue_svg)
            itemView.setText(R.id.tv_title, group.getTitle())
            if (item.isExpand) {
                itemView.getView<View>(R.id.iv_group_arrow_right).animate()
                    .rotation(90f)
            } else {
                itemView.getView<View>(R.id.iv_group_arrow_right).animate()
                    .rotation(0f)
            }
        }

        /**
         * Rows without a plugin entity are skipped; the remove button is made visible for each
         * bound plugin row.
         */
        private fun bindPlugin(itemView: BaseViewHolder, item: IslandEntryGroupVO) {
            val plugin: IslandGadgetEntity = item.plugin?: return
            itemView.setText(R.id.tv_title, StringUtils.toDisplayText(plugin.gadgetName))
            IslandLinkHelper.loadImage(plugin.iconUrl, itemView.getView(R.id.iv_channel_logo))
            itemView.setVisible(R.id.layout_item_island_channel_del, true)
        }

        /**
         * For type 2, flag 65536 picks the private icon when the channel has a password and the
         * public icon otherwise, and the hidden icon when the flag is absent. Every other type
         * takes its icon from IslandLinkHelper.
         */
        private fun bindChannelIcon(entity: IslandChannelEntity, view: ImageView) {
            val type = entity.type
            if (type == 2) {
                val long = PermissionUtils.parse(entity.permission)
                if (PermissionUtils.hasFlag(long, 65536L)) {
                    view.setImageResource(if (entity.hasPassword()) R.drawable.ic_channel_private else R.drawable.ic_channel_public)
                } else {
                    view.setImageResource(R.drawable.ic_channel_hidden)
                }
            } else {
                view.setImageResource(IslandLinkHelper.getChannelIconResByType(type.toLong()))
            }
        }
    }

}
