package helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in an app store.
 */
object AppStoreHelper {

    /** A market app takes the "market://" link; without one, the browser opens the store page. */
    fun openAppStore(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(view("market://details?id=$id"))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(view("https://play.google.com/store/apps/details?id=$id"))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    private fun view(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
