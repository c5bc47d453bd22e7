package com.seldetia.app.common

/**
 * Hosts and base URLs of the app's backends. All of them come from ONE setting, the system
 * property "seldetia.server" (default http://127.0.0.1:8089/), which points the app at the
 * stand-in server on this machine. Base URLs keep the trailing '/' that relative endpoint paths
 * need; hosts are "host:port" without scheme.
 */
object AppConstants {
    @JvmField
    val SERVER_URL: String = System.getProperty("seldetia.server", "http://127.0.0.1:8089/").let {
        if (it.endsWith("/")) it else "$it/"
    }

    @JvmField
    val HOST: String = SERVER_URL.substringAfter("://").substringBefore('/')

    @JvmField
    val SCHEME: String = SERVER_URL.substringBefore("://") + "://"

    @JvmField val API_BASE_URL = SERVER_URL
    @JvmField val REMOTE_API_HOST = SERVER_URL
    @JvmField val GAPIS_BASE_URL = SERVER_URL
    @JvmField val GAPIS_REMOTE_API_HOST = SERVER_URL
    @JvmField val PHANTOM_BASE_URL = SERVER_URL
    @JvmField val BOT_BASE_URL = SERVER_URL
    @JvmField val REMOTE_BOT_API_HOST = SERVER_URL

    /** Web pages: base URL without the trailing '/', callers append "/p" etc. */
    @JvmField val WEB_BASE_URL = SERVER_URL.trimEnd('/')
    @JvmField val WEB_HOST = HOST
    @JvmField val H5_HOST = HOST
    @JvmField var webHost = HOST

    // Host choices that AppConfigLogic.applyServerUrls() switches between (debug, release,
    // alternate); every one of them is the machine the setting names.
    @JvmField val testServerHost = HOST
    @JvmField val defaultServerHost = HOST
    @JvmField val alternateServerHost = HOST
    @JvmField val testSecondaryHost = HOST
    @JvmField val defaultSecondaryHost = HOST
    @JvmField val alternateSecondaryHost = HOST
    @JvmField val testAuxHost = HOST
    @JvmField val releaseAuxHost = HOST
    @JvmField var serverHost = HOST
    @JvmField var secondaryHost = HOST
    @JvmField var releaseSecondaryHost = HOST
    @JvmField var auxHost = HOST
    @JvmField var gadgetHost = HOST
    @JvmField var serverBaseUrl = SCHEME + HOST
    @JvmField var webBaseUrl = WEB_BASE_URL

    /** Key sent as "apikey"; the stand-in server accepts it. A local value, not a production key. */
    @JvmStatic
    fun getApiKey(): String = "seldetia-local"

    /** Key that signs the request parameters ("sig"); only the local server sees the signature. */
    @JvmStatic
    fun getSignKey(): String = "seldetia-local-sign"
}

fun getApiKey(): String = AppConstants.getApiKey()
