/*
 * Runs two gates that finish the given activity when they fail: an emulator check through
 * EmulatorDetectUtil, and a data check whose DataStringUtil.initData result must equal "true".
 * Each failure is reported to QuitReporter first, with code 0 for the emulator check and 1 for the
 * data check. A pass sets a flag so that later calls return at once.
 */
package app.helper

import android.app.Activity
import com.seldetia.app.MyApplication
import com.seldetia.app.common.util.DataStringUtil
import com.seldetia.app.common.util.Logger
import com.snail.antifake.jni.EmulatorDetectUtil
import stats.QuitReporter

/**
 * 安全逻辑治理：
 *   1. detect emulator
 *   2. verify data
 */
object SecurityGuard {
    private var verifyPassed = false
    private var emulatorChecked = true

    fun checkEmulator(activity: Activity?) {
        if (emulatorChecked) return
        val isEmulator: Boolean = EmulatorDetectUtil.isEmulatorFromAll(MyApplication.getInstance())
        Logger.debugTagged("isEmulator", "isEmulator:$isEmulator")
        if (isEmulator) {
            QuitReporter.reportBeQuitApp(0)
            activity?.finish()
        } else {
            emulatorChecked = true
        }
    }

    fun verifyData(activity: Activity?) {
        if (verifyPassed) return
        val status: String = DataStringUtil.initData()
        if ("true" == status) {
            verifyPassed = true
            Logger.error("verify ture1")
        } else {
            Logger.error("verify false1")
            QuitReporter.reportBeQuitApp(1)
            activity?.finish()
        }
    }
}
