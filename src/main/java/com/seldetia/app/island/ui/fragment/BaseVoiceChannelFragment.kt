/*
 * Base fragment for voice channel lists that sets up a pull-to-refresh list and leaves the
 * adapter, the listeners and the loading to subclasses. onCreate reads the island id from the
 * arguments. onCreateView inflates the binding and then runs, in order, initViews (refresh
 * callbacks, then initAdapter), initData (creates and registers the island logic, then starts the
 * first load) and initListener. Both refresh gestures end their animation at once and pass the
 * work to setLoading, so the subclass does the actual fetching.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RefreshListBinding3
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.BaseFragment

/**
 * 语音频道片段基类
 *
 */
abstract class BaseVoiceChannelFragment() :
 BaseFragment() {

    /**
     * 视图绑定
     */
    lateinit var vb: RefreshListBinding3

    /**
     * 列表是否处于刷新状态
     */
    private var refreshing = false

    /**
     * 空布局视图构建器
     */
    lateinit var mEmptyViewHolder: StatusHintBuilder

    /**
     * 频道逻辑实例
     */
    lateinit var mIslandLogic: IslandLogic

    /**
     * 服务器id
     */
    var islandId: Long = 0L
        private set

    /**
     * 请求上下文
     */
    var reqCtx: String? = null

    /**
     * 每页数据大小
     */
    val reqSize = 15

    var enabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        mEmptyViewHolder = StatusHintBuilder(context, R.drawable.ic_isd_empty_record, R.string.no_record_yet)
        arguments?.let {
            // If there are no arguments, or no "islandId" key, islandId stays 0.
            islandId = it.getLong("islandId")
            Logger.log("islandId  onCreate :${islandId}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // vb is assigned before the init calls below because initViews and the subclass hooks read
        // it.
        return RefreshListBinding3.inflate(inflater, container, false).also {
            vb = it
        }.root.also {
            initViews()
            initData()
            initListener()
        }
    }

    /**
     * 初始化视图控件
     */
    private fun initViews() {
        // 下拉刷新
        vb.refreshLayout.setOnRefreshListener {
            // The refresh animation closes at once, setLoading(true) does the reload, and the flag
            // records that a pull started it.
            refreshing = true
            vb.refreshLayout.finishRefresh()
            setLoading(true)
        }
        vb.refreshLayout.setEnableOverScrollBounce(true)
        // 开启下拉刷新
        vb.refreshLayout.setEnableRefresh(true)
        // 关闭上拉加载更多
        vb.refreshLayout.setEnableLoadMore(false)
        // 加载更多
        vb.refreshLayout.setOnLoadMoreListener {
            // This runs only if a subclass turns load more back on, since it is switched off
            // above; it passes false to setLoading.
            vb.refreshLayout.finishLoadMore()
            setLoading(false)
        }
        initAdapter()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // This is created after initAdapter has run, so a subclass's initAdapter must not touch
        // mIslandLogic or the lateinit read will throw.
        mIslandLogic = IslandLogic(requireContext())
        addLogic(mIslandLogic)
        setLoading(true)
    }

    /**
     * 初始化适配器
     */
    abstract fun initAdapter()

    /**
     * 初始化监听器
     */
    abstract fun initListener()

    fun setRefreshEnabled(enabled: Boolean) {}

    abstract fun setLoading(loading: Boolean)
}
