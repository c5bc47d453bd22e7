/*
 * Connects the identity-colour web page in a DWebView with the app. Native calls push colour,
 * theme and confirm requests into named page handlers and ignore the page's replies. The page
 * calls getColor to send a colour back, which is posted on the default EventBus.
 */
package com.seldetia.app.island.webapi;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.seldetia.app.MyApplication;
import com.seldetia.app.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.helper.ThemeManager;

import wendu.dsbridge.DWebView;

public class IsIdentityColorJsApi {
    private static final String METHOD_SETCOLOR = "idGroup.setColor";
    private static final String METHOD_SET_THEME = "idGroup.setTheme";
    private static final String METHOD_CONFIRMCOLOR = "idGroup.confirmColor";

    private BaseActivity mContext;
    private DWebView mWebView;

    public IsIdentityColorJsApi(BaseActivity context, @NonNull DWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * The reply callback is empty, so the page's answer is discarded.
     */
    public void confirmColor() {
        mWebView.callHandler(METHOD_CONFIRMCOLOR, new Object[]{}, value -> {
        });
    }

    @JavascriptInterface
    public void getColor(Object obj) {
        // The value is posted as a plain String, so subscribers receive it by the String event
        // type.
        EventBus.getDefault().post(obj.toString());
    }

    public void setColor(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_SETCOLOR, new Object[]{data}, value -> {
        });
    }

    public void setTheme() {
        Map<String, Object> data = new HashMap<>();
        String theme = ThemeManager.getCurrentTheme(MyApplication.getAppContext());
        // Only the exact value "night" maps to "dark"; every other theme value is sent as "light".
        data.put("theme", theme.equals("night") ? "dark" : "light");
        this.mWebView.callHandler(METHOD_SET_THEME, new Object[]{data}, value -> {
        });
    }
}
