/*
 * Records a suppressed exception with Throwable.addSuppressed when the SDK level is at least 19,
 * and otherwise defers to PlatformSupport.
 */
package app.compat

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

    private object SdkVersion {
        /**
         * Gives null off Android or when reflection fails, and non-positive values also become
         * null, which isSdkAtLeast treats as new enough.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
