package report

import android.os.SystemClock
import app.analytics.AnalyticsFacade
import app.base.AppContext

/**
 * Session duration reports for one process session: each background report carries the time spent
 * in the foreground since the last foreground report.
 */
class ReportClient(private val sessionId: String) {

    private var foregroundAt = 0L
    private var closed = false

    fun report(firstForeground: Boolean, foreground: Boolean, ids: Map<String, String>) {
        if (closed) return
        if (foreground) {
            foregroundAt = SystemClock.elapsedRealtime()
            return
        }
        val params = HashMap<String, Any>(ids)
        params["session_id"] = sessionId
        params["first_foreground"] = firstForeground
        params["duration"] = if (foregroundAt == 0L) 0L else SystemClock.elapsedRealtime() - foregroundAt
        AnalyticsFacade.trackEventWithParams(AppContext.context, "app.active.duration.0.sys", params)
    }

    fun close() {
        closed = true
    }
}
