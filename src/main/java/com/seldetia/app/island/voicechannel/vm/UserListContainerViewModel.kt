/*
 * Runs a repeating timer whose ticks invoke a stored callback once more than 2000 ms have passed
 * since the latest startCount call; stopCount cancels the timer but keeps the helper for reuse.
 */
package com.seldetia.app.island.voicechannel.vm

import androidx.lifecycle.viewModelScope
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.island.util.CountTimerHelper

class UserListContainerViewModel : BaseViewModel() {
    // 倒计时辅助类
    private var timerHelper: CountTimerHelper? = null

    private var startTime = 0L

    // 超时回调
    private var timeoutCallback: (() -> Unit)? = null

    // ========== 超时倒计时相关 ==========

    /**
     * 开始倒计时，每次计时时如果距开始已超过2秒，则触发回调
     */
    fun startCount(callback: (() -> Unit)?){
        // 重置倒计时
        timeoutCallback = callback
        startTime = System.currentTimeMillis()
        Logger.error("dev startCount ountTimerHelper?.isActive()：${timerHelper?.isRunning}")

        // When the timer is already running, this returns without restarting it, but the startTime
        // and callback set above still apply; a repeat call at 1500 ms moves the earliest timeout
        // from past 2000 ms to past 3500 ms.
        if (timerHelper?.isRunning == true) {
            return  // 如果已经在运行，不重复启动
        }
        if (timerHelper == null) {
            timerHelper = CountTimerHelper()
        } else {
            timerHelper?.cancel() // 确保重置之前的状态
        }
        // 启动计时器（86400，间隔2000）
        timerHelper?.start(86400, 2000, viewModelScope) { count ->
            if((System.currentTimeMillis() - startTime) > 2000){
                timeoutCallback?.invoke()
            }
        }


    }

    fun stopCount(){
        Logger.error("dev stopCount：${timerHelper?.isRunning}")

        timerHelper?.cancel()
    }
}
