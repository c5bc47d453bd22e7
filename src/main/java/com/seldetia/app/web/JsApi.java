/*
 * Bridges an H5 page in a dsbridge DWebView to native features. Methods marked
 * @JavascriptInterface are called from page script with a JSON-like argument, and either return a
 * value directly or answer later through a CompletionHandler. The picker calls store their handler
 * in a field and launch PictureSelector with a request code; the host activity must pass
 * onActivityResult into handleActivityResult, which completes the stored handler and clears it.
 * Login waits in the same way for an AccountUpdatedEvent from EventBus. Each instance registers
 * with EventBus in its constructor and unregisters when the owning lifecycle is destroyed.
 * Notifications from native code to the page (visibility, theme, rich text, role result, refresh)
 * go out through DWebView.callHandler, and file saving passes through an AspectJ permission aspect
 * before the download body runs.
 */
package com.seldetia.app.web;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.FileUtils;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.nft.AnyWebEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.island.friends.detail.dialog.OwnerSocialCardSelectDialog;
import com.seldetia.app.island.ui.activity.IsWebGadgetActivity;
import com.seldetia.app.island.ui.activity.RoleFetcher;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.reward.dialog.RechargePaymentDialog;
import com.seldetia.app.ui.base.BaseActivity;
import com.seldetia.app.ui.dialog.FriendsShareDialogHelper;
import com.seldetia.app.web.entity.ChatArgEntity;
import com.seldetia.app.web.entity.DownloadResultEntity;
import com.seldetia.app.web.entity.MediaArgEntity;
import com.seldetia.app.web.entity.MediaInfoEntity;
import com.seldetia.app.web.entity.MediaListEntity;
import com.seldetia.app.web.entity.MediaPreArgEntity;
import com.seldetia.app.web.entity.SchemeArgEntity;
import com.seldetia.app.web.entity.ShareArgEntity;
import com.seldetia.app.web.entity.SystemInfoEntity;
import com.seldetia.app.web.entity.UploadArgEntity;
import com.seldetia.app.web.entity.UploadResultEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.annotation.Names;
import app.conversation.ConversationManager;
import engine.GlideEngine;
import events.AccountChangedEvent;
import event.AccountUpdatedEvent;
import event.BlacklistRefreshEvent;
import app.helper.HttpUtils;
import app.analytics.EventReporter;
import com.seldetia.app.data.utils.VersionUtils;
import app.helper.ThemeManager;
import image.ImageLoader;
import app.nav.AppNavigator;
import aspect.PermissionChecker;
import share.ShareHelper;
import app.island.state.RoleRefreshEvent;
import stats.WalletPayReporter;
import app.storage.Storage;
import com.bumptech.glide.request.target.CustomTarget;
import toast.ToastUtils2;
import com.bumptech.glide.request.transition.Transition;
import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * H5 调用客户端方法的接口类  类名不要混淆， 方法名不要混淆
 */
public class JsApi {

    /**
     * Prefix for this class's log lines, e.g. "[JsApi] " followed by the tagged message.
     */
    protected final String LOG_TAG = "[" + JsApi.class.getSimpleName() + "] ";

    /** js的主命名空间 */
    public static final String MAIN_NAMESPACE = "dodo";

    /** 页面生命周期事件 */
    public static final String PAGE_EVENT_APPEAR = "pageDidAppear";
    public static final String PAGE_EVENT_BEFORE_CLOSE = "pageBeforeClose";
    public static final String PAGE_EVENT_DISAPPEAR = "pageDidDisappear";

    /** 通知 H5 页面生命周期事件的 js 方法 */
    private static final String METHOD_PAGE_EVENT = "dodoPageEvent";

    /** 通知 H5 富文本内容变化 */
    private static final String METHOD_CHANGE_RICHTEXT = "dodo.changeRichText";

    /** 通知 H5 页面刷新 */
    private static final String METHOD_REFRESH_ISLAND_PAGE = "dodo.refreshPage";
    /**
     * Page-side handler that receives {"roleId": ...} from openRoleResult.
     */
    private static final String METHOD_GET_OPEN_ROLE_ID = "dodo.getOpenRoleId";

    /**
     * Page-side handler that receives {"theme": "dark" or "light"} from setTheme; getSysInfo
     * reports the same state as "night" or "white".
     */
    private static final String METHOD_SET_THEME = "dodo.setTheme";
    /**
     * Request codes for the pickers. handleActivityResult matches REQUEST_CODE_VIDEO and
     * REQUEST_CODE_IMAGE_CROPPER (plus PictureConfig.CHOOSE_REQUEST), so these must not collide
     * with other request codes the host activity uses.
     */
    public static final int REQUEST_CODE_VIDEO = 288;
    public static final int REQUEST_CODE_IMAGE_PICK_FOR_CROP = 289;
    public static final int REQUEST_CODE_IMAGE_CROPPER = 290;

    /**
     * Static description of handleDownloadFile's execution join point; initJoinPoints fills it
     * once from the static initializer and every call reuses it.
     */
    private static JoinPoint.StaticPart handleDownloadFileJoinPoint = null;
    /**
     * Names annotation of handleDownloadFile. It is looked up by reflection on the first download
     * and cached here; the field is not synchronized, so concurrent first calls may each do the
     * lookup, and all of them get the same annotation.
     */
    private static Annotation cachedAnnotation;

    private AccountLogic mUserLogic;
    /**
     * Host activity, used for navigation, dialogs, pickers and runOnUiThread, and finished by
     * closePage.
     */
    AppCompatActivity mContext;
    private DWebView mWebView;

    private static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Handler of the pending chooseImage call. Each call sets it, and handleImageChooseResult
     * completes and clears it, so a second call made before the result arrives replaces the first
     * handler.
     */
    private CompletionHandler<MediaListEntity> chooseImageHandler;

    /** 分享到好友相关 */
    private FriendsShareDialogHelper mFriendShareHelper;
    /** 文件上传处理 */
    private FileUploadLogic mFileUploadLogic;

    private static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Handler of the pending chooseImageCropper call, completed and cleared by
     * handleImageCropperResult; a newer call replaces it in the same way.
     */
    private CompletionHandler<MediaListEntity> chooseImageCropperHandler;


    static {
        // Must run before any handleDownloadFile call, because that method reads the static part
        // built here.
        initJoinPoints();
    }

    /**
     * Creates the account and upload logic for this activity. Registers with EventBus, which login
     * relies on, and ties unregistration to the activity's destroy event.
     */
    public JsApi(BaseActivity context, @NonNull DWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
        mUserLogic = LogicFactory.createAccountLogic(context);
        mFileUploadLogic = LogicFactory.createFileUploadLogic(context);
        EventBus.getDefault().register(this);
        addLifecycleObserver(context);
    }

    /**
     * Same setup as the BaseActivity constructor, for any AppCompatActivity host.
     */
    public JsApi(AppCompatActivity context, @NonNull DWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
        mUserLogic = LogicFactory.createAccountLogic(context);
        mFileUploadLogic = LogicFactory.createFileUploadLogic(context);
        EventBus.getDefault().register(this);
        addLifecycleObserver(context);
    }

    /**
     * Forwards the owner's start and stop to the page as pageDidAppear and pageDidDisappear
     * through dodoPageEvent, and unregisters from EventBus on destroy. A null owner attaches
     * nothing, and nothing else in this class unregisters.
     */
    private void addLifecycleObserver(final LifecycleOwner owner) {
        if (owner != null)
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onStart() {
                    mWebView.callHandler(METHOD_PAGE_EVENT, new Object[] { PAGE_EVENT_APPEAR });
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onStop() {
                    mWebView.callHandler(METHOD_PAGE_EVENT, new Object[] { PAGE_EVENT_DISAPPEAR });
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    EventBus.getDefault().unregister(JsApi.this);
                }
            });
    }

    /**
     * Builds the AspectJ static part for the execution of public void handleDownloadFile(Object,
     * CompletionHandler, int); the parameter type and name lists mirror the method's declared
     * parameters.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("JsApi.java", JsApi.class);
        handleDownloadFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleDownloadFile", "com.seldetia.app.web.JsApi", "java.lang.Object:wendu.dsbridge.CompletionHandler:int", "arg:handler:type", "", "void"), 993);
    }

    /**
     * 浏览图片列表
     * @param imageList 网络加载的图片地址列表
     * @param preIndex 从该index开始
     */
    private void browseImageList(List<String> imageList, int preIndex) {
        // The image viewer is created on the first preview and reused after that.
        if (iwHelper == null) {
            initWatcher();
        }
        // Each URL string is parsed into a Uri as given; the viewer opens at preIndex, e.g. three
        // URLs with preIndex 1 open on the second image.
        final ArrayList<Uri> uriList = new ArrayList<>();
        for (String str : imageList) {
            uriList.add(Uri.parse(str));
        }
        // JavascriptInterface methods are invoked off the main thread, so showing the viewer is
        // posted to the UI thread.
        mContext.runOnUiThread(() -> iwHelper.show(uriList, preIndex));
    }

    /**
     * Cached system info, built on the first getSysInfo call.
     */
    private SystemInfoEntity sysInfo;

    /**
     * 获取系统相关信息
     */
    private SystemInfoEntity getSysInfo() {
        // Version, device info, client type and environment are computed once and kept for the
        // life of this instance.
        if (sysInfo == null) {
            sysInfo = new SystemInfoEntity();
            //设置客户端版本号
            sysInfo.version = VersionUtils.getAppVersionName();
            //设置手机系统信息
            sysInfo.system = EventReporter.getDeviceInfo();
            //设置客户端类型
            sysInfo.clientType = "2";
            sysInfo.clientEnvironment = 0;
        }
        // Theme mode is recomputed on every call, so a night/day switch made after the first call
        // is still reported.
        sysInfo.themeMode = ThemeManager.isDarkModeActive(mContext) ? "night" : "white";
        return sysInfo;
    }

    /**
     * Synchronously reports whether the deep-link router handled the scheme URI, passing false as
     * the router's flag. A missing argument, an empty scheme, or any exception while parsing or
     * routing gives false.
     */
    @JavascriptInterface
    public boolean canExecuteSchemeSync(Object arg) {
        SchemeArgEntity schemeArg = SchemeArgEntity.from(arg);
        if (schemeArg == null) {
            return false;
        }
        String scheme = schemeArg.scheme;
        if (StringUtils.isEmpty(scheme)) {
            return false;
        }
        boolean result = false;
        try {
            Uri uri = Uri.parse(scheme);
            result = DeepLinkRouter.getInstance().handleUriWithFlag(mContext, uri, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stores the handler, then opens the multi-select gallery; the answer arrives later, through
     * handleActivityResult, as a MediaListEntity of every picked image.
     */
    @JavascriptInterface
    public void chooseImage(Object arg, CompletionHandler<MediaListEntity> handler) {
        com.seldetia.app.component.log.Logger.debug(LOG_TAG, "[chooseImage] arg: " + arg);
        chooseImageHandler = handler;
        MediaArgEntity mediaArg = MediaArgEntity.from(arg);
        showImgPicker(mediaArg);
    }

    /**
     * Reads an optional "proportion" (width over height) from the JSON argument. It defaults to 1
     * when the key is absent or the argument is not valid JSON, and then a single-image picker
     * opens that crops to that ratio.
     */
    @JavascriptInterface
    public void chooseImageCropper(Object arg, CompletionHandler handler) {
        com.seldetia.app.component.log.Logger.debug(LOG_TAG, "[chooseImageCropper] arg: " + arg);
        double proportion = 1;
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(arg));
            proportion = resultJSON.optDouble("proportion",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chooseImageCropperHandler = handler;
        showImgPickerForCropper(proportion);
    }

    /**
     * Finishes the host activity and returns an empty string to the page.
     */
    @JavascriptInterface
    public String closePage(Object arg) {
        mContext.finish();
        return "";
    }

    /**
     * Routes the scheme through the deep-link router. When routing returns true the handler gets
     * complete() with no value; it gets fail(-1, null) for a missing argument, an empty scheme, a
     * false result or an exception.
     */
    @JavascriptInterface
    public void executeScheme(Object arg, CompletionHandler<Boolean> handler) {
        boolean result = false;
        SchemeArgEntity schemeArg = SchemeArgEntity.from(arg);
        if (schemeArg == null) {
            if (handler != null) {
                handler.fail(-1, null);
            }
            return;
        }
        String scheme = schemeArg.scheme;
        if (StringUtils.isEmpty(scheme)) {
            if (handler != null) {
                handler.fail(-1, null);
            }
            return;
        }
        try {
            Uri uri = Uri.parse(scheme);
            result = DeepLinkRouter.getInstance().handleUri(mContext, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (handler != null) {
            if (result) {
                handler.complete();
            } else {
                handler.fail(-1, null);
            }
        }
    }

    /**
     * With no logged-in user (uid 0 or below), the callback completes with no data. Otherwise user
     * info is fetched asynchronously and passed through, or the error message is forwarded with
     * code -1.
     */
    @JavascriptInterface
    public void getLoginedUserInfo(Object arg, final CompletionHandler<UserInfoResultEntity> callback) {
        long uid = AccountManager.getCurrentUid();
        if (uid <= 0 && callback != null) {
            callback.complete();
            return;
        }
        mUserLogic.getUserInfo(uid, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity data) {
                if (callback != null) {
                    callback.complete(data);
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                if (callback != null) {
                    callback.fail(-1, errmsg);
                }
            }
        });
    }

    /**
     * Returns an empty string when no user is logged in, otherwise the account data held by
     * ConversationManager.
     */
    @JavascriptInterface
    public Object getLoginedUserInfoSync(Object arg) {
        // 未登录
        if (AccountManager.getCurrentUid() <= 0) {
            return "";
        }
        // 已经登录
        AccountDataEntity accountDataEntity = ConversationManager.getInstance().getAccountData();
        return accountDataEntity;
    }

    /**
     * Same data as getSystemInfoSync, delivered through the handler; a null handler makes the call
     * do nothing.
     */
    @JavascriptInterface
    public void getSystemInfo(Object arg, CompletionHandler<SystemInfoEntity> handler) {
        if (handler != null) {
            handler.complete(getSysInfo());
        }
    }

    @JavascriptInterface
    public SystemInfoEntity getSystemInfoSync(Object arg) {
        return getSysInfo();
    }

    /**
     * Dispatches picker results by request code. Returns true when the code belongs to this class,
     * so the host can stop handling it, and false for any other code. An empty or missing
     * selection still returns true without completing the stored handler, which stays set.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_VIDEO:
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                if (selected != null) {
                    selected.size();
                }
                return true;
            case PictureConfig.CHOOSE_REQUEST:
                selected = PictureSelector.obtainMultipleResult(data);
                if (selected != null && selected.size() > 0) {
                    handleImageChooseResult(selected);
                }
                return true;
            case REQUEST_CODE_IMAGE_CROPPER:
                selected = PictureSelector.obtainMultipleResult(data);
                if (selected != null && selected.size() > 0) {
                    // Cropping is single-select, so only the first entry is used.
                    handleImageCropperResult(selected.get(0));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 默认文件下载保存并显示保存结果，执行前经 AspectJ 织入的权限检查
     */
    @Names(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void handleDownloadFile(Object arg, CompletionHandler<DownloadResultEntity> handler, int type){
        // Does not run the body directly. It packs the call into a join point and a closure and
        // hands both to PermissionChecker with the method's Names annotation (the storage-write
        // permission); the body in handleDownloadFileBody runs when the aspect proceeds on the
        // closure.
        try {
            JoinPoint joinPoint = Factory.makeJP(handleDownloadFileJoinPoint, this, this, new Object[] { arg, handler, Conversions.intObject(type) });
            PermissionChecker instance = PermissionChecker.aspectOf();
            // The order must match the indices read in HandleDownloadClosure.run: this, arg,
            // handler, boxed type, join point.
            Object [] objectArr = {this, arg, handler, Conversions.intObject(type), joinPoint};
            ProceedingJoinPoint closureJoinPoint = new HandleDownloadClosure(objectArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                // The first call reads the annotation by reflection from the declared method;
                // later calls use the cached copy.
                annotation = JsApi.class.getDeclaredMethod("handleDownloadFile", Object.class, CompletionHandler.class, Integer.TYPE).getAnnotation(Names.class);
                cachedAnnotation = annotation;
            }
            instance.checkPermission(closureJoinPoint, (Names) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable up unchanged and unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }
    /**
     * Downloads the argument's URL into the temp directory and reports through
     * DownloadProgressListener; a missing argument or an empty URL fails the handler with -1
     * instead.
     */
    static final void handleDownloadFileBody(JsApi api, Object arg, CompletionHandler<DownloadResultEntity> handler, int type, JoinPoint joinPoint) {
        MediaArgEntity mediaArg = MediaArgEntity.from(arg);
        if (mediaArg == null || StringUtils.isEmpty(mediaArg.url)){
            if (handler != null) {
                handler.fail(-1, null);
            }
            return;
        }
        String url = mediaArg.url;
        String targetDir = Storage.ensureTempDirPath();
        // The name combines the type, the current time in milliseconds and the URL's extension.
        // For example, type 1 gives a name that starts with js_dl_1_ followed by the millisecond
        // count, so repeated saves of one URL get distinct files unless they fall in the same
        // millisecond.
        String targetName = "js_dl_" + type + "_" + System.currentTimeMillis() + FileUtils.getExtension(url);
        File targetFile = new File(targetDir, targetName);
        // The result already carries the absolute target path before the download starts, and the
        // listener receives it along with the api and the handler.
        DownloadResultEntity result = new DownloadResultEntity(targetFile.getAbsolutePath(), 0);
        HttpUtils.downloadFile(url, targetFile, new DownloadProgressListener(api, handler, result));
    }

    @JavascriptInterface
    public Boolean isLoginedSync(Object arg) {
        return mUserLogic.isLogined();
    }

    /**
     * Handler of the pending login call; the next AccountUpdatedEvent completes and clears it.
     */
    private CompletionHandler<AccountDataEntity> loginHandler;
    /**
     * Does not answer directly. A logged-in user triggers a token-based user-info fetch; otherwise
     * the login screen opens. In both cases onEvent completes the handler when an
     * AccountUpdatedEvent is posted.
     */
    @JavascriptInterface
    public void login(Object arg, CompletionHandler<AccountDataEntity> handler) {
        loginHandler = handler;
        if (AccountManager.getCurrentUid() > 0) {
            mUserLogic.fetchUserInfoByToken();
        } else {
            AppNavigator.getInstance().gotoLogin(mContext);
        }
    }

    /**
     * Runs on the main thread. Completes the waiting login with the event's account data, then
     * clears the handler so a later event cannot complete it again; events with no pending login
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountUpdatedEvent event) {
        if (null != loginHandler) {
            loginHandler.complete(event.accountData);
            loginHandler = null;
        }
    }

    /**
     * Opens the image viewer on the given URLs, starting at currentIndex; an empty or missing list
     * does nothing.
     */
    @JavascriptInterface
    public void previewImage(Object arg) {
        MediaPreArgEntity pre = MediaPreArgEntity.from(arg);
        List<String> urls = pre.urls;
        if (null != urls && urls.size() > 0) {
            browseImageList(urls, pre.currentIndex);
        }
    }

    /**
     * Plays only the first URL of the list.
     */
    @JavascriptInterface
    public void previewVideo(Object arg) {
        MediaPreArgEntity pre = MediaPreArgEntity.from(arg);
        List<String> urls = pre.urls;
        if (null != urls && urls.size() > 0) {
            AppNavigator.getInstance().gotoVideoPlayWithUrl(mContext, null, urls.get(0), null);
        }
    }

    /**
     * Works like getLoginedUserInfo but also writes the fetched user into the local account. When
     * that write returns non-null, an AccountChangedEvent is posted before the callback completes;
     * otherwise the callback fails with -1.
     */
    @JavascriptInterface
    public void refreshUserInfo(Object arg, final CompletionHandler<UserInfoResultEntity> callback) {
        long uid = AccountManager.getCurrentUid();
        if (uid <= 0 && callback != null) {
            callback.complete();
            return;
        }

        mUserLogic.getUserInfo(uid, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity data) {
                if (mUserLogic.refreshLocalAccount(data.user) != null) {
                    EventBus.getDefault().post(new AccountChangedEvent());
                    if (callback != null) {
                        callback.complete(data);
                    }
                } else if (callback != null) {
                    callback.fail(-1, null);
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                if (callback != null) {
                    callback.fail(-1, errmsg);
                }
            }
        });
    }

    /**
     * Type 1 here and type 2 in saveVideoToAlbum differ only in the file-name prefix that
     * handleDownloadFileBody builds.
     */
    @JavascriptInterface
    public void saveImageToAlbum(Object arg, CompletionHandler<DownloadResultEntity> handler) {
        handleDownloadFile(arg, handler, 1);
    }

    @JavascriptInterface
    public void saveVideoToAlbum(Object arg, CompletionHandler<DownloadResultEntity> handler) {
        handleDownloadFile(arg, handler, 2);
    }

    /**
     * Scene 2 here and scene 1 in shareImageToWXTimeline are the scene values handed to
     * ShareHelper; the link shares below use the same pair.
     */
    @JavascriptInterface
    public void shareImageToWXSession(Object arg, CompletionHandler<Void> handler) {
        shareImageToWxInternal(arg, handler, 2);
    }

    @JavascriptInterface
    public void shareImageToWXTimeline(Object arg, CompletionHandler<Void> handler) {
        shareImageToWxInternal(arg, handler, 1);
    }

    /**
     * 转发内容到岛频道
     */
    @JavascriptInterface
    public void shareToIslandChannel(Object arg, CompletionHandler handler) {
        // Copies the share fields into a ForwardContentVO and opens channel choice for forwarding,
        // keyed by the source island.
        ShareArgEntity shareArg = ShareArgEntity.from(arg);
        ForwardContentVO forwardContent = new ForwardContentVO();
        forwardContent.relatedType = shareArg.relatedType;
        forwardContent.content = shareArg.content;
        forwardContent.imageUrl = shareArg.imageUrl;
        forwardContent.jumpUrl = shareArg.jumpUrl;
        forwardContent.sourceIslandId = shareArg.sourceIslandId;
        AppNavigator.getInstance().gotoChannelChoiceWithForward(mContext, forwardContent.sourceIslandId, null, "FORWARD_JUMP", forwardContent);
    }

    /**
     * ShareHelper works out the card image's type from its URL.
     */
    @JavascriptInterface
    public void shareToWXMiniProgram(Object arg, CompletionHandler<Void> handler) {
        ShareArgEntity shareArg = ShareArgEntity.from(arg);
        ShareHelper.shareMiniProgramWithImage(mContext, shareArg.appId, shareArg.imageUrl, shareArg.title, shareArg.description, shareArg.path,
                ShareHelper.getImageType(shareArg.imageUrl));
    }

    @JavascriptInterface
    public void shareUrlToWXSession(Object arg, CompletionHandler<Void> handler) {
        shareUrlToWxInternal(arg, handler, 2);
    }

    @JavascriptInterface
    public void shareUrlToWXTimeLine(Object arg, CompletionHandler<Void> handler) {
        shareUrlToWxInternal(arg,handler, 1);
    }

    /**
     * 调用分享弹框
     * @param jsonData {"islandId":long,"cardId":long,"userId":long}
     * @return
     */
    @JavascriptInterface
    public String openSocialCardSharePopup(Object jsonData) {
        // Missing keys read as 0 through optLong. The share helper is created on first use and
        // then reused; invalid JSON is swallowed and "0" is still returned.
        Logger.error("mika:openSocialCardSharePopup:"+jsonData);
        long islandId = 0;
        long cardId =0;
        long userId = 0 ;
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            islandId = resultJSON.optLong("islandId");
            cardId = resultJSON.optLong("cardId");
            userId = resultJSON.optLong("userId");
            if (mFriendShareHelper == null) {
                mFriendShareHelper = new FriendsShareDialogHelper();
            }
            mFriendShareHelper.showShareDialog(mContext, islandId, cardId, userId);
        } catch (JSONException e) {
        }
        return "0";
    }

    /**
     * 添加扩展H5调用客户端函数
     * @param jsonData {"type":int,"islandId":long,"roleId":long}
     * @return 始终返回 "0"
     */
    @JavascriptInterface
    public String openRole(Object jsonData) {
        // Type 1 opens role setup, type 2 opens template selection and type 3 grants roleId on the
        // island; other types do nothing. Type 3 acts only when the host is an
        // IsWebGadgetActivity, which is first flagged to refresh.
        Logger.error("openRole  arg :"+jsonData);
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            int type= resultJSON.optInt("type");
            Long islandId= resultJSON.optLong("islandId");
            if (type==1){
                // 进入后台设置角色页面
                AppNavigator.getInstance().gotoIsIslandChannelIdentity(mContext,islandId, null,14,false);

            }else if (type==2){
                // 组件库添加角色
                AppNavigator.getInstance().gotoIsIslandSelectTemplate(mContext,islandId);
            }else if (type==3) { // 角色添加
                long roleId = resultJSON.optLong("roleId");
                if (mContext instanceof IsWebGadgetActivity) {
                    ((IsWebGadgetActivity)mContext).setNeedRefresh(true);
                    RoleFetcher.INSTANCE.grantRole(islandId, roleId, (IsWebGadgetActivity)mContext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 通知 H5 角色添加结果
     * @param roleId
     */
    public void openRoleResult(long roleId) {
        // Pushes {"roleId": roleId} to the page through dodo.getOpenRoleId; the page's reply is
        // ignored.
        Map<String, Object> data = new HashMap<>();
        data.put("roleId", roleId);
        mWebView.callHandler(METHOD_GET_OPEN_ROLE_ID, new Object[]{data}, (String result) -> {});
    }

    /**
     * 打开岛顶部设置权限页面
     * @param jsonData {"islandId": long}
     * @return
     */
    @JavascriptInterface
    public String privacySetting(Object jsonData ) {
        Logger.error("privacySetting  arg :"+jsonData);
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            // A missing islandId reads as 0 and is still passed to navigation; invalid JSON only
            // prints the stack trace.
            Long islandId = resultJSON.optLong("islandId");
            AppNavigator.getInstance().gotoIsIslandPermission(mContext, islandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 角色人员列表
     * @param jsonData {"islandId": long, "roleId": long}
     * @return
     */
    @JavascriptInterface
    public String roleMemberList(Object jsonData) {
        // In an IsWebGadgetActivity host, the page is flagged for refresh first; the member list
        // then opens for any host.
        Logger.error("roleMemberList  arg :"+jsonData);
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            long islandId = resultJSON.optLong("islandId");
            long roleId = resultJSON.optLong("roleId");
            if (mContext instanceof IsWebGadgetActivity) {
                ((IsWebGadgetActivity)mContext).setNeedRefresh(true);
            }
            AppNavigator.getInstance().gotoIslandIdentityUserList(mContext, islandId, roleId, false, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public String refreshBlacklist(Object arg) {
        // Only posts BlacklistRefreshEvent for its subscribers, then returns an empty string.
        EventBus.getDefault().post(new BlacklistRefreshEvent());
        return "";
    }

    @JavascriptInterface
    public void refreshIsland(Object arg, CompletionHandler callback) {
        // Parses the argument's string form as a long, e.g. "123" posts RoleRefreshEvent(123). A
        // null parse or a value of 0 or below fails the callback with an error message.
        Long mId = NumberParser.parseLong(arg == null ? null : arg.toString());
        if (mId != null && mId > 0) {
            EventBus.getDefault().post(new RoleRefreshEvent(mId));
            if (callback != null) {
                callback.complete();
            }
        } else if (callback != null) {
            callback.fail(-1, "群ID不正确");
        }
    }

    /**
     * 通知网页刷新方法
     */
    public void refreshIslandPage() {
        // Asks the page to reload through dodo.refreshPage with no arguments; the reply is
        // ignored.
        Logger.INSTANCE.debugTagged("baize_social_card", "refreshIslandPage...");
        mWebView.callHandler(METHOD_REFRESH_ISLAND_PAGE, new Object[]{}, result -> {});
    }

    /**
     * 将编辑后的富文本内容回传给 H5
     * @param context 富文本内容
     */
    public void setMethodChangeRichText(String context) {
        // Sends the edited text to dodo.changeRichText as {"context": text}; the reply is ignored.
        Logger.INSTANCE.debugTagged("baize_rich_text", "setMethodChangeRichText... context:" + context);
        Map<String, Object> data = new HashMap<>();
        data.put("context", context);
        mWebView.callHandler(METHOD_CHANGE_RICHTEXT, new Object[]{data}, result -> {});
    }

    /**
     * 通知 H5 当前主题
     */
    public void setTheme() {
        // Reports the current theme as "dark" or "light" each time it is called; the reply is
        // ignored.
        Map<String, Object> data = new HashMap<>();
        data.put("theme", ThemeManager.isDarkModeActive(mContext) ? "dark" : "light");
        mWebView.callHandler(METHOD_SET_THEME, new Object[]{data}, (String result) -> {});
    }

    /**
     * 打开聊天界面
     * @param jsonData {"uid":long,"content":String}
     * @return
     */
    @JavascriptInterface
    public String openChat(Object jsonData) {
        // Opens a chat with the parsed uid and passes the content through.
        ChatArgEntity chatArg = ChatArgEntity.from(jsonData);
        AppNavigator.getInstance().gotoChatByUid(mContext, chatArg.uid, chatArg.content);
        return "";
    }

    /**
     * 打开普通文本编辑页
     * @param jsonData  {"context":String,"islandId":long}
     * @return
     */
    @JavascriptInterface
    public String openRichTextEditor(Object jsonData) {
        // A missing "context" reads as an empty string and a missing islandId as 0. Navigation
        // happens only when the argument parses as JSON.
        Logger.INSTANCE.debugTagged("baize_rich_text", "openRichTextEditor:"+jsonData);
        String context = "";
        long islandId = 0;
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            context = resultJSON.optString("context");
            islandId = resultJSON.optLong("islandId");
            AppNavigator.getInstance().gotoIsPostEditArticleWithRichText(mContext, context, islandId);
        } catch (JSONException e) {
        }
        return "0";
    }


    /**
     * 打开人物卡详情页
     * @param jsonData  {"islandId":long,"cardId":long, "isManage":true}
     * @return
     */
    @JavascriptInterface
    public String openSocialCard(Object jsonData) {
        // isManage reads as false when absent, and the ids as 0.
        Logger.INSTANCE.debugTagged("baize_social_card", "openSocialCard:"+jsonData);
        long islandId = 0;
        long cardId = 0;
        boolean isManage = false;
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            islandId = resultJSON.optLong("islandId");
            cardId = resultJSON.optLong("cardId");
            isManage = resultJSON.optBoolean("isManage");
            AppNavigator.getInstance().gotoFriendCardDetailAsManager(mContext, islandId, cardId, isManage);
        } catch (JSONException e) {
        }
        return "0";
    }
    /**
     * 去补充人物卡备录信息
     * @param jsonData  {"islandId":long,"cardId":long, "text":String}
     * @return
     */
    @JavascriptInterface
    public String socialCardNotes(Object jsonData) {
        // Opens the extra-info editor in mode 0; redMomComment opens the same editor in mode 1.
        Logger.INSTANCE.debugTagged("baize_social_card", "socialCardNotes:"+jsonData);
        long islandId = 0;
        long cardId = 0;
        String text = "";
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            islandId = resultJSON.optLong("islandId");
            cardId = resultJSON.optLong("cardId");
            text = resultJSON.optString("text");
            AppNavigator.getInstance().gotoFriendCardExtraInfoEdit(mContext, islandId, cardId, 0, text);
        } catch (JSONException e) {
        }
        return "0";
    }

    /**
     * 去补充角色标签
     * @param jsonData  {"islandId":long,"cardId":long, "text":String}
     * @return
     */
    @JavascriptInterface
    public String socialCardSupplementTags(Object jsonData) {
        // Missing ids read as 0 and missing text as an empty string; invalid JSON skips
        // navigation.
        Logger.INSTANCE.debugTagged("baize_social_card", "socialCardSupplementTags:"+jsonData);
        long islandId = 0;
        long cardId = 0;
        String text = "";
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            islandId = resultJSON.optLong("islandId");
            cardId = resultJSON.optLong("cardId");
            text = resultJSON.optString("text");
            AppNavigator.getInstance().gotoFriendCardSupplementTagEdit(mContext, islandId, cardId, text);
        } catch (JSONException e) {
        }
        return "0";
    }

    /**
     * 红娘点评语
     * @param jsonData {"islandId":long,"cardId":long, "text":String}
     * @return
     */
    @JavascriptInterface
    public String redMomComment(Object jsonData) {
        // Same editor as socialCardNotes, but in mode 1.
        Logger.INSTANCE.debugTagged("baize_social_card", "redMomComment:"+jsonData);
        long islandId = 0;
        long cardId = 0;
        String text = "";
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(jsonData));
            islandId = resultJSON.optLong("islandId");
            cardId = resultJSON.optLong("cardId");
            text = resultJSON.optString("text");
            AppNavigator.getInstance().gotoFriendCardExtraInfoEdit(mContext, islandId, cardId, 1, text);
        } catch (JSONException e) {
        }
        return "0";
    }

    @JavascriptInterface
    public void chooseVideo(Object jsonData, CompletionHandler handler) {
    }
    /**
     * 将选中的图片回传给 H5
     * @param resultList
     */
    private void handleImageChooseResult(List<LocalMedia> resultList) {
        // Converts every selected item, completes the stored handler, then clears it so a later
        // result cannot reach a finished call.
        MediaListEntity result = new MediaListEntity();

        for (LocalMedia selset: resultList) {
            result.addMediaInfo(MediaInfoEntity.from(selset));
        }

        if (chooseImageHandler != null) {
            chooseImageHandler.complete(result);
        }
        chooseImageHandler = null;
    }

    /**
     * Wraps the single cropped item in a list, then completes and clears the cropper handler.
     */
    private void handleImageCropperResult(LocalMedia  selset){
        MediaListEntity result = new MediaListEntity();
        result.addMediaInfo(MediaInfoEntity.from(selset));

        if (chooseImageCropperHandler != null) {
            chooseImageCropperHandler.complete(result);
        }
        chooseImageCropperHandler = null;
    }

    /**
     * 上传文件
     * @param jsonData 上传参数
     */
    @JavascriptInterface
    public void uploadFile(Object jsonData, final CompletionHandler handler) {
        // Checks that the resolved local path is non-empty and exists, then uploads by media type.
        // Progress and the final URL both travel in the same UploadResultEntity.
        com.seldetia.app.component.log.Logger.debug(LOG_TAG, "[uploadFile] arg: " + jsonData);

        UploadArgEntity uploadArg = UploadArgEntity.from(jsonData);
        String filePath = uploadArg.getRealFilePath();
        if (StringUtils.isEmpty(filePath)) {
            handler.fail(-1,"文件不存在！");
            return;
        }

        File f = new File(filePath);
        if (!f.exists()) {
            handler.fail(-1,"文件不存在！");
            return;
        }
        final UploadResultEntity result = new UploadResultEntity();
        result.filePath = filePath;

        handleUploadFile(uploadArg, new ResultCallback<String>() {
            @Override
            public void onFinish(String data) {
                result.url = data;

                handler.complete(result);
            }

            @Override
            public void onError(int errno, String errmsg) {
                // Any upload error, including an unsupported type from handleUploadFile, reaches
                // the page as the same failure message; errno and errmsg are dropped.
                handler.fail(-1,"上传失败！");
            }
        }, new FileUploadLogic.UploadListener() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onProgress(long totalSize, long uploadedSize) {
                // Percentage from byte counts, computed in long before the cast; e.g. 250 of 1000
                // uploaded gives 25.
                result.progress = (int) (uploadedSize * 100 / totalSize);
                handler.setProgressData(result);
            }
        });
    }

    /**
     * 按文件类型选择上传方式
     * @param entity
     * @param resultCallback
     */
    private void handleUploadFile(UploadArgEntity entity, ResultCallback<String> resultCallback,
                                  FileUploadLogic.UploadListener progressListener) {
        // Image is checked before video, and video before audio, so the first matching kind
        // decides the upload. A file of none of these kinds fails at once through onError(-1,
        // null).
        if (entity.isImage()) {
            mFileUploadLogic.uploadImage(entity.getRealFilePath(), resultCallback, progressListener);
        } else if (entity.isVideo()) {
            mFileUploadLogic.uploadVideo(entity.getRealFilePath(), resultCallback, progressListener);
        } else if (entity.isAudio()) {
            mFileUploadLogic.uploadAudio(entity.getRealFilePath(), resultCallback, progressListener);
        } else {
            resultCallback.onError(-1, null);
        }
    }

    private ImageWatcherHelper iwHelper;
    /**
     * Builds the viewer with a loader that fetches each Uri through ImageLoader into a Glide
     * target and passes the drawable to the viewer's callback. The error image resource is set to
     * 0, and the clear and state-change callbacks do nothing.
     */
    private void initWatcher() {
        iwHelper = ImageWatcherHelper.with(mContext,
                (context, uri, callback) -> ImageLoader.loadUriDrawable(context, uri, new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                }))
                .setErrorImageRes(0)
                .addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float scale, int alpha) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int alpha) {

                    }
                });
    }

    /**
     * 分享图片到微信
     * @param arg
     * @param handler
     * @param shareScene
     */
    private void shareImageToWxInternal(Object arg, CompletionHandler<Void> handler, int shareScene){
        // Shares the image URL to the given WX scene; only a false return from ShareHelper reaches
        // the handler, as fail(-1, ...).
        ShareArgEntity shareArg = ShareArgEntity.from(arg);
        boolean result = ShareHelper.shareImageUrl(shareArg.imageUrl, shareScene);
        if (!result && handler != null) {
            handler.fail(-1, "分享失败");
        }
    }

    /**
     * 分享链接到微信
     * @param arg
     * @param handler
     * @param shareScene
     */
    private void shareUrlToWxInternal(Object arg, CompletionHandler<Void> handler, int shareScene){
        // Shares a link card; the thumbnail's image type is derived from thumbUrl, and only a
        // false result reaches the handler.
        ShareArgEntity shareArg = ShareArgEntity.from(arg);
        String title = shareArg.title;
        String desc = shareArg.description;
        String linkUrl = shareArg.url;
        String thumbUrl = shareArg.imageUrl;
        boolean result = ShareHelper.shareLink(title, desc, linkUrl, thumbUrl, shareScene, ShareHelper.getImageType(thumbUrl));
        if (!result && handler != null) {
            handler.fail(-1, "分享失败");
        }
    }

    /**
     * 图片选择器
     * @param arg
     */
    private void showImgPicker(MediaArgEntity arg) {
        // Multi-select with GIFs allowed, at most arg.count images, compressed as the argument
        // asks; results come back under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(arg.count)
                .isCompress(arg.isCompressed())
                .isSingleDirectReturn(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showImgPickerForCropper(double proportion) {

        // Crop ratio as integers scaled by 180, e.g. proportion 1.5 gives 270:180 and 0.75 gives
        // 135:180; the fraction is truncated, so 0.333 gives 59:180.
        int proportionX = (int)(180*proportion);
        int proportionY = 180;
        Logger.INSTANCE.debugTagged(LOG_TAG, "[chooseImageCropper] proportion:"+proportion+" aspectX:"+proportionX+" aspectY:"+proportionY);

        // Single-select with a crop frame fixed to that aspect; the result returns under
        // REQUEST_CODE_IMAGE_CROPPER.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .imageEngine(GlideEngine.createGlideEngine())
                // 图片裁剪
                .isEnableCrop(true)
                .withAspectRatio(proportionX, proportionY)// 裁剪尺寸比率
                .freeStyleCropEnabled(false)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(REQUEST_CODE_IMAGE_CROPPER);
    }

    /**
     * 视频选择器
     */
    private void showVideoPicker() {
        // Single video picker; its result comes back under REQUEST_CODE_VIDEO, which
        // handleActivityResult accepts.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_CODE_VIDEO);
    }

    // 绑定友探
    @JavascriptInterface
    public void bindConflux(Object jsonData, CompletionHandler handler) {
        // Shows a toast, logs the argument and parses it into AnyWebEntity; a parse failure only
        // prints the stack trace.
        ToastUtils2.show("bindConflux 3");
        com.seldetia.app.component.log.Logger.info("bindConflux  arg :"+jsonData);

        try {
            AnyWebEntity anyWeb = JSON.parseObject(jsonData.toString(), AnyWebEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨钟
     * @param data
     * @return
     */
    @JavascriptInterface
    public String openChargeBell(Object data ) {
        // Opens the recharge dialog with the given price; org.json's optDouble yields NaN when
        // "price" is absent. It then reports the click with frompage, initiative and groupId, each
        // 0 when absent. Invalid JSON skips both steps.
        com.seldetia.app.component.log.Logger.info("openChargeBell  arg :" + data);
        try {
            JSONObject resultJSON = new JSONObject(String.valueOf(data));
            double price = resultJSON.optDouble("price");
            RechargePaymentDialog.Companion.newInstance(price).show(mContext);
            // 点击拨钟上报埋点
            WalletPayReporter.reportPay(resultJSON.optInt("frompage"), resultJSON.optInt("initiative"), resultJSON.optLong("groupId"));
        } catch (JSONException e) {
        }
        return "0";
    }

    /**
     * 弹窗选择活动or咨询身份卡
     * {"islandId":long}
     * @param data
     * @return
     */
    @JavascriptInterface
    public String openFirstInputSocialCard(Object data ) {
        // Shows the social card selection dialog for islandId, using 0 when the key is absent.
        Logger.INSTANCE.debugTagged("baize_social_card","openFirstInputSocialCard:"+data);
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            long gid = jsonObject.optLong("islandId", 0);
            OwnerSocialCardSelectDialog dialog = OwnerSocialCardSelectDialog.Companion.newInstance(gid);
            dialog.show(mContext);
        } catch (JSONException e) {
        }
        return "0";
    }

    /** 不经包装地重新抛出任意异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original Throwable is
        // thrown as is, even when it is checked. The RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
