/*
 * Shows a full-screen, swipeable gallery of the images held by the ImagePreview singleton, and
 * offers loading the original image, saving, scanning QR codes and sharing to WeChat or QQ.
 * onCreate reads the settings, builds the views and the ViewPager2, then starts a background QR
 * decode of the current original image. The decode runs through a Glide file download, with a
 * download-library fallback, on a single-thread executor. Its Future is collected or cancelled by
 * cancelQrScan on a long press or on a move to another page. UI updates go through the handler as
 * message codes 0–4, which match the cases in handleMessage.
 */
package com.seldetia.app.ui.gallery.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.gallery.glide.progress.ProgressManager;
import com.seldetia.app.ui.gallery.view.dialog.ImageShareAndSaveDialog;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import adapter.ImagePagerAdapter;
import com.seldetia.app.ui.listener.SimpleTransitionListener;
import download.DownloadListenerAdapter;
import app.helper.CacheUtils;
import com.seldetia.app.data.R;
import handler.IslandShareHelper;
import imageload.ImageCacheUtils;
import imageload.ImageTarget;
import imageutil.ImageSizeUtils;
import progress.ProgressListener;
import app.nav.AppNavigator;
import saver.ImageSaver;
import util.DimenUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * preview image gallery
 */
public class ImagePreviewActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Taken from ImagePreview on create; an empty or null list makes onCreate finish at once, so
     * later code assumes at least one item.
     */
    private List<ImageInfo> imageList;
    /**
     * Index into imageList of the page shown; onPageSelected updates it, and the scan result,
     * progress and size messages are all checked against it.
     */
    private int currentIndex;
    private ImagePagerAdapter adapter;
    private Activity hostActivity;

    private ViewPager2 viewPager;
    /**
     * Message channel built from this activity; onDestroy nulls it, and the progress listener
     * checks for null before posting.
     */
    private IslandShareHelper handler;
    private TextView counterText;
    private Button actionButton;
    private ImageView shareButton;
    private ImageView closeButton;
    private FrameLayout progressContainer;
    private FrameLayout sizeLayout;
    private View customProgressView;
    private View rootView;

    /**
     * Governs the visibility of shareButton (the download-icon view) in initViews.
     */
    private boolean showSaveButton;
    /**
     * Governs the visibility of closeButton in initViews.
     */
    private boolean showShareButton;

    private Transition sharedElementTransition;
    private String transitionName;
    private ImageView previewImage;
    private TintView loadingTint;
    /**
     * True only when ImagePreview supplied a progress layout that inflated; progress is then shown
     * in progressContainer instead of as text on actionButton.
     */
    private boolean hasCustomProgress = false;
    private boolean showCounter;
    /**
     * The four flags below record which overlay views should be visible, so onDragProgress can
     * restore just those once a drag ends at full opacity.
     */
    private boolean counterVisible = false;
    private boolean sizeLayoutVisible = false;
    private boolean saveButtonVisible = false;
    private boolean shareButtonVisible = false;
    /**
     * Holds ImagePreview.isShowOriginButton for the current page; only when true is the cache
     * checked and the size layout shown.
     */
    private boolean isOriginalCached;

    /**
     * Original-image URL of the current page; it starts as an empty string so the equals call in
     * onPageSelected is never made on null.
     */
    private String originUrl = "";
    private String thumbnailUrl;

    Tencent tencent;
    /**
     * Static, and replaced each time shareToWechat runs; onDestroy clears it.
     */
    private static IWXAPI wxApi;

    /**
     * Last percent posted by the progress listener, so repeats of the same percent are not
     * re-posted; it is reset to 0 on a page change when a custom progress view is used.
     */
    private int lastProgress = 0;

    private int shareMode = 0;// 1: from the share dialog, 2: from the save button

    /**
     * Passed to ImagePagerAdapter when it is built and cleared on the first page selection.
     */
    private boolean isFirstLoad = true;

    /**
     * Single-thread executor created in onCreate and shut down in onDestroy, so QR decodes run one
     * at a time.
     */
    ExecutorService executor;
    /**
     * Pending QR decode for the current page, or null when none is running or its result has been
     * stored.
     */
    Future qrFuture;
    private ImageShareAndSaveDialog shareDialog;

    /**
     * Result callback handed to the QQ share call; cancel and complete release DimenUtils before
     * their toast, while an error only shows a toast.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            DimenUtils.release(ImagePreviewActivity.this);
            ToastUtils.showShort("取消分享");
        }

        @Override
        public void onComplete(Object o) {
            DimenUtils.release(ImagePreviewActivity.this);
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享错误");
        }


        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * This handles the file-mode Glide load of the original image. With share true, the file is
     * decoded on the executor and the result is collected later by cancelQrScan. With share false,
     * the file is handed straight to AppNavigator.handleScanImage.
     */
    class PreviewLoadListener implements RequestListener<File> {
        /**
         * The listener keeps its own reference to the activity and the request values, since the
         * download fallback reads them after Glide has failed.
         */
        final ImagePreviewActivity activity;
        final String url;
        final boolean share;

        PreviewLoadListener(final ImagePreviewActivity activity, String url, final boolean share) {
            this.activity = activity;
            this.url = url;
            this.share = share;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
            // The file name is the current time in milliseconds, so each fallback download gets a
            // new file in the cache directory.
            String fileName = String.valueOf(System.currentTimeMillis());
            DownloadTask task = new DownloadTask.Builder(url, activity.hostActivity.getCacheDir())
                    .setFilename(fileName)
                    .setConnectionCount(1)
                    .setPassIfAlreadyCompleted(true)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPriority(0)
                    .build();
            // Only completed does anything; the other callbacks are empty, so a failed download
            // ends quietly with no scan and no Future.
            task.enqueue(new DownloadListenerAdapter() {
                @Override
                protected void completed(@NonNull DownloadTask task) {
                    task.getUrl();
                    // A completed task with a file is handled just as the Glide success path:
                    // decoded for a QR code when share is true, otherwise opened by
                    // AppNavigator.handleScanImage.
                    if (task.getFile() != null) {
                        Uri uri = Uri.fromFile(task.getFile());
                        if (share) {
                            if (activity.executor != null && !activity.executor.isShutdown()) {
                                activity.qrFuture = activity.executor.submit(activity.new SaveImageCallable(uri));
                            }
                        } else {
                            AppNavigator.getInstance().handleScanImage(activity.hostActivity, uri);
                        }
                    }
                }

                @Override
                protected void started(@NonNull DownloadTask task) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {

                }

                @Override
                protected void warn(@NonNull DownloadTask task) {

                }

                @Override
                protected void canceled(@NonNull DownloadTask task) {

                }

                @Override
                protected void error(@NonNull DownloadTask task, @NonNull Exception e) {

                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            });


            // Returning true tells Glide the failure was handled, so the ImageTarget is not told
            // of it.
            return true;
        }

        @Override
        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
            // The cached file from Glide is wrapped as a file Uri; the submit is skipped once the
            // executor is shut down, so a late callback after onDestroy starts no work.
            Uri uri = Uri.fromFile(resource);
            if (share) {
                if (activity.executor != null && !activity.executor.isShutdown()) {
                    activity.qrFuture = activity.executor.submit(activity.new SaveImageCallable(uri));
                }
            } else {
                AppNavigator.getInstance().handleScanImage(activity.hostActivity, uri);
            }
            // Returning true keeps Glide from also passing the file to the ImageTarget.
            return true;
        }
    }

    /**
     * Runs on the executor and returns whatever AppNavigator.parseQrCode gives back; cancelQrScan
     * keeps the result only when it is a String.
     */
    public class SaveImageCallable implements Callable<Object> {
        private Uri uri;

        public SaveImageCallable(Uri uri) {
            this.uri = uri;
        }

        @Override
        public Object call() throws Exception {
            return AppNavigator.getInstance().parseQrCode(hostActivity, uri);
        }
    }

    /**
     * Fetches the original image as a file with Glide's download-only mode; the listener decides
     * whether the file is QR-decoded in the background (share true) or opened for scanning (share
     * false).
     */
    private void loadOriginalImage(String url, final boolean share) {
        Glide.with(hostActivity).downloadOnly().load(url)
                .addListener(new PreviewLoadListener(this, url, share))
                .into(new ImageTarget() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }
                });
    }

    //show the share dialog

    private void showShareDialog(View view) {
        // The dialog receives true only when the stored QR text equals "none"; a null or any other
        // text gives false.
        String qrCode = imageList.get(currentIndex).getQrCodeText();
        boolean hasQrCode = "none".equals(qrCode);
        shareDialog = new ImageShareAndSaveDialog(this, hasQrCode);
        shareDialog.setActionListener(new ImageShareAndSaveDialog.ActionListener() {
            @Override
            public void onScan() {
                // Scan loads the original again with share false, so the file goes to
                // handleScanImage instead of the executor.
                loadOriginalImage(originUrl, false);
            }

            @Override
            public void onSaveToAlbum() {
                // The save-to-album action starts the QQ share of the original URL.
                launchQqShare(originUrl);
            }

            @Override
            public void onShareToWechat() {
                shareToWechat(originUrl);
            }

            @Override
            public void onShareToFriends() {
                // shareMode 1 makes the permission path clear DimenUtils.pending before saving.
                shareMode = 1;
                checkStoragePermissionAndSave();
            }
        });
        shareDialog.show();
    }

    /**
     * Posts message 4, which puts the size text on actionButton and shows sizeLayout.
     */
    private void showSizeLayout() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Opens the preview, with a shared-element transition when ImagePreview has both a transition
     * view and a name; a null context does nothing.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        View photoView = ImagePreview.getInstance().getTransitionView();
        String transitionName = ImagePreview.getInstance().getTransitionName();
        // The scene transition needs both values; with either missing, the activity starts with
        // the default animation.
        if (photoView != null && transitionName != null) {
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context,
                    photoView,
                    transitionName);
            try {
                ContextCompat.startActivity(context, intent, activityOptionsCompat.toBundle());
            } catch (Exception e) {
                // If starting with transition options throws, the exception is logged and the
                // activity is started again without them, so the preview still opens.
                Logger.log("preview image error:" + e.getMessage());
                context.startActivity(intent);
            }

        } else {
            context.startActivity(intent);
            if (context instanceof Activity) {
            }
        }
    }

    /**
     * The pager stays hidden until the enter transition ends; previewImage stands in for it while
     * the shared element animates.
     */
    private void setupTransitionListener() {
        sharedElementTransition = getWindow().getSharedElementEnterTransition();
        // With no transition, no preview view or an empty name, no listener is added; onCreate has
        // already shown the pager in the empty-name case.
        if (sharedElementTransition != null && previewImage != null && !TextUtils.isEmpty(transitionName)) {
            sharedElementTransition.addListener(new SimpleTransitionListener() {
                private void resetViews() {
                    loadingTint.setVisibility(View.GONE);
                    previewImage.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    // The overlay image and tint are hidden 500 ms after the pager is made
                    // visible, so the pager's first frame can draw before the overlay goes.
                    previewImage.postDelayed(this::resetViews, 500);
                    viewPager.setVisibility(View.VISIBLE);
                    // The listener removes itself so it runs for the first enter only.
                    transition.removeListener(this);
                }
            });
        }
    }


    /**
     * The prefix followed by the current milliseconds, e.g. "wx" plus the time; with a null prefix
     * the id is the time alone.
     */
    private String buildUniqueId(String ftype) {
        return ftype == null ? String.valueOf(System.currentTimeMillis()) : ftype + System.currentTimeMillis();
    }

    /**
     * Without the write-storage permission, either a denial toast is shown (when a rationale
     * applies) or the permission is requested with code 1, and saving then continues in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndSave() {
        // With the permission granted, both modes call ImageSaver.save on originUrl; mode 1 first
        // clears DimenUtils.pending.
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // permission not covered
            if (ActivityCompat.shouldShowRequestPermissionRationale(ImagePreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showShort(getString(R.string.permission_denied));
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(ImagePreviewActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);

            }
        } else {
            // permission covered
            if (1 == shareMode) {
                DimenUtils.pending = null;
                ImageSaver.save(hostActivity.getApplicationContext(), originUrl);

            } else {
                saveImage();
            }
        }
    }


    /**
     * Tells lint that a true result means API 24 or above.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    private boolean isNougatOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    //check whether the original image exist in the cache dir or not
    private boolean checkCachedFile(String url) {
        // A found cache file hides the size layout and returns true; otherwise the layout is shown
        // so the user can ask for the original.
        File file = ImageCacheUtils.getCacheFile(hostActivity, url);
        if (file != null && file.exists()) {
            hideSizeLayout();
            return true;
        }
        showSizeLayout();
        return false;
    }


    /**
     * Compares the API level reported by the installed WeChat client with a fixed minimum.
     */
    private boolean isWxTimelineSupported() {
        int supportApi = wxApi.getWXAppSupportAPI();
        return supportApi >= 654314752;
    }

    /*
     * qq share image
     *
     * */
    private void shareToQq(String localPath) {
        // Nothing is shared until launchQqShare has created the Tencent instance.
        if (tencent == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        // Remote URLs are sent as target and image URLs with a title, and local paths as
        // imageLocalUrl; the SDK reports the result to shareListener.
        if (localPath.startsWith("http") || localPath.startsWith("https")) {
            bundle.putString("title", "图片分享");
            bundle.putString("targetUrl", localPath);
            bundle.putString("imageUrl", localPath);
        } else {
            bundle.putString("imageLocalUrl", localPath);
        }
        tencent.shareToQQ(this, bundle, shareListener);
    }


    /**
     * Saves the current page's original URL through ImageSaver using the application context.
     */
    private void saveImage() {
        ImageSaver.save(hostActivity.getApplicationContext(), originUrl);

    }

    //从urlList 中根据imageUrl 获取位置
    private int indexOfUrl(String imageUrl) {
        // Matches without regard to case; when no item matches the result is 0, so a message for
        // an unknown URL is treated as if for the first page.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageUrl.equalsIgnoreCase(imageList.get(i).getOriginUrl())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Collects or stops the pending QR decode; with no Future it does nothing.
     */
    private void cancelQrScan() {
        if (qrFuture == null) {
            return;
        }
        try {
            // A finished decode stores a String result as the QR text of the page at currentIndex,
            // so later loadQrCode calls for that page skip decoding; an unfinished one is
            // cancelled with interruption.
            if (qrFuture.isDone()) {
                try {
                    Object result = qrFuture.get();
                    if (result instanceof String) {
                        imageList.get(currentIndex).setQrCodeText((String) result);
                    }
                } catch (ExecutionException | InterruptedException e) {
                    Logger.error(e, "scan_qrcode get result error11");
                }
                // The Future is cleared in both branches, so the next call returns at once until a
                // new decode is submitted.
                qrFuture = null;
            } else {
                qrFuture.cancel(true);
                qrFuture = null;

            }
        } catch (Exception e) {
            Logger.error(e, "scan_qrcode get result error22");
        }
    }


    // hide the size icon
    private void hideSizeLayout() {
        // Posts message 3, which hides sizeLayout and clears its visibility flag.
        handler.sendEmptyMessage(3);
    }

    /**
     * Tracks page changes, forwards all three callbacks to any listener set on ImagePreview, and
     * routes long presses to onImageLongClick.
     */
    private void setupPageListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (ImagePreview.getInstance().getPageChangeCallback() != null) {
                    ImagePreview.getInstance().getPageChangeCallback().onPageScrollStateChanged(state);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (ImagePreview.getInstance().getPageChangeCallback() != null) {
                    ImagePreview.getInstance().getPageChangeCallback().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Compared before currentIndex changes, so cancelQrScan stores any finished result
                // on the page being left, which is the page it was decoded for.
                boolean isTheSame = originUrl.equals(imageList.get(position).getOriginUrl());
                if (!isTheSame) {
                    cancelQrScan();
                }

                isFirstLoad = false;

                //call back api
                if (ImagePreview.getInstance().getPageChangeCallback() != null) {
                    ImagePreview.getInstance().getPageChangeCallback().onPageSelected(position);
                }

                // currentIndex, originUrl and thumbnailUrl must be updated before loadQrCode and
                // checkCachedFile, which both read them.
                currentIndex = position;

                originUrl = imageList.get(position).getOriginUrl();
                thumbnailUrl = imageList.get(currentIndex).getThumbnailUrl();

                isOriginalCached = ImagePreview.getInstance().isShowOriginButton(currentIndex);

                // A new decode starts only when the original URL differs, so returning to the same
                // image does not scan it again.
                if (!isTheSame) {
                    loadQrCode();
                }

                // The cache is checked only when an original button is wanted for this page;
                // otherwise the size layout is hidden.
                if (isOriginalCached) {
                    checkCachedFile(originUrl);

                } else {
                    hideSizeLayout();
                }

                // The counter is 1-based, e.g. index 2 of 5 images gives the arguments "3" and
                // "5".
                counterText.setText(String.format(getString(R.string.counter_format), "" + (currentIndex + 1), "" + imageList.size()));

                // A custom progress view from the page just left is hidden and the progress dedup
                // is reset to 0.
                if (hasCustomProgress) {
                    progressContainer.setVisibility(View.GONE);
                    lastProgress = 0;
                }
            }
        });

        ImagePreview.getInstance().setLongClickListener(this::onImageLongClick);

    }

    /**
     * Collects any finished decode first so the dialog sees the latest QR text; returning false
     * leaves the long press unconsumed.
     */
    private boolean onImageLongClick(View view, int position) {
        cancelQrScan();
        showShareDialog(view);
        return false;
    }

    private void setupTransition() {
        setupTransitionListener();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        counterText = findViewById(R.id.counter_text);
        sizeLayout = findViewById(R.id.size_layout);
        progressContainer = findViewById(R.id.progress_container);
        // Both start hidden; handleMessage shows them when the original size or download progress
        // is known.
        sizeLayout.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

        ((RelativeLayout.LayoutParams) sizeLayout.getLayoutParams()).bottomMargin = ImmersionBar.getNavigationBarHeight(this) + DimenUtils.dp2px(this, 20.0F);
        ((RelativeLayout.LayoutParams) counterText.getLayoutParams()).bottomMargin = ImmersionBar.getNavigationBarHeight(this) + DimenUtils.dp2px(this, 20.0F);

        //check for custom progress view
        if (ImagePreview.getInstance().getProgressLayoutId() != -1) {
            // A layout id of -1 means no custom progress view, and the percent text on
            // actionButton is used instead.
            customProgressView = View.inflate(hostActivity, ImagePreview.getInstance().getProgressLayoutId(), null);
            if (customProgressView != null) {
                progressContainer.removeAllViews();
                progressContainer.addView(customProgressView);
                hasCustomProgress = true;
            } else {
                hasCustomProgress = false;
            }
        } else {
            hasCustomProgress = false;
        }

        // shareButton receives the download icon and, when clicked, saves the image; closeButton
        // receives the close icon and closes the preview.
        actionButton = findViewById(R.id.action_button);
        shareButton = findViewById(R.id.share_button);
        closeButton = (ImageView) findViewById(R.id.close_button);
        shareButton.setImageResource(ImagePreview.getInstance().getDownloadIconResId());
        closeButton.setImageResource(ImagePreview.getInstance().getCloseIconResId());

        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        //show the count text view
        if (!showCounter) {
            counterText.setVisibility(View.GONE);
            counterVisible = false;
        } else {
            // With showCounter on, the counter appears only for two or more images.
            if (imageList.size() > 1) {
                counterText.setVisibility(View.VISIBLE);
                counterVisible = true;

            } else {
                counterText.setVisibility(View.GONE);
                counterVisible = false;
            }
        }
        //show save button
        if (showSaveButton) {
            // Each visibility choice is mirrored in a flag so onDragProgress can bring back
            // exactly these views.
            shareButton.setVisibility(View.VISIBLE);
            saveButtonVisible = true;
        } else {
            shareButton.setVisibility(View.GONE);
            saveButtonVisible = false;
        }

        if (showShareButton) {
            closeButton.setVisibility(View.VISIBLE);
            shareButtonVisible = true;
        } else {
            closeButton.setVisibility(View.GONE);
            shareButtonVisible = false;
        }
        counterText.setText(String.format(getString(R.string.counter_format), "" + (currentIndex + 1), "" + imageList.size()));
        //viewpager adapter
        adapter = new ImagePagerAdapter(this, imageList, isFirstLoad);
        // The pager jumps to the start index without animation so the first page shown is the one
        // chosen.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * The uri argument is a package name; a missing package makes getApplicationInfo throw
     * NameNotFoundException, which returns false.
     */
    private boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(uri, 0);
            if (applicationInfo != null) {
                installed = true;
            } else {
                installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }


    private static void showWxNotInstalled() {
        ToastUtils.showShort("未安装微信!");
    }


    private static void showQqNotInstalled() {
        ToastUtils.showShort("未安装QQ!");
    }

    /**
     * Starts a Glide file download and registers a progress listener for the same URL; the
     * listener, not the Glide target, drives the UI through handler messages 1 and 2.
     */
    private void downloadWithProgress(String originUrl) {
        Glide.with(hostActivity).downloadOnly().load(originUrl).into(new ImageTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable com.bumptech.glide.request.transition.Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
            }
        });
        ProgressManager.addListener(originUrl, new ProgressListener() {
            @Override
            public void onProgress(String imageUrl, boolean isFinish, int percent, long bytesRead, long totalBytes) {
                // Completion posts message 1 with the URL; handleMessage checks that it still
                // belongs to the current page.
                if (isFinish) {
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", imageUrl);
                        message.what = 1;
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }

                } else {
                    // Equal percents are skipped, e.g. a run of reports at 37 posts message 2
                    // once.
                    if (percent == lastProgress) {
                        return;
                    }
                    lastProgress = percent;
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", imageUrl);
                        bundle.putInt("progress", percent);
                        message.what = 2;
                        message.obj = bundle;
                        handler.sendMessage(message);
                    }
                }

            }
        });
    }

    /**
     * A page whose QR text is already stored needs no decode; otherwise a background decode of its
     * original image is started.
     */
    private void loadQrCode() {
        if (!TextUtils.isEmpty(imageList.get(currentIndex).getQrCodeText())) {

            // Nothing new is submitted here, so the reference is cleared.
            qrFuture = null;
        } else {
            loadOriginalImage(originUrl, true);
        }
    }

    private void shareImageToWx(String file) {
        WXImageObject imgObj = new WXImageObject();

        // The path is a raw file path or a content URI string, as chosen by shareFileToWx.
        imgObj.setImagePath(file);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "wx" plus the current time, so each request differs.
        req.transaction = buildUniqueId("wx");
        req.message = msg;
        // Sends to a chat session through the static wxApi set up by shareToWechat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * alphaValue is clamped to 0–1 by alphaToColor and sets a black background of that opacity;
     * below 1 all overlay views are hidden, at 1 only the flagged ones come back.
     */
    public void onDragProgress(float alphaValue) {
        int color = alphaToColor(alphaValue);
        rootView.setBackgroundColor(color);
        if (alphaValue >= 1f) {
            if (counterVisible) {
                counterText.setVisibility(View.VISIBLE);
            }
            if (sizeLayoutVisible) {
                sizeLayout.setVisibility(View.VISIBLE);
            }
            if (saveButtonVisible) {
                shareButton.setVisibility(View.VISIBLE);
            }
            if (shareButtonVisible) {
                closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            counterText.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }

    }

    // share image to wechat
    public void shareFileToWx(String localPath) {
        // A content URI is used when the WeChat client reports a support level at or above the
        // threshold and the device runs Android N or later; otherwise the raw path is passed.
        File imgFile = new File(localPath);
        Context context = this;

        if (isWxTimelineSupported() && isNougatOrLater()) {
            // getFileUri grants the WeChat package read access to the URI so the other app can
            // open the file.
            String fileUri = getFileUri(context, imgFile);
            shareImageToWx(fileUri);
        } else {
            shareImageToWx(localPath);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Maps a 0–1 alpha to an opaque-to-clear black colour: the value is clamped, scaled to 0–255
     * and truncated, then formatted as "#AA000000".
     */
    public int alphaToColor(float alpha) {
        // create the limits
        float hMax = 1f;
        float hMin = 0f;
        float max = 255;
        float min = 0;
        // limit the alpha input
        alpha = Math.min(hMax, Math.max(hMin, alpha));
        // map the alpha input to the resultOutput
        // a * x + b
        float slope = (max - min) / (hMax - hMin);
        // With min 0 and slope 255 the result is just alpha times 255, e.g. 0.5 gives 127.5,
        // truncated to 127.
        float b = min;
        float a = alpha * slope + b;
        int intAlpha = (int) a;
        // convert into hex
        String hex = Integer.toHexString(intAlpha).toLowerCase();

        // A one-digit hex value gets a leading zero, e.g. 5 becomes "#05000000"; 127 gives
        // "#7f000000" and 1.0 gives "#ff000000".
        String first = "#";
        if (hex.length() < 2) {
            first += "0";
        }
        String end = "000000";
        return Color.parseColor(first + hex + end);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean handleMessage(Message msg) {

        // Codes: 0 start loading the original, 1 original ready, 2 download progress, 3 hide the
        // size layout, 4 show it; every message returns true.
        switch (msg.what) {
            case 0:
                // begin the original image display process
                String url = imageList.get(currentIndex).getOriginUrl();
                imageList.get(currentIndex).getOriginUrl();
                // Without a custom view the percent is shown on actionButton, starting at "0 %".
                if (hasCustomProgress) {
                    hideSizeLayout();
                } else {
                    actionButton.setText("0 %");
                }

                // A cached original skips the download: message 1 is posted at once with the URL.
                if (checkCachedFile(url)) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    message.what = 1;
                    message.obj = bundle;
                    handler.sendMessage(message);
                    return true;
                }
                // Otherwise the download runs and its progress listener posts messages 2 and then
                // 1.
                downloadWithProgress(url);
                break;
            case 1:
                // This local name hides the originUrl field within the switch.
                String originUrl = ((Bundle) msg.obj).getString("url");
                hideSizeLayout();
                // Results for a page the user has already left are dropped, so the adapter only
                // reloads the page shown.
                if (currentIndex == indexOfUrl(originUrl)) {
                    //remove custom progressBar
                    if (hasCustomProgress) {
                        progressContainer.setVisibility(View.GONE);
                        if (ImagePreview.getInstance().getProgressListener() != null) {
                            customProgressView.setVisibility(View.GONE);
                            ImagePreview.getInstance().getProgressListener().onFinish(customProgressView);
                        }
                    }
                    // The adapter swaps the current page to its original image.
                    adapter.loadOrigin(imageList.get(currentIndex));
                }
                break;
            case 2:
                Bundle bundle = (Bundle) msg.obj;
                String imageUrl = bundle.getString("url");
                int progress = bundle.getInt("progress");
                // Progress is drawn only when it belongs to the page shown.
                if (currentIndex == indexOfUrl(imageUrl)) {

                    if (hasCustomProgress) {
                        hideSizeLayout();
                        progressContainer.setVisibility(View.VISIBLE);
                        if (ImagePreview.getInstance().getProgressListener() != null) {
                            customProgressView.setVisibility(View.VISIBLE);
                            ImagePreview.getInstance().getProgressListener().onProgress(customProgressView, progress);
                        }
                    } else {
                        // Text form, e.g. 42 gives "42 %".
                        actionButton.setText(String.format("%s %%", progress));
                    }
                }
                break;
            case 3:
                sizeLayout.setVisibility(View.GONE);
                sizeLayoutVisible = false;
                break;
            case 4:
                // The label is the show-original string followed by the image size formatted by
                // CacheUtils.
                actionButton.setText(getResources().getString(R.string.show_original) + " " + CacheUtils.formatFileSize(imageList.get(currentIndex).getSize()));
                sizeLayout.setVisibility(View.VISIBLE);
                sizeLayoutVisible = true;

                break;

        }
        return true;

    }

    /**
     * Returns a FileProvider content URI string using the package name plus ".mediaFileProvider"
     * as authority, or null when the file is null or missing.
     */
    public String getFileUri(Context context, File imgFile) {
        Uri imageUri;
        if (imgFile != null && imgFile.exists()) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".mediaFileProvider", imgFile);

            // Read access is granted to the WeChat package only.
            context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return imageUri.toString();
        }
        return null;

    }

    /**
     * Downloads the image file with Glide and shares it; flag 1 sends it to WeChat, any other
     * value to QQ, and a failed download shows a toast.
     */
    public void downloadAndShare(Context context, String url, int flag) {
        Glide.with(context).downloadOnly().load(url).into(new ImageTarget() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtils.showShort(getString(R.string.download_failed));
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable com.bumptech.glide.request.transition.Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                // The file passes through ImageSizeUtils.process before it is shared.
                ImageSizeUtils.process(resource);
                try {
                    if (flag == 1) {
                        shareFileToWx(resource.getAbsolutePath());
                    } else {
                        // An empty absolute path shows a failure toast instead of calling the QQ
                        // share.
                        if (TextUtils.isEmpty(resource.getAbsolutePath())) {
                            ToastUtils.showShort("分享失败！");
                        } else {
                            shareToQq(resource.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the Tencent SDK first, with a listener that ignores it.
        Tencent.onActivityResultData(requestCode, resultCode, intent, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onWarning(int i) {

            }
        });

        // For request 10100 with the listed result codes the data is also handed to
        // Tencent.handleResultData; request 100 releases DimenUtils.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(intent, new IUiListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
            }


        } else if (requestCode == 100) {
            DimenUtils.release(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with the reverse shared-element transition when one was used to enter.
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sets shareMode 2 before the permission check so the save path runs saveImage.
        if (id == R.id.share_button) {// save image to local
            shareMode = 2;
            ImagePreview.getInstance().notifyDownloadClick();
            checkStoragePermissionAndSave();

        } else if (id == R.id.action_button) {// click original button
            // Message 0 starts the original-image load for the current page.
            handler.sendEmptyMessage(0);
        } else if (id == R.id.close_button) {
            onBackPressed();
        }

    }

    /**
     * Order matters here: the handler must exist before checkCachedFile posts to it, viewPager
     * must be found before initViews sets its adapter, and the executor must exist before
     * loadQrCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_preview);
        // Makes the status and navigation bars transparent; initViews offsets the bottom views by
        // the navigation bar height plus 20dp.
        ImmersionBar.with(this).transparentBar().init();
        hostActivity = this;
        handler = new IslandShareHelper(this);
        //init setting form  builder
        imageList = ImagePreview.getInstance().getImageInfoList();
        // An empty or missing list closes the activity before any view or executor is set up.
        if (imageList == null || imageList.size() == 0) {
            finish();
            return;
        }
        currentIndex = ImagePreview.getInstance().getIndex();
        showSaveButton = ImagePreview.getInstance().isShowDownloadButton();
        showShareButton = ImagePreview.getInstance().isShowCloseButton();

        showCounter = ImagePreview.getInstance().isShowIndicator();

        originUrl = imageList.get(currentIndex).getOriginUrl();
        imageList.get(currentIndex).getThumbnailUrl();

        isOriginalCached = ImagePreview.getInstance().isShowOriginButton(currentIndex);

        // Only when the original button is wanted does the cache check run, showing or hiding the
        // size layout.
        if (isOriginalCached) {
            checkCachedFile(originUrl);
        }

        previewImage = (ImageView) findViewById(R.id.preview_image);
        loadingTint = (TintView) findViewById(R.id.loading_tint);
        viewPager = (ViewPager2) findViewById(R.id.view_pager);
        transitionName = ImagePreview.getInstance().getTransitionName();

        // With a transition name, the original is loaded into the overlay image for the shared
        // element; otherwise the overlay is hidden and the pager shown at once.
        if (!TextUtils.isEmpty(originUrl) && !TextUtils.isEmpty(transitionName)) {
            Glide.with(this).load(originUrl).into(previewImage);
        } else {
            loadingTint.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
        initViews();
        setupPageListener();
        setupTransition();
        executor = Executors.newSingleThreadExecutor();
        // Starts the background QR decode for the first page shown.
        loadQrCode();

    }

    @Override
    protected void onDestroy() {
        // Clears the static WeChat API so it does not outlive this activity.
        if (wxApi != null) {
            wxApi = null;
        }

        if (handler != null) {
            // Pending messages are dropped and the handler nulled, so later progress callbacks
            // post nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (shareDialog != null && shareDialog.isShow()) {
            shareDialog.dismiss();
        }
        // Resets the ImagePreview settings shared with the activity that started this one.
        ImagePreview.getInstance().reset();

        // Any decode still running is cancelled and the executor shut down, so late Glide or
        // download callbacks no longer submit work.
        if (qrFuture != null) {
            qrFuture.cancel(true);
            qrFuture = null;
        }

        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Permission request result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches checkStoragePermissionAndSave; each granted permission runs the
        // same save branch chosen by shareMode, and each denied one shows a toast.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    if (1 == shareMode) {
                        DimenUtils.pending = null;
                        ImageSaver.save(hostActivity.getApplicationContext(), originUrl);

                    } else {
                        saveImage();
                    }
                } else {
                    // Permission Denied
                    ToastUtils.showShort(getString(R.string.permission_denied));
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed whenever the activity stops, not only on destroy.
        if (shareDialog != null && shareDialog.isShow()) {
            shareDialog.dismiss();
        }
    }

    public void shareToWechat(String downloadUrl) {
        // A missing WeChat client shows a toast and stops.
        if (!isAppInstalled(this, "com.tencent.mm")) {
            runOnUiThread(ImagePreviewActivity::showWxNotInstalled);
            return;
        }

        String id = "YOUR_WECHAT_APP_ID";
        // A new API object is created and registered on every share before the image is downloaded
        // and sent with flag 1.
        wxApi = WXAPIFactory.createWXAPI(this, id, true);
        wxApi.registerApp(id);
        downloadAndShare(this, downloadUrl, 1);

    }

    public void launchQqShare(String downloadUrl) {
        // A missing QQ client shows a toast and stops.
        if (!isAppInstalled(this, "com.tencent.mobileqq")) {
            runOnUiThread(ImagePreviewActivity::showQqNotInstalled);
            return;
        }

        // A new Tencent instance is created on every share, with its own file-provider authority,
        // before the download with flag 2 hands the file to shareToQq.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.tencent.share.fileprovider");
        downloadAndShare(this, downloadUrl, 2);
    }
}
