/*
 * Declares, with no behavior of its own, what a container can do with a web view: evaluate
 * scripts, add bridge objects, read scroll metrics and page state such as title, url and progress,
 * change view settings, and set hooks. The hook setters take this package's own types, not the
 * platform's client classes.
 */
package com.bilibili.app.comm.hybrid;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.ValueCallback;

import http.DownloadCallback;
import http.OfflineInterceptor;

/**
 * What a web view offers to its container: the platform web view's calls, plus the hybrid
 * clients, observer and interceptor.
 */
public interface BiliWebViewApi {
    void evaluateJavascript(String script, ValueCallback<String> callback);

    void loadUrl(String url);

    void addJavascriptInterface(Object obj, String interfaceName);

    void removeJavascriptInterface(String name);

    int computeHorizontalScrollExtent();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollRange();

    int computeVerticalScrollExtent();

    int computeVerticalScrollOffset();

    int computeVerticalScrollRange();

    BiliWebView.HitTestResultWrapper getBiliHitTestResult();

    BiliWebSettings getBiliWebSettings();

    int getContentHeight();

    Bitmap getFavicon();

    /**
     * The View to place in a layout, since this interface is not itself a View.
     */
    View getInnerView();

    String getOriginalUrl();

    int getProgress();

    float getScale();

    String getTitle();

    String getUrl();

    /**
     * Named apart from View.getScrollX and getScrollY, so an implementer that is a View does not
     * override those.
     */
    int getWebScrollX();

    int getWebScrollY();

    /**
     * Returns Object, so any settings type fits; getBiliWebSettings is the typed counterpart.
     */
    Object getWebSettings();

    void scrollBy(int x, int y);

    void scrollTo(int x, int y);

    /**
     * Links the BiliWebView whose callbacks, such as BiliWebViewClient's, receive it as their
     * view.
     */
    void setBiliWebView(BiliWebView webView);

    void setDebuggable(boolean enable);

    void setDownloadListener(DownloadCallback listener);

    void setHorizontalScrollBarEnabled(boolean enable);

    void setVerticalScrollBarEnabled(boolean enable);

    void setHorizontalTrackDrawable(Drawable drawable);

    void setVerticalTrackDrawable(Drawable drawable);

    void setInitialScale(int scale);

    void setLayerType(int layerType, Paint paint);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setOverScrollMode(int overScrollMode);

    void setWebBehaviorObserver(WebBehaviorObserver observer);

    void setWebChromeClient(ChromeClient chromeClient);

    void setWebViewCallbackClient(WebViewCallbackClient webViewCallbackClient);

    void setWebViewClient(BiliWebViewClient webViewClient);

    void setWebViewInterceptor(OfflineInterceptor interceptor);
}
