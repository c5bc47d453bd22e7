// Stand-in for Bugly crash reporting (com.tencent.bugly:crashreport), whose native reporter and upload
// service do not run here. A plain host-service stand-in: it keeps the user id that reports would carry;
// nothing is uploaded.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
