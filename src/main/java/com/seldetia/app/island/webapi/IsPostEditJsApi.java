/*
 * Connects a web post editor in a DWebView with native screens. Native code drives the editor by
 * calling named page handlers for content, drafts, formatting, images, links and theme, mostly
 * with empty reply callbacks. getContent and getDraft parse the reply into a PostTexEntity and
 * post it on the EventBus, with isSend telling sending apart from drafting. The
 * @JavascriptInterface methods are called from the page. They turn its JSON into EventBus or
 * LiveEventBus events, toasts, scheme navigation, action sheets or image previews. Dialog and
 * image-viewer work is posted to the UI thread through the activity.
 */
package com.seldetia.app.island.webapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.island.state.PreviewLoadEndEvent;
import app.island.state.UploadImagesEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.post.PostTexEntity;
import com.seldetia.app.data.entity.post.PostTextStatusEntity;
import com.seldetia.app.data.entity.post.ToastEntity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.base.BaseActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.web.entity.ImageSelectPostionEntity;
import com.seldetia.app.web.entity.MediaPreArgEntity;
import com.seldetia.app.web.entity.MediaPreImageEntity;
import com.seldetia.app.web.entity.SchemeArgEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.helper.ThemeManager;

import image.ImageLoader;

import toast.ToastUtils2;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.param.ImagesParam;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

public class IsPostEditJsApi {
    private static final String METHOD_GETCONTENT = "editor.getContent";
    private static final String METHOD_SETCONTENT = "editor.setContent";
    private static final String METHOD_GETDRAFT = "editor.getDraft";
    private static final String METHOD_SET_SHOW_TITLE = "editor.setShowTitle";
    private static final String METHOD_SET_THEME = "editor.setTheme";

    private static final String METHOD_MULTIPLEIMAGE = "editor.multipleImage";
    private static final String METHOD_IMAGE = "editor.image";
    private static final String METHOD_MENTION = "editor.mention";
    private static final String METHOD_CHANNEL = "editor.channel";
    private static final String METHOD_HEADING = "editor.heading";
    private static final String METHOD_ITALIC = "editor.italic";
    private static final String METHOD_BULLET_LIST = "editor.bullet_list";
    private static final String METHOD_BOLD = "editor.bold";
    private static final String METHOD_BLOCKQUOTE = "editor.blockquote";
    private static final String METHOD_HORIZONTAL_RULE = "editor.horizontal_rule";
    private static final String METHOD_UNDO = "editor.undo";
    private static final String METHOD_REDO = "editor.redo";

    private static final String METHOD_TEXTFOCUS = "editor.textFocus";
    private static final String METHOD_ADD_LINK = "editor.addLink";
    private static final String METHOD_ADD_VIDEO_LINK = "editor.addIframe";
    private static final String METHOD_ADD_IMAGE = "editor.addImage";
    private static final String METHOD_BIND_CONFLUX = "dodo.bindConflux";

    /**
     * Typed as Activity so both constructors can store it; it supplies runOnUiThread, dialogs,
     * link handling and previews.
     */
    private Activity mContext;
    private DWebView mWebView;

    public IsPostEditJsApi(BaseActivity context, @NonNull DWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public IsPostEditJsApi(Activity context, @NonNull DWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * The editor's reply JSON becomes a PostTexEntity. isSend true marks it as content to publish,
     * while getDraft and callGetDraft post the same type with false.
     */
    public void getContent() {
        this.mWebView.callHandler(METHOD_GETCONTENT, new Object[]{}, value -> {
            PostTexEntity entity = JSON.parseObject(value, PostTexEntity.class);
            entity.isSend = true;
            EventBus.getDefault().post(entity);
        });
    }

    public void getDraft() {
        this.mWebView.callHandler(METHOD_GETDRAFT, new Object[]{}, value -> {
            PostTexEntity entity = JSON.parseObject(value, PostTexEntity.class);
            entity.isSend = false;
            EventBus.getDefault().post(entity);
        });
    }

    /**
     * The map is handed to the page as the single handler argument; any reply is ignored.
     */
    public void setContent(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_SETCONTENT, new Object[]{data}, value -> {
        });
    }

    public void setShowTitle(boolean showTitle) {
        Map<String, Object> data = new HashMap<>();
        data.put("showTitle", showTitle);
        this.mWebView.callHandler(METHOD_SET_SHOW_TITLE, new Object[]{data}, value -> {
        });
    }

    public void setTextFocus() {
        this.mWebView.callHandler(METHOD_TEXTFOCUS, new Object[]{}, value -> {
        });
    }

    public void setTheme(Context context) {
        Map<String, Object> data = new HashMap<>();
        data.put("theme", ThemeManager.isDarkModeActive(context) ? "dark" : "light");
        this.mWebView.callHandler(METHOD_SET_THEME, new Object[]{data}, value -> {
        });
    }

    public void multipleImage(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_MULTIPLEIMAGE, new Object[]{data}, value -> {
        });
    }

    public void image(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_IMAGE, new Object[]{data}, value -> {
        });
    }

    public void mention(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_MENTION, new Object[]{data}, value -> {
        });
    }

    public void channel(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_CHANNEL, new Object[]{data}, value -> {
        });
    }

    /**
     * The map goes to the heading handler unchanged, so the editor decides how to interpret it.
     */
    public void size(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_HEADING, new Object[]{data}, value -> {
        });
    }

    /**
     * Sends no arguments to the bullet-list handler.
     */
    public void option() {
        this.mWebView.callHandler(METHOD_BULLET_LIST, new Object[]{}, value -> {
        });
    }

    public void italic() {
        this.mWebView.callHandler(METHOD_ITALIC, new Object[]{}, value -> {
        });
    }

    public void bold() {
        this.mWebView.callHandler(METHOD_BOLD, new Object[]{}, value -> {
        });
    }

    public void quote() {
        this.mWebView.callHandler(METHOD_BLOCKQUOTE, new Object[]{}, value -> {
        });
    }

    public void horizontalRule() {
        this.mWebView.callHandler(METHOD_HORIZONTAL_RULE, new Object[]{}, value -> {
        });
    }

    public void undo() {
        this.mWebView.callHandler(METHOD_UNDO, new Object[]{}, value -> {
        });
    }

    public void redo() {
        this.mWebView.callHandler(METHOD_REDO, new Object[]{}, value -> {
        });
    }

    public void addLink(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_ADD_LINK, new Object[]{data}, value -> {
        });
    }

    /**
     * Uses callHandlerImg, which takes an ImagesParam directly instead of an Object array.
     */
    public void addImage(ImagesParam data) {
        this.mWebView.callHandlerImg(METHOD_ADD_IMAGE, data, value -> {
        });
    }

    public void addVideoLink(Map<String, Object> data) {
        this.mWebView.callHandler(METHOD_ADD_VIDEO_LINK, new Object[]{data}, value -> {
        });
    }

    /**
     * A null argument is ignored, and any exception from posting is printed and swallowed. The
     * page call therefore returns normally either way, and listeners on the "AnyWeb" channel
     * receive the argument's string form.
     */
    @JavascriptInterface
    public void bindConflux(Object obj) {
        if (obj != null) {
            try {
                LiveEventBus.get("AnyWeb").post(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void updateActiveState(Object object) {
        // The argument must be a fastjson JSONObject with an activeStatus object. That object is
        // re-serialized and parsed into PostTextStatusEntity before posting.
        JSONObject activeStatusObj = ((JSONObject) object).getJSONObject("activeStatus");
        PostTextStatusEntity textStatusEntity = JSON.parseObject(activeStatusObj.toString(), PostTextStatusEntity.class);
        EventBus.getDefault().post(textStatusEntity);
    }

    @JavascriptInterface
    public void callGetDraft(Object object) {
        // Round-trips the page object through a JSON string to map it onto PostTexEntity. The
        // event is identical to a getDraft result, so subscribers cannot tell a page-started draft
        // from a native request.
        String jsonString = JSON.toJSONString(object);
        PostTexEntity entity = JSON.parseObject(jsonString, PostTexEntity.class);
        entity.isSend = false;
        EventBus.getDefault().post(entity);
    }

    @JavascriptInterface
    public void previewLoadEnd(Object object) {
        JSONObject result = ((JSONObject) object);
        // scrollHeight must arrive as an Integer, because the value is cast, not converted.
        Integer scrollHeight = (Integer) result.get("scrollHeight");
        EventBus.getDefault().post(new PreviewLoadEndEvent(scrollHeight));
    }

    @JavascriptInterface
    public void executeScheme(Object object, CompletionHandler<Boolean> handler) {
        // The handler fails with code -1 when the argument does not parse or its scheme is empty.
        // Otherwise the scheme goes to the default link handling and completes with true; a null
        // handler is tolerated throughout.
        SchemeArgEntity entity = SchemeArgEntity.from(object);
        if (entity == null) {
            if (handler != null) {
                handler.fail(-1, null);
            }
            return;
        }
        String scheme = entity.scheme;
        if (StringUtils.isEmpty(scheme)) {
            if (handler != null) {
                handler.fail(-1, null);
            }
            return;
        }

        IslandLinkHelper.handleLinkDefault(mContext, scheme);
        if (handler != null) {
            handler.complete(true);
        }
    }

    @JavascriptInterface
    public void previewImage(Object object) {
        MediaPreArgEntity entity = MediaPreArgEntity.from(object);
        List<String> urls = entity.urls;
        // A null or empty URL list returns without showing anything.
        if (urls == null || urls.size() <= 0) {
            return;
        }

        // currentIndex is passed through as the starting image in the viewer.
        browseImageList(urls, entity.currentIndex);
    }

    @JavascriptInterface
    public void showActionSheet(Object object, CompletionHandler<ImageSelectPostionEntity> handler) {
        List<String> menuList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) object;
        // Items are copied in array order, so the tapped position reported back matches the page's
        // itemList index.
        JSONArray array = jsonObject.getJSONArray("itemList");
        for (int i = 0; i < array.size(); i++) {
            menuList.add(array.getString(i));
        }

        // JavascriptInterface calls arrive off the main thread, so the dialog is built and shown
        // on the UI thread.
        mContext.runOnUiThread(() -> {
            mImageBottom = new BottomMenuDialog(mContext);
            mImageBottom.setItemsArray(menuList.toArray(new String[0]));
            mImageBottom.showDialog(mContext);

            mImageBottom.setActionListener((data, position) -> {
                // One ImageSelectPostionEntity is created lazily and reused for every tap and
                // every sheet; only tapIndex is updated before completing the handler.
                if (imageSelectPostionEntity == null) {
                    imageSelectPostionEntity = new ImageSelectPostionEntity();
                }
                imageSelectPostionEntity.tapIndex = position;
                if (handler != null) {
                    handler.complete(imageSelectPostionEntity);
                }
            });
        });
    }

    /**
     * Hold the most recent sheet and selection result. Each showActionSheet call replaces the
     * dialog but keeps the same result object.
     */
    BottomMenuDialog mImageBottom;
    ImageSelectPostionEntity imageSelectPostionEntity;


    @JavascriptInterface
    public void previewOriginImage(Object object) {
        MediaPreImageEntity entity = MediaPreImageEntity.from(object);
        List<ImageInfo> imageInfoList = new ArrayList<>();
        List<IsResourceInfoEntity> urls = entity.urls;
        // entity.urls must be non-null. Each resource becomes an ImageInfo whose index equals its
        // list position.
        for (int i = 0; i < urls.size(); i++) {
            ImageInfo info = new ImageInfo();
            String url = urls.get(i).getResourceUrl();
            // Both branches set the same origin URL, so GIFs and other images keep their full URL
            // here.
            if (url.toLowerCase().contains(".gif")) {
                info.setOriginUrl((url));
            } else {
                info.setOriginUrl((url));
            }
            // Only non-GIF resources with isOriginalPhoto equal to 1 get a resized thumbnail. For
            // example, "a.png" becomes "a.png" plus the resize query, while "b.gif" and
            // non-original photos use the plain URL.
            if (urls.get(i).isOriginalPhoto == 1) {
                if (url.toLowerCase().contains(".gif")) {
                    info.setThumbnailUrl((url));
                } else {
                    // resized thumbnail for original photos
                    info.setThumbnailUrl(url + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
                }
            } else {
                if (url.toLowerCase().contains(".gif")) {
                    info.setThumbnailUrl(url);
                } else {
                    info.setThumbnailUrl(url);
                }
            }
            // The list position goes into setIndex, so the preview's starting index from
            // entity.currentIndex points at the page's chosen image.
            info.setSize(urls.get(i).size);
            info.setIndex(i);
            imageInfoList.add(info);
        }

        // Configures the shared ImagePreview instance with this list and starts it. The close
        // button is hidden, download is shown and saves into the "BigImageViewDownload" folder,
        // and the zoom transition takes 500 ms.
        ImagePreview.getInstance().setContext(mContext).setIndex(entity.currentIndex).setImageInfoList(imageInfoList).setShowCloseButton(false).setShowDownButton(true).setFolderName("BigImageViewDownload").setZoomTransitionDuration(500).start();

    }

    @JavascriptInterface
    public void toast(Object data) {
        // The payload is parsed from its string form; a null or empty message shows no toast.
        ToastEntity toastEntity = JSON.parseObject(data.toString(), ToastEntity.class);
        if (TextUtils.isEmpty(toastEntity.getMessage())) return;
        ToastUtils2.show(toastEntity.getMessage());
    }

    public void replaceImage(Map<String, Object> data) {
        // Sends a map to the same editor handler that addImage targets, through the ordinary
        // callHandler path.
        this.mWebView.callHandler(METHOD_ADD_IMAGE, new Object[]{data}, value -> {
        });
    }

    @JavascriptInterface
    public void uploadImageAgain(Object data) {
        List<IsResourceInfoEntity> isResourceInfoEntities = new ArrayList<>();
        // Each element of imgUrls is parsed into an IsResourceInfoEntity, keeping order. The list
        // is posted as an UploadImagesEvent with the second argument fixed at 1.
        JSONArray array = ((JSONObject) data).getJSONArray("imgUrls");
        for (int i = 0; i < array.size(); i++) {
            isResourceInfoEntities.add(JSON.parseObject(array.get(i).toString(), IsResourceInfoEntity.class));
        }
        EventBus.getDefault().post(new UploadImagesEvent(isResourceInfoEntities, 1));
    }

    /**
     * Created lazily on the first browseImageList call and reused for later previews.
     */
    private ImageWatcherHelper iwHelper;

    private void browseImageList(List<String> imageList, int index) {
        // The watcher is built once. Each call then converts the strings to Uri and shows them on
        // the UI thread, starting at the given index.
        if (iwHelper == null) initWatcher();
        List<Uri> uris = new ArrayList<>();
        for (String uri : imageList) {
            uris.add(Uri.parse(uri));
        }
        mContext.runOnUiThread(() -> iwHelper.show(uris, index));
    }

    private void initWatcher() {
        // Each URI is loaded through ImageLoader into a CustomTarget that forwards the drawable to
        // the watcher's callback. Cleared loads do nothing, and both state-change listeners are
        // empty.
        iwHelper = ImageWatcherHelper.with(mContext, (context, uri, loadCallback) -> ImageLoader.loadUriDrawable(context, uri, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                loadCallback.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        })).setTranslucentStatus(0).addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView view, int position, Uri oldUri, float percentage, int offset) {
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int size) {
            }

        });
    }


}
