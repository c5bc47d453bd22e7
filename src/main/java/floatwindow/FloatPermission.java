package floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The "draw over other apps" permission that the floating voice-channel window needs. */
public final class FloatPermission {
    private FloatPermission() {
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants it to this app. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
