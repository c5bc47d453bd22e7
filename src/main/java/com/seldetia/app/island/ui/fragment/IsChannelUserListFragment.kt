/*
 * Shows a mention picker: a single list of island members, paged from IsChannelViewModel, with a
 * header panel listing roles that match the current query. initData reads the ids and runs a first
 * reset load. A member page that answers a search runs a channel permission check, which can
 * request island info; a successful island info requests the role list, and the role result
 * rebuilds and filters the header roles. Typed text is debounced through searchHandler before it
 * resets the member list. params, hasMore and searching carry the query, paging context and mode
 * between these steps, and a click on either list hands a MentionUserVO plus the last query to the
 * listener.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R as DataR
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.req.IslandMemberListParams
import com.seldetia.app.data.entity.permission.DoRoleEntity
import app.ui.binding.ListPanelBinding3
import app.ui.binding.MaxHeightListBinding2
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.vo.MentionUserVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import image.ThumbnailUrlLoader
import java.util.Locale

class IsChannelUserListFragment : BaseMvvmFragment(R.layout.dialog_is_channnel_user) {
    private val viewModel: IsChannelViewModel by viewModels()
    private val mBinding: MaxHeightListBinding2 by viewBinding(MaxHeightListBinding2::bind)

    private var islandId: Long = 0
    private var channelId: Long = 0

    private lateinit var headVb: ListPanelBinding3
    /**
     * True after applySearch or initData and false once load-more fires; only a member result that
     * arrives while it is true runs the title toggle and the permission check.
     */
    private var searching = false
    /**
     * Set when a searched page comes back empty, cleared when a page with items arrives.
     */
    private var emptyShown: Boolean = false
    private var searchEmpty: Boolean = false
    /**
     * Last debounced search text; it is passed along with every mention.
     */
    private var query: String? = null
    private var listener: MentionListener? = null
    /**
     * Taken from the last member page; a load-more with this false ends paging without a request,
     * and a reset sets it back to true.
     */
    private var hasMore: Boolean = true
    /**
     * Holds the query and the paging context; its map is sent with every member request.
     */
    private val params: IslandMemberListParams = IslandMemberListParams()
    /**
     * Bound to the looper of the thread that builds the fragment, and Looper.myLooper()!! throws
     * if that thread has none; only what 1 with a String payload triggers a search.
     */
    private val searchHandler: Handler =
        object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    val filter = msg.obj
                    if (filter is String) {
                        applySearch(filter)
                    }
                }
            }
        }

    private var memberAdapter: MemberAdapter = MemberAdapter()
    private var mAllRoleList: MutableList<DoRoleEntity> = mutableListOf()
    private var roleAdapter: RoleAdapter = RoleAdapter()
    /**
     * When searching, or when no roles have been loaded yet, this shows the role panel and starts
     * the island info → role list chain; otherwise it only shows the panel over the roles already
     * held.
     */
    fun loadInitialMembers() {
        headVb.panel.visibility = View.VISIBLE
        if (searching) {
            viewModel.getIslandInfo(islandId)
        } else if (mAllRoleList.isEmpty()) {
            viewModel.getIslandInfo(islandId)
        }
    }

    /**
     * Rebuilds the role adapter's own backing list from mAllRoleList and matches on lowercased
     * titles, so the query "Mod" keeps a role titled "Moderators". An empty query keeps every
     * role.
     */
    @Synchronized
    fun filterRoles(query: String) {
        // With no roles loaded there is nothing to filter, so only visibility is refreshed.
        if (mAllRoleList.isEmpty()) {
            updateEmptyState()
            return
        }
        val listData = roleAdapter.data
        listData.clear()
        if (TextUtils.isEmpty(query)) {
            listData.addAll(mAllRoleList)
        } else {
            val lowerQuery = query.lowercase(Locale.getDefault())
            val filtered =
                mAllRoleList
                    .filter { r -> matchesQuery(lowerQuery, r) }
            listData.addAll(filtered)
        }
        roleAdapter.setNewInstance(listData)
        roleAdapter.notifyDataSetChanged()

        updateEmptyState()
    }

    /**
     * The role panel is added as the member adapter's header, so roles scroll as position 0 above
     * the members in one RecyclerView.
     */
    override fun initViews() {
        this.headVb = ListPanelBinding3.inflate(LayoutInflater.from(mContext))
        ButterKnife.bind(this, headVb.root)
        headVb.list.run {
            setLayoutManager(LinearLayoutManager(mActivity))
            setAdapter(roleAdapter)
        }
        // 成员适配器
        memberAdapter.run {
            // Load-more fires once the list is within 5 items of its end.
            loadMoreModule.preLoadNumber = 5
            addHeaderView(headVb.root)
            // A next page keeps params.context; clearing searching stops later pages from
            // repeating the permission check.
            loadMoreModule.setOnLoadMoreListener {
                loadMembers(false)
                searching = false
            }
        }
        val dimension = resources.getDimension(R.dimen.live_member_item_space_ppx)
        mBinding.rcvContent.addItemDecoration(GridBottomSpacingDecoration(dimension))
        mBinding.rcvContent.run {
            setLayoutManager(LinearLayoutManager(mActivity))
            setAdapter(memberAdapter)
        }
    }

    fun resetView() {
    }

    /**
     * Ties the listener to the activity's lifecycle: on destroy, pending searches are dropped and
     * this listener is detached.
     */
    fun attachListener(
        act: AppCompatActivity,
        listener: MentionListener,
    ) {
        setListener(listener)
        act.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    searchHandler.removeCallbacksAndMessages(null)
                    detachListener(listener)
                }
            },
        )
    }

    fun cancelPendingSearch() {
        searchHandler.removeMessages(1)
    }

    @Synchronized
    fun detachListener(listener: MentionListener) {
        // Checks identity, so a destroy from an older activity cannot clear a listener attached
        // later.
        if (this.listener === listener) {
            this.listener = null
        }
    }

    /**
     * Stores the text for mentions and for the request, then resets the member list.
     */
    private fun applySearch(n: String) {
        this.query = n
        params.query = n
        searching = true
        loadMembers(true)
    }

    /**
     * Debounces input: each call drops the pending message, so typing "a" then "ab" within 200 ms
     * loads only "ab".
     */
    fun postSearch(s: String) {
        searchHandler.removeMessages(1)
        val message = Message.obtain(searchHandler, 1, s)
        searchHandler.sendMessageDelayed(message, 200)
    }

    fun setListener(p: MentionListener) {
        listener = p
    }

    override fun initListener() {
        viewModel.islandMembersLiveData.observeState(this) {
            onSuccess { data -> data.run {
                if (this != null) {
                    // Keeps the paging state for the next loadMembers(false) call.
                    this@IsChannelUserListFragment.hasMore = this.hasMore
                    params.context = this.context
                    if (!list.isNullOrEmpty()) {
                        emptyShown = false
                        // Appends the page; a reset has already replaced the data with an empty
                        // list, so the first page stands alone.
                        memberAdapter.data.addAll(list!!)
                    }
                    memberAdapter.notifyDataSetChanged()
                    memberAdapter.loadMoreModule.loadMoreComplete()
                    // Paging is ended after loadMoreComplete, so a last page shows the end state
                    // rather than the idle one.
                    if (!this@IsChannelUserListFragment.hasMore) {
                        memberAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    // Only results of a search or the first load toggle the role title and may
                    // load roles.
                    if (searching) {
                        if (list?.isEmpty() == true) {
                            emptyShown = true
                            headVb.title.hideView()
                        } else {
                            headVb.title.showView()
                        }
                        // 判断频道是否支持
                        runPermissionCheck()
                    }
                }
            } }
            onFailed { errorCode, errorMessage ->
                memberAdapter.loadMoreModule.loadMoreFail()
                errorMessage?.showToast()
            }
        }
        viewModel.islandLiveData.observeState(this) {
            onSuccess {
                // A successful island info with an island present is what starts the role request.
                if (it?.island != null) {
                    viewModel.getRoleList(islandId)
                }
            }
            onFailed { errorCode, errorMessage ->
                errorMessage?.showToast()
            }
        }
        viewModel.doRolesLiveData.observeState(this) {
            onSuccess { data -> data.run {
                mAllRoleList.clear()
                // A group-all entry is always added first, so mAllRoleList is never empty after
                // any role result, null data included.
                mAllRoleList.add(DoRoleEntity.instOfGroupAll(islandId))
                if (this != null) {
                    val roles = (this.list as List<DoRoleEntity>?).orEmpty()
                    // With a response present, searchEmpty ends true only when its list is null or
                    // empty; null data leaves it as it was.
                    searchEmpty = false
                    mAllRoleList.addAll(roles)
                }
                if (this != null && this.list.isNullOrEmpty()) {
                    searchEmpty = true
                }
                // Filters by the query stored in params, so roles match the member search that is
                // showing.
                filterRoles(params.query)
            } }
            onFailed { errorCode, errorMessage ->
                errorMessage?.showToast()
            }
        }
        roleAdapter.setOnItemClickListener { _, _, position ->
            val itemData = roleAdapter.getItem(position)
            mentionRole(itemData)
        }
        memberAdapter.setOnItemClickListener { _, _, position ->
            val itemData = memberAdapter.getItem(position)
            mentionMember(itemData)
        }
        // Tapping the root closes the panel through the listener.
        mBinding.root.setOnClickListener {
            listener?.onClose()
            listener?.setPanelVisible(false)
        }
    }

    /**
     * A reset clears the paging context and the member list before requesting; a non-reset call
     * with hasMore false ends paging without a request.
     */
    private fun loadMembers(reset: Boolean) {
        if (reset) {
            hasMore = true
            params.context = ""
            memberAdapter.setNewInstance(arrayListOf())
        } else if (!hasMore) {
            memberAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        viewModel.searchMemberList(islandId, params.toMap())
    }

    override fun initData() {
        // Without arguments both ids stay 0.
        arguments?.let {
            islandId = it.getLong("is_island_id")
            channelId = it.getLong("is_channel_id")
        }
        // The first load counts as a search so its result runs the permission check and loads
        // roles; it runs here, once the island id is read.
        searching = true
        loadMembers(true)
    }

    private fun notifyMention(vo: MentionUserVO) {
        listener?.onMention(vo, query)
    }

    private fun mentionRole(entity: DoRoleEntity?) {
        // A null item throws here through !!.
        notifyMention(MentionUserVO.createBy(entity!!))
    }

    private fun mentionMember(entity: IslandMemberEntity?) {
        notifyMention(MentionUserVO.createBy(entity!!))
    }

    /**
     * The whole panel is hidden only when both members and roles are empty.
     */
    private fun updateEmptyState() {
        if (memberAdapter.data.isEmpty() && roleAdapter.data.isEmpty()) {
            mBinding.root.hideView()
        } else {
            mBinding.root.showView()
        }
    }

    /**
     * Asks for the channel's permission bits; when hasBit512() holds, roles are loaded, otherwise
     * only visibility is refreshed, and errors are ignored.
     */
    private fun runPermissionCheck() {
        PermissionManager.getInstance().fetchChannelPermission(
            channelId,
            object : ResultCallback<Long> {
                override fun onFinish(data: Long?) {
                    val bits = PermissionBits.fromBits((data as Number).toLong()).hasBit512()
                    if (bits) {
                        loadInitialMembers()
                    } else {
                        updateEmptyState()
                    }
                }

                override fun onError(
                    code: Int,
                    reason: String,
                ) {
                }
            },
        )
    }

    /**
     * s must already be lowercased by the caller; a role with an empty title never matches.
     */
    private fun matchesQuery(
        s: String,
        r: DoRoleEntity,
    ): Boolean {
        if (StringUtils.isEmpty(r.title)) {
            return false
        }
        val title = r.title.lowercase(Locale.getDefault())
        return title.contains(s)
    }

    class MemberAdapter :
        BaseQuickAdapter<IslandMemberEntity, BaseViewHolder>(
            layoutResId = R.layout.atta_search_item,
        ),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            item: IslandMemberEntity,
        ) {
            ThumbnailUrlLoader.loadSafe(item.avatarUrl, holder.getView<ImageView>(R.id.iv_avatar))
            holder.setText(R.id.tv_nickname, StringUtils.toDisplayText(item.nickName))
            if (!item.color.isNullOrEmpty()) {
                holder.setTextColor(R.id.tv_nickname, ColorUtils.parseColorOrRes(item.color!!, DataR.color.text_primary))
            }
            // adapterPosition counts the header at 0, so with 3 members the rows sit at 1 to 3 and
            // only position 3, equal to data.size, gets the rounded bottom background.
            if (holder.adapterPosition == data.size) {
                holder.itemView.setBackgroundResource(R.drawable.bottom_round_bg)
            } else {
                holder.itemView.setBackgroundResource(DataR.color.home_top_bg)
            }
        }
    }
    class RoleAdapter :
        BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(
            layoutResId = R.layout.atta_role_search_item,
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: DoRoleEntity,
        ) {
            holder.setText(DataR.id.tv_title, StringUtils.toDisplayText(item.title))
            if (!item.color.isNullOrEmpty()) {
                holder.setTextColor(DataR.id.tv_title, ColorUtils.parseColorOrRes(item.color!!, DataR.color.text_primary))
            }
        }
    }
    interface MentionListener {
        fun onMention(
            vo: MentionUserVO,
            query: String?,
        )

        fun onClose()

        fun setPanelVisible(b: Boolean)
    }
    companion object Factory {
        /**
         * Puts the ids under the keys that initData reads back.
         */
        fun newInstance(
            islandId: Long,
            channelId: Long,
        ): IsChannelUserListFragment {
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            args.putLong("is_channel_id", channelId)
            return IsChannelUserListFragment().apply {
                arguments = args
            }
        }
    }
}
