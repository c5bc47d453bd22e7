// Stand-in for MMKV (com.tencent:mmkv), whose store is native code that does not load here: a key-value
// store with the members the app calls, kept per id in the app's private SharedPreferences file
// "mmkv_<id>". Every write is applied at once, like MMKV's.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static Context appContext;
    private static final Map<String, MMKV> opened = new HashMap<>();

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before any store is opened; returns the root folder of the stores. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = opened.get(mmapID);
        if (kv == null) {
            kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
            opened.put(mmapID, kv);
        }
        return kv;
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return written(prefs.edit().putString(key, value));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return written(prefs.edit().putBoolean(key, value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return written(prefs.edit().putInt(key, value));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return written(prefs.edit().putLong(key, value));
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public SharedPreferences.Editor remove(String key) {
        return written(prefs.edit().remove(key));
    }

    /** Applies the change now; the returned editor is empty, so a caller's apply() changes nothing more. */
    private static SharedPreferences.Editor written(SharedPreferences.Editor editor) {
        editor.apply();
        return editor;
    }
}
