/*
 * Plays one video from the launching intent, optionally entering through a shared-element
 * transition, and offers a long-press menu to share it to WeChat or QQ or save the file. Saving
 * runs through a permission check: i0 packs its arguments and a join point into a
 * SaveToAlbumRunnable and hands it, with the @Names annotation, to PermissionChecker; when that
 * closure runs, saveToAlbumJoinPoint starts a download named after the URL's MD5. OrientationUtils
 * handles fullscreen, while back, pause, resume and destroy keep the player in step with the
 * activity.
 */
package com.seldetia.app.ui.activity.media;

import app.annotation.Names;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import share.ShareHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import toast.ToastUtils2;

import app.base.AppContext;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.ui.base.SwipeBackActivity;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;
import com.seldetia.app.ui.listener.SimpleTransitionListener;
import com.seldetia.app.ui.view.video.SimpleVideoPlayer;
import com.seldetia.app.ui.vo.VideoDetailVO;
import com.seldetia.app.util.thirdauth.QqAuthFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.aspectj.runtime.reflect.Factory;

import choice.ChoiceOption;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import app.helper.AppUtils;
import app.helper.Md5Utils;

import app.download.FileDownloadManager;

import aspect.PermissionChecker;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoPlayActivity extends SwipeBackActivity {

    /**
     * Filled by VideoPlayActivity_ViewBinding during ButterKnife.bind in onCreate; everything that
     * touches the player must run after that.
     */
    @BindView(R.id.video_player)
    SimpleVideoPlayer videoPlayer;
    /**
     * Created in init; onBackPressed uses it directly, while onDestroy checks it for null.
     */
    OrientationUtils orientationUtils;

    private Transition sharedElementTransition;

    private VideoDetailVO videoDetail;

    /**
     * Read from EXTRA_TRANSITION; it decides both how the screen enters (postponed shared element)
     * and how back leaves it (system return or delayed fade).
     */
    private boolean fromTransition;
    private BottomOptionsDialog optionsDialog;
    private static IWXAPI wxApi; // 微信分享API实例
    /**
     * Turns the QQ share outcome into a toast; warnings are ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils2.show("取消分享");
        }
        @Override
        public void onComplete(Object response) {
            ToastUtils2.show("分享成功");
        }
        @Override
        public void onError(UiError e) {
            ToastUtils2.show("分享错误");
        }
        @Override
        public void onWarning(int i) {

        }
    };


    /**
     * Returns true only when the window has a shared-element enter transition; playback then waits
     * for its end, and the listener removes itself so playback starts only once.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean setupSharedElementListener() {

        sharedElementTransition = getWindow().getSharedElementEnterTransition();
        if (sharedElementTransition != null) {
            sharedElementTransition.addListener(new SimpleTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Without the transition flag, or below Lollipop, playback starts at once. Otherwise entry is
     * postponed, the player gets the transition name that must match the launching screen's, and
     * playback waits for the transition or starts at once when the window has none.
     */
    private void startEnterTransition() {
        if (fromTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, "IMG_TRANSITION");
            if (!setupSharedElementListener()) {
                videoPlayer.startPlayLogic();
            }
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }


    /**
     * The fade is set right after finish so it applies to this activity's exit.
     */
    private void finishWithFadeAnimation() {
        finish();
        overridePendingTransition(com.luck.picture.lib.R.anim.abc_fade_in, com.luck.picture.lib.R.anim.abc_fade_out);
    }


    /**
     * Needs videoDetail and videoPlayer to be set. The player gets a single source option for
     * videoDetail.url, and the back button is routed to onBackPressed so it follows the same
     * fullscreen and exit rules as the system back key.
     */
    private void init() {
        String url = videoDetail.url;
        Logger.info("saveToAlbum videoDetail.url :" + url);
        ChoiceOption option = new ChoiceOption("普通", url);
        List<ChoiceOption> options = new ArrayList<>();
        options.add(option);
        videoPlayer.setUpSwitchVideos(options, true, StringUtils.nullToEmpty(videoDetail.title));
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setVideoLongClickListener(new SimpleVideoPlayer.OnVideoLongClickListener() {
            @Override
            public void onLongClick(View view) {
                showShareDialog();
            }
        });
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startEnterTransition();
    }

    /**
     * Builds the static join-point description of saveToAlbum(VideoDetailVO) once, from the static
     * initializer, so ajcJoinPoint is set before any i0 call uses it.
     */
    private static void initAspectJ() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayActivity.class);
        ajcJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveToAlbum", "com.seldetia.app.ui.activity.media.VideoPlayActivity", "com.seldetia.app.ui.vo.VideoDetailVO", "videoDetail", "", "void"), 332);
    }

    /**
     * 构建下载文件名
     */
    public static String buildFileName(String url, String defaultFileName) {
        // A null or empty url gives null; otherwise the result is the URL's MD5 plus the suffix,
        // so one URL always maps to one file name and isFileDownloaded can recognise an earlier
        // download.
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String md5 = Md5Utils.md5String(url);
            return md5 + defaultFileName;
        }
    }
    private static JoinPoint.StaticPart ajcJoinPoint;
    /**
     * Runs when the permission checker proceeds with the closure. Checks in order: empty URL, a
     * running task for this URL, an existing file, and only then starts a download; each outcome
     * shows a toast.
     */
    static final void saveToAlbumJoinPoint(VideoPlayActivity videoPlayActivity, VideoDetailVO videoDetail, JoinPoint joinPoint) {
        //download
        String url = videoDetail.url;
        if (StringUtils.isEmpty(url)) {
            ToastUtils2.show("视频地址错误");
            return;
        }
        String downFileName = buildFileName(url, ".mp4");
        // The URL is also the last argument given to startDownload, so a repeated save while that
        // download runs is caught here.
        if (FileDownloadManager.taskTags.containsKey(url)) {
            ToastUtils2.show("已有下载任务");
        } else if (FileDownloadManager.isFileDownloaded(downFileName)) {
            ToastUtils2.show("视频已经下载");
        } else {
            ToastUtils2.show("开始下载");
            Logger.info("SendFile download video：" + videoDetail.toString() + " downFileName:" + downFileName);
            FileDownloadManager.startDownload(url, downFileName, url);
        }
    }

    /**
     * Menu actions are matched by label text, so the list strings and the comparisons below must
     * stay identical.
     */
    private void showShareDialog() {
       if (optionsDialog==null){
           optionsDialog = BottomOptionsDialog.Builder.create();
           optionsDialog.setItemList(Arrays.asList("分享到微信", "分享到QQ", "保存到相册"));
           optionsDialog.setListener(new BottomOptionsDialog.OnOptionClickListener() {
               @Override
               public void onItemClick(@Nullable String item, int position) {
                   if (item.equals("分享到微信")){
                       shareToWeChat(videoDetail);
                   }else if (item.equals("分享到QQ")){
                       shareToQQ(videoDetail);
                   }else if (item.equals("保存到相册")){
                       i0(videoDetail);
                   }
               }
           });
       }
        optionsDialog.show(this);
    }
    /**
     * Returns early with a toast when WeChat is not installed. A new API instance is created and
     * registered on every call and kept in the static wxApi; the message carries the video URL, a
     * title that falls back to a fixed text, and the app icon as thumbnail.
     */
    public void shareToWeChat(VideoDetailVO videoDetail) {
        if (!(AppUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm"))) {
            ToastUtils2.show("未安装微信!");
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // 创建媒体消息对象（分享视频）
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = videoDetail.url;

        WXMediaMessage msg = new WXMediaMessage(videoObj);
        msg.title =StringUtils.isNotEmpty(videoDetail.title)?videoDetail.title:"来自Lumo的分享";
        msg.description = "";

        // 准备缩略图
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_app_icon);
        // Per compressThumbnail's parameter, 32 is a limit in kilobytes.
        msg.thumbData =compressThumbnail(thumb, 32); // 32KB

        // 创建分享请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.createTransactionId("video");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到聊天界面
        wxApi.sendReq(req);
    }
    /**
     * 压缩缩略图到指定大小
     * @param original 原始缩略图
     * @param maxSize 最大尺寸(KB)
     * @return 压缩后的缩略图数据
     */
    public byte[] compressThumbnail(Bitmap original, long maxSize) {
        // Size is compared in whole kilobytes by integer division, e.g. 33,700 bytes counts as 32
        // KB and passes a limit of 32.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        original.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        // 如果超过最大值压缩图片大小
        int quality = 90;
        while (outputStream.toByteArray().length / 1024 > maxSize) {
            outputStream.reset();
            original.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            quality -= 10;
        }

        return outputStream.toByteArray();
    }

    /**
     * Returns early with a toast when QQ is not installed; otherwise the share goes through
     * QqAuthFactory's Tencent instance and its outcome arrives in qqShareListener.
     */
    public void shareToQQ(VideoDetailVO videoDetail) {
        if (!(AppUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq"))) {
            ToastUtils2.show("未安装QQ!");
            return;
        }
        Bundle params = new Bundle();
        // QQ分享类型
        params.putInt("req_type", 1);
        params.putString("title", StringUtils.isNotEmpty(videoDetail.title)?videoDetail.title:"来自Lumo的分享"); // 标题
        params.putString("targetUrl",videoDetail.url); // 目标 URL
        params.putString("imageUrl", videoDetail.coverUrl);
        params.putString("appName", "测试应用"); // 应用名称
        // 发起分享请求
        QqAuthFactory.getInstance(this).tencent.shareToQQ(this, params, qqShareListener);
    }


    /**
     * The permission named here is read back by reflection inside i0 and passed to the checker;
     * the saving itself happens in saveToAlbumJoinPoint.
     */
    @Names("android.permission.WRITE_EXTERNAL_STORAGE")
    public void i0(VideoDetailVO videoDetail) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajcJoinPoint, this, this, videoDetail);
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] state = {this, videoDetail, joinPoint};
            // The state order (activity, detail, join point) must match the casts in
            // SaveToAlbumRunnable.run.
            ProceedingJoinPoint proceedingJoinPoint = new SaveToAlbumRunnable(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedAnnotation;
            // The annotation is looked up once by reflection and kept in the static
            // cachedAnnotation for later calls.
            if (annotation == null) {
                annotation = VideoPlayActivity.class.getDeclaredMethod("i0", VideoDetailVO.class).getAnnotation(Names.class);
                cachedAnnotation = annotation;
            }
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Annotation cachedAnnotation;
    static {
        initAspectJ();
    }

    @Override
    public void onBackPressed() {
        // When the screen type is 0, back only clicks the fullscreen button and stays on this
        // screen.
        if (orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }

        // Callbacks are detached before every player is released, and only then does the screen
        // leave.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        if (fromTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            // Without a shared-element return, finishing is delayed by 500 ms and done with a
            // fade; the no-argument Handler uses the main looper because back is handled on the
            // main thread.
            new Handler().postDelayed(() -> finishWithFadeAnimation(), 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        // Binding must come before ImmersionBar and init, which both use videoPlayer.
        ButterKnife.bind(activity);
        ImmersionBar.with(this).titleBarMarginTop(videoPlayer).statusBarColor(com.seldetia.app.data.R.color.black).init();
        fromTransition = getIntent().getBooleanExtra("EXTRA_TRANSITION", false);
        // The intent must carry EXTRA_VIDEO_DETAIL, since init reads its url right away.
        videoDetail = getIntent().getParcelableExtra("EXTRA_VIDEO_DETAIL");
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {
        // orientationUtils is only set in init, hence the null check before releasing its
        // listener.
        if (this.orientationUtils != null) {
            this.orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at run time and the original throwable propagates
        // unchanged; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
