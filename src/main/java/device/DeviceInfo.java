package device;

import android.content.Context;

/**
 * Facts about the device the app runs on.
 */
public class DeviceInfo {

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Android release, e.g. "15". */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }
}
