/*
 * Shows a channel's pinned comments in a pull-to-refresh, paged list and handles taps, long
 * presses, reactions and gifts on each entry. onCreate reads the channel id, starts the permission
 * fetch, and looks up the channel record. Only after that record resolves does it set the island
 * id, configure the list, build and bind the adapter, and request the first page. Each page is
 * requested with pageSize and the cursor returned by the previous page, and comments by
 * blacklisted authors are dropped before rows are added. Event-bus messages change reaction counts
 * in place or remove and reload pinned entries, and a download listener forwards progress to the
 * adapter until the activity is destroyed.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import bindphone.CheckBindPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.common.util.CollectionUtil
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.component.text.MdTextHelper
import com.seldetia.app.data.db.po.IsChannel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandMqttReactionEntity
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.logic.ExpressionLogic
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.ui.dialog.IsChannelReactionDialog
import com.seldetia.app.island.ui.dialog.IslandOperationTopMsgDialog
import com.seldetia.app.island.ui.helper.ImageInfoHelper
import com.seldetia.app.island.ui.view.PromptBanner
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.message.island.IsChannelReactionUpdateMsg
import com.seldetia.app.message.island.IsChannelTopActionMsg
import com.seldetia.app.message.island.IslandBaseMsg
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.reward.dialog.GiftsGiveDialog
import com.seldetia.app.reward.dialog.IsChannelGiftListDialog
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadTask
import app.ui.binding.RecyclerRefreshBinding2
import app.download.FileDownloadManager
import emoji.EmojiTextUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import annotation.BindingAnnotation
import app.nav.AppNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stats.GiftReporter
import app.conversation.ConversationManager
import app.prefs.MmkvStore
import stream.ListStream
import toast.ToastUtils2

/**
 * 小岛-话题-置顶列表
 */
@BindingAnnotation
class IsChannelTopMsgListActivity : IslandActivity() {

    /**
     * Filled only by the permission fetch in loadPermissions, so it stays false until that
     * callback returns. Together with canEdit it decides whether the long-press dialog offers
     * removing a pin.
     */
    private var manager = false
    /**
     * Set true in the island lookup when the island's uid equals the current userUid. It is passed
     * to the reaction dialog, which reads its value at click time.
     */
    private var owner = false
    /**
     * Read from the "extra_jump_from" extra; in openChannelDetail a value of 1 opens
     * IsChannelActivityVoice and any other value opens IsChannelActivityNew.
     */
    private var jumpFrom = 0

    /**
     * Paging cursor taken from each page response and sent with the next request; a first-page
     * load resets it.
     */
    private var pageContext: String? = null // 加载下一页需要

    private lateinit var binding: RecyclerRefreshBinding2

    /**
     * Comes from the "is_channel_id" extra; a value of zero or below makes onCreate finish the
     * activity before anything is loaded.
     */
    private var channelId = 0L

    private var adapter: IsChannelCmtListAdapter? = null

    private var mdTextHandler: MdTextHandler? = null

    private var isRefreshing = false // 是否在下拉刷新

    private var loadFailed = false

    private var presenter: ExpressionLogic? = null

    /**
     * Given to the adapter at construction; onDestroy drops every message still queued on it.
     */
    private var handler: WeakHandler = WeakHandler(this)

    /**
     * Holds the raw bit set from the channel permission fetch; canAdmin, canEdit and manager are
     * read from it once, inside that callback.
     */
    private val permission: PermissionBits = PermissionBits()
    private var canAdmin = false
    private var canEdit = false

    @CheckBindPhone
    fun handleGiveGiftDialog(cmt: IslandChannelCmtEntity) {
        // In youth mode the method returns here, before the click is reported, so blocked attempts
        // are never counted.
        if (MmkvStore.getBoolean("youth_mode_open", false)) {
            AppNavigator.getInstance().gotoYouthModeRestrictions(mActivity)
            return
        }

        // The report is sent before the dialog is created, so each dialog opened from this list is
        // preceded by one click report.
        GiftReporter.reportGiftClick(1, islandId, channelId, -1L, cmt.id)

        GiftsGiveDialog.createForTarget(
            cmt.id.toString(),
            1,
            cmt.islandId,
            cmt.islandChannelId
        ).show(this)

    }

    @CheckBindPhone
    fun handleShowGiftsListDialog(cmt: IslandChannelCmtEntity) {
        IsChannelGiftListDialog.newChannelInstance(
            cmt.id.toString(),
            1,
            cmt.islandId,
            cmt.islandChannelId
        ).show(this)
    }

    /**
     * Must run after loadChannelInfo has set islandId, because the adapter captures islandId and
     * channelId when it is constructed and does not read them again.
     */
    private fun onReady() {
        mdTextHandler = MdTextHelper.getMdHandler(this)
        adapter = IsChannelCmtListAdapter(
            this,
            handler,
            islandId,
            channelId,
            mdTextHandler,
            false, false
        )

        val emptyTips = this.getString(R.string.is_empty_tips_top_msg_list)
        val promptBanner = PromptBanner(this, R.drawable.iv_empty, emptyTips)
        adapter?.setEmptyView(promptBanner.binding.root)
        // The empty banner stays hidden until a first-page response shows there is nothing to
        // list, so it does not appear while the first request is still in flight.
        adapter?.isUseEmpty = false
        binding.recyclerView.setAdapter(adapter)


        // Only views registered here are delivered to the child click listener below; each id
        // needs a matching branch in its when to do anything.
        adapter?.addChildClickViewIds(
            R.id.riv_user_avatar,
            R.id.tv_user_name,
            R.id.tv_cmt_count,
            R.id.tv_topic_join,
            R.id.cv_relation,
            R.id.cv_resource,
            R.id.tv_relation_desc,
            R.id.iv_draw,
            R.id.cv_user_resource,
            com.seldetia.app.data.R.id.tv_content,
            R.id.ll_user_item
        )
        adapter?.setOnItemChildClickListener(com.chad.library.adapter.base.listener.OnItemChildClickListener { _, view, position ->
            val cmt = adapter?.getItem(position)
            when (view.id) {
                R.id.riv_user_avatar, R.id.tv_user_name -> {
                    if (cmt != null) {
                        AppNavigator.getInstance()
                            .gotoIsUserProfile(mActivity, islandId, cmt.uid)
                    }
                }
                // The adapter position is passed on so that, for images, the gallery can open at
                // the tapped row.
                R.id.cv_resource -> previewCmtResource(
                    cmt?.cmt,
                    position,
                    view
                )

                R.id.cv_relation -> {
                    if (cmt != null) {
                        val cmt = cmt.cmt
                        val snsQuote = cmt?.snsQuote
                        // Links starting with seldetia go to the in-app deep-link router. Any
                        // other non-empty link opens in a web page with an empty title.
                        if (snsQuote != null && StringUtils.isNotEmpty(snsQuote.url)) {
                            val url = snsQuote.url
                            if (url.startsWith("seldetia")) {
                                DeepLinkRouter.getInstance().openUrlStringWithFlag(mActivity, url, true)
                            } else {
                                snsQuote.url?.let {
                                    AppNavigator.getInstance().gotoWebPageByUrl(mActivity, "", it)
                                }
                            }
                        }
                    }
                }
                R.id.tv_relation_desc -> {
                    val entity = cmt?.cmt
                    // With no comment entity the whole listener returns and nothing is opened.
                    entity ?: return@OnItemChildClickListener
                    val jumpUrl: String? = entity.relatedJumpUrl
                    if (StringUtils.isNotEmpty(jumpUrl)) {
                        IslandLinkHelper.handleLinkDefault(mActivity, jumpUrl)
                    }
                }
                // The content text, the user row and the user resource card all open the channel
                // detail around this comment's id.
                com.seldetia.app.data.R.id.tv_content, R.id.ll_user_item, R.id.cv_user_resource -> {
                    if (cmt != null) {
                        val cmt = cmt.cmt
                        if (cmt != null) {
                            openChannelDetail(cmt.id)
                        }
                    }
                }
            }
        })
        // A tap on the row outside the registered child views does the same as tapping the
        // content: it opens the detail around this comment.
        adapter?.setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener { _, _, position ->
            val cmt = adapter?.getItem(position)
            if (cmt != null) {
                val cmt = cmt.cmt
                if (cmt != null) {
                    openChannelDetail(cmt.id)
                }
            }
        })
        adapter?.addChildLongClickViewIds(
            R.id.riv_user_avatar,
            R.id.cv_resource,
            R.id.cv_relation,
            com.seldetia.app.data.R.id.tv_content,
            R.id.tv_relation_desc,
            R.id.iv_card_avatar
        )
        // Both long-press listeners open the same operation dialog and return true, which tells
        // the adapter the long press has been handled.
        adapter?.setOnItemChildLongClickListener(com.chad.library.adapter.base.listener.OnItemChildLongClickListener { _, _, position ->
            showOperationDialog(adapter?.getItem(position))
            true
        })
        adapter?.setOnItemLongClickListener(com.chad.library.adapter.base.listener.OnItemLongClickListener { _, _, position ->
            showOperationDialog(adapter?.getItem(position))
            true
        })
        adapter?.setActionListener(object : IsChannelCmtListAdapter.OnCmtActionListener {
            override fun onImageClick(view: View, position: Int) {
            }

            override fun onReactionClick(channelCmtId: Long, reaction: String) {
                //点击表情
                handleDeleteReaction(userUid, channelCmtId, reaction)
            }

            override fun onReactionCancel(channelCmtId: Long, reaction: String) {
                //取消表情
                handleCreateReaction(channelCmtId, reaction)
            }

            override fun onAddGiftClick(cmt: IslandChannelCmtEntity) {
                //添加礼物
                handleGiveGiftDialog(cmt)
            }

            override fun onGiftClick(cmt: IslandChannelCmtEntity) {
                //显示礼物列表
                handleShowGiftsListDialog(cmt)
            }

            override fun onMoreClick(cmt: IslandChannelCmtEntity, pos: View) {
                //更多菜单
            }
        })
        // isSelf compares the reaction entity's uid with the current uid from ConversationManager.
        // The permission flags are read when the dialog opens, so values that arrived after setup
        // are used.
        adapter?.setReactionLongClickListener { entity ->
            val uid = ConversationManager.getInstance().currentUid
            if (entity != null) {
                val isSelf = entity.uid == uid
                val fragment: BaseDialogFragment = IsChannelReactionDialog.create()
                    .setData(entity.cmtReaction, canAdmin, entity.islandId, isSelf, canEdit, manager, owner)
                fragment.show(mActivity)
            } else {
                // A null entity only shows a toast and opens no dialog.
                ToastUtils2.show("数据不能为空!")
            }
        }
    }

    private fun setupAdapter() {
    }

    /**
     * Type 2 opens the image gallery, type 3 opens the video player, and other types do nothing. A
     * negative position previews only this comment's resource. Otherwise every image row in the
     * adapter goes into one gallery; for example, with rows [image, text, image, image] and a tap
     * on position 2, the gallery holds rows 0, 2 and 3 and opens at index 1.
     */
    private fun previewCmtResource(entity: IslandChannelCmtEntity?, position: Int, view: View?) {
        entity ?: return

        val imageInfoList = ArrayList<ImageInfo>()
        var defaultPosition = 0
        when (entity.type) {
            2 -> { //图片
                if (position < 0) {
                    val resourceInfoEntity = entity.getResourceInfoEntity() ?: return
                    val value = ImageInfoHelper.toImageInfoFromResource(resourceInfoEntity)
                    imageInfoList.add(value)
                } else {
                    val resourceList = ArrayList<IsResourceInfoEntity>()
                    for (i in 0 until (adapter?.data?.size ?: 0)) {
                        val itemData = adapter?.getItem(i)
                        // Only rows with cmtType 2 and a resource are collected. defaultPosition
                        // records where the tapped row lands in that filtered list, not its
                        // adapter index.
                        if (itemData != null && itemData.cmtType == 2 && itemData.cmtResourceInfoEntity != null) {
                            resourceList.add(itemData.cmtResourceInfoEntity!!)
                            if (i == position) {
                                defaultPosition = resourceList.size - 1
                            }
                        }
                    }

                    for (i in resourceList.indices) {
                        val value = ImageInfoHelper.toImageInfoFromResource(resourceList[i])
                        // Each image gets its gallery index, which matches its place in
                        // resourceList.
                        value.setIndex(i)
                        imageInfoList.add(value)
                    }
                }
                ImagePreview.getInstance().setContext(this)
                    .setIndex(defaultPosition)
                    .setImageInfoList(imageInfoList)
                    .setShowDownButton(false)
                    .setEnableDragClose(true)
                    .setFolderName("BigImageViewDownload") //用于存储的文件夹名
                    .setZoomTransitionDuration(500)
                    .start() //开启预览
            }

            // Videos are played one at a time from this comment's resource URL, with the tapped
            // view passed to the player navigation. Nothing happens when the resource is missing.
            3 -> { // 视频
                val resourceInfoEntity = entity.getResourceInfoEntity()
                if (resourceInfoEntity != null) {
                    AppNavigator.getInstance().gotoVideoPlayWithUrl(
                        mActivity,
                        view,
                        resourceInfoEntity.resourceUrl,
                        null
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Returns a new list and keeps the order of the input. Null or empty input gives an empty
     * mutable list, and an input made only of blacklisted authors gives an empty list as well.
     */
    private fun filterBlocked(list: List<IslandChannelCmtEntity>?): List<IslandChannelCmtEntity> {
        // 屏蔽黑名单内用户
        if (list.isNullOrEmpty()) {
            return mutableListOf()
        }
        val am = ConversationManager.getInstance()
        val dataList = ArrayList<IslandChannelCmtEntity>()
        for (item in list) {
            if (!am.isBlacklisted(item.uid)) {
                dataList.add(item)
            }
        }
        return dataList
    }

    /**
     * Forwards each download event to the adapter, which matches it by file name and URL. A null
     * file name is sent as an empty string, and a null task is ignored.
     */
    val downloadCallback: FileDownloadManager.DownloadCallback = object : FileDownloadManager.DownloadCallback {
        override fun onFinished(task: DownloadTask?, filePaths: List<String>?) {
            if (task != null) {
                // A finished download is reported as 100 with the done flag set and no error text.
                adapter?.updateDownloadProgress(task.getFilename() ?: "", task.getUrl(), 100, true, null, filePaths)
            }
        }

        override fun onError(task: DownloadTask?, exception: Exception?, filePaths: List<String>?) {
            if (task != null) {
                // A failure is reported as 0 with the done flag set and the exception's message. A
                // missing exception or message gives an empty string.
                adapter?.updateDownloadProgress(
                    task.getFilename() ?: "",
                    task.getUrl(),
                    0,
                    true,
                    exception?.message ?: "",
                    filePaths
                )
            }
        }

        override fun onProgress(task: DownloadTask?, progress: Int, filePaths: List<String>?) {
            if (task != null) {
                // Progress updates pass the task's percentage with the done flag cleared.
                adapter?.updateDownloadProgress(task.getFilename() ?: "", task.getUrl(), progress, false, null, filePaths)
            }
        }

    }

    /**
     * The detail screen receives island, channel and comment ids; "is_channel_around_id" is the
     * comment to position around.
     */
    private fun openChannelDetail(cmtId: Long) {
        var intent: Intent? = null
        if (jumpFrom == 1) {
            intent = Intent(this, IsChannelActivityVoice::class.java)
        } else {
            intent = Intent(this, IsChannelActivityNew::class.java)
        }
        intent.putExtra("is_island_id", islandId)
        intent.putExtra("is_channel_id", channelId)
        intent.putExtra("is_channel_around_id", cmtId)
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail screen lower in the task and finishes
        // the activities above it, including this list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * isStart resets paging and re-enables load-more before requesting page one. A later call with
     * no further pages only stops the load-more spinner and sends no request.
     */
    private fun loadComments(isStart: Boolean) {
        if (isStart) {
            hasMore = true
            pageContext = ""
            binding.refreshLayout.setEnableLoadMore(true)
        } else if (!hasMore) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        islandLogic.listChannelCmtTop(channelId,
            pageSize,
            pageContext,
            object : ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>> {
                override fun onFinish(model: CommonListResultEntity<IslandChannelCmtEntity>?) {
                    dismissLoadingDialog()
                    // Old rows are cleared only once the first-page response arrives, so they stay
                    // visible while the reload is running.
                    if (isStart) {
                        adapter?.data?.clear()
                    }
                    model?.let {
                        hasMore = it.hasMore
                        pageContext = it.context
                        if (CollectionUtil.isNotEmpty(it.list)) {
                            // Blocked authors are removed before mapping. A first page that
                            // becomes empty after filtering turns on the empty banner, just as a
                            // page with no items does.
                            it.list = filterBlocked(it.list)
                            val list =
                                ListStream.of(it.list).map { ChannelCmtVO.instOfCmt(it!!) }.toList()
                            adapter?.data?.addAll(list)
                            if (isStart && list.isEmpty()) {
                                adapter?.isUseEmpty = true
                            }
                        } else if (isStart) {
                            adapter?.isUseEmpty = true
                        }
                    }
                    // On a first-page load, a null response also shows the empty banner. The
                    // refresh indicator is closed, and the first row's pinned message is reported
                    // through cancelTopMessage.
                    if (isStart) {
                        if (model == null) adapter?.isUseEmpty = true
                        binding.refreshLayout.finishRefresh()
                        cancelTopMessage()
                    }
                    // A full redraw is used because rows may have been cleared as well as
                    // appended.
                    adapter?.notifyDataSetChanged()
                    // When the server reports no more pages, load-more is closed and disabled
                    // until the next refresh enables it again.
                    if (!hasMore) {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(code: Int, message: String) {
                    loadFailed = false
                    ToastUtils2.show(message)
                }
            })
    }

    /**
     * Success changes nothing locally; reaction counts in the list change only through
     * applyReactionUpdate, called from onEvent.
     */
    class ReactionCreateCallback : ResultCallback<EmptyDataEntity> {
        override fun onFinish(entity: EmptyDataEntity?) {
        }

        override fun onError(code: Int, message: String) {
            ToastUtils2.show(message)
        }
    }

    class ReactionDeleteCallback : ResultCallback<EmptyDataEntity> {
        override fun onFinish(entity: EmptyDataEntity?) {
        }

        override fun onError(code: Int, message: String) {
            ToastUtils2.show(message)
        }
    }

    /**
     * Scans the rows for the first comment whose id matches the update, changes its reaction list,
     * redraws that one row and returns. Later rows with the same id are not touched. Counts are
     * replaced with the server's count, not added to, so applying the same update twice has the
     * same effect as applying it once.
     */
    private fun applyReactionUpdate(model: IslandMqttReactionEntity, isCurrentUser: Boolean) {
        if (adapter == null) {
            return
        }
        val range: IntRange = adapter?.data?.indices!!

        for (ii in range.first..range.last) {
            var cmtData: IslandChannelCmtEntity? = null
            cmtData = adapter?.getItem(ii)?.cmt
            if (cmtData != null && model.reactionUpdate.channelCmtId == cmtData.id) {
                // A comment with no reaction container gets one holding only the incoming
                // reaction. The loop below then finds that entry, sets its count and, for the
                // current user, sets hasClick from the update type.
                if (cmtData.cmtReaction == null) {
                    val cmtReaction = IslandCmtReactionEntity()
                    cmtReaction.channelCmtId = cmtData.id
                    val simpleReaction = IslandSimpleReactionEntity()
                    simpleReaction.count = model.reactionUpdate.count.toLong()
                    simpleReaction.reaction = model.reactionUpdate.reaction
                    simpleReaction.hasClick = isCurrentUser
                    val reactionList = ArrayList<IslandSimpleReactionEntity>()
                    reactionList.add(simpleReaction)
                    cmtReaction.reactionList = reactionList
                    cmtData.cmtReaction = cmtReaction
                }
                for (j in cmtData.cmtReaction.reactionList.indices) {
                    val item = cmtData.cmtReaction.reactionList[j]
                    if (item.reaction == model.reactionUpdate.reaction) {
                        if (isCurrentUser) {
                            // Only the current user's own updates change hasClick: type 1 marks
                            // the reaction as clicked, and any other type clears it.
                            cmtData.cmtReaction.reactionList[j].hasClick =
                                model.reactionUpdate.type == 1
                        }
                        cmtData.cmtReaction.reactionList[j].count = model.reactionUpdate.count.toLong()
                        // Example: with [A, B, C] and B dropping to 0, B is removed and [A, C]
                        // remains. With a two-entry list and either entry dropping to 0, the whole
                        // list is emptied.
                        if (cmtData.cmtReaction.reactionList[j].count == 0L) {
                            // 移除为0的表情
                            if (cmtData.cmtReaction.reactionList.size == 2) {
                                cmtData.cmtReaction.reactionList.clear()
                            } else {
                                cmtData.cmtReaction.reactionList.removeAt(j)
                            }
                        }
                        adapter?.let {
                            // The data index ii is offset by getHeaderLayoutCount() to get the position passed to
                            // notifyItemChanged.
                            it.notifyItemChanged(ii + it.headerLayoutCount)
                        }
                        return
                    }
                }
                // No entry matched, so the reaction is added as new with the server's count.
                val simpleReaction = IslandSimpleReactionEntity()
                simpleReaction.count = model.reactionUpdate.count.toLong()
                simpleReaction.reaction = model.reactionUpdate.reaction
                simpleReaction.hasClick = isCurrentUser
                // Example: [A, B] becomes [A, new, B], keeping the existing last entry at the end.
                // A list with zero or one entry gets the new reaction appended.
                if (cmtData.cmtReaction.reactionList.size > 1) { // 新表情不能是最后一个
                    cmtData.cmtReaction.reactionList.add(
                        cmtData.cmtReaction.reactionList.size - 1,
                        simpleReaction
                    )
                } else {
                    cmtData.cmtReaction.reactionList.add(simpleReaction)
                }

                adapter?.let {
                    it.notifyItemChanged(ii + it.headerLayoutCount)
                }
                return
            }
        }
    }

    /**
     * Sends the unpin request for this row's comment id and removes the row only when the server
     * reports success. Failures are not shown to the user.
     */
    private fun deleteTopMessage(b: ChannelCmtVO?) {
        if (b == null) {
            return
        }
        val cmt = b.cmt ?: return
        val topMsgId: Long = cmt.id
        islandLogic.cancelChannelCmtTop(channelId, topMsgId, object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(model: EmptyDataEntity?) {
                ToastUtils2.show(R.string.user_operator_group_manager_delete_tip_success)
                adapter?.remove(b)
            }

            override fun onError(code: Int, message: String) {}
        })
    }

    /**
     * Looks only at the first row: if its comment carries a top message, that message's id is
     * reported with two null arguments. An empty list or a row without a top message sends
     * nothing.
     */
    private fun cancelTopMessage() {
        if (CollectionUtil.isEmpty(adapter?.data)) {
            return
        }
        val topCmt = adapter?.data?.get(0)
        val topMessage = topCmt?.cmt?.topMessage
        val topMsgId: Long? = topMessage?.id
        topMsgId?.let {
            islandLogic.reportChannelCmtTop(channelId, it, null, null)
        }
    }

    /**
     * Both listeners close their spinner immediately and then start the request, so the list
     * content changes only when the response callback runs.
     */
    private fun setupRecyclerView() {
        setTitle(R.string.topMsgListTitle)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            isRefreshing = true
            binding.refreshLayout.finishRefresh()
            loadComments(true)
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            binding.refreshLayout.finishLoadMore()
            loadComments(false)
        }
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.setStackFromEnd(false)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        // With no item animator, the single-row redraws from reaction updates are applied without
        // change animations.
        binding.recyclerView.itemAnimator = null
        // Up to 50 off-screen rows are kept bound, so scrolling back to them does not rebind them.
        binding.recyclerView.setItemViewCacheSize(50)
    }

    private fun showOperationDialog(b: ChannelCmtVO?) {
        // The remove option is enabled only when the comment allows pinning and the user is a
        // manager or can edit. For example, with allowAddTop true, manager false and canEdit true
        // it is enabled; with a null row it is disabled.
        val isCanOperate = b?.cmt?.allowAddTop() == true && (manager || canEdit)
        IslandOperationTopMsgDialog.create()
            .setCancelListener(object : IslandOperationTopMsgDialog.CancelListener {
                // The cancel button of this dialog opens the comment in the channel detail.
                override fun onClick() {
                    b?.cmt?.id?.let {
                        openChannelDetail(it)
                    }
                }
            })
            .setConfirmListener(object : IslandOperationTopMsgDialog.ConfirmListener {
                override fun onClick() {
                    // Removing the pin needs a second confirmation; the negative button only
                    // dismisses that confirmation dialog.
                    SimpleDialogUtils.showConfirmDialog(
                        this@IsChannelTopMsgListActivity,
                        this@IsChannelTopMsgListActivity.getString(R.string.confirm),
                        null,
                        getString(R.string.is_remove_top_message),
                        { deleteTopMessage(b) },
                        { dialog -> dialog?.dismiss() }
                    )
                }
            })
            .showIn(this, !isCanOperate)
    }

    companion object {
        /**
         * Number of pinned comments requested per page, for both the first page and each later
         * page.
         */
        private const val pageSize = 15
    }

    /**
     * Does nothing until presenter exists. The reaction text is encoded with EmojiTextUtils before
     * it is submitted.
     */
    @CheckBindPhone
    fun handleCreateReaction(
        channelCmtId: Long,
        reaction: String,
    ) {
        if (presenter != null) {
            presenter?.submitExpressionByIds(
                channelId,
                channelCmtId,
                EmojiTextUtils.encode(reaction),
                ReactionCreateCallback()
            )
        }
    }

    /**
     * The adapter's reaction-click callback calls this with the current userUid as otherUid.
     */
    @CheckBindPhone
    fun handleDeleteReaction(
        otherUid: Long,
        channelCmtId: Long,
        reaction: String,
    ) {
        if (presenter != null) {
            presenter?.deleteExpressionByIds(
                otherUid,
                channelCmtId,
                reaction,
                ReactionDeleteCallback()
            )
        }
    }

    /**
     * A cancel message removes every row whose comment id matches the unpinned comment. An add
     * message reloads from the first page, and any other message is ignored.
     */
    private fun handleTopAction(msg: IsChannelTopActionMsg) {
        if (msg.isCancel) {
            if (msg.topCmt != null) {
                val dataList = adapter?.data
                if (dataList != null && dataList.isNotEmpty()) {
                    // 倒序遍历，删除后不影响未遍历的下标
                    for (i in dataList.indices.reversed()) {
                        if (msg.topCmt.id == (dataList[i] as ChannelCmtVO).cmt.id) {
                            adapter?.remove(dataList[i])
                        }
                    }
                }
            }
        } else {
            if (msg.isAdd) {
                loadComments(true)
            }
        }
    }

    /**
     * Cleared from each page response and reset to true by a first-page load; loadComments checks
     * it before requesting a later page.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 0 when the extra is absent, which selects the standard detail screen.
        jumpFrom = intent.getIntExtra("extra_jump_from", 0)

        val arguments = intent.extras
        if (arguments != null) {
            channelId = arguments.getLong("is_channel_id", 0L)
        }

        binding = RecyclerRefreshBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())

        // The expression logic is created and registered before the channel-id check, so it exists
        // even when the activity then finishes.
        presenter = ExpressionLogic(this)
        addLogic(presenter)

        // An invalid id ends the activity before any network request or listener registration.
        if (channelId <= 0L) {
            finish()
            return
        }
        loadChannelInfo()

        // The download listener is added only for a valid channel, and its removal is tied to
        // ON_DESTROY.
        registerDestroyObserver()

        // Posts on the "refresh_top_message" key every time this screen is created with a valid
        // channel.
        LiveEventBus.get<String>("refresh_top_message").post("")
    }

    /**
     * Starts the permission fetch and the blacklist fetch, then looks up the channel. A missing
     * channel shows an error and closes the screen; a found one drives all list setup.
     */
    private fun loadChannelInfo() {
        loadPermissions()
        ConversationManager.getInstance().fetchBlacklist()
        IslandCacheManager.getInstance().getChannelAsync(channelId, object : ResultCallback<IsChannel?> {
            override fun onFinish(model: IsChannel?) {
                if (model == null) {
                    ToastUtils2.show(R.string.errorCode80015)
                    finish()
                    return
                }
                // islandId must be set here, before onReady constructs the adapter with it.
                this@IsChannelTopMsgListActivity.islandId = model.islandId.toLong()
                // The owner flag arrives independently of list setup; if this lookup fails, owner
                // stays false.
                IslandCacheManager.getInstance().getIslandAsync(islandId, object : ResultCallback<IslandEntity> {
                    override fun onFinish(island: IslandEntity) {
                        this@IsChannelTopMsgListActivity.owner = island.uid == this@IsChannelTopMsgListActivity.userUid
                    }

                    override fun onError(code: Int, message: String?) {
                    }
                })
                // The layout manager and refresh listeners are set first, then the adapter is
                // built and bound, and only then is the first page requested.
                setupRecyclerView()
                onReady()
                setupAdapter()
                loadComments(true)
            }

            // On a lookup error only the message is shown; the list is never set up and no page is
            // requested.
            override fun onError(code: Int, message: String?) {
                ToastUtils2.show(message)
            }
        })
    }

    /**
     * The listener added here is removed, and download history saved, when the lifecycle reaches
     * ON_DESTROY.
     */
    private fun registerDestroyObserver() {
        FileDownloadManager.addListener(downloadCallback)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                FileDownloadManager.saveHistory()
                FileDownloadManager.removeListener(downloadCallback)
            }
        })
    }

    /**
     * The result arrives asynchronously; until it does, canAdmin, canEdit and manager keep their
     * false defaults. A failure shows the message and leaves them false.
     */
    private fun loadPermissions() {
        PermissionManager.getInstance().fetchChannelPermission(channelId,
            object : ResultCallback<Long> {
                override fun onFinish(model: Long) {
                    permission.setBits(model)
                    canAdmin = permission.hasBit2()
                    canEdit = permission.hasBit2048()
                    manager = permission.hasBit8()
                }

                override fun onError(code: Int, message: String) {
                    ToastUtils2.show(message)
                }
            })
    }

    override fun onDestroy() {
        // Pending messages and callbacks on the handler are dropped before the activity is torn
        // down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The handler is tied to the looper of the thread that constructs it; the non-null assertion
     * throws if that thread has no looper. Holding the activity through a WeakReference means
     * queued messages do not keep it alive.
     */
    class WeakHandler(activity: IsChannelTopMsgListActivity?) :
        Handler(Looper.myLooper()!!) { // 新建Handler实例，指定Looper

        private val activityRef: WeakReference<IsChannelTopMsgListActivity?> =
            WeakReference<IsChannelTopMsgListActivity?>(activity)

        /**
         * Once the activity has been collected, the message is dropped instead of being handled.
         */
        override fun handleMessage(msg: Message) {
            if (activityRef.get() == null) {
                return
            }

            super.handleMessage(msg)
        }
    }

    /**
     * Runs on the main thread. Reaction updates for other channels are ignored, and pin actions
     * are passed to handleTopAction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(m: IslandBaseMsg?) {
        if (m is IsChannelReactionUpdateMsg) {
            if (m.mqttReactionEntity.channelId == channelId) {
                if (m.mqttReactionEntity == null) {
                    return
                }
                // An update made by the current user is applied with isCurrentUser true, which
                // lets it change that user's clicked state.
                if (m.mqttReactionEntity.reactionUpdate.uid == userUid) {
                    applyReactionUpdate(m.mqttReactionEntity, true)
                } else {
                    applyReactionUpdate(m.mqttReactionEntity, false)
                }
            }
        } else if (m is IsChannelTopActionMsg) {
            handleTopAction(m)
        }
    }
}
