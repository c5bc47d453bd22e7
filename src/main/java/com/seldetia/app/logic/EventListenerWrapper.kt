/*
 * An OkHttp EventListener that overrides the call, DNS and response hooks. Each override only
 * forwards to the base class, whose methods do nothing by default, so it behaves like a plain
 * listener while giving one place to observe those events.
 */
package com.seldetia.app.logic

import java.io.IOException
import java.net.InetAddress

import okhttp3.Call
import okhttp3.EventListener

class EventListenerWrapper : EventListener() {

    override fun callFailed(call: Call, e: IOException) {
        super.callFailed(call, e)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
    }
}
