/*
 * Drives the island console page: it inflates its own layout, wires each card and link to
 * navigation, and keeps an NftViewModel in a ViewModelStore that it owns. Most create and search
 * entries first check a persisted youth-mode flag, and some also require login, before they
 * navigate. When the page is shown, showView asks the view model for console recommendations. The
 * observers registered in init then show or hide the recommend view and report whether it is
 * visible. The info card queries linked wallet addresses, and the result observer chooses which
 * NFT screen to open. The context must be a LifecycleOwner, because the observers cast it to one.
 */
package com.seldetia.app.island.ui.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.ApplyHelper
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.island.ui.view.IslandRecommendView
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.BaseViewController
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import app.analytics.AnalyticsFacade
import app.nav.AppNavigator
import app.prefs.MmkvStore
import app.ui.binding.IslandRecommendBinding
import toast.ToastUtils2

/**
 * Implementing ViewModelStoreOwner lets ViewModelProvider(this) scope NftViewModel to this
 * controller rather than to the hosting Activity, and onDestroy clears it.
 */
class IsIslandConsoleVC(context: Context) : BaseViewController(context), ViewModelStoreOwner {

    /**
     * Backing store for viewModelStore, created either in initObservers or lazily by the getter.
     */
    private var viewModelStoreField: ViewModelStore? = null
    /**
     * Assigned in initObservers during init, so it is non-null once construction has finished.
     */
    private var nftViewModel: NftViewModel? = null

    /**
     * Inflated with no parent, and getView hands its root to the host.
     */
    private val binding: IslandRecommendBinding =
        IslandRecommendBinding.inflate(LayoutInflater.from(context))

    init {
        // bindLifecycle is guarded here, but initObservers casts the context to LifecycleOwner
        // without any check.
        if (context is LifecycleOwner) {
            bindLifecycle(context)
        }
        // Observers are registered before any click handler that can call nftViewModel is
        // attached.
        initObservers()
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "homePage_control")

        binding.contentLayout.setOnClickListener {
            AnalyticsFacade.trackEvent(context, "discover_search_click")
            // Whenever the persisted youth_mode_open flag is true, the click opens the
            // restrictions page instead of the search page.
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(context)
            } else {
                AppNavigator.getInstance().gotoIsDiscoverSearch(context)
            }
        }

        binding.cardOne.setDebouncedClickListener {
            // A fixed template is used, and its id is reported before the youth-mode check, so the
            // event is sent even when navigation is restricted.
            val mouldEntity =
                IslandMouldEntity("", "", 16, "付费社群")
            AppReportEventUtil.reportGroupFormworkCreate(context, mouldEntity.islandMouldId)
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(context)
            } else {
                AppNavigator.getInstance().gotoIslandCreate(context, mouldEntity)
            }
        }


        binding.cardTwo.setOnClickListener {
            AnalyticsFacade.trackEvent(context, "home_create_group_click")
            // If requireLogin() returns true, the handler stops without navigating.
            if (requireLogin()) return@setOnClickListener
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(context)
            } else {
                AppNavigator.getInstance().gotoIslandMouldList(context)
            }
        }

        binding.cardThree.setOnClickListener {
            AnalyticsFacade.trackEvent(context, "home_create_switch_click")
            // This entry checks neither login nor youth mode and passes the current user uid.
            AppNavigator.getInstance().gotoIsSwitchGameCareer(context, getUserUid())
        }

        binding.divider.setOnClickListener {
            IslandLinkHelper.handleLinkDefault(
                context as Activity,
                "https://www.community.example/p/263987037324357632"

            )
        }


        binding.infoLayout.setOnClickListener {
            if (requireLogin()) return@setOnClickListener
            // The navigation target is decided later by the walletLinkAddressesResult observer in
            // initObservers.
            nftViewModel?.queryWalletLinkAddresses()
        }

        binding.headerCard.setOnClickListener {
            IslandLinkHelper.handleLinkDefault(
                context as Activity,
                "https://community.example/s/102473/122204"
            )
        }

        ApplyHelper.updateApplyView(binding.infoLayout)

        handleRecommendIsland()
    }

    /**
     * Attaches the recommend listener only while the persisted close flag is unset; otherwise it
     * only reports that the recommendation is not visible. The data itself is loaded in showView.
     */
    private fun handleRecommendIsland() {
        if (!MmkvStore.getBoolean(
                "island_recommend_console_close",
                false
            )
        ) {
            binding.recommendView.setOnActionListener(object :
                IslandRecommendView.RecommendActionListener {
                override fun onRecommendSelected(islandInfo: IslandRecommendEntity) {
                    AnalyticsFacade.trackEventWithParams(
                        getContext(), "cilck_console_recommend",
                        mapOf("groupId" to islandInfo.bindIslandId)
                    )
                    AppNavigator.getInstance().gotoIslandHomeFromPage(
                        getContext(),
                        islandInfo.bindIslandId.toLong(),
                        1
                    )
                }

                override fun onClose() {
                    AnalyticsFacade.trackEvent(getContext(), "close_console_recommend")
                    val that: Activity = getContext() as Activity
                    val cancelText = getContext().getString(R.string.dialog_cancel)
                    val confirmText = getContext().getString(R.string.dialog_confirm)
                    // Confirm persists the close flag and hides the view, so later init and
                    // showView calls skip recommendations. Cancel only dismisses the dialog.
                    SimpleDialogUtils.showConfirmDialog(
                        that,
                        "是否关闭控制台的个性推荐功能，关闭后将不再向你推荐任何群",
                        cancelText, confirmText, {
                            it?.dismiss()
                            MmkvStore.putBoolean("island_recommend_console_close", true)
                            binding.recommendView.hideView()
                        }, {
                            it?.dismiss()
                        }
                    )

                }
            })
        } else {
            reportRecommendVisible(false)
        }
    }

    private fun initObservers() {
        // The store is created before ViewModelProvider(this) reads viewModelStore, so the
        // provider gets this instance.
        viewModelStoreField = ViewModelStore()
        nftViewModel = ViewModelProvider(this)[NftViewModel::class.java]

        nftViewModel!!.recommendIslandConsoleResult
            .observeState(getContext() as LifecycleOwner) {
                onSuccess {
                    val list = it.list
                    // A null or empty list hides the view and reports 0; any other list is shown
                    // and reports 1.
                    if (list.isNullOrEmpty()) {
                        binding.recommendView.hideView()
                        reportRecommendVisible(false)
                    } else {
                        binding.recommendView.showView()
                        binding.recommendView.setData(list)
                        reportRecommendVisible(true)
                    }
                }

                onFailed { code, msg ->
                    reportRecommendVisible(false)
                    ToastUtils2.show(msg)
                }
            }

        nftViewModel
            ?.walletLinkAddressesResult
            ?.observeState(getContext() as LifecycleOwner) {
                onSuccess {
                    val linkAddresses: CommonListResultEntity<NftLinkAddressesEntity> = it
                    // A null list counts as size 0 and opens the connect-wallet page; a list with
                    // 2 entries opens the NFT wall with an empty list.
                    val hasLinked = (linkAddresses.list?.size ?: 0) > 0
                    if (hasLinked) {
                        AppNavigator.getInstance().gotoNftWall(getContext(), ArrayList())
                    } else {
                        AppNavigator.getInstance().gotoNftConnectWallet(getContext())
                    }
                }

                onFailed { code, msg ->
                    ToastUtils2.show(msg)
                }
            }
    }

    private fun reportRecommendVisible(visible: Boolean) {
        // Maps the visibility to 1 for visible and 0 for hidden.
        AppReportEventUtil.reportConsoleEnter(getContext(), if (visible) 1 else 0)
    }

    override fun showView() {
        super.showView()
        LogUtils.i("IsIslandConsoleVC show ")

        // The recommendations are fetched only when the user is logged in and the close flag is
        // unset; every other case reports 0 each time the view is shown.
        if (isLoggedIn()) {
            if (!MmkvStore.getBoolean(
                    "island_recommend_console_close",
                    false
                )
            ) {
                nftViewModel?.queryRecommendIslandConsole()
            } else {
                reportRecommendVisible(false)
            }
        } else {
            reportRecommendVisible(false)
        }
    }

    override fun getView(): View = binding.root

    override fun onDestroy() {
        // Clearing the store clears the NftViewModel held in it.
        viewModelStore.clear()
    }

    override val viewModelStore: ViewModelStore get() {
        // Lazy creation covers any access to viewModelStore before initObservers has set the
        // field.
        if (viewModelStoreField == null) {
            viewModelStoreField = ViewModelStore()
        }
        return viewModelStoreField!!
    }

    /**
     * Exposes the same binding whose root getView returns.
     */
    fun viewBinding(): IslandRecommendBinding = binding
}
