/*
 * Holds an HTTP response's status code, reason phrase, headers, MIME type, encoding and body
 * stream, read back through getters. The full constructor sets the status through setStatus. The
 * short one leaves the status 0 and the reason phrase and headers null until setStatus is called.
 */
package http

import java.io.InputStream

open class HttpResponse {
    /**
     * The setter is private, so outside code can change the code only through setStatus, which
     * updates it together with the reason phrase.
     */
    var statusCode = 0
        private set
    private var reasonPhrase: String? = null
    private var headers: Map<String, String>? = null
    private var mimeType: String? = null
    /**
     * The body stream is stored as given and never read or closed here; whoever takes it from
     * getStream handles it.
     */
    private var `is`: InputStream? = null
    private var encoding: String? = null

    constructor(
        mimeType: String?,
        encoding: String?,
        statusCode: Int,
        reasonPhrase: String,
        headers: Map<String, String>?,
        data: InputStream?
    ) {
        this.mimeType = mimeType
        this.encoding = encoding
        setStatus(statusCode, reasonPhrase)
        this.headers = headers
        `is` = data
    }

    /**
     * Without a status argument, statusCode stays 0 and reasonPhrase and headers stay null.
     */
    constructor(mimeType: String?, encoding: String?, data: InputStream?) {
        this.mimeType = mimeType
        this.encoding = encoding
        this.`is` = data
    }

    open fun setStatus(statusCode: Int, reasonPhrase: String) {
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
    }

    fun getEncoding(): String? {
        return encoding
    }

    fun getStream(): InputStream? {
        return `is`
    }

    fun getMimeType(): String? {
        return mimeType
    }

    fun getHeaders(): Map<String, String>? {
        return headers
    }

    fun getReasonPhrase(): String? {
        return reasonPhrase
    }
}
