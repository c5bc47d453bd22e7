/*
 * Shows a bottom sheet for one channel comment: a horizontal row of reaction chips and, below it,
 * the users who left the selected reaction, loaded page by page. A caller builds it with create()
 * and must call setData before the view is created, because convertView reads the copied comment,
 * the channel id and the role flags set there. convertView keeps only reactions with non-empty
 * text, highlights the first one and requests its first page. Chip taps, pull-to-refresh and
 * scrolling to the end all go through loadPage, whose ReactionListCallback writes users, cursor,
 * count and hasMore back into this dialog. Deleting a user's reaction adjusts chip counts locally,
 * and reselects a chip or closes the sheet when a reaction has no users left.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsReactionListResultEntity
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity
import com.seldetia.app.island.logic.ExpressionLogic
import com.seldetia.app.island.ui.adapter.IslandMemberAdapter
import com.seldetia.app.island.ui.adapter.ReactionAdapter
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import app.ui.binding.RefreshListBinding10
import device.DeviceInfo
import app.nav.AppNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import toast.ToastUtils2
import app.helper.AppUtils

class IsChannelReactionDialog : BaseDialogFragment() {

    private lateinit var binding: RefreshListBinding10

    /**
     * Created in onCreate and used both for the paged user query and for deleting a reaction.
     */
    private lateinit var reactionLogic: ExpressionLogic
    /**
     * Both adapters stay null until convertView builds them, so every use goes through ?. and an
     * early dismiss in convertView leaves their listeners unset.
     */
    private var userAdapter: IslandMemberAdapter? = null
    private var reactionAdapter: ReactionAdapter? = null

    //是否是频道创建者
    private var isChannelOwner = false
    //是否是频道管理员
    private var isChannelAdmin = false
    //是否是频道成员
    private var isChannelMember = false
    /**
     * Only passed on to the profile screen when an avatar is tapped.
     */
    private var channelId = 0L
    /**
     * Read once in convertView when IslandMemberAdapter is built, so setData must run before the
     * view is created.
     */
    private var canManage = false
    //帖子id
    private var commentId: Long = 0

    //选中的反应
    var selectedReaction: String? = null
    //是否有更多数据了
    var hasMore = false
    /**
     * Set before each request and cleared only by a callback for the reaction still selected; the
     * scroll listener checks it so a second next-page request is not sent while one is pending.
     */
    private var isLoading = false
    /**
     * Index into reactions of the highlighted chip; that chip's count is overwritten by each
     * accepted response and adjusted after a delete.
     */
    private var selectedPosition = 0
    private var pageSize = 10
    /**
     * Backing list of userAdapter, so each change to it is followed by a notify call.
     */
    private var users =  mutableListOf<IsSimpleUserInfoEntity>()
    private var reactions = arrayListOf<IslandSimpleReactionEntity>()
    private var comment: IslandCmtReactionEntity = IslandCmtReactionEntity()
    /**
     * Reset on refresh, replaced by the context returned with each accepted page, and sent with
     * the next request.
     */
    var pagingContext = ""

    companion object {


        /**
         * Returns a bare instance; setData has to be called on it before it is shown.
         */
        fun create() = IsChannelReactionDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BottomPopupSlidAnimation
        mShowBottomEnable = true
        reactionLogic = ExpressionLogic(mActivity)
        // Sheet height is the screen height minus 280dp, converted to dp. For example, a 2400px
        // screen at density 3 gives 2400 − 840 = 1560px, which becomes 520. When the remainder is
        // 300px or less, 477 is used instead.
        val height = DeviceInfo.getScreenHeight(mContext) - AppUtils.dp2px(
            mContext,
            280f
        )
        mHeight = if (height > 300) AppUtils.px2dp(mContext, height.toFloat())
            .toFloat() else 477f
        addLogic(reactionLogic)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshListBinding10.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
        initListener()
    }

    private fun convertView() {
        // Closes at once when the comment has no reactions. initListener still runs afterwards,
        // but its adapter listeners are skipped because the adapters are still null.
        if (comment.reactionList == null || comment.reactionList?.isEmpty() == true) {
            dismiss()
            return
        }
        //获取reactions
        reactions.addAll(comment.reactionList!!.filter { !TextUtils.isEmpty(it.reaction) }
            .toMutableList())
        // Entries with empty reaction text are filtered out above, so a list made only of such
        // entries also closes the dialog.
        if (reactions.isEmpty()) {
            dismiss()
            return
        }
        // Only the first chip starts highlighted, which matches the initial selectedPosition of 0.
        for (i in reactions.indices) {
            reactions[i].hasClick = i == 0
        }
        //获取默认选中的表情
        selectedReaction = reactions[0].reaction
        reactionAdapter = ReactionAdapter(mContext, reactions)
        // The last argument is true when the user is the owner, an admin or a member; canManage is
        // passed separately.
        userAdapter = IslandMemberAdapter(
            mContext,
            users, canManage, isChannelOwner || isChannelAdmin || isChannelMember
        )
        val layoutManager = LinearLayoutManager(mContext)
        // The chips scroll horizontally in recyclerView, and the users scroll vertically in
        // secondRecyclerView.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = reactionAdapter
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.secondRecyclerView.adapter = userAdapter
        selectedReaction = reactions[0].reaction
        //请求表情下的用户
        loadPage(true)
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        reactionAdapter?.setOnReactionClickListener(object : ReactionAdapter.OnReactionClickListener {
            override fun onReactionClick(position: Int) {
                // Tapping the chip that is already highlighted does nothing. Otherwise the old and
                // new chips swap their highlight and both are redrawn.
                if (selectedPosition == position || reactions.isEmpty()) {
                    return
                }
                reactions[selectedPosition].hasClick = false
                reactions[position].hasClick = true
                if (selectedPosition < reactions.size) {
                    reactionAdapter?.notifyItemChanged(selectedPosition)
                }
                reactionAdapter?.notifyItemChanged(position)
                // selectedReaction must change before loadPage, because ReactionListCallback
                // captures it when it is built. Any response still pending for the previous
                // reaction then fails its match and is dropped.
                selectedReaction = reactions[position].reaction
                loadPage(true)
                // Updated after the request is sent; the callback reads selectedPosition only when
                // the response arrives.
                selectedPosition = position
            }
        })
        userAdapter?.setListener(object : IslandMemberAdapter.OnMemberActionListener {
            override fun onAvatarClick(userId: Long) {
                AppNavigator.getInstance().gotoIsUserProfile(mContext, channelId, userId)
            }

            override fun onDeleteClick(infoEntity: IsSimpleUserInfoEntity, position: Int) {
                // Deletion starts only after the user confirms. position is the row index in users
                // that is removed when the server succeeds.
                SimpleDialogUtils.showDefaultConfirmDialog(mActivity, "确定要删除该反应吗？") {
                    requestDeleteReaction(infoEntity, position)
                }
            }
        })
        binding.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because convertView gives secondRecyclerView a
                // LinearLayoutManager.
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastCompletelyVisibleItemPosition =
                    mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                val itemCount = mLayoutManager.itemCount
                // The next page is requested once the last row is fully visible, the last
                // response reported more data and no page request is pending.
                if (lastCompletelyVisibleItemPosition == itemCount - 1 && hasMore && !isLoading) {
                    loadPage(false)
                }
            }
        })
    }

    private fun onRefresh(refreshLayout: RefreshLayout?) {
        // Pull-to-refresh reloads the first page of the selected reaction; the callback stops the
        // refresh animation.
        loadPage(true)
    }

    /**
     * With refresh true, the cursor is reset and the callback replaces users; with false, the
     * request continues from pagingContext and the results are appended. Each call builds a new
     * callback that remembers which reaction it was for.
     */
    private fun loadPage(refresh: Boolean) {
        if (refresh) {
            pagingContext = ""
        }
        isLoading = true
        reactionLogic.loadReactionList(
            commentId,
            selectedReaction,
            pagingContext,
            pageSize,
            ReactionListCallback(refresh, this)
        )
    }

    /**
     * Returns this so it can be chained after create(). With a null entity it shows an error toast
     * and dismisses, but it still stores the channel id and role flags.
     */
    fun setData(
        commentEntity: IslandCmtReactionEntity?,
        mine: Boolean,
        channelId: Long,
        canManage: Boolean,
        isChannelOwner: Boolean,
        isChannelAdmin: Boolean,
        isChannelMember: Boolean
    ): IsChannelReactionDialog {
        if (commentEntity != null) {
            commentId = commentEntity.channelCmtId
            try {
                // The Gson round-trip builds new objects, so setting hasClick and changing counts
                // on the filtered reactions never touches the caller's entity.
                comment = GsonUtils.fromJson(
                    GsonUtils.toJson(commentEntity),
                    IslandCmtReactionEntity::class.java
                )
            } catch (e: Exception) {
                // If the copy fails, comment keeps its previous value while commentId has already
                // been updated.
                e.printStackTrace()
            }
        } else {
            ToastUtils2.show("数据有误！")
            dismiss()
        }
        this.channelId = channelId
        this.canManage = canManage
        this.isChannelOwner = isChannelOwner
        this.isChannelAdmin = isChannelAdmin
        this.isChannelMember = isChannelMember
        return this
    }

    /**
     * A nested class that holds the dialog explicitly and reaches its private fields, which Kotlin
     * allows from inside the outer class.
     */
    class ReactionListCallback(
        private val refresh: Boolean,
        private val dialog: IsChannelReactionDialog
    ) : ResultCallback<IsReactionListResultEntity> {
        /**
         * Snapshot of the selection at request time, compared with the dialog's current selection
         * to discard late responses.
         */
        private val reaction = dialog.selectedReaction

        override fun onFinish(isReactionListResultEntity: IsReactionListResultEntity) {
            // For example, the user picks A, then picks B before A's page returns. A's callback
            // sees that B is selected and returns without touching users or isLoading, leaving B's
            // request in charge.
            if (reaction != dialog.selectedReaction) return
            dialog.isLoading = false
            // On refresh the old rows are cleared before the new ones are appended, so a first
            // page never mixes with the previous reaction's users.
            if (refresh) {
                //如果是刷新则清空list
                dialog.users.clear()
                dialog.binding.refreshLayout.finishRefresh()
                dialog.userAdapter?.notifyDataSetChanged()
            }
            if (!isReactionListResultEntity.list.isEmpty()) {
                dialog.users.addAll(isReactionListResultEntity.list)
            }
            // 这里偷偷更新一下reaction的数量
            dialog.pagingContext = isReactionListResultEntity.context
            dialog.userAdapter?.notifyDataSetChanged()
            if(dialog.reactions.size > 0){
                // The total from the response overwrites the selected chip's count, keeping the
                // chip in step with the server.
                dialog.reactions[dialog.selectedPosition].count = isReactionListResultEntity.count.toLong()
            }
            dialog.reactionAdapter?.notifyDataSetChanged()
            // hasMore is read by the scroll listener, together with isLoading, to decide whether
            // to request the next page.
            dialog.hasMore = isReactionListResultEntity.hasMore
        }

        override fun onError(code: Int, reason: String) {
            // Only a response for the current reaction clears isLoading; the refresh animation is
            // stopped and the reason is shown in every case.
            if (reaction == dialog.selectedReaction) dialog.isLoading = false
            dialog.binding.refreshLayout.finishRefresh()
            ToastUtils2.show(reason)
        }
    }

    /**
     * Removes the given user's selectedReaction from this comment, then mirrors the change locally
     * without a reload unless a chip disappears.
     */
    private fun requestDeleteReaction(infoEntity: IsSimpleUserInfoEntity, position: Int) {
        reactionLogic.deleteExpressionByIds(
            infoEntity.uid,
            commentId,
            selectedReaction,
            object : ResultCallback<EmptyDataEntity> {
                override fun onFinish(emptyDataEntity: EmptyDataEntity) {
                    if (reactions.isEmpty()) return
                    // With more than one user left, the count drops by one and only that user's
                    // row is removed; for example, a count of 3 becomes 2.
                    if (reactions[selectedPosition].count > 1) {
                        val few = reactions[selectedPosition]
                        few.count = few.count - 1
                        reactionAdapter?.notifyItemChanged(selectedPosition)
                        users.removeAt(position)
                        userAdapter?.notifyDataSetChanged()
                    } else {
                        // The last user of this reaction is gone, so its chip is removed too. The
                        // first remaining chip is then selected and its users reloaded, or the
                        // dialog closes when no reaction is left.
                        reactions.removeAt(selectedPosition)
                        reactionAdapter?.notifyDataSetChanged()
                        if (reactions.isNotEmpty()) {
                            selectedPosition = 0
                            reactions[0].hasClick = true
                            selectedReaction = reactions[0].reaction
                            loadPage(true)
                        } else {
                            dismiss()
                        }
                    }
                }

                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            })
    }
}
