/*
 * Sends monitor_be_quit_app with the caller's quitType as its only parameter and keeps no state.
 */
package stats

import app.analytics.AnalyticsFacade
import app.base.AppContext

object QuitReporter {

    /**
     * 退出app
     */
    fun reportBeQuitApp(quitType : Int){
        AnalyticsFacade.trackEventWithParams(
            AppContext.context,
            "monitor_be_quit_app",
            mapOf("quitType" to quitType)
        )
    }
}
