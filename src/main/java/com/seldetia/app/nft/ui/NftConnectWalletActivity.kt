/*
 * Lets the user link an external wallet or account for NFTs: the connect button shows a
 * WalletDialog of loaded platforms, and each item type starts its own binding flow, each ending in
 * an NftViewModel bind call. initView registers the result observers before the first request.
 * Every bind result either opens the NFT wall and finishes, or shows WalletShowStatusDialog with
 * the returned list. The WalletConnectKit flow shares walletAddress, connectRequested,
 * connectState and metamaskDialog across onConnected, onResume, the dialog callbacks and the
 * signing observer, so those steps must run in that order.
 */
package com.seldetia.app.nft.ui

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import app.nav.AppNavigator
import app.helper.AppUtils
import com.bilibili.lib.accountoauth.OAuthManager
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.api.ChainDeepLinks
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.api.ClientApiTaskStackManager
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import app.ui.binding.WalletBinding
import app.analytics.AnalyticsFacade
import com.seldetia.app.nft.dialog.MetamaskConnectDialog
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.WalletDialog
import com.seldetia.app.ui.dialog.WalletShowStatusDialog
import com.seldetia.app.ui.vo.ItemWalletVO
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import dev.pinkroom.walletconnectkit.WalletConnectKit
import dev.pinkroom.walletconnectkit.WalletConnectKitConfig
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import toast.ToastUtils2
import events.AccountRefreshEvent
import java.util.Locale

class NftConnectWalletActivity : BaseMvvmActivity(R.layout.activity_nft_connect_wallet) {
    companion object {
        /**
         * Matched in onActivityResult next to code 2; every code other than 2 and this one is
         * forwarded to oauthManager.
         */
        private const val REQUEST_CODE_ANYWEB = 3
    }

    private val mBinding: WalletBinding by viewBinding(WalletBinding::bind)
    private val viewModel: NftViewModel by viewModels()

    private lateinit var oauthManager: OAuthManager
    /**
     * Set only by a successful chainNftPlatformResult; while null or empty, the connect button
     * click does nothing.
     */
    private var chainPlatforms: List<ChainNftPlatformEntity>? = null
    /**
     * Handed to each new WalletDialog; replaced whenever walletLinkAddressesResult brings a
     * non-null list, even an empty one.
     */
    private var linkAddresses: List<NftLinkAddressesEntity>? = null

    override fun setupStatusBar() {
        //不设置
    }

    /**
     * initObserve runs before chainNftPlatform so the platform result, which can start OAuth,
     * already has an observer.
     */
    override fun initView() {
        val instance = MyApplication.getInstance()
        AnalyticsFacade.trackEvent(instance, "personalPage_card_add_nft_plat")
        ActivityStack.push(this)
        // 设置ViewModel监听
        initObserve()
        // oauthManager is lateinit, so any read of it before this assignment, as in bindEvents,
        // startOauthFromIntent or onDestroy, throws UninitializedPropertyAccessException.
        oauthManager = OAuthManager(
            this, "YOUR_BILIBILI_APP_ID", "com.seldetia.app"
        )
        viewModel.chainNftPlatform()
    }

    /**
     * Starts OAuth only when the launching intent carries 1 under "extra_key"; a missing extra
     * reads as 0 and nothing happens. It runs only after the platform list has loaded.
     */
    private fun startOauthFromIntent() {
        val requestCode = intent.getIntExtra("extra_key", 0)
        if (requestCode == 1) {
            oauthManager.startOauth()
        }
    }

    private fun initObserve() {
        LiveEventBus.get<Any>("AnyWeb").observe(this) { result ->
            handleAnyWebResult(result as String)
        }
        // On failure chainPlatforms stays null, so the connect button keeps ignoring clicks.
        viewModel.chainNftPlatformResult.observeState(this) {
            onSuccess {
                chainPlatforms = it.plats
                startOauthFromIntent()
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
        // Result of the OAuth code binding. Only bindList[0] is inspected: status 1 opens the wall
        // with the whole list and finishes, any other status or an empty list shows the status
        // dialog. For example, entries with statuses 0 and 1 still show the dialog.
        viewModel.bingBiliAccountResult.observeState(this) {
            onSuccess {
                viewModel.queryWalletLinkAddresses()
                EventBus.getDefault().post(AccountRefreshEvent())
                val bindList = it.list as MutableList<WalletBindEntity>
                if (bindList.isNotEmpty()) {
                    if (bindList[0].status != 1) {
                        // 显示状态弹窗
                        WalletShowStatusDialog.create()
                            .setBindList(bindList)
                            .show(this@NftConnectWalletActivity)
                    } else {
                        // 绑定后展示 钱包页
                        AppNavigator.getInstance().gotoNftWall(
                            this@NftConnectWalletActivity, bindList
                        )
                        finish()
                    }
                } else {
                    WalletShowStatusDialog.create()
                        .setBindList(bindList)
                        .show(this@NftConnectWalletActivity)
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }

        // This runs after every onResume and every bind success, so each non-empty result posts
        // AccountRefreshEvent and requests islandAddNftCard(4L) again.
        viewModel.walletLinkAddressesResult.observeState(this) {
            onSuccess {
                it.list?.let { list ->
                    linkAddresses = list
                    if (list.isNotEmpty()) {
                        EventBus.getDefault().post(AccountRefreshEvent())
                        viewModel.islandAddNftCard(4L)
                    }
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }

        // Second step of the wallet flow: onSign asked for a message for walletAddress, and here
        // that message is signed through personalSign inside lifecycleScope, so the coroutine is
        // cancelled with the activity. A non-empty signature goes to bindMetamask with the
        // lowercased address. If the message or walletAddress is null, nothing happens.
        viewModel.metamaskIssueResult.observeState(this) {
            onSuccess {
                it.message?.let { messageString ->
                    walletAddress?.let { address ->
                        // 启动协程进行签名请求
                        lifecycleScope.launch {
                            runCatching {
                                walletConnectKit.personalSign(messageString)
                            }.onSuccess { result ->
                                val signResult = result.result as? String ?: ""
                                if (!TextUtils.isEmpty(signResult)) {
                                    // 签名成功，调用后台绑定
                                    viewModel.bindMetamask(
                                        address.lowercase(Locale.getDefault()),
                                        signResult
                                    )
                                } else {
                                    // 签名失败，恢复按钮状态
                                    metamaskDialog?.showSignButton()
                                    result.error?.let { ToastUtils2.show(it) }
                                }
                            }.onFailure { throwable ->
                                metamaskDialog?.showSignButton()
                                ToastUtils2.show(throwable.message.toString())
                            }
                        }
                    }
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }

        // Branches on bindList[0].status like the OAuth result, but closes the sign dialog first,
        // and on failure restores the sign button instead of closing it.
        viewModel.bindMetamaskResult.observeState(this) {
            onSuccess {
                // 关闭签名弹框
                metamaskDialog?.dismiss()
                val bindList = it.list as MutableList<WalletBindEntity>
                EventBus.getDefault().post(AccountRefreshEvent())
                // 绑定成功后调用后台接口更新钱包地址列表
                viewModel.queryWalletLinkAddresses()
                if (bindList.isNotEmpty()) {
                    if (bindList[0].status != 1) {
                        // 显示状态弹窗
                        WalletShowStatusDialog.create()
                            .setBindList(bindList)
                            .show(this@NftConnectWalletActivity)
                    } else {
                        // 绑定后展示 钱包页
                        AppNavigator.getInstance().gotoNftWall(
                            this@NftConnectWalletActivity, bindList
                        )
                        finish()
                    }
                } else {
                    WalletShowStatusDialog.create()
                        .setBindList(bindList)
                        .show(this@NftConnectWalletActivity)
                }
            }
            onFailed { _, message ->
                metamaskDialog?.showSignButton()
                ToastUtils2.show(message)
            }

        }

        // Unlike the other bind results, success here is any entry's isSuccess(), not the first
        // entry's status. A list whose second entry succeeds opens the wall. Dismissing
        // metamaskDialog does nothing when it was never created.
        viewModel.bindAnyWebResult.observeState(this) {
            onSuccess {
                metamaskDialog?.dismiss()
                val bindList = it.list as MutableList<WalletBindEntity>
                EventBus.getDefault().post(AccountRefreshEvent())
                viewModel.queryWalletLinkAddresses()
                if (bindList.isNotEmpty()) {
                    if (bindList.any { it.isSuccess() }) {
                        // 绑定后展示 钱包页
                        AppNavigator.getInstance().gotoNftWall(
                            this@NftConnectWalletActivity, bindList
                        )
                        finish()
                    } else {
                        // 显示状态弹窗
                        WalletShowStatusDialog.create()
                            .setBindList(bindList)
                            .show(this@NftConnectWalletActivity)
                    }
                } else {
                    WalletShowStatusDialog.create()
                        .setBindList(bindList)
                        .show(this@NftConnectWalletActivity)
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
    }

    /**
     * Closes AnyWebActivity before parsing, then reads code, addresses and scopes as strings. A
     * malformed payload or a missing key throws JSONException, which is caught, so no bind request
     * is sent.
     */
    private fun handleAnyWebResult(result: String) {
        try {
            // 关闭anyWeb授权页面
            ActivityStack.finishActivity(AnyWebActivity::class.java)
            val jsonObject = JSONObject(result)
            viewModel.bindAnyWeb(
                jsonObject.getString("code"),
                jsonObject.getString("addresses"),
                jsonObject.getString("scopes")
            )
        } catch (e: Exception) {
            e.message
        }
    }

    override fun bindEvents() {
        // Button点击事件
        mBinding.btnConnectWallet.setDebouncedClickListener {
            // Each click builds a fresh WalletDialog from the current linkAddresses and a mutable
            // copy of the platforms, so it reflects the latest address query.
            chainPlatforms?.takeIf { it.isNotEmpty() }?.let { nftConfig ->
                val dialog = WalletDialog.newInstance().setLinkAddresses(linkAddresses)
                    .setPlatforms(nftConfig.toMutableList())
                // 设置列表选择的listener
                dialog.setClickListener(object : WalletDialog.ClickListener {
                    override fun onItemSelected(item: ItemWalletVO, position: Int) {
                        // For "common", "upower" and "metamask", a bound item opens
                        // gotoNftWallOfUser with 0L, and an unbound one starts that type's flow.
                        // "anyweb" ignores hasBind, and unknown types do nothing.
                        when (item.type) {
                            "common" -> {
                                if (item.hasBind) {
                                    AppNavigator.getInstance().gotoNftWallOfUser(
                                        this@NftConnectWalletActivity, 0L
                                    )
                                } else {
                                    // 执行跳转
                                    DeepLinkRouter.getInstance().handleUri(
                                        this@NftConnectWalletActivity, ChainDeepLinks.withPageParams(
                                            item.goto, "2", "2"
                                        )
                                    )
                                }
                            }

                            "upower" -> {
                                // upower 跳转
                                if (item.hasBind) {
                                    AppNavigator.getInstance().gotoNftWallOfUser(
                                        this@NftConnectWalletActivity, 0L
                                    )
                                } else {
                                    // bilibili授权
                                    oauthManager.startOauth()
                                }
                            }

                            "metamask" -> {
                                if (item.hasBind) {
                                    AppNavigator.getInstance().gotoNftWallOfUser(
                                        this@NftConnectWalletActivity, 0L
                                    )
                                } else {
                                    // 检测是否安装metamask
                                    if (!AppUtils.isAppInstalled(
                                            this@NftConnectWalletActivity, "io.metamask"
                                        )
                                    ) {
                                        ToastUtils2.show("未安装metamask!")
                                        // Leaves onItemSelected without touching walletButton or
                                        // the sign dialog.
                                        return
                                    }
                                    // performClick starts the connection on the walletButton bound
                                    // in initViews. The address arrives later through onConnected,
                                    // while showMetamaskDialog opens the dialog now with
                                    // connectState 0.
                                    mBinding.walletButton.performClick()
                                    showMetamaskDialog()
                                }
                            }

                            "anyweb" -> {
                                // The outcome can arrive through onActivityResult with this code
                                // or through the "AnyWeb" LiveEventBus key observed in
                                // initObserve.
                                AppNavigator.getInstance().gotoAnyWeb(
                                    this@NftConnectWalletActivity,
                                    REQUEST_CODE_ANYWEB
                                )
                            }
                        }
                    }

                })
                dialog.show(this@NftConnectWalletActivity)
            }
        }

        // Oauth回调
        oauthManager.setOAuthCallback(object : OAuthManager.IOauthCallback {
            override fun onGetCode(code: String?, shareToken: String?) {
                // TextUtils.isEmpty is true for null, so code!! below cannot throw. shareToken is
                // not used.
                if (TextUtils.isEmpty(code)) return
                viewModel.bingBiliAccount(code!!)
            }
        })
    }

    override fun initViews() {
        // The first read of walletConnectKit here builds the lazy config and kit with this
        // activity as their context.
        mBinding.walletButton.start(
            walletConnectKit, ::onConnected, ::onDisconnected
        )
        // 重置toolbar样式
        withToolbar { resetToolbarStyle() }
    }

    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this).titleBarMarginTop(getToolbarHelper().getToolbar()).statusBarDarkFont(false)
            .init()
    }

    //region wallet
    private val walletConnectConfig by lazy {
        WalletConnectKitConfig(
            this,
            "https://safe-walletconnect.gnosis.io/",
            "https://www.app.example/",
            "ExampleApp",
            "ExampleApp",
            listOf("https://img.app.example/upload/cdn/AppLogo.png")
        )
    }

    /**
     * Built once per activity; onDestroy reads it to remove the session, so it is created there if
     * nothing used it before.
     */
    private val walletConnectKit: WalletConnectKit by lazy {
        WalletConnectKit.Builder(walletConnectConfig).build()
    }

    /**
     * Assigned only in onConnected and not cleared in this class; onSign and the signing observer
     * both read it.
     */
    private var walletAddress: String? = null

    // 钱包链接弹框
    private var connectRequested = false
    /**
     * Values set here: 0 when the sign dialog is shown, 1 after onSign, and 3 once
     * updateMetamaskDialog hands over the address. Together with connectRequested, it lets
     * onResume tell a new connection from a repeat resume.
     */
    private var connectState = 0

    /**
     * Created once and reused for later shows; set to null in onDestroy.
     */
    private var metamaskDialog: MetamaskConnectDialog? = null

    /**
     * Creates the dialog and its callbacks on the first call, then shows it unless it is already
     * showing. Each real show resets connectState to 0. When updateMetamaskDialog calls this on an
     * open dialog, the early return keeps the 3 it just set.
     */
    private fun showMetamaskDialog() {
        if (metamaskDialog == null) {
            metamaskDialog = MetamaskConnectDialog.newInstance().setListener(
                object : MetamaskConnectDialog.SignCallback {
                    override fun onCancel() {
                        metamaskDialog?.dismiss()
                        // walletConnectKit.removeSession() is called only while connectState is still 0. Once
                        // onSign has set it to 1, cancelling just closes the dialog.
                        if (connectState == 0) {
                            walletConnectKit.removeSession()
                        }
                    }

                    // Without a walletAddress only the state changes. Otherwise metamaskIssue is
                    // requested, and its result drives the signing observer.
                    override fun onSign() {
                        connectState = 1
                        walletAddress?.let {
                            viewModel.metamaskIssue(it.lowercase(Locale.getDefault()))
                        }
                    }
                })
        }
        metamaskDialog?.let { dialog ->
            if (dialog.dialog?.isShowing == true) return@let
            connectState = 0
            dialog.show(this)
        }
    }

    /**
     * Runs on every onResume. connectRequested is cleared first so an address delivered by
     * onConnected is applied to the dialog only once. Setting connectState to 3 keeps onCancel
     * from calling walletConnectKit.removeSession() while that state holds.
     */
    private fun updateMetamaskDialog() {
        // Example: the user picks the wallet (state 0, dialog open), the connection completes, and
        // onConnected sets connectRequested. The next resume takes this branch once, sets 3 and
        // fills the address. A later resume finds connectRequested false and skips it.
        if (connectRequested && connectState == 0) {
            connectRequested = false
            connectState = 3
            walletAddress?.let {
                showMetamaskDialog()
                metamaskDialog?.setAddress(it)
            }
        } else if (connectState == 2) {
            metamaskDialog?.dismiss()
        }
    }

    /**
     * Only records the address and raises the flag; the dialog is updated on the next onResume,
     * not here. A null address shows a toast and leaves the earlier state unchanged.
     */
    private fun onConnected(address: String?) {
        if (address != null) {
            walletAddress = address
            connectRequested = true
        } else {
            ToastUtils2.show("获取地址失败!")
        }
    }

    private fun onDisconnected() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 shows the status dialog only for a non-empty "wallet_bind_list" on RESULT_OK.
        if (2 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val bindList = data.getParcelableArrayListExtra<WalletBindEntity>("wallet_bind_list")
                if (!bindList.isNullOrEmpty()) {
                    // 显示状态弹窗
                    WalletShowStatusDialog.create()
                        .setBindList(bindList)
                        .show(this@NftConnectWalletActivity)
                }
            }
        } else if (REQUEST_CODE_ANYWEB == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val bindResult: WalletBindEntity? = data.getParcelableExtra("")
                viewModel.bindAnyWeb("", "", "")
            }
        } else {
            // upower的回调
            oauthManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every teardown step runs before super.onDestroy: the dialog is dismissed and dropped, OAuth
     * ended, the "bindChain" task reported, the session removed and the activity popped from
     * ActivityStack.
     */
    override fun onDestroy() {
        metamaskDialog?.dismiss()
        metamaskDialog = null
        oauthManager.finish()
        ClientApiTaskStackManager.onTaskFinished(this, "bindChain")
        walletConnectKit.removeSession()
        ActivityStack.remove(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This is where an address from onConnected reaches the dialog. The reload below then
        // refreshes linkAddresses for the next WalletDialog.
        updateMetamaskDialog()

        // 确保每次返回次页面需要重新查询已绑定的地址
        viewModel.queryWalletLinkAddresses()
    }


    //endregion

}
