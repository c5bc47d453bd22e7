/*
 * Runs a real-name verification flow: it loads the user's verification status and either shows the
 * stored identity or walks through an entry step, a face-recognition step and an optional
 * manual-verification page. Each page shown is pushed onto an integer page stack, and both the
 * toolbar and system back buttons pop it to decide whether to redisplay an earlier page or finish.
 * The face step asks the view model for a certify id, runs the ZIMFacade verifier with it, then
 * asks the view model for the result. Finishing always returns RESULT_OK with a "verifiedRealName"
 * extra, which is true only when the identity page is the one popped.
 */
package com.seldetia.app.island.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.AccountVerifiedResult
import com.seldetia.app.data.entity.island.IdentityInfo
import app.ui.binding.ProfileBinding
import app.ui.binding.FrameBinding2
import com.seldetia.app.island.ui.view.VerifiedLayoutStep1
import com.seldetia.app.island.ui.view.VerifiedLayoutStep2
import com.seldetia.app.island.vm.AccountVerifiedViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.AppUtils
import app.helper.ThemeManager
import java.util.Stack
import app.nav.AppNavigator
import toast.ToastUtils2

/**
 * Hosts the step views inside contentFrame and the manual page inside a ViewStub, switching
 * between them by visibility instead of separate activities.
 */
@SuppressLint("SetTextI18n")
class AccountVerifiedActivity : BaseMvvmActivity(R.layout.activity_account_verified) {
    private val binding by viewBinding(ProfileBinding::bind)
    /**
     * Stays null until the ViewStub inflates, so the manual-page hide in handleBack uses safe
     * calls.
     */
    private var stubBinding: FrameBinding2? = null
    private val viewModel: AccountVerifiedViewModel by viewModels()

    /**
     * Read from the "from_page" extra; the value "complain" makes showIdentityInfo leave the
     * screen right after showing the identity.
     */
    private var fromPage = ""

    /**
     * Built on first access and wired so its callbacks run this activity's navigation and
     * verification methods.
     */
    private val layoutStep1: VerifiedLayoutStep1 by lazy {
        VerifiedLayoutStep1(this).apply {
            actionListener = { viewId, view ->
                this@AccountVerifiedActivity.stepViewJumpAction(viewId, view)
            }
            startVerifiedProcess = { name, idNumber, view ->
                this@AccountVerifiedActivity.startVerifiedProcess(name, idNumber, view)
            }
        }
    }

    private val layoutStep2: VerifiedLayoutStep2 by lazy {
        VerifiedLayoutStep2(this).apply {
            startFaceRecognition = { view ->
                this@AccountVerifiedActivity.startFaceRecognition(view)
            }
        }
    }

    // 页面栈：1 第一步，2 第二步（刷脸），3 认证结果，4 人工认证
    private val pageStack = Stack<Int>()

    companion object {}

    override fun initData2() {}

    override fun initView() {
        viewModel.fetchVerifyInfo()
        observeViewModel()
        fromPage = intent.getStringExtra("from_page").orEmpty()
    }

    override fun initViews() {
        withToolbar {
            setTitle("实名认证")
            setNavigationClickListener {
                handleBack()
            }
        }
        // Registered before any inflate() call so that stubBinding is filled the first time the
        // manual page is shown.
        binding.stubView.setOnInflateListener { stub, inflated ->
            onStubInflated(stub, inflated)
        }
    }

    private fun handleBack() {
        if (pageStack.isEmpty()) {
            Intent().apply {
                this.putExtra("verifiedRealName", false)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
            return
        }

        // The popped page decides the exit. For example, with the stack [1, 2] the pop removes 2
        // and hides step 2, leaving 1 on top so step 1 is shown again; popping 3 finishes with
        // true, and popping 1 finishes with false.
        when (pageStack.pop()) {
            1 -> {
                Intent().apply {
                    this.putExtra("verifiedRealName", false)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }
            2 -> {
                layoutStep2.visibility = View.GONE
            }
            3 -> {
                Intent().apply {
                    this.putExtra("verifiedRealName", true)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
                return
            }
            4 -> {
                getToolbarHelper().setTitle("实名认证")
                stubBinding?.root?.visibility = View.GONE
            }
        }

        // Redisplays whichever step is now on top; only pages 1 and 2 can be restored this way,
        // and an empty stack finishes with false.
        if (pageStack.isNotEmpty()) {
            when (pageStack.peek()) {
                1 -> showStep1()
                2 -> showStep2()
            }
        } else {
            Intent().apply {
                this.putExtra("verifiedRealName", false)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
    }

    private fun observeViewModel() {
        // Only a certified result that also carries identityInfo skips the entry step; any other
        // success prepares the face component first.
        viewModel.getVerifyInfo().observeState(this){
            onSuccess { verifyInfo ->
                // 实名认证判断
                if (verifyInfo.hasCertify && verifyInfo.identityInfo != null) {
                    // 已实名认证，显示姓名和身份证号
                    showIdentityInfo(verifyInfo.identityInfo)
                } else {
                    // 还未实名认证，安装刷脸组件并进入第一步
                    ZIMFacade.install(MyApplication.getAppContext())
                    showStep1()
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.getVerifyResult().let {
            it.observeState(this@AccountVerifiedActivity) {
                onSuccess { data: AccountVerifiedResult ->
                    if (data.result==true) {
                        // Only an explicit true result counts; false or null shows the failure
                        // toast and leaves step 2 open for another attempt.
                        layoutStep2.visibility = View.GONE
                        showIdentityInfo(null)
                    } else {
                        ToastUtils2.show(R.string.identity_failed)
                    }
                }
                onFailed { _, msg -> ToastUtils2.show(msg) }
            }
        }
    }

    private fun onStubInflated(stub: ViewStub, inflated: View) {
        stubBinding = FrameBinding2.bind(inflated)
    }

    private fun startFaceVerify(certifyId: String) {
        ZIMFacadeBuilder.create(this).verify(certifyId, true) {
            // Only code 1000 leads to the result query; every other code, including a null result,
            // produces a toast, and unmapped codes are appended to the generic message.
            if (it?.code == 1000) {
                viewModel.fetchVerifyResult(certifyId)
            } else {
                ToastUtils2.show(when(it?.code){
                    1001 -> "系统错误"
                    1003 -> "验证中断"
                    2002 -> "网络错误"
                    2003 -> "客户端设备时间错误"
                    2006 -> "刷脸失败"
                    else -> getString(R.string.face_verify_failed) + " " + it?.code
                })
            }
            // The callback returns true whatever the outcome.
            true
        }
    }

    private fun showManualVerify() {
        getToolbarHelper().setTitle("人工认证")
        try {
            // Once the stub has inflated it has no parent, so a second inflate() throws
            // IllegalStateException and the catch just makes it visible again.
            binding.stubView.inflate()
        } catch (e: IllegalStateException) {
            binding.stubView.visibility = View.VISIBLE
        }
        pageStack.push(4)
    }

    private fun showStep1() {
        // The check stops the same view from being added twice, since addView throws for a view
        // that already has a parent.
        if (binding.contentFrame.indexOfChild(layoutStep1) != -1) {
            layoutStep1.visibility = View.VISIBLE
        } else {
            binding.contentFrame.addView(
                layoutStep1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        pageStack.push(1)
    }

    private fun showStep2() {
        if (binding.contentFrame.indexOfChild(layoutStep2) != -1) {
            layoutStep2.visibility = View.VISIBLE
        } else {
            binding.contentFrame.addView(
                layoutStep2,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Shows the partly masked name built from the name stored by startVerifiedProcess.
        layoutStep2.setOperateUserNameTips(this.viewModel.maskName(maskAll = false))
        pageStack.push(2)
    }

    private fun showIdentityInfo(identityInfo: IdentityInfo?) {
        binding.container.visibility = View.VISIBLE
        binding.primaryText.text =
            "真实姓名 " + (identityInfo?.certName ?: this.viewModel.maskName())
        binding.secondaryText.text =
            "身份证号 " + (identityInfo?.certNo ?: this.viewModel.maskIdNumber())
        pageStack.push(3)

        if ("complain" == fromPage) {
            // Runs after page 3 is pushed, so handleBack pops it and finishes with
            // verifiedRealName set to true.
            handleBack()
        }
        if (intent?.getBooleanExtra("need_verify_result", false) == true) {
            // Posted every time the identity page is shown while the launching intent asks for the
            // result.
            LiveEventBus.get<Boolean>("account_verify_success").post(true)
        }
    }

    private fun startFaceRecognition(view: View?) {
        val metaInfo = ZIMFacade.getMetaInfos(this)
        val name = viewModel.name
        val idNumber = viewModel.idNumber
        // Sends the name and ID joined by a comma together with the device meta info; a missing or
        // empty certifyId in the reply counts as failure.
        viewModel.verifyIdentity("$name,$idNumber", metaInfo, {
            val certifyId = it?.certifyId
            if (!certifyId.isNullOrEmpty()) {
                startFaceVerify(certifyId)
            } else {
                ToastUtils2.show(R.string.identity_failed)
            }
        }, {
            ToastUtils2.show(it)
        })
    }

    private fun startVerifiedProcess(name: String, idNumber: String, view: View) {
        // Stored on the view model because the face step reads them later, when the user starts
        // recognition.
        viewModel.name = name
        viewModel.idNumber = idNumber
        AppUtils.hideSoftInputView(this@AccountVerifiedActivity, window.decorView)
        view.visibility = View.GONE
        showStep2()
    }

    /**
     * Ids 1 and 2 open the agreement and privacy web pages, and id 3 hides the given view and
     * opens manual verification.
     */
    private fun stepViewJumpAction(viewId: Int, view: View) {
        when (viewId) {
            1 -> AppNavigator.getInstance().gotoWebPageByUrl(
                this,
                "用户协议",
                "http://static.company.example/static_vue/animal_cross-user-agreement.html"
            )
            2 -> AppNavigator.getInstance().gotoWebPageByUrl(
                this,
                "隐私协议",
                "http://static.company.example/static_vue/animal_cross-privacy-policy.html"
            )
            3 -> {
                view.visibility = View.GONE
                showManualVerify()
            }
        }
    }

    /**
     * Routes system back through the same page-stack logic as the toolbar button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(getToolbarHelper().getToolbar())
            .keyboardEnable(true)
            .keyboardMode(34)
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .statusBarColor(com.seldetia.app.data.R.color.window_color_primary)
            .init()
    }
}
