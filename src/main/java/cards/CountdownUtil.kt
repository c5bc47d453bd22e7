/*
 * Runs one repeating timer from construction until stop is called, and on every tick it calls each
 * registered listener with the tick interval. The timer's total length is Long.MAX_VALUE, so
 * onFinish is not reached in practice. Calling stop cancels the timer and drops every listener.
 */
package cards

import android.os.CountDownTimer
import android.util.Log

class CountdownUtil(val intervalMillis: Long) {

    val listeners = mutableListOf<((intervalMillis: Long) -> Unit)>()
    lateinit var countDownTimer: CountDownTimer

    init {
        Log.i("baize_", "GlobalCountDownUtil init:")
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, intervalMillis) {
            override fun onTick(l: Long) {
                listeners.forEach { l -> l.invoke(intervalMillis) }
            }

            override fun onFinish() {

            }
        }
        countDownTimer.start()
    }

    @Synchronized
    fun addListener(listener: (intervalMillis: Long) -> Unit) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: (intervalMillis: Long) -> Unit) {
        listeners.remove(listener)
    }

    fun hasListener(listener: (intervalMillis: Long) -> Unit) = listeners.contains(listener)

    fun stop() {
        countDownTimer.cancel()
        listeners.clear()
    }
}
