/*
 * Shows a bottom dialog that lists the members of a voice channel, loaded page by page from the
 * view model and filtered by a search keyword. The caller sets the channel through withChannel or
 * withChannelAndMicState before the view is created. onViewCreated then wires the listeners,
 * attaches the adapter and asks for the first page. Every fetch goes through requestMembers, which
 * records whether it is a refresh and resets the paging cursor. The LiveData observer then
 * replaces or appends rows, updates hasMore and stores the returned context as the cursor for the
 * next load-more.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SearchListBinding2
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.adapter.IslandVoiceStateAdapter
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.ui.view.PromptBanner
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setHiddenByFlag
import com.seldetia.app.util.ext.showView
import app.helper.AppUtils
import toast.ToastUtils2

class VoiceMemberListDialog : BaseDialogFragment() {
    companion object {
        fun create(): VoiceMemberListDialog {
            return VoiceMemberListDialog()
        }
    }

    /**
     * Returns this so it can be chained after create(). It must run before onViewCreated, because
     * convertView reads channelInfo only once.
     */
    fun withChannel(channelInfo: IslandChannelEntity): VoiceMemberListDialog {
        this.channelInfo = channelInfo
        channelId = channelInfo.id
        voicePattern = channelInfo.voicePattern
        return this
    }

    /**
     * Works like withChannel and also sets showMicState, which otherwise stays true.
     */
    fun withChannelAndMicState(channelInfo: IslandChannelEntity, showMicState: Boolean): VoiceMemberListDialog {
        this.channelInfo = channelInfo
        this.channelId = channelInfo.id
        this.voicePattern = channelInfo.voicePattern
        this.showMicState = showMicState
        return this
    }

    private lateinit var binding: SearchListBinding2
    private var channelId = 0L
    private var voicePattern = 0
    private var channelInfo: IslandChannelEntity? = null
    private val viewModel: IsChannelViewModel by viewModels()
    private val adapter = IslandVoiceStateAdapter()
    /**
     * Also serves as the end-of-data test: a page shorter than this means no further pages.
     */
    private var pageSize = 20
    /**
     * Holds the cursor from the last non-empty page. The empty string requests the first page.
     */
    private var pageContext = ""
    private var hasMore = true
    /**
     * The observer reads this flag to decide between replacing and appending rows. A response is
     * therefore handled with the flag of the latest request, not the one that produced it.
     */
    private var isRefresh = true
    private var keyword = ""

    private var showMicState: Boolean = true
    lateinit var emptyViewHolder: PromptBanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.AnimBottom
        gravity = Gravity.BOTTOM
        emptyViewHolder = PromptBanner(mContext, R.drawable.search_empty, resources.getString(R.string.is_empty_search))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        convertView()
        requestMembers(true, "")
    }

    /**
     * Hides the container while the search field has focus.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        binding.container.setHiddenByFlag(hasFocus)
    }

    private fun onCancelClick(v: View) {
        binding.textView.hideView()
        binding.container.setHiddenByFlag(false)
        // Setting empty text fires afterTextChanged with an empty keyword, which clears the rows.
        // The refresh below then reloads the unfiltered list.
        binding.editText.setText("")
        requestMembers(true, "")
    }

    private fun onLoadMore() {
        requestMembers(false, keyword)
    }

    /**
     * A refresh resets hasMore and the cursor. A load-more after the last page only tells the
     * adapter that loading ended and sends no request. The keyword parameter, not the field, goes
     * to the query.
     */
    private fun requestMembers(isRefresh: Boolean, keyword: String) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            hasMore = true
            pageContext = ""
        } else {
            if (!hasMore) {
                adapter.loadMoreModule.loadMoreEnd(true)
                return
            }
        }
        val context = pageContext

        viewModel.queryVoiceUserList(channelId, context, pageSize, keyword)
    }

    private fun convertView() {

        channelInfo?.let {
            adapter.setIslandAndMicMode(it.islandId, voicePattern, showMicState)
        }

        // The empty view is attached but kept off, so it is not shown before the first response.
        // It is turned on only when a refresh returns no rows.
        adapter.setEmptyView(emptyViewHolder.binding.root);
        adapter.isUseEmpty = false;
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        viewModel.voiceStatesLiveData.observeState(this) {
            onSuccess { t ->
                if (hasMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                val contributionPage = t ?: return@onSuccess
                // A null or empty list ends paging. On a refresh, the prompt text depends on
                // whether a keyword is set, and the rows are cleared. On a load-more, the existing
                // rows stay.
                if (contributionPage.list == null || contributionPage.list!!.isEmpty()) {
                    hasMore = false
                    if (isRefresh) {
                        if (TextUtils.isEmpty(keyword)) {
                            emptyViewHolder.setPromptText("暂无用户")
                        } else {
                            emptyViewHolder.setPromptRes(R.string.is_empty_search)
                        }
                        adapter.setNewInstance(ArrayList())
                        adapter.isUseEmpty = true
                    }
                    return@onSuccess
                }
                if (isRefresh) {
                    adapter.setList(contributionPage.list!!)
                } else {
                    adapter.addData(contributionPage.list!!)
                }
                // With pageSize 20, a page of 12 rows stops paging and disables load-more. A page
                // of 20 rows keeps load-more on.
                if (contributionPage.list!!.size < pageSize) {
                    hasMore = false
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = true
                }
                pageContext = contributionPage.context
            }
            // A failure only shows the message, so hasMore and the cursor keep their values.
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }

        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each non-empty change posts a refresh 300 ms later. That refresh reads the keyword
            // field when it runs, so refreshes posted by quick typing all use the latest text. An
            // empty keyword hides the keyboard and clears the rows without a request.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val searchKey = s.toString()
                keyword = searchKey.trim()
                if (StringUtils.isEmpty(keyword)) {
                    AppUtils.hideSoftInputView(mContext, binding.editText)
                    adapter.setNewInstance(ArrayList())
                    binding.textView.hideView()
                } else {
                    binding.textView.showView()
                    binding.editText.postDelayed({ requestMembers(true, keyword) }, 300)
                }
                keyword = searchKey.trim()
            }
        })
        binding.textView.setOnClickListener { v -> onCancelClick(v) }
        // Load-more reuses the current keyword through onLoadMore.
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }
}
