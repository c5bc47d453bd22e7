/*
 * Shows a countdown as text, refreshed on every tick of a platform CountDownTimer. startCountDown
 * builds the timer and records the absolute finish moment on the elapsed-realtime clock;
 * remainingTime reads that moment, while onTick formats the seconds left after the prefix.
 * cancelTimer, onFinish and detaching from the window each clear both the timer and the finish
 * moment together, so isRunning and remainingTime stay in agreement.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.bilibili.magicasakura.widgets.TintTextView

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintTextView(context, attrs, defStyleAttr) {
    private var prefixText = ""

    /**
     * When true, onFinish sets the view to GONE after resetting its text to the prefix alone.
     */
    var finishHide = true

    var onFinishAction: ((CountDownTextView) -> Unit)? = null

    // 时间刻度,表示间隔多少毫秒减1,默认是1000毫秒 == 1秒
    private var tickIntervalMillis: Long = 1000

    private var timer: CountDownTimer? = null

    private var finishTimeMillis: Long? = null

    fun setPrefixText(text: String) {
        prefixText = text
    }

    /**
     * Example: 3725 seconds gives hrs 1, mins 2, secs 5, so "01:02:05"; 125 seconds has no hour
     * part and gives "02:05". Zero or negative input gives "00:00:00".
     */
    fun formatRemaining(seconds: Long): String {
        return if (seconds > 0) {
            val secs = seconds % 60
            val mins = (seconds % 3600) / 60
            val hrs = (seconds) / 3600

            if ((seconds / 3600) > 0) {
                "${hrs.add2Str()}:${mins.add2Str()}:${secs.add2Str()}"
            } else {
                "${mins.add2Str()}:${secs.add2Str()}"
            }
        } else {
            "00:00:00"
        }
    }


    /**
     * Pads only values 0 to 9 with a leading zero; larger or negative values print unchanged.
     */
    private fun Long.add2Str(): String {
        return if (this in 0..9) {
            "0$this"
        } else {
            "$this"
        }
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
        finishTimeMillis = null
    }

    /**
     * 剩余时间，单位=秒
     */
    val remainingTime: Int
        get() {
            return if (timer == null || finishTimeMillis == null) {
                0
            } else {
                // Integer division truncates, so 1999 ms left reads as 1 second.
                val ms = finishTimeMillis!! - SystemClock.elapsedRealtime()
                (ms / 1000).toInt()
            }
        }

    fun isRunning() = timer != null

    /**
     * 开始倒计时
     *
     * @param duration 时长， 单位=秒
     */
    fun startCountDown(duration: Int) {
        // Zero or negative durations return at once, leaving any running timer untouched.
        if (duration <= 0) {
            return
        }
        if (timer != null) {
            cancelTimer()
        }

        // Example: duration 5 gives totalMillis 5016; the same value is used for the timer and for
        // finishTimeMillis below.
        val totalMillis = (duration * 1000 + 16).toLong()
        timer = object : CountDownTimer(totalMillis, tickIntervalMillis) {

            override fun onFinish() {
                timer = null
                finishTimeMillis = null
                text = prefixText
                if (finishHide) {
                    visibility = View.GONE
                }
                onFinishAction?.invoke(this@CountDownTextView)
            }

            override fun onTick(millisUntilFinished: Long) {
                var seconds = millisUntilFinished / 1000
                text = "${prefixText}${formatRemaining(seconds)}"
            }
        }
        timer?.start()
        // Recorded right after start from the same totalMillis, so remainingTime counts down in
        // step with the timer.
        finishTimeMillis = SystemClock.elapsedRealtime() + totalMillis
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops ticks from writing to a view that has left the window; reattaching does not
        // restart the countdown.
        cancelTimer()
    }
}
