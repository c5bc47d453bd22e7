/*
 * Shows one POAP: a header with its details and claim button, and a paged list of holders below.
 * The activity holds the state that the package's result listeners share, including detailsData,
 * tokenId, header and the paging flag, and offers them callbacks such as fetchHolders, bindPlat,
 * onSceneEnterEvent, setRoles and setUsers. initObserve routes each view model result to one
 * listener or error toast, so the claim flow runs through those classes rather than through inline
 * code here.
 */
package com.seldetia.app.nft.ui

import android.text.TextUtils
import android.widget.TextView
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import app.nav.AppNavigator
import app.ui.binding.PoapDetailBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.nft.PoapDetailCandidateRoleInfo
import com.seldetia.app.data.entity.nft.PoapDetailCandidateUserInfo
import com.seldetia.app.data.entity.nft.PoapDetailsEntity
import com.seldetia.app.databinding.ActivitySingleListBinding
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.island.vm.AccountVerifiedViewModel
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import nft.ui.PoapDetailHolderAdapter

/**
 * POAP 详情页：勋章信息、领取资格与持有者列表。
 *
 * 领取：先查所属社区的成员身份（PoapIslandResultListener），再按平台走实名认证、绑定或直接领取。
 * 请求结果由同包的各个 Poap*Listener / Poap*ErrorToast 处理。
 */
class PoapDetailsActivity : BaseMvvmActivity(R.layout.activity_single_list) {

    private val binding by viewBinding(ActivitySingleListBinding::bind)
    private val viewModel: NftViewModel by viewModels()
    private val verifyViewModel: AccountVerifiedViewModel by viewModels()
    private val islandViewModel: IsChannelViewModel by viewModels()

    /**
     * lateinit: set in initView before any request is made, because result listeners such as the
     * details listener write into it; bindEvents also needs it to exist.
     */
    lateinit var header: PoapDetailBinding
    val adapter = PoapDetailHolderAdapter()

    val presenter = Presenter()
    val islandPresenter = IslandPresenter()
    val mViewModel = DetailsModel()
    /**
     * The same object as mViewModel under a second name; PoapDetailsResultListener reaches
     * getCandidateRole through it.
     */
    val mInitObServeViewModel get() = mViewModel

    /**
     * 0 when the intent has no poapId extra; the detail, holder and candidate queries all send
     * this value.
     */
    var poapId = 0L
    /**
     * 0 means no override, and the claim button then uses the island id from the loaded details.
     */
    private var islandId = 0L
    var detailsData: PoapDetailsEntity? = null
    val poap: PoapDetailsEntity? get() = detailsData
    /**
     * The POAP address from the last details result, sent with the claim in onSceneEnterEvent.
     */
    var tokenId = ""
    var hasMore = true
    /**
     * True while the last holder request was a first-page load; the failure handler reads it to
     * decide whether to fail the load-more footer.
     */
    var isFetchTop = true
    var claimDialog: SimpleDialog? = null
    /**
     * Platform keys stored through islands(plats); empty until that is called.
     */
    private var linkedPlats: List<String> = emptyList()

    inner class Presenter {
        // The same request as DetailsModel.getPoapDetailsData, but with an explicit id.
        fun detail(poapId: Long) = viewModel.queryPoapDetails(poapId)

        /** 生成并绑定该平台的钱包账号；结果由 PoapReceiveListener 处理。 */
        fun bindPlatform(plat: String) = viewModel.createUpowerAccount(plat)
    }

    inner class IslandPresenter {
        /** 重新查询已绑定的钱包平台，并查询实名认证状态。 */
        fun load() {
            viewModel.queryWalletLinkAddresses()
            verifyViewModel.fetchVerifyInfo()
        }
    }

    inner class DetailsModel {
        fun getPoapDetailsData() = viewModel.queryPoapDetails(poapId)

        /**
         * Both ids go into the query map as strings, e.g. poapId 7 and channelId 30 give
         * {poapId=7, channelId=30}.
         */
        fun getCandidateRole(channelId: Long) = viewModel.queryPoapDetailCandidateUsers(
            mapOf("poapId" to poapId.toString(), "channelId" to channelId.toString())
        )
    }

    override fun initView() {
        poapId = intent.getLongExtra("poapId", 0L)
        islandId = intent.getLongExtra("is_island", 0L)
        initObserve()

        header = PoapDetailBinding.inflate(layoutInflater, binding.recyclerView, false)
        adapter.addHeaderView(header.root)
        // Keeps the header visible while the holder list is empty.
        adapter.headerWithEmptyEnable = true
        adapter.loadMoreModule.setOnLoadMoreListener { fetchHolders(false) }
        binding.recyclerView.adapter = adapter

        presenter.detail(poapId)
        viewModel.queryWalletLinkAddresses()
        // Three independent requests; their results may arrive in any order, and each is handled
        // by its own listener.
        fetchHolders(true)
    }

    override fun bindEvents() {
        header.btnNowGet.setDebouncedClickListener {
            // 领取前先确认所属社区的成员身份
            val data = detailsData ?: return@setDebouncedClickListener
            // A positive island id from the intent wins; otherwise the id from the loaded details
            // is used. With no details loaded, the tap does nothing.
            islandViewModel.getIslandInfo(if (islandId > 0L) islandId else data.islandId)
        }
    }

    private fun initObserve() {
        viewModel.queryPoapDetailsResult.observeState(this) {
            onSuccess(PoapDetailsResultListener(this@PoapDetailsActivity))
            onFailed(PoapDetailsErrorToast)
        }
        viewModel.queryPoapDetailsHolderListResult.observeState(this) {
            onSuccess(PoapListResultListener(this@PoapDetailsActivity))
            // A failed first-page load only shows a toast; a failed later page also marks the
            // load-more footer as failed.
            onFailed { code, msg -> PoapListErrorToast(code, msg); if (!isFetchTop) adapter.loadMoreModule.loadMoreFail() }
        }
        viewModel.queryPoapDetailCandidateResult.observeState(this) {
            onSuccess(PoapCandidateListener(this@PoapDetailsActivity))
            onFailed(PoapListErrorToast)
        }
        viewModel.walletLinkAddressesResult.observeState(this) {
            onSuccess(PoapLinkListListener(this@PoapDetailsActivity))
            onFailed(PoapLinkErrorToast)
        }
        viewModel.bingBiliAccountResult.observeState(this) {
            onSuccess(PoapWalletBindListener(this@PoapDetailsActivity))
            onFailed(PoapWalletBindErrorToast)
        }
        viewModel.createUpowerAccountResult.observeState(this) {
            onSuccess(PoapReceiveListener(this@PoapDetailsActivity))
            onFailed(PoapReceiveErrorToast)
        }
        viewModel.loadPoapResult.observeState(this) {
            onSuccess(PoapClaimSuccessListener(this@PoapDetailsActivity))
            onFailed(PoapClaimErrorToast)
        }
        islandViewModel.islandLiveData.observeState(this) {
            onSuccess(PoapIslandResultListener(this@PoapDetailsActivity))
            onFailed(PoapIslandErrorToast)
        }
        verifyViewModel.getVerifyInfo().observeState(this) {
            onSuccess(PoapVerifyResultListener(this@PoapDetailsActivity))
            onFailed(PoapVerifyErrorToast)
        }
    }

    /** 持有者列表：top 为 true 时从第一页重新请求。 */
    fun fetchHolders(top: Boolean) {
        isFetchTop = top
        if (top) {
            // Clearing the cursor restarts at the first page; a load-more keeps sending the
            // current label.
            label = ""
        }
        viewModel.queryPoapDetailsHolderList(
            mapOf("poapId" to poapId.toString(), "size" to getPageSize().toString(), "context" to label)
        )
    }

    fun islands(): List<String> = linkedPlats

    fun islands(plats: List<String>) {
        linkedPlats = plats
    }

    fun gotoIsland(islandId: Long) {
        AppNavigator.getInstance().gotoIslandHomeById(this, islandId)
    }

    /** 未绑定该平台的钱包时，引导去绑定。 */
    fun bindPlat(plat: String) {
        // The callback gets the enabled platform config and either opens the bind prompt or shows
        // a toast.
        viewModel.enableChainNftPlatform(GuideBindNftWalletCallback(plat, this))
    }

    /** 已具备领取条件：确认后按勋章地址领取。 */
    fun onSceneEnterEvent(plat: String) {
        // Stored so the dialog stays reachable after it is shown; each call replaces the previous
        // reference.
        claimDialog = SimpleDialog.newInstance()
            .setTitle("领取勋章")
            .setContent(detailsData?.name ?: plat)
            .setLeftText("取消")
            .setRightText("立即领取")
            .setListener(object : SimpleDialog.ClickListener {
                override fun onLeftClick() {}

                override fun onRightClick() {
                    // Claims with the tokenId the details listener stored; with no details loaded
                    // yet, this is an empty string.
                    viewModel.getPoap(poapId, tokenId)
                }
            })
        claimDialog?.show(this)
    }

    /** 描述较长时先折叠为三行，点击展开或收起。 */
    fun onDescViewReady(tvDesc: TextView) {
        tvDesc.maxLines = 3
        tvDesc.ellipsize = TextUtils.TruncateAt.END
        tvDesc.setOnClickListener {
            // Toggles between three lines and unlimited; the end ellipsis stays set for the
            // collapsed state.
            tvDesc.maxLines = if (tvDesc.maxLines == 3) Int.MAX_VALUE else 3
        }
    }

    fun setRoles(roles: List<PoapDetailCandidateRoleInfo>?) {
        // Null or empty hides the role row and leaves the previous tag adapter in place.
        if (roles.isNullOrEmpty()) {
            header.llRole.hideView()
            return
        }
        header.llRole.showView()
        header.textContainerTag.setAdapter(CandidateRoleTagAdapter(roles, this))
    }

    fun setUsers(users: List<PoapDetailCandidateUserInfo>?, totalCount: Int) {
        if (users.isNullOrEmpty()) {
            header.llMember.hideView()
            return
        }
        header.llMember.showView()
        // The count comes from totalCount, not from the list size; e.g. 12 shows as 12人.
        header.tvMemberCount.text = "${totalCount}人"
    }
}
