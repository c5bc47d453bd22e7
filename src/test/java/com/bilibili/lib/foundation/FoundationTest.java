/*
 * Checks, under Robolectric, that initializing the foundation library with the test application
 * reports the package name as both app id and process name, and that the disk log adapter names a
 * log archive by day number and process.
 */
package com.bilibili.lib.foundation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tv.danmaku.android.log.adapters.DiskLogAdapterKt;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    @Test
    public void knowsTheAppAndItsMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        Foundation.FoundationCompanion.init(app, app.getSharedPreferences("foundation", 0), new Foundation.Configuration(0));
        // The test application runs as its main process, so its process name is the package name.
        // Below, 172,800,000 ms is exactly two days of 86,400,000 ms, which gives the prefix 2.
        AppInfo info = Foundation.requireInstance().getAppInfo();
        assertEquals(app.getPackageName(), info.getAppId2());
        assertEquals(app.getPackageName(), info.getProcessName2());
        // Log archives of the main process are named "main", by whole days since the epoch.
        assertEquals("2-main.zip", DiskLogAdapterKt.getArchiveFile(new File("logs"), 172_800_000L).getName());
    }
}
