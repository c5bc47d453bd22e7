/*
 * Reports webview performance events and injects a load-report script into web views, but only
 * while a remote feature flag and the local `enabled` switch are both on. The three track methods
 * each build a string map tagged with an event name and send it to one tracking key through the
 * `WebConfig` delegate. `inject` opens the script, then `ScriptReader` reads it on a background
 * task and `EvaluateCallback` runs it on the UI thread executor. The one instance is reached
 * through `monitor`.
 */
package pelsanix

import android.os.Build
import android.text.TextUtils
import android.util.Log
import bolts.Continuation
import bolts.Task
import com.bilibili.app.comm.hybrid.BiliWebViewApi
import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.foundation.Foundation
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * webview 性能监控
 */
class WebViewMonitor private constructor() {

    companion object {

        private var enabled = true

        private val isFeatureEnabled: Boolean
            get() = WebConfig.ab.invoke("ff_webview_monitor_enable", false)

        /**
         * The flag is read again on every access, so a change to it applies to later calls without
         * a restart.
         */
        private val isMonitoring: Boolean
            get() = isFeatureEnabled && enabled


        /**
         * The nested object defers creating the instance until `monitor` is first read.
         */
        private object Holder {
            internal val instance = WebViewMonitor()
        }

        val monitor: WebViewMonitor
            get() = Holder.instance

        fun trackInit(type: String) {
            if (!isMonitoring) {
                return
            }
            val fields = HashMap<String, String>()
            fields["event"] = "webview_init"
            fields["type"] = type
            fields["tbs_core_version"] = "null"
            WebConfig.delegate.reportTrackT("public.webview.bhperformance.track", fields)
        }

        fun trackOpen(url: String, type: String) {
            if (!isMonitoring) {
                return
            }
            val fields = HashMap<String, String>()
            fields["event"] = "webview_open"
            fields["type"] = type
            fields["url"] = url

            WebConfig.delegate.reportTrackT("public.webview.bhperformance.track", fields)
        }

        fun trackError(url: String, type: String, category: String, code: String, message: String) {
            if (!isMonitoring) {
                return
            }
            val fields = HashMap<String, String>()
            fields["event"] = "webview_error"
            fields["type"] = type
            fields["url"] = url
            fields["category"] = category
            fields["error_code"] = code
            fields["message"] = message

            WebConfig.delegate.reportTrackT("public.webview.bhperformance.track", fields)
        }
    }

    fun inject(webView: BiliWebViewApi) {
        if (!isMonitoring) {
            return
        }
        Log.d("BiliPelsaNix", "Inject, start")
        // If `openScript` returns null, `evaluate` returns early and nothing is injected.
        evaluate(webView, openScript())
    }

    fun onNavigate(url: String) {
    }

    private fun evaluate(webView: BiliWebViewApi, `is`: InputStream?) {
        if (`is` == null) {
            return
        }
        // The file read runs on a background thread. The continuation is posted to the UI thread
        // executor, since WebView calls belong on the main thread.
        Task.callInBackground<String>(ScriptReader(`is`)).continueWith(EvaluateCallback(webView), Task.UI_THREAD_EXECUTOR)
    }

    private fun openScript(): InputStream? {
        var fis: InputStream? = null
        try {
            // A resolved file is used first. If the resolver returns null, the bundled asset of
            // the same name is opened instead. Any exception is logged and yields null.
            val file = WebConfig.delegate.resolveFile("fe", "app-load-report", "app-load-report.js")
            fis = if (file != null) {
                FileInputStream(file)
            } else {
                Foundation.requireInstance().application.assets.open("app-load-report.js")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BiliPelsaNix", "get js input stream failed, " + e.getLocalizedMessage())
        }

        return fis
    }

    private class EvaluateCallback(private val webView: BiliWebViewApi) : Continuation<String, Void> {

        @Throws(Exception::class)
        override fun then(task: Task<String>): Void? {
            // The result is null when reading failed. `isEmpty` treats null and "" alike, so
            // nothing is evaluated in either case.
            val script = task.result
            if (!TextUtils.isEmpty(script)) {
                try {
                    // Below KitKat the script is skipped without any log.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(script, null)
                    }
                } catch (e: Exception) {
                    Log.e("BiliPelsaNix", "evaluateJavascript fail!" + e.getLocalizedMessage())
                    e.printStackTrace()
                }

            }
            return null
        }
    }

    private class ScriptReader(private val stream: InputStream) : Callable<String?> {


        override fun call(): String? {
            var script: String? = null
            try {
                // The whole script is decoded as UTF-8 into memory in one read.
                script = stream.bufferedReader(charset("UTF-8")).readText()
            } catch (e: IOException) {
                Log.e("BiliPelsaNix", "convert input stream to string failed, " + e.getLocalizedMessage())
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                }

            }
            return script
        }
    }
}
