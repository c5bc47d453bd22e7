/*
 * A CountDownTimer that drives a verification-code button. Each tick makes the TextView
 * unclickable and shows the whole seconds left, and onFinish restores the label, its colour and
 * clickability.
 */
package app.sms

import android.os.CountDownTimer
import android.widget.TextView
import com.seldetia.app.R
import com.seldetia.app.util.ext.setTextColorRes

class CodeCountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    textView: TextView
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val codeView: TextView = textView

    /**
     * CountDownTimer.cancel does not call onFinish, so the view keeps its countdown text and stays
     * unclickable.
     */
    fun stop() {
        cancel()
    }

    override fun onFinish() {
        codeView.text = "获取验证码"
        codeView.setTextColorRes(R.color.register_bg_notEnable_bg)
        codeView.isClickable = true
    }

    override fun onTick(millisUntilFinished: Long) {
        codeView.isClickable = false
        codeView.setTextColorRes(R.color.register_bg_reacquire_code)
        // Integer division truncates, so 59,800 ms shows as 59s and the last tick can show 0s.
        codeView.text = "重新获取验证码 " + millisUntilFinished / 1000 + "s"
    }
}
