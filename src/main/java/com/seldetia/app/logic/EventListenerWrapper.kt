package com.seldetia.app.logic

import java.io.IOException
import java.net.InetAddress

import okhttp3.Call
import okhttp3.EventListener

/**
 * Every override only forwards to super, so this listener behaves exactly like the base
 * EventListener.
 */
class EventListenerWrapper : EventListener() {

    override fun w(call: Call, e: IOException) {
        super.w(call, e)
    }

    override fun e(call: Call) {
        super.e(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
    }

    override fun u(call: Call, byteCount: Long) {
        super.u(call, byteCount)
    }

    override fun r(call: Call, ioe: IOException) {
        super.r(call, ioe)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
    }
}
