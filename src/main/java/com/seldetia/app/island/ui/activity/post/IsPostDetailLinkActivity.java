/*
 * Shows a link post. The WebView loads the intent's link URL with auth parameters and the CDN host
 * applied, while the post detail is fetched by article id to fill the like and comment counters,
 * or an empty state on failure. After the detail arrives the island is fetched, and together they
 * feed sharing through PostShareHandler. Likes update the screen first, are broadcast, and are
 * then sent to the server; EventBus subscribers keep the counters in step with other screens. Page
 * downloads go through DownloadManager after a confirm dialog, using a receiver registered in
 * setup and unregistered in onDestroy.
 */
package com.seldetia.app.island.ui.activity.post;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.island.state.PostEventMessage;
import app.island.state.PostReportEvent;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ReadPostStore;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.helper.AppUtils;
import app.helper.NetworkUtils;

import app.ui.binding.WebViewBinding2;

import app.nav.AppNavigator;

import cdn.CdnUrlHelper;

import app.model2.PairIntLong;
import app.model2.PostLikeEvent;

/**
 * 帖子详情(链接)页
 */
public class IsPostDetailLinkActivity extends IsToolbarSwipeBackActivity {

    /**
     * View binding holding the WebView plus the like counter (secondImage/secondText) and the
     * comment counter (firstText).
     */
    private WebViewBinding2 binding;

    /**
     * Icon, text and container of the empty state that the detail request's error callback shows.
     */
    @BindView(R.id.extraText9)
    protected TextView tvText;
    @BindView(R.id.avatarImage8)
    protected ImageView ivImage;

    @BindView(R.id.footerLayout4)
    protected LinearLayout vgEmpty;


    long channelId;
    private long articleId;
    /**
     * Package-visible because PostShareHandler and the share targets read it. It stays null until
     * the detail loads, and the click handlers return early while it is null.
     */
    IsPostPublicEntity post;
    /**
     * Stays null until loadIslandInfo's callback runs; the share paths read its title.
     */
    IslandEntity island;
    /**
     * Created on the first share click and reused afterwards, so it keeps the entity passed that
     * first time.
     */
    SharePostDialog shareDialog;
    private AccountLogic lifecycleHelper;

    private IsPostLogic postLogic;
    //文件下载管理器
    private DownloadManager downloadManager;

    //监听下载完成的广播
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * setupWebView must run before loadPostDetail because it reads articleId from the intent,
     * which the detail request uses. It also registers the download receiver that onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebViewBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        postLogic = new IsPostLogic(this);
        addLogic(postLogic);

        lifecycleHelper = LogicFactory.createAccountLogic(this.activity);
        addLogic(lifecycleHelper);

        setupWebView();
        loadPostDetail();


    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        // Pairs with the registerReceiver call at the end of setupWebView; unregistering a
        // receiver that was never registered throws.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private void setupWebView() {
        
        downloadReceiver = new DownloadCompleteReceiver();
        setBackNavigation();
        // Defaults to 0 when the extra is missing, and the detail request is still sent with that
        // value.
        articleId = getIntent().getLongExtra("is_post_article_id", 0);


        setTitle("帖子详情");



        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode can only be set from API 21, hence the version check. With this mode,
        // HTTP resources on HTTPS pages are never loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // Any download the page triggers is mapped to its CDN URL and confirmed in a dialog first;
        // without Wi-Fi the prompt warns about mobile data use. OK starts the DownloadManager
        // request, and cancel only dismisses the dialog.
        binding.webView.setDownloadListener(new DownloadListener(){
            @Override
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {

                String cdnDownloadUrl = CdnUrlHelper.toCdnUrl(url);
                if(!isWifiConnected()){
                    SimpleDialogUtils.showConfirmDialog( activity,"当前所用网络非WIFI网络，继续将会消耗网络流量，是否继续下载？",
                            activity.getString(R.string.ok), activity.getString(R.string.cancel), new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    startDownload(cdnDownloadUrl);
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
                else {
                    SimpleDialogUtils.showConfirmDialog( activity,"下载提示: 是否下载该文件",
                            activity.getString(R.string.ok), activity.getString(R.string.cancel), new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    startDownload(cdnDownloadUrl);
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

        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            // Returning false lets the WebView load http(s) URLs itself. Any other scheme is
            // handed to an external app, and returning true stops the WebView from loading it. The
            // check runs on the CDN-mapped URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String cdnDownloadUrl = CdnUrlHelper.toCdnUrl(url);
                if (NetworkUtils.isHttpUrl(cdnDownloadUrl)) {
                    return false;
                } else {
                    openExternalApp(cdnDownloadUrl);
                    return true;
                }
            }

            // Opens the URI with ACTION_VIEW restricted to browsable targets. Component and
            // selector are cleared so the intent resolves by its action and data alone. Failures,
            // such as no matching app, are swallowed.
            public void openExternalApp(String uri) {
                if(StringUtils.isEmpty(uri)) return;
                Uri uri2 = Uri.parse(uri);
                try {
                    Intent inotent = new Intent(Intent.ACTION_VIEW, uri2);
                    inotent.addCategory(Intent.CATEGORY_BROWSABLE);
                    inotent.setComponent(null);
                    inotent.setSelector(null);
                    startActivity(inotent);
                } catch (Exception e) {
                    //打开失败没法处理
                }
            }

        });


        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a full 100 hides the indeterminate progress indicator; intermediate values
                // leave it as it is.
                if (newProgress == 100) {
                    setSupportProgressBarIndeterminateVisibility(false);
                }

                super.onProgressChanged(view, newProgress);
            }

        });




        // The link comes from the is_post_linkurl extra and starts loading without waiting for the
        // post detail.
        loadLink(getIntent().getStringExtra("is_post_linkurl"));

        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Matches DownloadManager completion broadcasts against downloadId, the last request enqueued
     * here; a match triggers no action.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDownloadId == downloadId) {
                // 下载完成后暂不做处理
            }
        }
    }

    private void startDownload(String url) {
        ToastUtils2.show("文件下载中");
        //截取到 .apk 为止的下载地址，不含 .apk 时使用原地址
        String shortName = url.contains(".apk") ? url.substring(0, url.lastIndexOf(".apk") + 4) : url;

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(shortName);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置在什么网络情况下进行下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //加入下载队列
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * -1 until the first enqueue. Each new download overwrites it, so the receiver only matches
     * the latest one.
     */
    private long downloadId = -1;

    /**
     * Walks the WebView history first and finishes the activity only when there is no page to go
     * back to.
     */
    private void goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    /**
     * Uses the islandId set from the detail response. On success, island is filled in for the
     * share paths; errors leave it null.
     */
    private void loadIslandInfo() {
        presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                island = result.island;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Shows the loading dialog, then fetches the post by articleId. On success the post is marked
     * read, a PostEventMessage is broadcast, the ids and post are stored, and the counters are
     * filled, with zero shown as empty text. The island request starts only afterwards because it
     * needs islandId.
     */
    private void loadPostDetail() {
        showLoadingDialog();

        postLogic.getPostDetail(articleId, new ResultCallback<IsPostDetailEntity>() {
            @Override
            public void onFinish(IsPostDetailEntity result) {
                ReadPostStore.INSTANCE.markRead(result.article.id);
                EventBus.getDefault().post(new PostEventMessage(result.article.id, -1));
                islandId = result.article.islandId;
                channelId = result.article.channelId;
                post = result.article;

                binding.secondImage.setImageResource(post.liked ? R.drawable.ic_post_item_liked : R.drawable.ic_post_item_like);
                binding.secondText.setTextColor(post.liked ? getColor(R.color.is_red) : getColor(R.color.text_gray));
                binding.secondText.setText(post.countLike == 0 ? "" : String.valueOf(post.countLike));
                binding.firstText.setText(post.countComment == 0 ? "" : String.valueOf(post.countComment));



                dismissLoadingDialog();

                loadIslandInfo();

                // Reported last, once islandId and channelId are known.
                AppReportEventUtil.reportArticleEnter(IsPostDetailLinkActivity.this, articleId, islandId, channelId);
            }

            @Override
            public void onError(int code, String message) {
                // Every error closes the dialog and toasts the message, then the code picks the
                // empty state. -18000 shows the 404 icon with the is_posts_delete text. -18003 and
                // -18004 show the failure icon with a rule-violation or no-read-permission text.
                // Any other code shows the 404 icon with a network-error text, and each case
                // clears the title.
                dismissLoadingDialog();
                ToastUtils2.show(message);

                if (code == -18000) {
                    ivImage.setImageResource(R.drawable.icon_404);
                    tvText.setText(getString(R.string.is_posts_delete));
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");

                } else if (code == -18003) {
                    ivImage.setImageResource(R.drawable.ic_failed);
                    tvText.setText("帖子违规");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");

                } else if (code == -18004) {
                    ivImage.setImageResource(R.drawable.ic_failed);
                    tvText.setText("没有阅读权限");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                }  else {
                    ivImage.setImageResource(R.drawable.icon_404);
                    tvText.setText("网络错误");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                }

            }
        });
    }

    /**
     * Requires login first; before the detail arrives post is null and the tap does nothing.
     */
    @OnClick
    void onClickLike() {
        if (redirectIfNotLogin()) return;
        if (post == null) return;
        toggleLike(post);
    }

    /**
     * Updates the entity and the screen before the server call. Liked false with 5 likes becomes
     * liked true with 6, the like animation plays once and the device vibrates; unliking returns
     * to 5 with the plain icon. The new state is then posted as a PostLikeEvent, and a server
     * error only shows a toast.
     */
    private void toggleLike(IsPostPublicEntity entity) {
        // toggle like status
        entity.liked = !entity.liked;

        // update like count
        if (entity.liked) {
            entity.countLike++;
        } else {
            entity.countLike--;
        }

        // update ui
        if (post.liked) {
            // The animated drawable is set first so getDrawable returns it as an
            // AnimationDrawable; setOneShot stops it after one run.
            binding.secondImage.setImageResource(R.drawable.ic_post_item_liked_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable)binding.secondImage.getDrawable();
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            AppUtils.vibrate(activity);
        } else {
            binding.secondImage.setImageResource(R.drawable.ic_post_item_like);
        }

        binding.secondText.setTextColor(entity.liked ? getColor(R.color.is_red) : getColor(R.color.text_gray));
        binding.secondText.setText(entity.countLike == 0 ? "" : String.valueOf(entity.countLike));

        // broadcast the like state change
        postEvent(new PostLikeEvent(entity.countLike, entity.id, entity.liked, false));

        // send request to server
        postLogic.likePost(entity.id, 1, new ResultCallback<IsLikeEntity>() {
            @Override
            public void onFinish(IsLikeEntity result) {
                // do nothing
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    @OnClick
    void onClickComment() {


        // When the is_detaillink extra is true the screen finishes instead of opening another
        // detail page. Otherwise it navigates to the post detail once post has loaded.
        if(getIntent().getBooleanExtra("is_detaillink",false)){
            finish();
        }
        else if (post != null) AppNavigator.getInstance().gotoIsPostDetail(activity, post.id, false, true, true);
    }

    @OnClick
    void onClickSendComment() {
        // Same routing as onClickComment, but login is required first and the fourth navigation
        // argument is false instead of true.
        if (redirectIfNotLogin()) return;

       if(getIntent().getBooleanExtra("is_detaillink",false)){
            finish();
        }
        else if (post != null) AppNavigator.getInstance().gotoIsPostDetail(activity, post.id, false, false, true);
    }


    @OnClick
    void onClickShare() {
        // Sharing waits for the post; a tap before it loads does nothing.
        if (post == null) return;
        showShareDialog(post);
    }



    private void loadLink(String linkUrl) {

        // Auth parameters are appended first and the CDN mapping is applied to the result, so the
        // loaded URL is the CDN form of the authenticated link.
        linkUrl = DeepLinkRouter.appendAuthParams(this,linkUrl);
        //替换cdn
        linkUrl = CdnUrlHelper.toCdnUrl(linkUrl);
        binding.webView.loadUrl(linkUrl);
    }

    /**
     * Type 3 posts get the link-post variant of the dialog. The handler built here receives the
     * callbacks of every later share from this dialog.
     */
    private void showShareDialog(IsPostPublicEntity entity) {
        if (shareDialog == null) {
            boolean isLinkPost = entity.type == 3;
            shareDialog = new SharePostDialog(activity, isLinkPost, new PostShareHandler(this, entity));
            shareDialog.setSaveImageVisible(false); // 生成图片 is made on the post page only
        }
        shareDialog.showWithOptions(activity);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        // Only events flagged silent update the like icon, colour and count; other events are
        // ignored here.
        if (event.silent) {
            binding.secondImage.setImageResource(event.liked ? R.drawable.ic_post_item_liked : R.drawable.ic_post_item_like);
            binding.secondText.setTextColor(event.liked ? getColor(R.color.is_red) : getColor(R.color.text_gray));
            binding.secondText.setText(event.count == 0 ? "" : String.valueOf(event.count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PairIntLong message) {
        // A zero value shows the label 评论 instead of a number, unlike the empty text set in
        // loadPostDetail.
        binding.firstText.setText(message.value == 0 ? "评论" : String.valueOf(message.value));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostReportEvent event) {
        // Arrives after the report-status request that follows copying a link, and closes the
        // share dialog.
        shareDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 支持返回上一页
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
        // pauseTimers affects every WebView in the process, not just this one; onResume undoes
        // both calls.
        binding.webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
        binding.webView.resumeTimers();
    }
    /**
     * 判断WIFI网络是否可用
     *
     * @return WIFI 已连接时为 true
     */
    private boolean isWifiConnected() {
        // Returns true only when the Wi-Fi network info reports CONNECTED; connecting or
        // disconnected states count as no Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = info.getState();
        if (NetworkInfo.State.CONNECTED == wifiState) {
            return true;
        }
        return false;
    }
}
