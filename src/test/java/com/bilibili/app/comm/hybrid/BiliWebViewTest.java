/*
 * Builds BiliWebView under Robolectric and checks that it forwards loads to its inner WebView, and
 * that the WebConfig ab lookup controls the inner view's layer type and whether an attached
 * interceptor is disabled.
 */
package com.bilibili.app.comm.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.bilibili.app.comm.bh.utils.WebConfig;
import com.bilibili.lib.foundation.Foundation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import http.HttpResponse;
import http.OfflineInterceptor;

@RunWith(RobolectricTestRunner.class)
public class BiliWebViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A neutral OfflineInterceptor that only records whether disable() was called.
     */
    private static class Interceptor implements OfflineInterceptor {
        boolean disabled;

        @Override public int getGsr() { return 0; }
        @Override public String getGsrHash() { return null; }
        @Override public int getOfflineStatus() { return 0; }
        @Override public String getOfflineModName() { return null; }
        @Override public String getOfflineModVersion() { return null; }
        @Override public void disable() { disabled = true; }
        @Override public boolean shouldOverrideUrl(BiliWebView view, String url) { return false; }
        @Override public HttpResponse intercept(BiliWebView view, Uri url, Map<String, String> headers) { return null; }
    }

    @Before
    public void setUp() {
        // Runs before each test, so every BiliWebView here is built after Foundation is
        // initialised.
        Foundation.FoundationCompanion.init(app, app.getSharedPreferences("foundation", 0), new Foundation.Configuration(0));
    }

    @After
    public void tearDown() {
        // WebConfig.INSTANCE outlives a test; resetting ab to return each default keeps one test's
        // override from reaching the next.
        WebConfig.INSTANCE.setAb((key, def) -> def);
    }

    @Test
    public void loadsUrlsThroughTheInnerView() {
        BiliWebView view = new BiliWebView(app, null);
        view.loadUrl("https://example.test/a");
        // The Robolectric shadow records the last URL the inner WebView loaded.
        assertEquals("https://example.test/a", shadowOf((WebView) view.getInnerView()).getLastLoadedUrl());
        assertEquals(View.LAYER_TYPE_NONE, view.getInnerView().getLayerType());
    }

    @Test
    public void samplesSwitchOffBhAndHardwareLayers() {
        // Every ab key now reads false; with that, the inner view is built with a software layer
        // and attaching an interceptor calls its disable().
        WebConfig.INSTANCE.setAb((key, def) -> false);
        BiliWebView view = new BiliWebView(app, null);
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getInnerView().getLayerType());
        Interceptor interceptor = new Interceptor();
        view.setWebViewInterceptor(interceptor);
        assertTrue(interceptor.disabled);
    }
}
