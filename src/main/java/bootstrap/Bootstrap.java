package bootstrap;

import com.seldetia.app.MyApplication;

import app.prefs.MmkvStore;

/**
 * Makes sure what the island home reads at once is set up: the MMKV store (MyApplication does it on
 * start; screens made without it, e.g. alone in a test, get it here). Runs once.
 */
public final class Bootstrap {
    private static boolean initialized;

    private Bootstrap() {
    }

    public static synchronized void ensureInit() {
        if (initialized) {
            return;
        }
        MmkvStore.INSTANCE.init(MyApplication.getAppContext());
        initialized = true;
    }
}
