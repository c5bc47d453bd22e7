/*
 * Keeps the latest verification result for callers. showVerifyScrollDialog opens a
 * VerifyScrollDialog whose callback stores the VerifyScrollEntity here. Callers read it with
 * getVerifyData, which keeps the stored value, or getVerifyDataWithClear, which consumes it.
 * isNotVerifyScroll reports whether a result is held, and clearData discards it.
 */
package com.seldetia.app.ui.dialog.verifyscroll

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment

/**
 * 滑动 验证
 */
class VerifyScrollDialogHelper : BaseDialogFragment() {

    companion object {

        /**
         * 创建实例
         */
        fun newInstance(): VerifyScrollDialogHelper = VerifyScrollDialogHelper()
    }

    /**
     * 验证数据
     */
    private var verifyScrollEntity: VerifyScrollEntity? = null

    fun clearData() {
        this.verifyScrollEntity = null
    }

    /**
     * Returns a new entity built from the four stored fields, or null when nothing is stored. The
     * stored value itself is left in place.
     */
    fun getVerifyData(): VerifyScrollEntity? {
        if (verifyScrollEntity == null) return null
        return VerifyScrollEntity(
            verifyScrollEntity!!.afsToken,
            verifyScrollEntity!!.afsSessionId,
            verifyScrollEntity!!.afsSig,
            verifyScrollEntity!!.afsScene
        )
    }


    /**
     * Copies the stored value and then nulls it, so each result is handed out at most once.
     */
    fun getVerifyDataWithClear(): VerifyScrollEntity? {
        if (verifyScrollEntity == null) return null
        val verifyData = VerifyScrollEntity(
            verifyScrollEntity!!.afsToken,
            verifyScrollEntity!!.afsSessionId,
            verifyScrollEntity!!.afsSig,
            verifyScrollEntity!!.afsScene
        )
        verifyScrollEntity = null
        return verifyData
    }


    fun isNotVerifyScroll(): Boolean {
        return verifyScrollEntity == null
    }

    /**
     * This overload only stores the result. Callers have to check isNotVerifyScroll or read the
     * data themselves later.
     */
    fun showVerifyScrollDialog(activity: FragmentActivity) {
        val dialog = VerifyScrollDialog.newInstance().setCallBackVerify {
            verifyScrollEntity = it
        }
        dialog.show(activity)
    }

    fun showVerifyScrollDialog(activity: FragmentActivity, back: () -> Unit) {
        val dialog = VerifyScrollDialog.newInstance().setCallBackVerify {
            verifyScrollEntity = it
            // The result may arrive on a WebView bridge thread, so back is posted to the main
            // looper to run on the main thread.
            Handler(Looper.getMainLooper()).post {
                back.invoke()
            }
        }
        dialog.show(activity)
    }
}
