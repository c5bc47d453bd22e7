package http;

import android.net.Uri;

import com.bilibili.app.comm.hybrid.BiliWebView;

import java.util.Map;

/**
 * Serves a web view's pages and requests from an offline package; a null response lets the
 * request go to the network.
 */
public interface OfflineInterceptor {
    int getGsr();

    String getGsrHash();

    int getOfflineStatus();

    String getOfflineModName();

    String getOfflineModVersion();

    void disable();

    boolean shouldOverrideUrl(BiliWebView view, String url);

    HttpResponse intercept(BiliWebView view, Uri url, Map<String, String> headers);
}
