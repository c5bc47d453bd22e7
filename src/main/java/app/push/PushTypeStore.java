package app.push;

import app.prefs.MmkvStore;

/**
 * The stored choice of push/cloud channel that the test screen toggles; it applies after the app
 * restarts. TYPE_ENABLED is the default.
 */
public final class PushTypeStore {
    public static final int TYPE_DISABLED = 0;
    public static final int TYPE_ENABLED = 1;

    private static final String KEY = "push_type";

    private PushTypeStore() {
    }

    public static boolean isEnabled() {
        return MmkvStore.getInt(KEY, TYPE_ENABLED) == TYPE_ENABLED;
    }

    public static void setType(int type) {
        MmkvStore.putInt(KEY, type);
    }
}
