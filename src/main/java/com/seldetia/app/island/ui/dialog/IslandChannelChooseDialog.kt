/*
 * A bottom popup that lists channels, or the user's joined islands with their channels, and acts
 * on the one picked according to an action string read from its Bundle. The init block reads the
 * arguments; onCreate then builds the list and loads data, either one island's channels (filtered
 * by action and grouped through the sort config) or the joined islands. entryGroups is the single
 * flat list behind the adapter, with a group row followed by its channel rows while expanded.
 * Channel clicks go through onChannelClick to forwarding, an island invite, or the caller's
 * channelChooseListener, which has to be assigned before a pick for choice actions to report
 * anything.
 */
package com.seldetia.app.island.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.ViewUtils
import app.island.state.PostReportEvent
import app.nav.AppNavigator
import app.ui.binding.ConstraintRecyclerBinding
import app.ui.binding.HintBinding
import com.seldetia.app.R
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandGadgetEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.island.channel.IsChannelForwardData
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.sort.IsSortConfig
import com.seldetia.app.data.entity.post.PostReportEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.logic.IsPostLogic
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.adapter.IslandChannelChooseAdapter
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.island.vo.ForwardContentVO
import com.seldetia.app.island.vo.IslandEntryGroupVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2
import java.util.LinkedList

/**
 * The dialog is its own adapter listener, so group expand/collapse and channel clicks from the
 * list all come back into the methods below.
 */
class IslandChannelChooseDialog(context: Context, var bundle: Bundle) : BasePopupWindow(context, true),
    IslandChannelChooseAdapter.OnEntryActionListener {

    companion object {
        /**
         * 创建参数包
         */
        @JvmStatic
        fun createArguments(
            islandId: Long = 0,
            title: String? = "选择频道",
            action: String? = "",
            forwardContent: ForwardContentVO? = null,
            showClear: Boolean = false,
            channelId: Long = 0,
            articleId: Long = 0,
            isPunish: Boolean = false
        ): Bundle {
            // The keys written here must match the ones the init block reads. A null title falls
            // back to "选择频道" and a null action to "".
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            args.putString("is_title", title ?: "选择频道")
            args.putString("is_extra_action", action ?: "")
            // Forward content is stored only when given, so the init block reads null otherwise.
            forwardContent?.let { args.putParcelable("is_forward_content", it) }
            args.putBoolean("is_extra_show_clear", showClear)
            args.putLong("is_extra_channelID", channelId)
            args.putLong("is_extra_articleId", articleId)
            args.putBoolean("is_extra_is_punish", isPunish)
            return args
        }

    }

    private val islandLogic by lazy { IslandLogic(context) }
    private val isPostLogic: IsPostLogic by lazy { IsPostLogic(context) }

    /**
     * Inflated against bottomPopupContainer without attaching; the init block attaches it through
     * setView.
     */
    private val binding: ConstraintRecyclerBinding =
        ConstraintRecyclerBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)

    /**
     * The same list instance is handed to the adapter, so changes made here appear only after a
     * notify call. Group rows are followed directly by their channel rows when expanded.
     */
    private val entryGroups = LinkedList<IslandEntryGroupVO>()

    /**
     * Created on first access in setupViews; select mode on and edit mode off.
     */
    private val mAdapter: IslandChannelChooseAdapter by lazy {
        val bgColor = binding.root.background

        IslandChannelChooseAdapter(entryGroups).apply {
            setSelectMode(true)
            setEditMode(false)
            setListener(this@IslandChannelChooseDialog)
        }
    }

    private var islandId = 0L
    private var action: String = ""           // 动作类型
    private var forwardContent: ForwardContentVO? = null       // 转发内容
    private var title = "选择频道"              // 标题
    /**
     * Label for the punish-mode header row; empty means the default text. setupViews reads it
     * once, so it has to be set before onCreate.
     */
    private var nullChannelText: String = ""

    /**
     * Channel with this id is filtered out of the island channel list; 0 means none is excluded
     * unless a channel has id 0.
     */
    private var channelId = 0L
    private var articleId = 0L
    private var isPunish = false //是否是违规惩罚

    /**
     * Defaults here mirror those in createArguments, so a Bundle built elsewhere without some keys
     * still yields the same starting values.
     */
    init {
        // 获取数据参数
        bundle.let {
            // 群ID
            islandId = it.getLong("is_island_id", 0)
            // 标题
            title = it.getString("is_title", "选择频道")
            // 转发行为
            action = it.getString("is_extra_action", "")
            // 转发的对象
            forwardContent = it.getParcelable("is_forward_content")
            // 当前频道
            channelId = it.getLong("is_extra_channelID", 0)
            // 文章ID
            articleId = it.getLong("is_extra_articleId", 0)
            // 是否是惩罚
            isPunish = it.getBoolean("is_extra_is_punish", false)
        }

        // 创建样式
        setView(binding.root)
    }

    /**
     * Gets the chosen channel (an entity with id -1 from the punish header row) and this dialog,
     * so the caller can dismiss it; the choice paths do not dismiss on their own.
     */
    var channelChooseListener: ((channel: IslandChannelEntity?, window: IslandChannelChooseDialog) -> Unit)? = null

    fun setNullChannelText(text: String) {
        nullChannelText = text
    }

    /**
     * 对已经分组的数据进行操作，分别展开组
     */
    private fun expandGroups() {
        // 列表长度在插入后会变化，每轮重新比较
        var idx = 0
        // Inserted channel rows are visited on later passes and only expanded further if they are
        // expanded groups themselves. Example: [G1 expanded with c1,c2, G2] becomes [G1,c1,c2,G2],
        // and the walk then checks c1, c2 and G2.
        while (idx < entryGroups.size) {
            val item = entryGroups[idx]
            if (item.isGroup && item.isExpand) {
                val channelList = item.groupChannels
                if (channelList != null && channelList.size > 0) {
                    // When the group is the last row, appending puts the channels at the same
                    // place as inserting at idx + 1.
                    if (idx < entryGroups.size - 1) {
                        entryGroups.addAll(idx + 1, item.groupChannels)
                    } else {
                        entryGroups.addAll(item.groupChannels)
                    }
                }
            }
            idx++
        }
    }


    /**
     * 折叠/拉开分组
     */
    private fun toggleGroup(item: IslandEntryGroupVO, pos: Int, isExpand: Boolean) {
        // On expand, channels are fetched again rather than taken from the item, and only text and
        // voice channels are kept. On error the group folds back and the message is shown.
        if (item.isExpand) {
            // 标记是展开的
            islandLogic.listChannelForwards(item.group.islandId, "1,2", object : ResultCallback<IsChannelForwardData> {
                // A result with no text or voice channels leaves the row as it was. Otherwise the
                // row at pos is replaced by a fresh group item and its channels are inserted right
                // after it.
                override fun onFinish(result: IsChannelForwardData?) {
                    result?.forwardVO?.apply {
                        if (!channelList.isEmpty()) {
                            // 过滤文字和语音频道
                            val channelNewList = mutableListOf<IslandChannelEntity>()
                            for (channel in channelList) {
                                if (channel.isTextType || channel.isVoiceType) {
                                    channelNewList.add(channel)
                                }
                            }
                            if (!channelNewList.isEmpty()) {
                                val newItem = IslandEntryGroupVO.instOfGroup(item.group, channelNewList)
                                newItem.isExpand = isExpand
                                val dataset = mAdapter.data
                                // pos is used directly as an index into the adapter data, without
                                // the header count.
                                dataset[pos] = newItem
                                mAdapter.notifyItemChanged(pos)
                                if (null != newItem.groupChannels && newItem.groupChannels.size > 0) {
                                    mAdapter.addData(pos + 1, newItem.groupChannels)
                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    item.isExpand = false
                    // Here the header count is added so the notified row lines up with the adapter
                    // position when a punish header is present.
                    mAdapter.notifyItemChanged(pos + mAdapter.headerLayoutCount)
                    msg?.let { ToastUtils2.show(it) }
                }
            })
        } else {
            // 标记是折叠的
            if (null != item.groupChannels && item.groupChannels.size > 0) {
                // Channels are removed by equality wherever they are, while the range notification
                // assumes they occupied the rows right after the group.
                val dataset = mAdapter.data
                dataset.removeAll(item.groupChannels)
                mAdapter.notifyItemRangeRemoved(pos + 1, item.groupChannels.size)
            }
        }
    }

    /**
     * 选择移动
     */
    private fun handleChoice(channel: IslandChannelEntity?) {
        // For post moves the user confirms first, then reportPost sends the channel id with
        // articleId. The listener fires only on success; an error shows the message and closes the
        // dialog. Every other action reports the pick straight away.
        if ("CHOICE_ISLAND_POST" == action) {
            SimpleDialogUtils.showConfirmDialog(context as Activity, "确定要移动到${channel?.title ?: "这个频道"}吗?", context.getString(R.string.widget_cancel), context.getString(R.string.dialog_confirm), { dlg ->
                isPostLogic.reportPost(channel!!.id, articleId, object : ResultCallback<PostReportEntity> {
                    override fun onFinish(result: PostReportEntity?) {
                        channelChooseListener?.invoke(channel, this@IslandChannelChooseDialog)
                    }

                    override fun onError(code: Int, msg: String) {
                        ToastUtils2.show(msg)
                        dismiss()
                    }
                })
            }, {
                // Cancelling closes only the confirm dialog; this popup stays open.
                it?.dismiss()
            })
        } else {
            channelChooseListener?.invoke(channel, this)
        }
    }

    /**
     * 转发到其它频道
     */
    private fun forwardContentToChannel(channel: IslandChannelEntity) {
        // Without forward content nothing is navigated and the dialog stays open.
        if (null == forwardContent) {
            ToastUtils2.show(R.string.island_invalid_post_tips)
            return
        }
        // The stored object itself is updated with the target channel and island before being
        // handed to the forward screen.
        forwardContent?.targetChannelId = channel.id
        forwardContent?.islandId = islandId
        AppNavigator.getInstance().gotoIsForwardIsland(context as Activity, forwardContent)

        dismiss()
    }

    /**
     * 转发到定义的其它群
     */
    private fun forwardToIsland(channel: IslandChannelEntity) {
        // 查找缓存数据
        val island = IslandCacheManager.getInstance().getIslandEntity(islandId)
        // The cached island is used when present; otherwise it is fetched, and a result without an
        // island does nothing and leaves the dialog open.
        if (null != island) {
            sendIslandInvite(island, channel)
            return
        }

        // 加载群信息
        islandLogic.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity> {
            override fun onFinish(result: IslandResultEntity?) {
                result?.island?.apply {
                    sendIslandInvite(this, channel)
                }
            }

            override fun onError(code: Int, msg: String) {
                ToastUtils2.show(msg)
            }
        })
    }

    private fun sendIslandInvite(island: IslandEntity, channel: IslandChannelEntity) {
        // 构造对象
        val forwardContent = ForwardContentVO()
        forwardContent.islandId = this.islandId
        forwardContent.targetChannelId = channel.id
        forwardContent.relatedType = 6
        forwardContent.imageUrl = island.coverUrl

        // 邀请码
        val passcode = IslandCacheManager.getInstance().getCachedString(islandId)
        // With a cached invite code the text carries the island title and the code; otherwise only
        // the title. A null title becomes an empty string in both.
        if (StringUtils.isNotEmpty(passcode)) {
            val text = String.format("邀请你加入「%s」，邀请码：%s", StringUtils.nullToEmpty(island.title), passcode)
            forwardContent.content = text
        } else {
            val text = "邀请你加入群: ${StringUtils.nullToEmpty(island.title)}"
            forwardContent.content = text
        }

        // 转发跳转
        forwardContent.jumpUrl = DeepLinkRouter.buildIslandUrl(islandId)
        forwardContent.syncUserPage = 1

        // 执行跳转
        AppNavigator.getInstance().gotoIsForwardIsland(context as Activity, forwardContent)

        dismiss()
    }

    /**
     * 加载频道信息
     */
    private fun loadChannels() {
        // 显示加载框
        showLoading()
        // 发送列表请求
        if ((islandId > 0 && ("CHOICE_ISLAND" == action || "CHOICE_ISLAND_TEXT" == action
                    || "CHOICE_ISLAND_POST" == action || "CHOICE_ISLAND_TEXT_AND_POST" == action
                    || "CHOICE_ISLAND_TEXT_PUNISH" == action)) || "CHOICE_ISLAND_VOICE" == action) {
            islandLogic.listChannels(islandId, object : ResultCallback<IsChannelListResultEntity> {
                override fun onFinish(result: IsChannelListResultEntity?) {
                    dismissLoading()
                    // An empty or missing channel list leaves entryGroups as it was and shows no
                    // empty state.
                    if (null != result && null != result.getListRealUser() && !result.getListRealUser().isEmpty()) {
                        buildChannelList(result)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    dismissLoading()
                    ToastUtils2.show(msg)
                }
            })
        } else {
            islandLogic.loadJoinedIslands(object : ResultCallback<IslandJoinedListResultEntity> {
                override fun onFinish(result: IslandJoinedListResultEntity?) {
                    dismissLoading()
                    if (null != result?.list && !result.list.isEmpty()) {
                        buildJoinedList(result.list)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    dismissLoading()
                    ToastUtils2.show(msg)
                }
            })
        }
    }

    /**
     * The popup is as tall as the available screen height.
     */
    override fun getPopupHeight(): Int {
        return ViewUtils.getScreenHeightAvailable()
    }

    /**
     * Views come first so the adapter and any header are in place before the load callbacks fill
     * the list.
     */
    override fun onCreate() {
        super.onCreate()
        // 初始化视图
        setupViews()

        // 获取频道信息
        loadChannels()
    }

    override fun show(): BasePopupView {
        return super.show()
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {

        // 设置标题
        binding.primaryText.text = title

        // 创建并设置Adapter
        binding.list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // Only in punish mode is a header row added; tapping it reports an entity with id -1 in
        // place of a real channel.
        if (isPunish) {
            HintBinding.inflate(LayoutInflater.from(context)).run {
                textView.text = if (nullChannelText.isEmpty()) "不发送频道通知" else nullChannelText
                root.setOnClickListener {
                    channelChooseListener?.invoke(IslandChannelEntity().apply {
                        id = -1
                    }, this@IslandChannelChooseDialog)
                }
                mAdapter.addHeaderView(root)
            }
        }

        binding.secondaryText.visibility = View.GONE
    }

    /**
     * 根据动态的过滤对频道进行分组
     */
    private fun buildChannelList(channelResult: IsChannelListResultEntity) {
        // Nothing is regrouped; the adapter only redraws its current data.
        if (channelResult.isEmpty()) {
            mAdapter.notifyDataSetChanged()
            return
        }

        // 分组
        entryGroups.clear()

        // CHOICE_ISLAND_TEXT_AND_POST sets both onlyText and withPost, so text and post channels
        // are both kept.
        val onlyText = "CHOICE_ISLAND_TEXT" == action || "CHOICE_ISLAND_TEXT_AND_POST" == action || "CHOICE_ISLAND_TEXT_PUNISH" == action
        val withPost = "CHOICE_ISLAND_POST" == action || "CHOICE_ISLAND_TEXT_AND_POST" == action
        val onlyVoice = "CHOICE_ISLAND_VOICE" == action
        val withAll = "CHOICE_ISLAND" == action

        val groupsTotal = if (null == channelResult.groupList) 0 else channelResult.groupList.size
        // Example: for CHOICE_ISLAND_POST only post-type channels pass the first filter, then the
        // current channelId and channels IslandChannelUtil marks invisible are dropped.
        // CHOICE_ISLAND keeps every type.
        val chans: List<IslandChannelEntity> =
            channelResult.listRealUser.filter {
                (it.isTextType && onlyText) || (it.isPostType && withPost)
                        || (it.isVoiceType && onlyVoice) || withAll
            }.filter {
                channelId != it.id
            }.filter {
                IslandChannelUtil.isChannelVisible(it)
            }

        // entryGroups was cleared above but is refilled only in this callback; a null config fills
        // nothing and sends no notify.
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, object : ResultCallback<IsSortConfig> {
            override fun onFinish(sortConfig: IsSortConfig?) {
                sortConfig?.run {
                    IslandEntryListHelper.fillEntryList(entryGroups, this, channelResult.groupList, chans, null, true)
                    // 分组较少或惩罚时全部展开
                    if (groupsTotal < 5 || "CHOICE_ISLAND_TEXT_PUNISH" == action) {
                        for (info in entryGroups) {
                            if (info.isGroup) {
                                info.isExpand = true
                            }
                        }
                    }

                    expandGroups()
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onError(code: Int, msg: String) {
                ToastUtils2.show(msg)
            }
        })

    }

    /**
     * Each joined island, in the helper's sort order, becomes one collapsed group row holding its
     * channels, so no channel rows are in the list until a group is expanded.
     */
    private fun buildJoinedList(simples: List<IslandSimpleInfoEntity>) {
        entryGroups.clear()
        var sortList = IslandEntryListHelper.sortSimpleInfos(simples)

        // Only CHOICE_ISLAND_TEXT narrows this list to text channels; the other text actions keep
        // all types here.
        val onlyText = "CHOICE_ISLAND_TEXT" == action
        for (i in sortList.indices) {
            val gInfo = sortList[i].let {
                val entity = it.toGroup()
                // An island with no channel list yields a null channel list for its group.
                val chList = it.channelList?.filter {
                    (!onlyText || it.isTextType)
                }?.map {
                    it.toChannel()
                }
                IslandEntryGroupVO.instOfGroup(entity, chList)
            }
            gInfo.isExpand = false
            entryGroups.add(gInfo)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null argument keeps the content already set from the Bundle.
     */
    fun setForwardContent(forwardContent: ForwardContentVO?) {
        this.forwardContent = forwardContent ?: this.forwardContent
    }

    /**
     * The action picks the path; an action not listed here makes a channel click do nothing.
     */
    override fun onChannelClick(ch: IslandChannelEntity) {
        if ("FORWARD_ISLAND" == action) {
            // 转发到群里
            forwardToIsland(ch)
        } else if ("FORWARD_JUMP" == action) {
            // 跳转
            forwardContent?.apply {
                if (relatedType == 0) {

                    // Example: a jumpUrl ending "?id=42&x=1" gives "id=42&x=1", then "id=42" as
                    // the first piece, and 42 as the post id.
                    val id: String = jumpUrl.substring(jumpUrl.indexOf("id="))
                    val ids: List<String> = id.split("&")
                    // The report status is fetched and posted as an event on its own; forwarding
                    // below goes ahead without waiting for it.
                    IsPostLogic.getInstance().getPostReportStatus(ids[0].split("id=")[1].toLong(), object : ResultCallback<PostReportEntity> {
                        override fun onFinish(result: PostReportEntity?) {
                            EventBus.getDefault().post(
                                PostReportEvent(
                                    ids[0].split("id=")[1].toLong(), result?.count ?: 0
                                )
                            )
                        }

                        override fun onError(code: Int, msg: String) {
                            ToastUtils2.show(msg)
                        }
                    })
                }
            }

            // 转发跳转
            forwardContentToChannel(ch)

        } else if ("CHOICE" == action || "CHOICE_ISLAND" == action || "CHOICE_ISLAND_TEXT" == action
            || "CHOICE_ISLAND_POST" == action || "CHOICE_ISLAND_TEXT_PUNISH" == action
            || "CHOICE_ISLAND_VOICE" == action || "CHOICE_ISLAND_TEXT_AND_POST" == action
        ) {
            // 选择的群+频道
            handleChoice(ch)
        }
    }


    /**
     * These actions do nothing in this dialog; they exist only to satisfy the listener interface.
     */
    override fun onGroupLongClick(groupInfo: IslandEntryGroupVO) {
    }

    override fun onGroupActionClick(group: IslandGroupEntity) {
    }

    override fun onGroupClick(group: IslandGroupEntity) {

    }

    override fun onChannelLongClick(channelInfo: IslandChannelEntity) {
    }

    override fun onGadgetClick(pluginInfo: IslandGadgetEntity) {
    }

    override fun onGadgetLongClick(pluginInfo: IslandGadgetEntity) {

    }

    override fun onGroupExpandChanged(item: IslandEntryGroupVO?, isExpand: Boolean, pos: Int) {
        // A null item is ignored.
        toggleGroup(item ?: return, pos, isExpand)
    }

}
