/*
 * Shows a splash screen that requires the user to accept an agreement, then fetches adverts and
 * shows the first one whose time window contains the current time, with a countdown before
 * leaving. onStart picks between the agreement dialog and advert loading from a stored flag.
 * Accepting stores the flag, fetches client config, runs application initialisation and loads
 * adverts. Advert loading either shows an advert with a countdown or, on an empty list, no current
 * advert or an error, ends the splash at once through onSplashTimeout, which goes home unless the
 * user is logged out.
 */
package com.seldetia.app.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.AnalyticsFacade
import app.base.AppContext
import app.helper.LoginStateHelper
import app.helper.ThemeManager
import app.helper.ViewUtils
import app.nav.AppNavigator
import app.prefs.PrefsStore
import app.ui.binding.ImageItemBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.common.ApplyHelper
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.AdvertEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BaseActivity
import com.seldetia.app.ui.dialog.AgreementDialog
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import image.ImageLoader
import toast.ToastUtils2

class SplashActivity : BaseActivity() {
    private var agreementDialog: AgreementDialog? = null
    lateinit var vb: ImageItemBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * The timer runs for 3000 + 160 = 3160 ms, so the first tick, taken just after start, still
     * reads 3160 / 1000 = 3 seconds despite small delays.
     */
    private val splashDuration = 3000L




    lateinit var mApiLogic: AppConfigLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ImageItemBinding.inflate(LayoutInflater.from(this))
        setContentView(vb.root)
        mApiLogic = LogicFactory.createAppConfigLogic(this)
        addLogic(mApiLogic)
        ImmersionBar.with(this).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).fitsSystemWindows(true).init()

        LoginStateHelper.markSecondOpen()

        Logger.error("ApplyHelper SplashActivity.....")

        ApplyHelper.handleApply(this);

    }



    override fun onStart() {
        super.onStart()

        // Any value above zero means the agreement was accepted before, since onAgreed stores 1;
        // the default of 0 shows the dialog. onStart can run more than once, so either branch may
        // repeat.
        val showAgreement = PrefsStore.getLong2("show_agreement", 0L)
        if (showAgreement > 0) {
            loadAdverts()
        } else {
            showAgreement()
        }
    }


    override fun onDestroy() {
        agreementDialog?.hide()
        super.onDestroy()
    }


    fun showAgreement() {
        // Only the first call creates and shows the dialog; later calls do nothing while the
        // reference is held.
        if (agreementDialog == null) {
            agreementDialog = AgreementDialog(mActivity, object : AgreementDialog.AgreementListener {
                override fun onAgreed() {
                    // The flag is saved before config fetching and application initialisation, so
                    // later starts skip the dialog and go straight to adverts.
                    PrefsStore.putLong("show_agreement", 1L)
                    mApiLogic.fetchClientConfig()

                    (mActivity.application as MyApplication).initOpenInstallIfMain()
                    (mActivity.application as MyApplication).handleInitDelayed()
                    loadAdverts()
                }

                override fun onCancel() {
                    // Declining closes the splash without any navigation.
                    finish()
                }
            })
            agreementDialog?.show(mActivity)
        }
    }

    private fun loadAdverts() {
        // Cancels a countdown left from an earlier load, since onStart can call this again.
        countDownTimer?.cancel()
        mApiLogic.fetchAdverts(
            1,
            object : ResultCallback<CommonListResultEntity<AdvertEntity>> {
                override fun onFinish(result: CommonListResultEntity<AdvertEntity>) {
                    if (result.list?.isNotEmpty() ?: false) {
                        val now = System.currentTimeMillis()
                        for (advert in result.list!!) {
                            // Normalises the window so it works in either order: start 200 and end
                            // 100 check 100..200, inclusive. The first matching advert in list
                            // order wins and stops the loop.
                            val startTime = minOf(advert.startTime, advert.endTime)
                            val endTime = maxOf(advert.startTime, advert.endTime)
                            if (now in startTime..endTime) {
                                initAdvert(advert)
                                return
                            }
                        }
                    }
                    // not available
                    onSplashTimeout()
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed fetch shows the message and then ends the splash like an empty
                    // result.
                    ToastUtils2.show(msg)
                    // failed
                    onSplashTimeout()
                }
            },
        )
    }

    private fun initAdvert(advert: AdvertEntity) {
        AnalyticsFacade.trackEventWithParams(AppContext.context, "Full_screen_advertising", mapOf("adId" to advert.id))

        // The listener is attached only for clickable adverts, and clickEnable is checked again
        // inside the click.
        if (advert.clickEnable()) {
            vb.imageView.setDebouncedClickListener {
                if (advert.clickEnable()) {
                    // Cancelling first keeps the timer's onFinish from calling onSplashTimeout a
                    // second time.
                    countDownTimer?.cancel();
                    onSplashTimeout()
                    IslandLinkHelper.handleLinkDefault(this, advert.jumpUrl)
                    AnalyticsFacade.trackEventWithParams(AppContext.context, "click_fullScreen_advertising", mapOf("adId" to advert.id))
                }
            }
        }

        vb.badgeImage.visibility = View.GONE

        if (ImmersionBar.hasNavigationBar(this)) {
            val params = vb.contentLayout.layoutParams as FrameLayout.LayoutParams
            // Lifts the content above the navigation bar: 36 dp converted to pixels plus the bar
            // height.
            params.bottomMargin =
                ViewUtils.dpToPxInt(18 * 2).toInt() + ImmersionBar.getNavigationBarHeight(this)
            vb.contentLayout.layoutParams = params
        }
        vb.contentLayout.visibility = View.VISIBLE

        // The content layout acts as a skip button; disabling it on the first click stops repeated
        // skips.
        vb.contentLayout.setDebouncedClickListener {
            vb.contentLayout.isEnabled = false
            countDownTimer?.cancel()
            onSplashTimeout()
        }


        // The dark picture is used only in dark mode and only when its URL is non-empty; otherwise
        // the normal picture is loaded.
        val imageUrl =
            if (ThemeManager.isDarkModeActive(this) && !TextUtils.isEmpty(advert.pictureDarkUrl)) {
                advert.pictureDarkUrl
            } else {
                advert.pictureUrl
            }
        ImageLoader.loadWithPlaceholders(
            this,
            imageUrl,
            vb.imageView,
            -1,
            -1,
        )
        countDownTimer?.cancel()
        countDownTimer = AdCountDownTimer(splashDuration + 160, this)
        countDownTimer?.start()
    }

    inner class AdCountDownTimer(
        millisInFuture: Long,
        private val activity: SplashActivity,
    ) : CountDownTimer(
        millisInFuture,
        1000,
    ) {
        override fun onFinish() {
            activity.onSplashTimeout()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so 2160 ms remaining shows "2".
            val second = millisUntilFinished / 1000
            activity.vb.titleText.text = second.toString()
        }
    }

    private fun startHomeActivity() {
        val userLogic = LogicFactory.createAccountLogic(this)
        if (userLogic.isLogined) {
            userLogic.fetchUserInfoByToken()
        }
        // While the apply state is unknown, navigation waits for the apply callback
        if (ApplyHelper.isApplyStateUnknown()) {
            // The callback both navigates and finishes, so nothing happens here until the apply
            // state is known.
            ApplyHelper.setApplyCallback {
                AppNavigator.getInstance().gotoHome(mActivity);
                finish()
            }
        } else {
            AppNavigator.getInstance().gotoHome(mActivity);
            finish()
        }
    }

    private fun onSplashTimeout() {
        // When resumed is false this returns without navigating or finishing, so a late timer or
        // fetch result has no effect.
        if (!resumed) return
        // jump to home
        if (!LoginStateHelper.checkLoggedOut()) {
            startHomeActivity()
        }
        finish()
    }

}
