package floatwindow;

import android.os.Build;

/** Phone makers whose systems treat the overlay permission their own way. */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Systems whose overlay permission check can't be trusted (they grant it in their own settings). */
    public static boolean isSpecialRom() {
        return isVivo() || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
