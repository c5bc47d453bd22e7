// Stand-in for Bugly crash reporting (com.tencent.bugly:crashreport), whose native reporter and upload
// service do not run here. A plain host-service stand-in: it keeps the user id that reports would carry;
// nothing is uploaded.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static volatile String userId;

    /** Starts the reporter; here nothing is collected, so only the call is accepted. */
    public static void initCrashReport(android.content.Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
