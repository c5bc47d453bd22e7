/*
 * The same countdown behaviour as CodeCountdownTimer, except that the seconds come before the
 * label text on each tick. onFinish restores the original label, colour and clickability.
 */
package app.sms

import android.os.CountDownTimer
import android.widget.TextView
import com.seldetia.app.R
import com.seldetia.app.util.ext.setTextColorRes

class SuffixCodeCountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    textView: TextView
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val codeView: TextView = textView

    /**
     * Cancelling skips onFinish, so the TextView is left unclickable and showing the last
     * countdown text.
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
        // Whole seconds come from integer division, so 4,999 ms shows as 4.
        codeView.text = (millisUntilFinished / 1000).toString() + "’后重新获取验证码"
    }
}
