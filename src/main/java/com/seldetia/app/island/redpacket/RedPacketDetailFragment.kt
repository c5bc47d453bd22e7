/*
 * Shows one red packet's details: a header with the owner's avatar and nickname, the blessing, the
 * amount received and role tags, followed by a paged list of receivers. newInstance packs the ids,
 * the entity and an optional amount into arguments, and onViewCreated unpacks them into fields.
 * initViews builds the header and the adapter and fills the header once. initData requests page 1
 * and registers the observer, and each successful response replaces detail and replaces or appends
 * receivers. pageIndex is shared state: loadReceivers advances it, the observer uses it to choose
 * between replacing and appending, and a failure steps it back.
 */
package com.seldetia.app.island.redpacket

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import app.ui.binding.FlexMenuBinding
import app.ui.binding.DetailHeaderBinding
import com.seldetia.app.island.redpacket.vm.RedPacketViewModel
import com.seldetia.app.island.ui.adapter.ReceiverAdapter
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import image.ThumbnailUrlLoader
import kotlin.math.abs
import app.nav.AppNavigator
import toast.ToastUtils2
import app.helper.AppUtils

class RedPacketDetailFragment :
    BaseMvvmFragment(R.layout.detail_header) {

    private val mBinding: DetailHeaderBinding by viewBinding(DetailHeaderBinding::bind)

    /**
     * Set through setOnBackAction; when it is non-null, onBackClick runs it instead of the
     * activity's back press.
     */
    private var onBackAction: (() -> Unit)? = null

    private val viewModel by viewModels<RedPacketViewModel>()
    /**
     * Starts as the entity from the arguments and is replaced by every successful response; its id
     * goes into each page request, or 0L while it is null.
     */
    private var detail: RedPacketDetailEntity? = null
    private var islandId: Long = 0L
    private var channelId: Long = 0L
    /**
     * Non-null only when newInstance received a non-blank amount, so isNullOrBlank here means no
     * amount was passed.
     */
    private var grabAmount: String? = null

    private lateinit var mUserAdapter: ReceiverAdapter

    /**
     * Page number of the last request; 1 means the list is replaced, any higher value means rows
     * are appended.
     */
    private var pageIndex = 1

    /**
     * Wraps the list header view, which the adapter shows above the receiver rows.
     */
    inner class RedPacketHeader {
        val headerVb: FlexMenuBinding =
            FlexMenuBinding.inflate(LayoutInflater.from(context))

        fun setMoneyVisible(vis: Boolean) {
            headerVb.VideoPlayImageDialog1.visibility = if (vis) View.VISIBLE else View.GONE
        }

        /**
         * All tags are removed first, so repeated calls rebuild the row instead of adding
         * duplicates; a null or empty list hides VideoPlayImageDialog.
         */
        fun bindRoles(roles: List<DoRoleEntity>?) {
            Log.i("baize_", "身份组:" + roles)
            headerVb.dialogTagLayout.removeAllViews()
            if (roles.isNullOrEmpty()) {
                headerVb.VideoPlayImageDialog.visibility = View.GONE
                return
            }
            roles.forEach { role ->
                headerVb.dialogTagLayout.addView(buildRoleTag(role))
            }
            headerVb.VideoPlayImageDialog.visibility = View.VISIBLE
        }

    }

    /**
     * Lazy, so the header is inflated on first use in initViews, when a context is available.
     */
    private val redPacketHeader by lazy {
        RedPacketHeader()
    }

    /**
     * Padding is 8dp horizontally and 4dp vertically; the text colour comes from role.color
     * through ColorUtils.parseColorOrRes, with text_primary as its second argument.
     */
    private fun buildRoleTag(role: DoRoleEntity): View {
        return TintTextView(mContext).apply {
            setPadding(
                AppUtils.dp2px(mContext, 8.0f), AppUtils.dp2px(mContext, 4.0f),
                AppUtils.dp2px(mContext, 8.0f), AppUtils.dp2px(mContext, 4.0f)
            )
            gravity = Gravity.CENTER
            setTextSize(12f)
            setSingleLine()
            setTextColor(ColorUtils.parseColorOrRes(role.color, com.seldetia.app.data.R.color.text_primary))
            setBackgroundResource(com.seldetia.app.data.R.drawable.bg_black_six_round_6)
            text = StringUtils.toDisplayText(role.title)
        }
    }


    companion object {
        fun newInstance(
            islandId: Long,
            channelId: Long,
            red: RedPacketDetailEntity,
            receive: String? = null
        ): RedPacketDetailFragment {
            Log.i(
                "baize_",
                "RedPacketDetailFragment#newInstance islandId:$islandId channelId:$channelId redEntity:$red receive$receive"
            )
            return RedPacketDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("is_island_id", islandId)
                    putLong("is_channel_id", channelId)
                    putSerializable("extra_grab_red_packet_info", red)
                    // A blank amount is not stored, so getString returns null later and grabAmount
                    // stays null.
                    if (!receive.isNullOrBlank()) {
                        putString("extra_grab_red_packet_amount", receive)
                    }
                }
            }
        }
    }

    /**
     * The owner, the blessing, the amount and the roles are set only when first is true; the
     * myMoney fallback and the title run on every call, including each refresh from the observer.
     */
    fun showBaseInfo(first: Boolean) {
        Log.i("baize_", "showRedPacketBaseInfo firstLoad:$first $detail")
        val info = detail ?: return
        if (first) {
            info.owner?.let { owner ->
                Log.i("baize_", "showRedPacketBaseInfo owner:$owner}")
                ThumbnailUrlLoader.loadMultiImageTyped(
                    owner.avatarUrl, mBinding.imageGallery, owner.isNft(), true
                )
                mBinding.priceText.text = owner.nickName
            }
            Log.i("baize_", "showRedPacketBaseInfo blessing:${info.blessing} roles size:${info.roles?.size}")
            mBinding.nameText.text = info.blessing
            if (!grabAmount.isNullOrBlank()) {
                mBinding.descriptionText.text = grabAmount
                mBinding.contentLayout.visibility = View.VISIBLE
                // post runs the animation from the view's message queue, after the visibility
                // change has been handled.
                mBinding.contentLayout.post {
                    playScaleAnimation()
                }
            } else {
                mBinding.contentLayout.visibility = View.GONE
            }
            redPacketHeader.bindRoles(info.roles)
        }
        val showDes = !info.myMoney.isNullOrBlank()
        // A passed-in amount takes precedence: if grabAmount already made contentLayout visible,
        // myMoney is ignored; otherwise the first non-blank myMoney is shown.
        if (showDes && mBinding.contentLayout.visibility != View.VISIBLE) {
            mBinding.descriptionText.text = info.myMoney
            mBinding.contentLayout.visibility = View.VISIBLE
        }
        redPacketHeader.headerVb.tvTitle.text = info.displayText()
    }

    private fun observeDetail() {
        // Each success first refreshes the header from the new detail, then updates the list.
        viewModel.redPacketDetailState.observeState(this) {
            onSuccess {
                Log.i("baize_", "redPacket Detail:$it")
                detail = it
                showBaseInfo(false)
                // An empty page 1 clears the list and calls setMoneyVisible(true); an empty later
                // page only ends loading more.
                if (it.receivers.isNullOrEmpty()) {
                    if (pageIndex == 1) {
                        mUserAdapter.data.clear()
                        mUserAdapter.notifyDataSetChanged()
                        redPacketHeader.setMoneyVisible(true)
                    } else {
                        mUserAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    return@onSuccess
                }
                if (pageIndex == 1) {
                    mUserAdapter.data.clear()
                    mUserAdapter.data.addAll(it.receivers!!)
                    mUserAdapter.loadMoreModule.loadMoreComplete()
                    redPacketHeader.setMoneyVisible(false)
                } else {
                    mUserAdapter.data.addAll(it.receivers!!)
                    mUserAdapter.loadMoreModule.loadMoreComplete()
                }
                // Fewer than 20 rows ends paging; for example, if page 2 returns 12 rows, they are
                // appended and no page 3 is requested.
                if (it.receivers!!.size < 20) {
                    mUserAdapter.loadMoreModule.loadMoreEnd(true)
                }
                mUserAdapter.notifyDataSetChanged()
            }
            // Stepping the page back means the next load-more asks for the same page again.
            onFailed { code, msg ->
                pageIndex--
                mUserAdapter.loadMoreModule.loadMoreFail()
                ToastUtils2.show(msg)
            }
        }
    }

    override fun initViews() {
        // Sets the bar height to the status bar plus the action bar, and the top padding to the
        // status bar height, so the content sits below the status bar.
        mBinding.headerContainer.let { view ->
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.height = ImmersionBar.getStatusBarHeight(this) +
                    ImmersionBar.getActionBarHeight(this)
            view.layoutParams = params
        }
        mBinding.headerContainer.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mBinding.avatarImage.setOnClickListener { view ->
            onBackClick(view)
        }
        mUserAdapter = ReceiverAdapter()
        val header = redPacketHeader.headerVb.root
        // The header must be attached before the adapter is set on the list, so that it appears as
        // the first item.
        mUserAdapter.setHeaderView(header)
        mUserAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        mBinding.listView.adapter = mUserAdapter
        // Only userIcon is registered, so onReceiverChildClick receives only that view.
        mUserAdapter.addChildClickViewIds(R.id.userIcon)
        mUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            onReceiverChildClick(adapter, view, position)
        }
        // Fills the header from the arguments before any response arrives.
        showBaseInfo(true)
    }

    override fun initData() {
        AppReportEventUtil.reportEvent(MyApplication.getAppContext(), "group_redPacket_receiveDetails")
        loadReceivers(true)
        observeDetail()
    }

    private fun onBackClick(view: View) {
        if (onBackAction != null) {
            onBackAction?.invoke()
            return
        }
        activity?.onBackPressed()
    }

    override fun initListener() {
        mBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var lastState = -1

            // 1: expanded, 2: collapsed
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRangeAbs = abs(verticalOffset)
                val scrollRange = appBarLayout.totalScrollRange
                // State 2 means fully collapsed; for example, with totalScrollRange 300, an offset
                // of -300 gives 300 >= 300 and coverImage is hidden, while -120 gives state 1.
                // lastState ensures visibility changes only on transitions.
                val newState = if (totalScrollRangeAbs >= scrollRange) {
                    2
                } else {
                    1
                }

                if (newState != lastState) {
                    when (newState) {
                        1 -> {
                            mBinding.coverImage.visibility = View.VISIBLE
                        }
                        2 -> {
                            mBinding.coverImage.visibility = View.GONE
                        }
                    }
                    lastState = newState
                }
            }
        })
    }

    private fun onLoadMore() {
        loadReceivers(false)
    }

    private fun onReceiverChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val entity = mUserAdapter.getItem(position)
        when (view.id) {
            R.id.userIcon -> {
                // Opens the profile of the tapped receiver within this island.
                AppNavigator.getInstance().gotoIsUserProfile(
                    activity, islandId, entity.uid
                )
            }
        }
    }

    /**
     * reset sets page 1; otherwise 1 becomes 2 and so on. The last argument is true when no amount
     * was passed.
     */
    private fun loadReceivers(reset: Boolean) {
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        viewModel.redPacketDetail(
            islandId,
            channelId,
            detail?.id ?: 0L,
            pageIndex,
            grabAmount.isNullOrBlank()
        )
    }

    private fun playScaleAnimation() {
        // Shrinks from 1.5x to normal size over 300 ms.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1.0f)
        ObjectAnimator.ofPropertyValuesHolder(mBinding.contentLayout, scaleX, scaleY).apply {
            duration = 300
        }.start()
    }

    // 提供后退执行
    fun setOnBackAction(action: (() -> Unit)?) {
        this.onBackAction = action
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are unpacked before super is called, so any setup the superclass starts from
        // onViewCreated already sees detail, islandId, channelId and grabAmount.
        arguments?.let {
            detail = it.getSerializable("extra_grab_red_packet_info") as RedPacketDetailEntity
            islandId = it.getLong("is_island_id")
            channelId = it.getLong("is_channel_id")
            grabAmount = it.getString("extra_grab_red_packet_amount")
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
