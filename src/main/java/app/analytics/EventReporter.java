/*
 * Reads device and app facts from the application context on each call, with nothing cached. The
 * version getters share packageInfo, and both return null when the package manager lookup fails;
 * getChannel likewise turns any failure of the APK channel read into null, so callers must allow
 * null for these three.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import app.base.AppContext;
import util.ApkChannelReader;

/**
 * The device and app facts sent with every report event.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getDeviceId() {
        // ANDROID_ID comes from secure settings; on Android 8 and later it differs per app signing
        // key and user.
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName() {
        Context context = AppContext.getContext();
        // loadLabel returns a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static Integer getVersionCode() {
        PackageInfo info = packageInfo();
        // Boxed to Integer so that null can mean the lookup failed, unlike a plain int.
        return info == null ? null : info.versionCode;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** The channel written into the installed APK, or null when it has none. */
    public static String getChannel() {
        try {
            return ApkChannelReader.INSTANCE.readChannel(AppContext.getContext().getApplicationInfo().sourceDir);
        } catch (Exception e) {
            return null;
        }
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            // Flags 0 asks only for the basic package info, which holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
