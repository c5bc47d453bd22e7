package http

/*
 * The web view's callbacks as the hybrid clients see them, each wrapping the platform object.
 */

interface DownloadCallback {
    fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long)
}

interface GeolocationCallback {
    fun invoke(origin: String?, allow: Boolean, retain: Boolean)
}

interface QuotaCallback {
    fun updateQuota(quota: Long)
}

interface HttpAuthCallback {
    fun cancel()
}

interface SslErrorCallback {
    fun cancel()
}

abstract class ClientCertCallback {
    abstract fun cancel()
}

interface SslErrorInfo

abstract class WebResourceErrorInfo

interface ConsoleEvent

interface JsResultHandler

interface JsPromptHandler
