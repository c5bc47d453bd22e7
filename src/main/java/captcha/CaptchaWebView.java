package captcha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A WebView that shows the risk-check captcha page: setup() loads the page with the config's
 * values as query parameters, and the page reports back through the "captcha" JS bridge.
 */
public class CaptchaWebView extends WebView {
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_NO_URL = 1001;

    public interface ResultListener {
        void onResult(CharSequence rid, boolean isValid);

        void onReady();

        void onClose();

        void onError(int code);
    }

    public static class Config {
        String riskId = "";
        String type = "";
        String mode = "";
        String htmlUrl = "";

        public void setRiskId(String riskId) {
            this.riskId = riskId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultListener listener;

    public CaptchaWebView(Context context) {
        super(context);
    }

    /** Loads the captcha page; answers SUCCESS_CODE, or ERROR_NO_URL when the config names no page. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public int setup(Config config, ResultListener listener) {
        this.listener = listener;
        if (config == null || TextUtils.isEmpty(config.htmlUrl)) {
            return ERROR_NO_URL;
        }
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "captcha");
        String url = Uri.parse(config.htmlUrl).buildUpon()
                .appendQueryParameter("riskId", config.riskId)
                .appendQueryParameter("type", config.type)
                .appendQueryParameter("mode", config.mode)
                .build().toString();
        loadUrl(url);
        return SUCCESS_CODE;
    }

    /** The page's calls arrive on a background thread; the listener hears them on the main one. */
    private class Bridge {
        @JavascriptInterface
        public void onReady() {
            mainHandler.post(() -> {
                if (listener != null) listener.onReady();
            });
        }

        @JavascriptInterface
        public void onResult(String rid, boolean pass) {
            mainHandler.post(() -> {
                if (listener != null) listener.onResult(rid == null ? "" : rid, pass);
            });
        }

        @JavascriptInterface
        public void onClose() {
            mainHandler.post(() -> {
                if (listener != null) listener.onClose();
            });
        }

        @JavascriptInterface
        public void onError(int code) {
            mainHandler.post(() -> {
                if (listener != null) listener.onError(code);
            });
        }
    }
}
