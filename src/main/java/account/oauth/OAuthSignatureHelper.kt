/*
 * Keeps OAuth session state in one shared singleton and computes an MD5 digest of the app's
 * signing certificate. getSignatureMd5 reads the first signature through PackageManager, choosing
 * the API by SDK level, and caches the digest for every later call, whatever arguments those calls
 * pass. dispatchCode posts a received code, paired with redirectUri, to the stored callback
 * through Dispatcher.
 */
package account.oauth

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.bilibili.lib.accountoauth.OAuthManager
import app.helper.Md5Utils
import threads.Dispatcher

object OAuthSignatureHelper {
    var callback: OAuthManager.IOauthCallback? = null
    var sessionKey = ""
    var appId = ""
    var redirectUri = ""
    var clientId = ""
    /**
     * Set on the first successful digest and never cleared, because reset() leaves it alone.
     */
    private var cachedSignature: String? = null

    @JvmStatic
    fun getSignatureMd5(activity: Activity?, packageName: String): String? {
        if (null != cachedSignature) {
            return cachedSignature
        }
        activity?.apply {
            try {
                val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val info = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    // A missing signingInfo returns null without caching, so the next call tries
                    // again.
                    val signingInfo = info.signingInfo ?: return null
                    if (signingInfo.hasMultipleSigners()) {
                        // 有多个签名者时，使用 APK 内容签名者。
                        signingInfo.apkContentsSigners
                    } else { // 只有一个签名。
                        signingInfo.signingCertificateHistory
                    }
                } else {
                    val packageInfo = packageManager
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    packageInfo.signatures
                }
                // A null or empty array also returns null uncached.
                if (signatures == null || signatures.isEmpty()) {
                    return null
                }
                // 将所取到的签名进行MD5信息摘要
                val signatureMd5 = Md5Utils.md5Bytes(signatures[0].toByteArray())
                cachedSignature = signatureMd5
                Log.d("oauth", "signatures apk md5 = $signatureMd5")
                return signatureMd5
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package, like a null activity, falls through to the null return below.
                e.printStackTrace()
            }
        }
        return null
    }

    fun dispatchCode(code: String?) {
        // The runnable reads callback when it runs rather than when it is posted, so a reset() in
        // between drops the code.
        Dispatcher.post(0, object : Runnable {
            override fun run() {
                callback?.onGetCode(redirectUri, code)
            }
        })
    }

    /**
     * appId and redirectUri survive this, so later dispatchCode calls still pass the old
     * redirectUri.
     */
    fun reset() {
        callback = null
        clientId = ""
        sessionKey = ""
    }
}
