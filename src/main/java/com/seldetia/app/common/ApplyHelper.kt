/*
 * Checks a server-controlled apply switch through an AppConfigLogic and keeps the result in
 * process-wide companion state. handleApply builds a one-off ApplyHelper whose checkApplyOpen
 * hands a CheckCallback to the logic. When the result arrives, the companion records applying,
 * hides or shows any parked view, runs and clears the pending callback, then releases the helper.
 * Until then applying is null, so updateApplyView parks the view instead of changing it. Errors
 * and null results both count as not applying.
 */
package com.seldetia.app.common

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference
import com.seldetia.app.common.util.Logger
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.showView

/**
 *  报名检测逻辑帮助类
 */
class ApplyHelper(private var context: Context?) {

    companion object {
        /**
         * Null until a check finishes, so callers can tell "unknown" apart from false.
         */
        private var applying: Boolean? = null   // 是否报名中
        /**
         * Only the latest view passed in while the state is unknown is kept, weakly; it is updated
         * once when the check finishes.
         */
        private var applyView: WeakReference<View>? = null
        /**
         * A single slot: a later setApplyCallback replaces an earlier one, and it is cleared after
         * running once.
         */
        private var applyCallback: (() -> Unit)? = null

        /**
         * 设置整个APP的报名开关的回调
         */
        fun setApplyCallback(callback: (() -> Unit)?) {
            this.applyCallback = callback
        }

        /**
         * 获取报名开关的回调
         */
        fun getApplyCallback(): (() -> Unit)? {
            return this.applyCallback
        }

        // 检测下报名开关
        fun handleApply(context: Context) {
            Logger.error("ApplyHelper handleApply.....")

            // 检测下开关
            var applyHelper: ApplyHelper? = ApplyHelper(context)
            // The lambda captures applyHelper so the helper can release itself once the result
            // comes back.
            applyHelper?.checkApplyOpen {
                applying = it
                applyView?.get()?.let {
                    if (true == applying) {
                        it.setInvisible()
                    } else {
                        it.showView()
                    }
                }
                applyCallback?.invoke()
                // Clearing both slots means later views no longer wait here; updateApplyView
                // applies the known state to them at once.
                applyView = null
                applyCallback = null

                applyHelper?.release()
                applyHelper = null
            }
        }

        /**
         * 是否处于报名中
         */
        fun isApplying(): Boolean {
            Logger.error("ApplyHelper isApplying.....:$applying:${true == applying}")
            // Returns false while the state is still unknown.
            return true == applying
        }

        /**
         * 是否处于报名中（检测报名状态中时）
         */
        fun updateApplyView(view: View) {
            Logger.error("ApplyHelper isApplyingDelay.....:$applying:${true == applying}")
            if (null == applying) {
                applyView = WeakReference(view)
            } else {
                if (true == applying) {
                    view.setInvisible()
                } else {
                    view.showView()
                }
            }
        }

        fun isApplyStateUnknown(): Boolean {
            return (null == applying)
        }
    }

    // 报名接口订阅
    private var subscription: AppConfigLogic? = null

    /**
     * 检测报名开关
     */
    fun checkApplyOpen(callback: (rs: Boolean) -> Unit) {
        Logger.error("ApplyHelper getApplyOpen.....")
        // Reuses the existing logic object on repeated checks until release sets it back to null.
        if (null == subscription) {
            subscription = LogicFactory.createAppConfigLogic(context)
        }

        subscription?.checkServerControlOpen(CheckCallback(callback))
    }

    fun release() {
        subscription?.unsubscribe()
        subscription = null
        context = null
    }

    private class CheckCallback(private val callback: (rs: Boolean) -> Unit) : ResultCallback<Boolean> {
        override fun onFinish(rs: Boolean?) {
            Logger.errorTagged("ApplyHelper", "[check isServerControlOpen] rs=$rs")
            // A null result becomes false.
            callback(true == rs)
        }

        override fun onError(code: Int, reason: String) {
            callback(false)
        }
    }
}
