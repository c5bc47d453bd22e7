package com.seldetia.app.island.ui.activity;

import app.island.config.IslandConstants;
import app.helper.AppUtils;
import app.helper.FastClickUtils;
import app.helper.MimeUtils;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.webapi.IsIdentityColorJsApi;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;

import app.ui.binding.WebViewDialogBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class IslandIdentityColorSelectorActivity extends BaseToolbarSwipeBackActivity {

    private WebViewDialogBinding binding;

    /**
     * Shared by the page callbacks, which apply the theme, and the buttons, which request
     * confirmation.
     */
    IsIdentityColorJsApi jsApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window fills the screen, and its transparent background (alpha 0) lets the page's
        // own translucency show through.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(0x00000000);

        binding = WebViewDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        initWebView();
    }

    /**
     * Only checks whether files/editor/preview.html exists; its content is not checked.
     */
    private boolean hasPreviewFile() {
        String filePath = getFilesDir() + "/editor";
        File htmlFile = new File(filePath, "preview.html");
        return htmlFile.exists();
    }

    private void initWebView() {

        // Tapping the divider closes at once, skipping web history, unlike the hardware back key.
        binding.divider.setOnClickListener(this::onBackClick);

        binding.cancelButton.setOnClickListener(this::onCloseClick);
        binding.confirmText.setOnClickListener(this::onConfirmClick);

        jsApi = new IsIdentityColorJsApi(this,
                binding.webView);

        // Registered before any page loads, so the page's scripts can find the object from the
        // start.
        binding.webView.addJavascriptObject(jsApi, "idGroup");

        binding.webView.setBackgroundColor(0x00000000);
        if (hasPreviewFile()) {
            binding.webView.loadUrl(IslandConstants.colorPickerUrl(this));
        } else {
            binding.webView.loadUrl("file:///android_asset/editor/color_picker.html");
        }
        // This is a static, process-wide switch, so it affects every WebView in the app.
        DWebView.setWebContentsDebuggingEnabled(MyApplication.getInstance().isDebug());

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after every finished page, including pages reached by going back.
                jsApi.setTheme();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Serve local files referenced through the dodofile:// scheme
                if (StringUtils.isNotEmpty(url) && url.startsWith("dodofile://")) {
                    String filepath = url.substring(11);
                    File file = new File(filepath);
                    if (!file.exists()) {
                        // A null return leaves the request to the WebView's default handling.
                        return null;
                    }
                    String type = MimeUtils.getMimeType(filepath);
                    // Canonical paths resolve ".." and symbolic links before the prefix test, and
                    // the trailing separator stops a sibling such as "/sdcard2" from matching
                    // "/sdcard".
                    try {
                        // 只提供外部存储中的文件（选图所得），不读应用私有目录
                        if (!file.getCanonicalPath().startsWith(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator)) {
                            return null;
                        }
                        FileInputStream stream = new FileInputStream(file);
                        return new WebResourceResponse(type, "utf-8", stream);
                    } catch (IOException e) {
                        // After an IOException the method falls through to the default handling
                        // below.
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; it never proceeds.
                handler.cancel();
            }
        });

        // Missing color extras become null values in the map, while "hasFancy" is always true.
        Map<String, Object> options = new HashMap<>();
        options.put("color", getIntent().getStringExtra("intent_color"));
        options.put("hasFancy", true);
        options.put("fancyColor", getIntent().getStringExtra("intent_fancy_color"));
        jsApi.setColor(options);
    }

    /**
     * Used by both onBackPressed and onKeyDown, so both routes behave the same way.
     */
    private void handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
            // The closing transition must be set right after finish to take effect.
            overridePendingTransition(R.anim.no_anim, R.anim.toast_exit_anim);
        }
    }

    private void onBackClick(View view) {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.toast_exit_anim);
    }

    private void onCloseClick(View view) {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.toast_exit_anim);
    }

    private void onConfirmClick(View view) {
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        // The chosen color arrives later through onEvent, not as a return value.
        jsApi.confirmColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String color) {
        Intent intent = new Intent();
        intent.putExtra("is_name", color);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.toast_exit_anim);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                // Returning true without calling super consumes the key, so the key press goes
                // only through handleBack.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
        // pauseTimers pauses timers for all WebViews in the process, so onResume must call
        // resumeTimers to undo it.
        binding.webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
        binding.webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before destroy so no pending request is still running when the view
        // is destroyed.
        binding.webView.stopLoading();
        binding.webView.destroy();
        AppUtils.hideSoftInputView(activity, binding.webView);
        super.onDestroy();
    }
}
