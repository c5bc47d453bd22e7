/*
 * Builds a User-Agent string of the form "dodo/<brand>,<model>,<sdk> version/<app version> <system
 * agent> os/android osVer/<release>". Only defaultFullUa is public, and each of the other
 * functions supplies one piece of it.
 */
package com.seldetia.app.data.net.interceptor

import android.os.Build
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.utils.VersionUtils
import okio.Buffer

object UAInterceptor {

    @JvmStatic
    fun defaultFullUa(): String {
        return defaultUa() + common()
    }

    private fun common(): String {
        return " os/android osVer/" + Build.VERSION.RELEASE
    }

    private fun defaultSystemUa(): String {
        var agent = System.getProperty("http.agent")
        // When the http.agent property is unset, a Dalvik-style agent is assembled from the VM
        // version (or "1.6.0" if that is empty), the release, the model and the build id.
        if (agent == null) {
            agent = System.getProperty("java.vm.version")
            var defVer = "1.6.0"
            if (!StringUtils.isEmpty(agent)) {
                defVer = agent
            }
            agent = ("Dalvik/" + defVer + " (Linux; U; Android " + Build.VERSION.RELEASE
                    + "; " + Build.MODEL + " Build/" + Build.ID + ")")
        }
        return agent
    }

    private fun defaultUa(): String {
        return toHumanReadableAscii("${dodoAgent()} ${defaultSystemUa()}")
    }

    private fun dodoAgent(): String {
        return "dodo/${Build.BRAND},${Build.MODEL},${Build.VERSION.SDK_INT} version/${VersionUtils.appVersionName}"
    }

    /**
     * Returns the input itself when every code point is in 0x20..0x7E. From the first code point
     * outside that range it copies the prefix and writes '?' for each bad code point, so "Mé 1"
     * becomes "M? 1" and a surrogate pair counts once.
     */
    private fun toHumanReadableAscii(s: String): String {
        var s = s
        var i = 0
        val length = s.length
        var c: Int
        while (i < length) {
            c = s.codePointAt(i)
            if (c > '\u001f'.toInt() && c < '\u007f'.toInt()) {
                i += Character.charCount(c)
                continue
            }
            val buffer = Buffer()
            buffer.writeUtf8(s, 0, i)
            buffer.writeByte('?'.toInt())
            i += Character.charCount(c)
            while (i < length) {
                c = s.codePointAt(i)
                buffer.writeByte(if (c > '\u001f'.toInt() && c < '\u007f'.toInt()) c else '?'.toInt())
                i += Character.charCount(c)
            }
            s = buffer.readUtf8()
            break
        }
        return s
    }
}
