/*
 * Holds the withdrawal screen's state and sends its three network calls to WithdrawRepository
 * through launchWithLoading. Each call posts its ApiResponse into its own StateLiveData, which the
 * screen observes. isBound and getCurrentInfo read the last posted info response, so they report
 * unbound or null until loadWithdrawInfo has delivered one. The channel choice, agreement flag and
 * amount are plain fields set by the screen. The stored activity is read only when an agreement
 * link is clicked or drawn.
 */
package com.seldetia.app.reward.vm

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.nav.AppNavigator
import com.seldetia.app.data.R
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.reward.AgreementsEntity
import com.seldetia.app.data.entity.reward.WithdrawEntity
import com.seldetia.app.data.entity.reward.WithdrawInfoEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.reward.repository.WithdrawRepository

class WithdrawViewModel : BaseViewModel() {

    /**
     * Created on first access, so a view model that never calls the repository never builds one.
     */
    val repository: WithdrawRepository by lazy { WithdrawRepository() }
    private val withdrawInfo = StateLiveData<WithdrawInfoEntity>()
    private val bindResult = StateLiveData<EmptyResultEntity>()
    private val withdrawResult = StateLiveData<WithdrawEntity>()
    
    // 业务状态
    private var useWechat: Boolean = true
    private var agreed: Boolean = false
    private var withdrawAmount: Double = 0.0
    /**
     * Kept so agreement links can navigate and pick their colour; while it is null, links do
     * nothing instead of failing.
     */
    private var activity: Activity? = null

    fun getBindResult(): StateLiveData<EmptyResultEntity> {
        return bindResult
    }

    fun getWithdrawResult(): StateLiveData<WithdrawEntity> {
        return withdrawResult
    }

    fun loadWithdrawInfo() {
        // The callback stores the whole response, so observers see it and isBound and
        // getCurrentInfo read from it afterwards.
        launchWithLoading({ repository.getWithdrawInfo() }, { response: ApiResponse<WithdrawInfoEntity> ->
            withdrawInfo.value = response
        })
    }

    fun getWithdrawInfo(): StateLiveData<WithdrawInfoEntity> {
        return withdrawInfo
    }

    fun getCurrentInfo(): WithdrawInfoEntity? {
        return withdrawInfo.value?.data
    }

    fun isBound(): Boolean {
        // Without loaded data the result is false. Otherwise only the selected channel counts, so
        // a bound WeChat account does not make the Alipay choice count as bound.
        return if (withdrawInfo.value?.data == null) {
            false
        } else if (useWechat && withdrawInfo.value?.data?.hasBindWechat == true) {
            true
        } else if (useWechat.not() && withdrawInfo.value?.data?.alipayAccount.isNullOrEmpty().not()) {
            true
        } else {
            false
        }
    }

    fun isUseWechat(): Boolean {
        return useWechat
    }

    fun isAgreed(): Boolean {
        return agreed
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun getWithdrawAmount(): Double = withdrawAmount

    fun bindAlipay(alipayAccount: String) {
        launchWithLoading({ repository.bindAlipay(alipayAccount) }, { response: ApiResponse<EmptyResultEntity> ->
            bindResult.value = response
        })
    }

    fun setWithdrawAmount(amount: Double) {
        withdrawAmount = amount
    }

    fun setUseWechat(useless: Boolean) {
        useWechat = useless
    }

    fun setAgreed(useless: Boolean) {
        agreed = useless
    }

    /**
     * 构建带可点击链接的协议文案，跳转协议通过 [activity] 打开；未设置时仅展示文案、不可点击。
     */
    fun buildAgreementText(agreements: List<AgreementsEntity>): SpannableStringBuilder {
        // The text is this prefix followed by every title in order, but only the first two entries
        // get links; for titles A and B the text is 阅读并同意AB, A spans 5 to 6 and B 6 to 7.
        val baseText = StringBuilder("阅读并同意")
        var englishUrl = ""
        var agentUrl = ""
        var term1 = ""
        var term2 = ""
        agreements.forEachIndexed { index, entity ->
            when (index) {
                0 -> {
                    term1 = entity.title
                    englishUrl = entity.url
                }
                1 -> {
                    term2 = entity.title
                    agentUrl = entity.url
                }
            }
            baseText.append(entity.title)
        }
        val spannableString = SpannableStringBuilder(baseText.toString())
        // indexOf finds the first occurrence, so a title that also appears earlier in the text is
        // linked at that earlier place.
        val index1 = baseText.toString().indexOf(term1)
        if (index1 >= 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The activity is read at click time, so a setActivity call made after the
                    // text is built still takes effect.
                    val act = activity ?: return
                    AppNavigator.getInstance().gotoWebPageByUrl(act, "里程提现规则", englishUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Without an activity only the default link styling from super is applied, so
                    // the link keeps its underline.
                    val act = activity ?: return
                    ds.color = act.getColor(R.color.text_link)
                    ds.isUnderlineText = false
                }
            }, index1, index1 + term1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val index2 = baseText.indexOf(term2)
        if (index2 >= 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val act = activity ?: return
                    AppNavigator.getInstance().gotoWebPageByUrl(act, "灵活就业合作伙伴协议", agentUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val act = activity ?: return
                    ds.color = act.getColor(R.color.text_link)
                    ds.isUnderlineText = false
                }

            }, index2, index2 + term2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun withdraw(amount: String, channelType: String) {
        // Both strings are passed on unchanged; the stored withdrawAmount is not used here.
        launchWithLoading({ repository.withdraw(amount, channelType) }, { response: ApiResponse<WithdrawEntity> ->
            withdrawResult.value = response
        })
    }
}
