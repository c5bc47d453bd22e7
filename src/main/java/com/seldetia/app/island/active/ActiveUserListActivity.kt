/*
 * Shows a paged, searchable list of the users of one activity, with a button on each row that adds
 * or removes that user as a guest of a channel. initView reads the ids from the intent, registers
 * the observer and requests the first page. The observer either replaces or appends rows,
 * depending on activeViewModel.loadEnabled, and keeps the returned context in
 * activeViewModel.userId. Guest state is read from GuestUidCache, keyed by channelId. Toggling a
 * guest sends a new uid string, refreshes the cache from the response, posts an event and redraws
 * the row. Tapping the header switches the screen into search mode, and the cancel text switches
 * it back.
 */
package com.seldetia.app.island.active

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeEntity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.active.ActiveUserListEntity
import app.ui.binding.SearchResultsBinding
import com.seldetia.app.island.active.vm.ActiveCommonViewModel
import com.seldetia.app.island.guest.GuestUidCache
import com.seldetia.app.island.guest.vm.GuestCommonViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.AppUtils
import app.helper.ViewUtils
import image.ThumbnailUrlLoader
import toast.ToastUtils2

/**
 * 岛活动访客
 */
class ActiveUserListActivity : BaseMvvmActivity(R.layout.search_results) {

    private val binding: SearchResultsBinding by viewBinding(SearchResultsBinding::bind)

    private val activeViewModel: ActiveCommonViewModel by viewModels()
    private val guestViewModel: GuestCommonViewModel by viewModels()

    // 活动ID
    private var activeId: Long = 0

    // 关键词
    private var searchKeyword: String? = null

    // 频道ID
    private var channelId: Long = 0L

    override fun initView() {
        intent.getLongExtra("is_island_id", 0)
        // Defaults to 0 when the extra is missing; every GuestUidCache lookup and every
        // setGuestsList call is keyed by this value.
        channelId = intent.getLongExtra("is_channel_id", 0)
        activeId = intent.getLongExtra("extra_island_active_id", 0)
        // The observer is registered before loadData(true), so the first-page result goes through
        // the same list handler as later pages.
        initObserver()
        loadData(true)
    }

    override fun initData2() {
        binding.header.setDebouncedClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.header.visibility = View.GONE
            withToolbar { setToolbarHidden(true) }
            binding.emptyView.visibility = View.VISIBLE
            binding.cancelText.visibility = View.VISIBLE
            // Focus and the soft keyboard are requested 300 ms after the search view is made
            // visible, not in the same pass.
            binding.searchView.postDelayed({
                binding.searchView.requestSearchFocus()
                AppUtils.showSoftInput(this, binding.searchView.etContent)
            }, 300)
        }
        binding.cancelText.setDebouncedClickListener {
            // Runs the search view's own close action before the view is hidden and the header,
            // toolbar and spacer are restored.
            binding.searchView.ivClose.performClick()
            AppUtils.hideSoftInputView(this, binding.searchView)
            binding.searchView.visibility = View.GONE
            binding.searchView.clearFocus()
            binding.header.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            withToolbar { setToolbarHidden(false) }
            binding.cancelText.visibility = View.GONE
        }

        // 点击事件
        adapter.addChildClickViewIds(R.id.guest_button)
        // Only guest_button is registered as a child click view, so position always refers to the
        // row whose button was tapped.
        adapter.setOnItemChildClickListener { _, view, position ->
            val adapterData = adapter.getItem(position)
            if (view.id == R.id.guest_button) {
                // 设置或取消访客
                toggleGuest(adapterData, position)
            }
        }
    }

    override fun bindEvents() {
        withToolbar { setTitleRes(R.string.island_active_visitor) }
        // emptyView is sized to the status bar height, so while the toolbar is hidden in search
        // mode it keeps the search bar below the status bar.
        ViewUtils.setLayoutParamsSize(binding.emptyView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(this))

        //-- 搜索 --//
        binding.searchView.setHintText(R.string.text_search_user_hint)
        binding.searchView.setActionListener { onSearchSubmit(it) }

        //-- 列表 --//
        binding.resultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActiveUserListActivity.adapter
        }
    }

    // 设置或取消访客
    private fun toggleGuest(entity: ActiveUserListEntity, position: Int) {
        // forward is true when the uid is already a guest of this channel. The negated flag passed
        // to buildUidString therefore means remove for an existing guest and add for a new one.
        val forward = GuestUidCache.containsUid(channelId, entity.uid)
        // forward: true=取消访客  false=设置访客
        val uidString: String = GuestUidCache.buildUidString(channelId, entity.uid, !forward)
        guestViewModel.setGuestsList(channelId, uidString) {
            if (it is ApiSuccessResponse) {
                // 更新缓存
                GuestUidCache.cacheUidsFromEntity(channelId, it.data)
                // 发送刷新访客列表通知
                if (forward) {
                    // 通知刷新
                    LiveEventBus.get<Long>("remove_guest_event").post(entity.uid)
                } else {
                    // An add broadcasts the response's guestListChange, which can be null, while a
                    // removal broadcasts only the uid.
                    LiveEventBus.get<GuestsChangeEntity>("add_guest_event").post(it.data?.guestListChange)
                }

                // Must run after the cache update above, because rebinding the row calls
                // bindGuestButton, which reads the refreshed cache.
                adapter.notifyItemChanged(position)
                ToastUtils2.show(if (forward) "移除成功" else "添加成功")
            } else if (it is ApiFailedResponse) {
                ToastUtils2.show(it.errorMsg)
            }
        }
    }

    // 绑定访客按钮
    private fun bindGuestButton(view: TextView, uid: Long) {
        // A current guest gets the remove label in primary text on the normal background. Anyone
        // else gets the set label in white on bg_button.
        val forward = GuestUidCache.containsUid(channelId, uid)
        val strResId = if (forward) R.string.island_guest_remove else R.string.active_guest_set
        view.text = getString(strResId)
        val textColor = if (forward) com.seldetia.app.data.R.color.text_primary else com.seldetia.app.data.R.color.white
        view.setTextColor(ContextCompat.getColor(this, textColor))
        view.setBackgroundResource(if (forward) R.drawable.btn_status_normal else R.drawable.bg_button)
    }

    // 确认搜索
    private fun onSearchSubmit(keyworks: String?) {
        // Whitespace around the keyword is trimmed and null stays null. Every submit reloads from
        // the first page.
        searchKeyword = keyworks?.trim()
        loadData(true)
    }

    // 加载数据
    private fun loadData(loadEnabled: Boolean) {
        // true means a fresh load whose result replaces the list, and false means a load-more
        // whose result is appended. On a fresh load, userId is cleared and autoFetch is reset, so
        // no earlier cursor or load-more state carries over.
        activeViewModel.loadEnabled = loadEnabled
        // 如果是重新加载，那么用第一页来加载
        if (activeViewModel.loadEnabled) {
            activeViewModel.userId = null
            activeViewModel.autoFetch = false
        }
        activeViewModel.getActiveUserList(activeId, searchKeyword)
    }

    fun initObserver() {
        activeViewModel.activeUserListData.observeState(this) {
            onSuccess {
                // autoFetch is true only after a page has reported hasMore, and a reload sets it
                // to false. So loadMoreComplete closes only a load-more that was actually open.
                if (activeViewModel.autoFetch) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                if (!it.list.isNullOrEmpty()) {
                    if (activeViewModel.loadEnabled) {
                        adapter.setList(it.list)
                        binding.resultList.scrollToPosition(0)
                    } else {
                        adapter.addData(it.list!!)
                    }
                    if (it.hasMore()) {
                        activeViewModel.autoFetch = true
                        adapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        activeViewModel.autoFetch = false
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    // The returned context is kept as userId until the next reload clears it. For
                    // example, a first page with hasMore keeps its context and turns paging on,
                    // and scrolling near the end then calls loadData(false).
                    activeViewModel.userId = it.context
                } else {
                    // An empty reload shows the empty view. An empty load-more page keeps the
                    // existing rows and only turns paging off.
                    if (activeViewModel.loadEnabled) {
                        adapter.isUseEmpty = true
                        adapter.setList(ArrayList())
                    }
                    activeViewModel.autoFetch = false
                    activeViewModel.userId = null
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
            onFailed { _, msg ->
                if (!activeViewModel.loadEnabled) {
                    adapter.loadMoreModule.loadMoreFail()
                }
                ToastUtils2.show(msg)
            }
        }
    }

    private val adapter: ActiveUserAdapter by lazy {
        ActiveUserAdapter().apply {
            // Load-more fires when the list is within 5 items of its end. It also fires when the
            // first page does not fill the screen, and it always appends through loadData(false).
            loadMoreModule.preLoadNumber = 5
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            loadMoreModule.setOnLoadMoreListener { loadData(false) }
            // 空布局
            val sb = StatusHintBuilder(this@ActiveUserListActivity)
            sb.setIconRes(R.drawable.empty_user)
            sb.setTitle("暂无数据")
            setEmptyView(sb.getRootView())
        }
    }

    // Adapter
    inner class ActiveUserAdapter : BaseQuickAdapter<ActiveUserListEntity, BaseViewHolder>(
        R.layout.recylcer_item_user,
    ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ActiveUserListEntity) {
            // Level, user level and location are hidden on every bind, so rows reused from other
            // screens never show them.
            holder.setGone(R.id.level, true)
            holder.setGone(R.id.user_level, true)
            holder.setGone(R.id.location_view, true)
            item.userInfo?.run {
                holder.setText(R.id.nick_name, StringUtils.formatNickName(nickName))
                ThumbnailUrlLoader.loadThumb300(avatarUrl, holder.getView<ImageView>(R.id.avatar))
                // 性别图标
                if (isBoy() || isGirl()) {
                    // The gender icon is shown only when the user is a boy or a girl, and is
                    // hidden in every other case.
                    holder.setGone(R.id.gender_view, false)
                    val imageResId =
                        if (isBoy()) R.drawable.island_male_18px else R.drawable.island_female_18px
                    holder.setImageResource(R.id.gender_view, imageResId)
                } else {
                    holder.setGone(R.id.gender_view, true)
                }
            }
            // 访客按钮
            bindGuestButton(holder.getView<TextView>(R.id.guest_button), item.uid)
        }
    }
}
