/*
 * Shows a paged two-column grid of social cards, with an optional island header and a welcome
 * dialog shown once per install. newInstance stores two ids in the arguments. initViews then
 * copies them into the view model, subscribes to its result stream and sends the first request,
 * and only after that builds the adapter and grid. requestData records in viewModel.refreshing
 * whether a request is a refresh or a load-more. Every success or failure reads that flag to
 * decide whether to replace or append rows and which loading indicator to stop. viewModel.context
 * saves the value from the last result, and load-more requests reuse it.
 */
package com.seldetia.app.island.friends.datingsquare.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsFacade
import app.base.AppContext
import app.nav.AppNavigator
import app.prefs.MmkvStore
import databinding.FragmentDatingSquareBinding
import app.ui.binding.IslandMemberBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.friends.FriendshipIslandEntity
import com.seldetia.app.data.entity.island.friends.SocialCardEntity
import com.seldetia.app.data.entity.island.friends.SocialSquareResultEntity
import com.seldetia.app.island.friends.datingsquare.dialog.WelcomeToFriendsSquareDialog
import com.seldetia.app.island.friends.datingsquare.vm.DatingSquareViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.voicechannel.common.GridSpaceItemDecoration
import com.seldetia.app.util.ext.dpToPx
import friends.SocialCardAdapter
import toast.ToastUtils2

/**
 * 交友广场 Fragment
 *
 * 职责：
 * 1. 展示交友卡片列表
 * 2. 处理首次进入欢迎弹框
 * 3. 顶部显示社交岛头部
 */
class DatingSquareFragment : BaseMvvmFragment(R.layout.fragment_dating_square) {

    companion object {

        /**
         * 创建 Fragment 实例
         *
         * @param isId 岛 ID
         * @param friendshipIslandId 社交岛 ID
         */
        fun newInstance(
            isId: Long,
            friendshipIslandId: Long,
        ): DatingSquareFragment {
            val fragment = DatingSquareFragment()
            val args = Bundle()
            // These keys must match the ones read in loadInitialData. The "is_island_id" value
            // ends up in viewModel.requestTime.
            args.putLong("is_island_id", isId)
            args.putLong("friendship_island_id", friendshipIslandId)
            fragment.arguments = args
            return fragment
        }
    }

    // ===== UI 组件 =====

    private val mViewBinding by viewBinding(FragmentDatingSquareBinding::bind)

    /** 社交岛头部视图绑定 */
    private var vbHeader: IslandMemberBinding? = null

    /** 卡片列表适配器 */
    var adapter: SocialCardAdapter? = null
        /**
         * Only this fragment assigns the adapter. Other code can read it but not replace it.
         */
        private set

    /** 空状态视图 */
    private lateinit var mEmptyViewHolder: StatusHintBuilder

    // ===== ViewModel =====

    private val viewModel: DatingSquareViewModel by viewModels()

    // ===== 状态 =====

    /** 当前点击卡片位置 */
    private var clickedPosition: Int = 0

    // ===== 生命周期 =====

    override fun onCreate(savedInstanceState: Bundle?) {
        // The welcome check runs on every onCreate, but the persisted flag means the dialog
        // appears only the first time.
        super.onCreate(savedInstanceState)
        // 首次进入显示欢迎弹框（检查持久化标记，避免重复显示）
        showWelcomeDialog()
    }

    /**
     * The first request is sent before the adapter exists. handleSquareResult still passes an
     * early result to the view model, but it skips list and header updates while the adapter is
     * null.
     */
    override fun initViews() {
        // 加载初始数据
        loadInitialData()
        // 初始化 RecyclerView
        setupRecyclerView()
    }

    override fun initData() {
        // 数据在 initViews 中已加载
    }

    override fun initListener() {
        // 监听器在 setupRecyclerView 中设置
    }

    // ===== 初始化方法 =====

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        val data = ArrayList<SocialCardEntity>()
        // The adapter starts with no rows. Rows are added only by updateList.
        adapter = SocialCardAdapter(data)

        // 创建空状态视图
        mEmptyViewHolder = StatusHintBuilder(mActivity!!).apply {
            setIconRes(R.drawable.icon_mr)
            setTitle("这里暂时空荡荡的...")
        }

        adapter?.let {
            // 添加空状态视图
            it.setEmptyView(mEmptyViewHolder.getRootView())
            // 调整空布局高度
            adjustEmptyHeight()
        }
    }

    /**
     * 设置 RecyclerView
     *
     * 包括：
     * - 初始化适配器
     * - 设置加载更多
     * - 设置点击监听
     * - 设置下拉刷新
     * - 配置网格布局
     */
    private fun setupRecyclerView() {
        // 1. 初始化适配器
        initAdapter()

        // 2. 配置适配器
        adapter?.apply {
            // 去掉列表顶部间距
            val lp = mViewBinding.recyclerView.layoutParams as? LinearLayout.LayoutParams
            // The as? cast gives null when the list's parent uses other layout params, and in that
            // case the margin is left unchanged.
            lp?.topMargin = 0

            // 设置加载更多
            loadMoreModule?.setOnLoadMoreListener { requestData(false) }

            // 卡片点击事件
            setOnItemClickListener { _, _, i ->
                clickedPosition = i
                // The position i indexes the adapter's items. The !! throws if that item or its id
                // is null.
                openFriendChat(this@DatingSquareFragment.adapter?.getItem(i)?.id!!)
            }
        }

        // 3. 配置下拉刷新
        mViewBinding.refreshLayout.setOnRefreshListener { requestData(true) }
        // The refresh layout's own load-more is turned off. Paging comes only from the adapter's
        // load-more module, which calls requestData(false).
        mViewBinding.refreshLayout.setEnableLoadMore(false)

        // 4. 配置网格布局
        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(mActivity, 2)
            adapter = this@DatingSquareFragment.adapter
            // This value is computed once, when the grid is set up. A header that bindHeader adds
            // later does not change the value already passed to the decoration.
            val hasBanner = if (viewModel.hasFriendshipIsland()) 1 else 0
            addItemDecoration(
                GridSpaceItemDecoration(
                    2, 6f.dpToPx(), 6f.dpToPx(), hasBanner
                )
            )
        }

        // 刷新列表
        adapter?.notifyDataSetChanged()
    }

    /**
     * 调整空布局高度
     *
     * 设置固定高度为 600dp
     */
    private fun adjustEmptyHeight() {
        val lp = mEmptyViewHolder.getRootView().layoutParams
        // If the empty view has no layout params yet, lp is null and no height is applied.
        lp?.height = 600f.dpToPx()
    }

    /**
     * 加载初始数据
     *
     * 在 setupRecyclerView 之前调用
     */
    private fun loadInitialData() {
        // 1. 从 Arguments 获取参数并设置 ViewModel
        viewModel.requestTime = arguments?.getLong("is_island_id", 0L)!!
        // Each getLong falls back to 0 when its key is missing. The !! only throws when the
        // fragment has no arguments bundle at all.
        viewModel.friendshipIslandId = arguments?.getLong("friendship_island_id", 0L)!!

        // 2. 订阅 LiveData
        initObserver()

        // 3. 发起首次加载
        requestData(true)
    }

    // ===== 数据加载 =====

    /**
     * 观察广场数据结果
     */
    fun initObserver() {
        viewModel.socialSquare.observeState(this) {
            onSuccess {
                handleSquareResult(it)
                // Tracking runs after every successful result, both refreshes and load-more pages,
                // and sends both stored ids.
                trackEnterSquare(it)
            }
            // Failure follows the same refreshing flag as success: it stops the pull-to-refresh
            // spinner or the load-more footer, then shows the message.
            onFailed { _, msg ->
                if (viewModel.refreshing) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                ToastUtils2.show(msg)
            }
        }
    }

    /**
     * 处理广场数据结果
     *
     * @param result 广场数据
     */
    private fun handleSquareResult(result: SocialSquareResultEntity) {
        // The view model is updated before the adapter check, so its state stays current even when
        // the list cannot be drawn yet.
        viewModel.onSocialSquareResult(result)
        if (adapter == null) return
        // 更新列表
        updateList(result)
        // 绑定头部
        bindHeader(result.friendshipIsland)
    }

    private fun trackEnterSquare(result: SocialSquareResultEntity) {
        AnalyticsFacade.trackEventWithParams(
            AppContext.context, "enter_friend_square",
            mapOf(
                "groupId" to viewModel.requestTime,
                "fromgroupId" to viewModel.friendshipIslandId
            )
        )
    }

    /**
     * 绑定社交岛头部（标题、头像、卡片数量、结束时间）
     *
     * @param socialFriendIsland 社交岛数据，为 null 时不绑定
     */
    private fun bindHeader(socialFriendIsland: FriendshipIslandEntity?) {
        if (socialFriendIsland == null) return

        // 延迟创建头部视图，只创建一次
        if (vbHeader == null) {
            vbHeader = IslandMemberBinding.inflate(LayoutInflater.from(mActivity))
            // The header is inflated and added only once. Later results rebind the same views
            // instead of adding a second header.
            adapter?.addHeaderView(vbHeader?.root!!)
        }

        val binding = vbHeader!!
        binding.tvTag.text = socialFriendIsland.islandTitle
        // islandTitle!! throws when the title is null. The cover URL is passed through as it is.
        binding.ivAvatar.showAvatarOrName(socialFriendIsland.islandCoverUrl, socialFriendIsland.islandTitle!!)
        // For example, a socialCardCount of 12 shows "12张".
        binding.tvFansClub.text = socialFriendIsland.socialCardCount.toString() + "张"
        // startCount runs on every result that carries an island, including load-more pages.
        // expireSecond must not be null.
        viewModel.startCount(socialFriendIsland.expireSecond!!, binding.tvName)
    }

    /**
     * 追加更新列表数据，刷新或者加载更多时使用
     *
     * @param result 广场数据结果
     */
    private fun updateList(result: SocialSquareResultEntity) {
        val adapter = this.adapter ?: return
        // With 10 cards loaded, a load-more page of 10 appends to give 20, while a refresh
        // returning 10 clears first and leaves 10.
        if (viewModel.refreshing) {
            mViewBinding.refreshLayout.finishRefresh()
            adapter.data.clear()
        } else {
            this.adapter?.loadMoreModule?.loadMoreComplete()
        }

        // 保存请求上下文
        viewModel.context = result.context

        // 设置加载更多
        this.adapter?.loadMoreModule?.isEnableLoadMore = result.hasMore

        // A null list adds nothing, but loading is still finished and hasMore is still applied
        // above.
        result.list?.let { adapter.data.addAll(it) }

        adapter.notifyDataSetChanged()
    }

    // ===== 事件处理 =====

    /**
     * 请求数据
     *
     * @param isRefresh 是否为刷新操作
     */
    private fun requestData(isRefresh: Boolean) {
        // The flag must be set before the request, because the observer reads it when the reply
        // arrives. A refresh drops the saved context, while load-more keeps the one saved by
        // updateList.
        viewModel.refreshing = isRefresh
        // 刷新模式清空上下文
        if (isRefresh) viewModel.context = null
        // 调用 ViewModel 方法
        viewModel.loadSocialSquare(viewModel.requestTime, viewModel.friendshipIslandId)
    }

    /**
     * 打开交友卡片页面
     *
     * @param cardId 卡片 ID
     */
    private fun openFriendChat(cardId: Long) {
        // The value stored from "is_island_id" is passed together with the tapped card's id.
        AppNavigator.getInstance().gotoFriendCardDetail(
            mActivity, viewModel.requestTime, cardId
        )
    }

    /**
     * 显示欢迎弹框
     *
     * 首次进入交友广场时显示，使用持久化存储避免重复显示
     */
    private fun showWelcomeDialog() {
        // 避免重复显示
        if (isWelcomeShown()) return
        // 标记已显示
        MmkvStore.putBoolean("set_friends_welcome_dialog_showed", true)
        // 显示欢迎弹框
        WelcomeToFriendsSquareDialog.create().show(this)
    }


    /**
     * 判断欢迎弹窗是否已经显示
     *
     * 返回 true 表示已经显示过，不再显示
     */
    private fun isWelcomeShown(): Boolean {
        // The key is missing until showWelcomeDialog writes true, so the default of false lets the
        // dialog show on first entry.
        return MmkvStore.getBoolean("set_friends_welcome_dialog_showed", false)
    }
}
