/*
 * Searches the posts of one channel by keyword and shows the results in a paged list. initView
 * reads the channel and island ids from the intent and subscribes to the view model's results;
 * bindEvents builds the adapter and its empty banner; initData2 wires the search box, load-more
 * and click handlers onto that adapter. A search or load-more goes through loadPosts to the view
 * model, and each result comes back through observeResults into appendPosts. keyword, hasMore,
 * isRefreshing and pageContext are shared between these steps and decide whether a page replaces
 * or extends the list.
 */
package com.seldetia.app.island.ui.activity.post

import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.fastjson.JSON
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.entity.post.PostLinkEntity
import com.seldetia.app.data.entity.post.PostLinkJsonEntity
import com.seldetia.app.databinding.ActivityIsPostSearchBinding
import com.seldetia.app.island.ui.adapter.PostListAdapter
import com.seldetia.app.island.ui.view.PromptBanner
import com.seldetia.app.island.vm.IsPostSearchViewModel
import com.seldetia.app.island.vo.IsPostVO
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.showToast
import com.gyf.immersionbar.ImmersionBar
import java.io.IOException
import app.helper.AppUtils
import app.nav.AppNavigator
import app.helper.HttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import toast.ToastUtils2

class IsPostSearchActivity : BaseMvvmActivity(R.layout.activity_is_post_search) {
    private val mBinding: ActivityIsPostSearchBinding by viewBinding(ActivityIsPostSearchBinding::bind)

    private val viewModel: IsPostSearchViewModel by viewModels()
    private lateinit var mAdapter: PostListAdapter
    private var channelId = 0L
    private var islandId = 0L
    var coverView: ImageView? = null
        private set

    private var keyword: String = ""
    /**
     * Returned by getPageSize, so it is both the size asked of the server and the threshold for
     * detecting the last page.
     */
    private var pageSize2: Int = 20
    /**
     * Turns false once a page arrives empty or shorter than the page size; only a new search sets
     * it back to true.
     */
    private var hasMore = true
    /**
     * True for the request that starts a new search and false for load-more; it decides whether
     * results replace the list and how a failure is reported.
     */
    private var isRefreshing = true
    private var pageContext: String = ""

    override fun initView() {
        // Both ids fall back to 0 when the intent does not carry them.
        channelId = intent.getLongExtra("is_channel_id", 0L)
        islandId = intent.getLongExtra("is_island_id", 0L)

        observeResults()
    }

    override fun initData2() {
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.titleBar.searchView.setActionListener {
            // Trimmed, so input made only of spaces counts as an empty search.
            keyword = it.trim()

            val empty = StringUtils.isEmpty(keyword)
            // An empty keyword sends no request: it closes the keyboard, clears the list and lets
            // the empty banner show.
            if (empty) {
                AppUtils.hideSoftInputView(this, mBinding.titleBar.searchView)
                mAdapter.isUseEmpty = true
                mAdapter.setNewInstance(arrayListOf())
            }else {
                loadPosts(true)
            }
            mAdapter.setKeyword(keyword)
        }
        // Load-more reuses the current keyword and the cursor kept from the last non-empty page.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadPosts(false) }
        // Only the views registered here reach the child-click listener; those without a branch
        // below fall into the empty else.
        mAdapter.addChildClickViewIds(
            R.id.liked_avatar,
            R.id.liked_username,
            R.id.poap_icon,
            R.id.un_liked_icon,
            R.id.liked_icon,
            R.id.tip_tv,
            R.id.host_icon,
            R.id.host_username,
            R.id.dislike_tv,
            com.seldetia.app.data.R.id.tv_content,
            R.id.iv_copy
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            // The cast holds because appendPosts only ever adds IsPostVO items.
            val post = mAdapter.getItem(position) as IsPostVO
            when (id) {
                R.id.poap_icon -> {
                    // A tap on this icon is ignored when the post's entity has no in-use info.
                    if (post.isPostListEntity?.inUsePoapInfo != null) {
                        AppNavigator.getInstance().gotoPoapDetails(this@IsPostSearchActivity, post.isPostListEntity!!.inUsePoapInfo!!.poapId)
                    }
                }
                R.id.liked_avatar,
                R.id.liked_username -> {
                    // The profile is opened within the island id taken from the intent.
                    AppNavigator.getInstance().gotoIsUserProfile(
                        this,
                        islandId,
                        post.isPostListEntity!!.uid
                    )
                }
                R.id.host_icon,
                R.id.host_username -> {
                    // Host taps open the post detail with the fourth flag true, while content taps
                    // and whole-row taps pass false.
                    AppNavigator.getInstance().gotoIsPostDetail(
                        this@IsPostSearchActivity,
                        post.isPostListEntity!!.getId(),
                        false,
                        true, false)
                }
                com.seldetia.app.data.R.id.tv_content -> {
                    AppNavigator.getInstance().gotoIsPostDetail(
                        this@IsPostSearchActivity,
                        post.isPostListEntity!!.getId(),
                        false,
                        false, false)
                }
                else -> {

                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val post = mAdapter.getItem(position) as IsPostVO
            AppNavigator.getInstance().gotoIsPostDetail(
                this@IsPostSearchActivity,
                post.isPostListEntity!!.getId(),
                false,
                false, false
            )
        }
        // Returning false leaves the long press unconsumed.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            if (mAdapter.mode == 2) {
                val post = mAdapter.getItem(position) as IsPostVO
            }
            false
        }
    }

    /**
     * Handed to the adapter in bindEvents; only onLinkClick does any work here.
     */
    inner class MyPostActionListener : PostListAdapter.PostActionListener {
        override fun onPostClick(postId: Long) {
        }

        override fun getMode(): Int {
            return 1
        }

        override fun setGalleryClickListener(view: RecyclerView, listener: View.OnClickListener) {
        }

        override fun onLinkClick(linkUrl: String) {
            // The link is resolved over the network before anything opens.
            resolveLink(linkUrl)
        }
    }

    override fun bindEvents() {
        val postActionListener = MyPostActionListener()
        // 初始化adapter
        mAdapter = PostListAdapter(
            this,
            postActionListener).apply {
            // The long-click listener in initData2 compares against this value.
            mode = 2
        }

        // The banner is attached now but kept hidden by isUseEmpty, so it only appears after a
        // search returns nothing or the keyword is cleared.
        val prompt = resources.getString(R.string.is_empty_post_search)
        val promptBanner = PromptBanner(this@IsPostSearchActivity, R.drawable.ic_empty_search, prompt)
        val prompBannerView = promptBanner.binding.root
        mAdapter.setEmptyView(prompBannerView)
        mAdapter.isUseEmpty = false
        // Load-more is not started automatically while the results do not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        mBinding.titleBar.searchView.setHintText(R.string.is_hint_query)

        val manager = LinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun setupStatusBarWithToolbar() {
        super.setupStatusBarWithToolbar()
        ImmersionBar.with(this)
            .titleBar(mBinding.titleBar.toolbarLayout)
            .statusBarDarkFont(true)
            .init()
    }

    override fun getPageSize(): Int { return pageSize2 }

    private fun observeResults() {
        // 观察搜索结果
        viewModel.posts.observeState(this) {
            onSuccess {
                // Ends the footer's loading state only while more pages were still expected.
                if (hasMore) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // An empty first page clears the list and shows the banner; an empty later page
                // leaves the items already shown.
                if (it.list.isNullOrEmpty()) {
                    hasMore = false
                    // 第一页就没数据时
                    if (isRefreshing) {
                        mAdapter.setNewInstance(arrayListOf())
                        mAdapter.isUseEmpty = true
                    }
                } else {
                    appendPosts(it.list!!)
                    // 检查是否确实没有更多数据了
                    if (it.list!!.size < getPageSize()) {
                        hasMore = false
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    } else {
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    }
                    // The cursor advances only on non-empty pages, so an empty page leaves the
                    // previous cursor in place.
                    updatePageContext(it.context)
                }
            }
            onFailed { code, message ->
                ToastUtils2.show(message)
                // A failed new search only shows the message; a failed load-more marks the footer
                // as failed.
                if (!isRefreshing) mAdapter.loadMoreModule.loadMoreFail()
            }
            onComplete {
            }
        }
    }

    private fun appendPosts(list: List<IsPostListEntity>) {
        // A new search drops the previous results before the first page is added.
        if (isRefreshing) {
            mAdapter.setNewInstance(arrayListOf())
        }

        for (item in list) {
            val type = item.type
            when {
                // Type 1 becomes an article, 2 an image post and 3 a link or video post; null or
                // any other value becomes the plain item.
                type == null || type != 1 -> {
                    if (type == null || type != 2) { // 图片帖子
                        if (type == null || type != 3) { // 链接帖子
                            mAdapter.data.add(IsPostVO.instOfNoSport(item))
                        } else {
                            // A type 3 post is shown as a video only when its stored link JSON
                            // parses and carries a video URL; a parse error falls back to a link
                            // item.
                            val ogEntity: PostLinkJsonEntity? = try {
                                JSON.parseObject(item.linkOgJson, PostLinkJsonEntity::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            if (ogEntity != null && StringUtils.isNotEmpty(ogEntity.videoUrl)) {
                                mAdapter.data.add(IsPostVO.instOfVideo(item))
                            } else {
                                mAdapter.data.add(IsPostVO.instOfLink(item))
                            }
                        }
                    } else {
                        mAdapter.data.add(IsPostVO.instOfImage(item))
                    }
                }
                else -> { // 文章
                    mAdapter.data.add(IsPostVO.instOfArticle(item))
                }
            }
        }
        // Items are added straight into the adapter's data list, so the whole list is refreshed
        // once at the end.
        mAdapter.notifyDataSetChanged()
    }

    private fun resolveLink(link: String) {
        val httpUrl = link.substring(link.indexOf("http"))
        val urlStr = httpUrl.split(" ")
        HttpUtils.requestIdenLink(urlStr[0], object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                "发布链接，识别失败提示：链接识别失败，请确认是否正确".showToast()
            }

            // The body is read as a string and parsed; only a non-empty result with a video URL
            // opens the player, titled with ogTitle or else title.
            override fun onResponse(call: Call, response: Response) {
                val inputStream = response.body
                inputStream?.let {
                    val string = it.string()

                    if (StringUtils.isNotEmpty(string)) {
                        try {
                            val postLinkEntity: PostLinkEntity? = JSON.parseObject(string, PostLinkEntity::class.java)
                            if (postLinkEntity != null && !postLinkEntity.isDataAllEmptyOrNull()) {
                                if (StringUtils.isNotEmpty(postLinkEntity.data.videoUrl)) {
                                    AppNavigator.getInstance().gotoVideoPlayWithUrl(
                                        this@IsPostSearchActivity,
                                        coverView,
                                        postLinkEntity.data.videoUrl,
                                        if (StringUtils.isNotEmpty(postLinkEntity.data.ogTitle)) {
                                            postLinkEntity.data.ogTitle
                                        } else {
                                            postLinkEntity.data.title
                                        }
                                    )
                                }
                            } else {
                                "发布链接，识别失败提示：链接识别失败，请确认是否正确".showToast()
                            }
                        } catch (e: Exception) {
                            // A parse error is only printed, and no toast is shown.
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /** The cursor the server returned with the last non-empty page; "" asks for the first page. */
    private fun updatePageContext(context: String?) {
        // A null cursor is stored as "", which asks for the first page again.
        pageContext = context ?: ""
    }

    private fun currentPageContext(): String = pageContext

    /**
     * A new search resets paging state; a load-more after the last page disables the footer and
     * sends nothing.
     */
    private fun loadPosts(isRefresh: Boolean) {
        isRefreshing = isRefresh
        if (isRefresh) {
            hasMore = true
            updatePageContext("")
        } else {
            if (!hasMore) {
                mAdapter.loadMoreModule.isEnableLoadMore = false
                return
            }
        }
        // Sends the channel, page size, current cursor and keyword; the reply arrives through the
        // observer set up in observeResults.
        viewModel.searchPosts(channelId, getPageSize(), currentPageContext(), keyword)
    }
}
