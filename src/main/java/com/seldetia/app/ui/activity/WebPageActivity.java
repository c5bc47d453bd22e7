/*
 * Hosts a DWebView screen that loads a URL from the launching intent, by POST or by GET, and
 * exposes a JsApi bridge to page scripts under the name dodo. loadIntentData reads the extras,
 * initViews rebuilds the WebView and footer, and initWebView sets up settings, clients and the
 * download receiver. onNewIntent runs that whole sequence again. Web downloads pass through a
 * confirm dialog to the system DownloadManager, and its completion broadcast is matched against
 * the stored downloadId. The action extra picks a mode: 1 shows an agreement panel with a
 * countdown, and 2 returns the URL as a result on back once the page has loaded.
 */
package com.seldetia.app.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldetia.app.R;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.upgradge.UpgradeHelper;
import com.seldetia.app.web.JsApi;
import com.gyf.immersionbar.ImmersionBar;

import app.helper.Md5Utils;
import app.helper.NetworkUtils;
import app.helper.ThemeManager;
import app.nav.AppNavigator;
import app.ui.binding.ContainerBinding;

import device.DeviceInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.FullscreenHolder;

import rx.DelayUtils;

public class WebPageActivity extends ToolbarActivity {
    private JsApi jsApi;

    private String url;
    private String method;
    private String params;
    private String title;
    /**
     * Mode from the intent, defaulting to 0: value 1 starts the agreement countdown in initViews,
     * and value 2 lets handleBackPress return the URL as a result.
     */
    private int action;
    /**
     * Set only when onProgressChanged reports 100, and read by handleBackPress in mode 2.
     */
    private boolean pageLoaded = false;

    DWebView webView;
    /**
     * Defaults to 0, and 0 turns off the channel footer controls and the custom user agent.
     */
    private long uid;
    private ContainerBinding binding;
    private Activity activity;


    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebChromeClient chromeClient;
    private IslandChannelEntity channel;

    private DownloadCompleteReceiver downloadReceiver;
    /**
     * Id of the last enqueued download, -1 until startDownload runs; the completion receiver
     * ignores broadcasts carrying any other id.
     */
    private long downloadId = -1;
    private DownloadManager downloadManager;
    /**
     * Seconds left before the agree label is enabled; startCountdown resets it to 15 on each call.
     */
    private int countdown = 15;
    private Disposable countdownDisposable = null;

    /**
     * Runs from onCreate and again from onNewIntent, so every field here is overwritten by the
     * current intent's extras. initViews must come first because initWebView configures the
     * WebView that initViews creates.
     */
    private void loadIntentData() {

        method = getIntent().getStringExtra("method");
        params = getIntent().getStringExtra("params");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        action = getIntent().getIntExtra("action", 0);
        channel = (IslandChannelEntity) getIntent().getSerializableExtra("is_channel");
        uid = getIntent().getLongExtra("is_uid", 0);
        getIntent().getBooleanExtra("web_site_login_state", false);

        initViews();
        initWebView();
    }

    /**
     * Shows a toast, picks a file name, and enqueues the URL with DownloadManager into the app's
     * external Downloads directory. The returned id is stored for DownloadCompleteReceiver.
     */
    private void startDownload(String mUrl2) {
        ToastUtils2.show("文件下载中");
        String mUrl;
        // Cuts everything after the last .apk, so a URL ending in /a.apk?v=1 becomes one ending in
        // /a.apk. Other URLs are only trimmed.
        if (mUrl2.contains(".apk")) {
            mUrl = mUrl2.substring(0, mUrl2.lastIndexOf(".apk") + 4);
        } else {
            mUrl = mUrl2.trim();
        }
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(mUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        int index = mUrl.lastIndexOf("/");
        String fileName;
        // Keeps the text from the last slash on, slash included: /a.apk gives the name /a.apk.
        if((mUrl.endsWith(".apk") || mUrl.endsWith(".mp4")) && index != -1 && index < mUrl.length()) {
            fileName = mUrl.substring(index, mUrl.length());
        } else if (mUrl.contains(".mp4")) {
            String name = Md5Utils.md5String(mUrl);
            fileName = name + ".mp4";
        } else {
            // Fallback name: the app name, the current epoch milliseconds and _file, so repeat
            // downloads do not collide.
            fileName = getResources().getString(R.string.app_name)
                    + System.currentTimeMillis() + "_file";
        }
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);


        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Back handling in priority order. First close fullscreen video, then go back in WebView
     * history. Only when there is no history does it finish, and in mode 2 it first returns the
     * URL with RESULT_OK if the page has fully loaded.
     */
    private void handleBackPress() {
        if (hasCustomView()) {
            if (chromeClient != null) {
                chromeClient.onHideCustomView();
                return;
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (action == 2 && pageLoaded) {
            Intent mIntent = new Intent();
            mIntent.putExtra("url", url);
            setResult(RESULT_OK, mIntent);
        }
        finish();
    }

    /**
     * Replaces any existing WebView with a fresh one, so a new intent does not keep the old page
     * or leave two WebViews in the container. Mode 1 shows the agreement frame and starts the
     * countdown. A channel with a non-zero uid gets the footer edit button, and the database flag
     * decides whether the back button and title are shown.
     */
    private void initViews() {
        setTitle(title);

        if (webView != null) {
            binding.container.removeView(webView);
            webView.destroy();
        }
        webView = new DWebView(this);
        binding.container.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (action == 1) {
            binding.frame.setVisibility(View.VISIBLE);
            startCountdown();
        }
        if (channel != null && uid != 0) {
            if (channel.isDatabase()) {
                binding.footer.backButton.setVisibility(View.VISIBLE);
                binding.footer.titleText.setVisibility(View.VISIBLE);

                setTitle(title);
            } else {
                binding.footer.titleText.setVisibility(View.GONE);
                binding.footer.backButton.setVisibility(View.GONE);

                setTitle(title);
            }
            binding.footer.menuButton.setVisibility(View.VISIBLE);
            binding.footer.menuButton.setImageResource(R.drawable.settings_button_edit_channel_dark);

            binding.footer.menuButton.setOnClickListener(this::onChannelClick);
        }
        binding.footer.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Wires the bridge, settings and clients onto the WebView from initViews, then loads the page
     * and registers the download receiver last. When run again from onNewIntent, the earlier
     * receiver is unregistered first so only one stays registered.
     */
    private void initWebView() {
        if (webView instanceof DWebView) {
            jsApi = new JsApi(this, webView);
            webView.addJavascriptObject(jsApi, "dodo");
        }
        jsApi.setTheme();
        // Channel pages get a user agent built from the app version name, OS version, manufacturer
        // and model.
        if (channel != null && uid != 0) {
            String versionName = UpgradeHelper.getVersionName(WebPageActivity.this);
            String userAgent = "seldetia/" + versionName + " (Android " + DeviceInfo.getOsVersion() + ";"
                    + DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel() + ")";
            webView.getSettings().setUserAgentString(userAgent);
        }

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new DownloadCompleteReceiver();
        // 支持JS的弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 本地缓存设置

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages on API 21 and later.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setDownloadListener(this::onDownloadStart);
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                jsApi.setTheme();

                // Ordinary pages take their title from the document, while channel pages keep the
                // intent's title.
                if (channel == null || uid == 0) {
                    setTitle(view.getTitle());
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // HTTP(S) links that IslandLinkHelper recognises are routed in the app and the
                // WebView does not load them. Other HTTP(S) links load normally. Every other
                // scheme is handed to the system through a VIEW intent.
                if (NetworkUtils.isHttpUrl(url)) {
                    if (IslandLinkHelper.canHandleLink(WebPageActivity.this, url)) {
                        IslandLinkHelper.handleLinkDefault(WebPageActivity.this, url);
                        return true;
                    }
                    return false;
                }
                openExternalUrl(url);
                return true;
            }

            void openExternalUrl(String url) {
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                // Any exception from starting the intent is swallowed, for example when no app
                // handles the scheme.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels loading on any SSL error, so the page never proceeds past a certificate
                // problem.
                handler.cancel();
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 如果进度值为100，表明页面已经加载，设置已经加载标记为true
                if (newProgress == 100) {
                    pageLoaded = true;

                    setSupportProgressBarIndeterminateVisibility(false);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Both fullscreen callbacks do nothing once the activity is finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                webView.setVisibility(View.INVISIBLE);
                // When a custom view is already showing, the new one is declined by telling its
                // callback it was hidden.
                if (customView != null && callback != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The fullscreen holder is created and attached to the window decor view once,
                // then reused for later videos.
                if (fullscreenContainer == null) {
                    FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                    fullscreenContainer = new FullscreenHolder(WebPageActivity.this);
                    decor.addView(fullscreenContainer);
                }
                fullscreenContainer.addView(view);
                customView = view;
                customViewCallback = callback;
                fullscreenContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (customView == null) {
                    return;
                }
                // Reverses onShowCustomView: forces portrait, detaches the custom view, notifies
                // the stored callback and shows the WebView again.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                customView.setVisibility(View.GONE);
                if (fullscreenContainer != null) {
                    fullscreenContainer.removeView(customView);
                    fullscreenContainer.setVisibility(View.GONE);
                }
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
            }
        };
        webView.setWebChromeClient(chromeClient);

        // Only the exact lowercase string post selects a POST request; any other method, null
        // included, falls back to GET.
        if ("post".equals(method)) {
            postPage(url, params);
        } else {
            loadPage(url);
        }
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * True only when the Wi-Fi network state is CONNECTED; onDownloadStart uses it to choose which
     * confirm dialog to show.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .getState();
        return NetworkInfo.State.CONNECTED == state;
    }

    private void onChannelClick(View view) {
        AppNavigator.getInstance().gotoIsChannelEditForResult(activity, channel, null, uid, 0);
    }

    private void onNavigationClick(View view) {
        onBackPressed();

    }

    boolean hasCustomView() {
        return customView != null;
    }

    @Override
    protected void applyImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.footer.toolbar)
                .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
                .statusBarColor(com.seldetia.app.data.R.color.window_color_primary)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The channel edit screen returns RESULT_FIRST_USER with an updated channel, which
        // replaces the current one. Every result is then also passed to the JS bridge.
        if (channel != null && resultCode == Activity.RESULT_FIRST_USER && data != null) {
            channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
        }

        if (jsApi != null && webView instanceof DWebView) {

            jsApi.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Bound to the containerLabel view by WebPageActivity_ViewBinding. Returns the current URL
     * with RESULT_OK and closes.
     */
    @OnClick
    void onClickAgree() {

        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity field and binding must be set before loadIntentData, because initViews and
        // the WebView callbacks use both.
        this.activity = this;
        Log.d("webx", "onCreate");
        binding = ContainerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView, the download receiver and the countdown timer.
        webView.destroy();
        unregisterReceiver(downloadReceiver);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that this path and onBackPressed both end in handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that loadIntentData reads the new extras and rebuilds the
        // page.
        setIntent(intent);

        loadIntentData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // WebView.onPause()会暂停所有的WebView的布局、解析和JavaScript定时器，
        // 减少在后台运行的消耗，如果这是适用于整个应用程序，应该也调用pauseTimers
        webView.onPause();
        // pauseTimers is process-wide and affects every WebView, so onResume must call
        // resumeTimers.
        webView.pauseTimers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();

        ClientApiTaskStackManager.INSTANCE.onTaskFinished(this, "channel");
    }

    /**
     * Writes the title into the footer text view and makes it visible, instead of using the
     * activity title.
     */
    @Override
    public void setTitle(CharSequence title) {
        Logger.INSTANCE.debugTagged("baize_webview", "title:" + title);
        binding.footer.titleText.setVisibility(View.VISIBLE);
        binding.footer.titleText.setText(title);
    }

    // 每秒倒计时一次，结束后才允许点击同意
    private void startCountdown() {
        // Drops any running countdown before resetting, so repeated calls do not stack timers.
        DelayUtils.dispose(countdownDisposable);
        countdown = 15;
        setAgreeButtonEnabled(false);
        countdownDisposable = DelayUtils.interval(1, TimeUnit.SECONDS, this::onCountdownTick);
    }

    private void setAgreeButtonEnabled(boolean enabled) {
        binding.label.setEnabled(enabled);
    }

    private void loadPage(String url) {
        // Non-HTTP URLs get auth parameters appended by DeepLinkRouter before loading, while
        // HTTP(S) URLs load unchanged.
        if(! NetworkUtils.isHttpUrl(url)){
            url = DeepLinkRouter.appendAuthParams(this, url);
        }
        webView.loadUrl(url);
    }

    private void postPage(String url, String params) {
        String bibi = StringUtils.appendAppParams(params);
        // Sends the params with app parameters appended as the POST body, encoded with the
        // platform default charset.
        webView.postUrl(url, bibi.getBytes());
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 校验是否为本次提交的下载
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Compares the broadcast's id with the activity's downloadId field, which the local
            // variable shadows, so completions of other downloads are ignored.
            if (downloadId != WebPageActivity.this.downloadId) {
                return;
            }
            if (downloadManager != null) {
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                downloadManager.getUriForDownloadedFile(WebPageActivity.this.downloadId);
            }
        }
    }

    /**
     * Each tick shows the remaining seconds and then decrements. Starting at 15, the tick that
     * shows 1 brings the count to 0. That is the fifteenth tick, and it stops the timer, shows the
     * agree text and enables the label.
     */
    private void onCountdownTick(Long aLong) throws Throwable {
        binding.label.setText(String.format("请阅读公约全文（%ds）", countdown));
        if (--countdown <= 0) {
            DelayUtils.dispose(countdownDisposable);
            binding.label.setText("同意");
            setAgreeButtonEnabled(true);
        }
    }

    /**
     * Only the URL is used. Off Wi-Fi the dialog warns about mobile data use, and otherwise it
     * just asks to confirm. Either way, confirming calls startDownload and cancelling dismisses
     * the dialog.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength) {
        if (!isWifiConnected()) {
            Log.d("webx", "showCustomConfirmDialog");
            SimpleDialogUtils.showConfirmWithCallbacks(activity, "当前所用网络非WIFI网络，继续将会消耗网络流量，是否继续下载？", new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {
                    startDownload(url);
                    return Unit.INSTANCE;
                }
            }, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    return Unit.INSTANCE;
                }
            });
        } else {
            SimpleDialogUtils.showConfirmDialog(activity, "是否下载该文件", activity.getString(R.string.cancel), activity.getString(R.string.ok), new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {
                    startDownload(url);
                    return Unit.INSTANCE;
                }
            }, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
