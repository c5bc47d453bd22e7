/*
 * Sends shares to WeChat and QQ on Android: webpages, mini program cards, raw images and local
 * image files. One static WeChat API object is created and registered when the class loads, and
 * every WeChat request goes through it. Public entry points either take a ready Bitmap or load one
 * from a URL through ImageLoader and continue in the load callback; they fall back to a bundled
 * drawable when the URL is empty. Before sending, thumbnails pass through cropToRatio (a 5:4 crop,
 * then a downscale to fit within 1000x800) and compressToLimit (JPEG shrunk toward a 64 KB cap).
 * QQ shares build a Bundle of QQShare keys and hand it to a Tencent instance.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.util.thirdauth.QqAuthFactory;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.helper.AppUtils;

import app.image.ImageUtils;

import com.bumptech.glide.request.transition.Transition;

import image.ImageLoader;

import com.bumptech.glide.request.target.CustomTarget;

import toast.ToastUtils2;

/**
 * Implements the WeChat event handler interface, but onReq and onResp do nothing, so results
 * coming back from WeChat are not acted on here.
 */
public class ShareHelper implements IWXAPIEventHandler {

    /**
     * Shared by all WeChat share methods; it is assigned once in the static initializer, so it
     * exists before any static method runs.
     */
    private static IWXAPI api = null;

    static {
        // Built from the application context rather than an Activity, so the static instance holds
        // no screen; the final true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        // Registration must happen before any sendReq call; doing it in the static block
        // guarantees that order for every caller.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享小程序
     */
    private static boolean shareMiniProgramWithUrl(Context context,
                                                   String originalId,
                                                   Bitmap bitmap,
                                                   String title,
                                                   String desc,
                                                   String path,
                                                   int thumbType) {
        // Builds a mini program card for any path; returning true only means the request was
        // handed to the SDK, not that the user completed the share.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        // The parameter is reassigned as well as stored: an empty or null originalId falls back to
        // the configured default, while a non-empty value passes through unchanged.
        miniProgramObj.userName = originalId = (StringUtils.isNotEmpty(originalId)) ? originalId : AppConfigLogic.getDefaultConfig().getWechatOriginalId();     // 小程序原始id
        miniProgramObj.path = path;            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // title must be non-null because truncateTitle reads its length; titles over 100
        // characters are cut there.
        msg.title = truncateTitle(title);            // 小程序消息title
        msg.description = desc;               // 小程序消息desc
        if (bitmap != null) {
            try {
                // Cropping comes first so the thumbnail has the 5:4 shape and at most 1000x800
                // pixels before compression; for example, a 2000x1000 source becomes 1000x800.
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                // thumbData is always JPEG bytes from toThumbData, held to about 64 KB; any
                // exception leaves thumbData unset and the card is still sent without a picture.
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "mp_" prefix plus the current milliseconds tags each request; two calls in the same
        // millisecond would get the same tag.
        req.transaction = "mp_" + System.currentTimeMillis();
        req.message = msg;
        // Mini program cards always go to a chat session, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }

    /**
     * 分享图鉴到小程序
     */
    private static boolean shareHandbookEntity(Context context, @NonNull Object entity, Bitmap bitmap, int thumbType) {
        // Accepts Object so both handbook entity types share one sender; any other type returns
        // false before anything is built.
        String name = "";
        String path = "";
        if (entity instanceof HbAnimalEntity) {
            HbAnimalEntity animalEntity = (HbAnimalEntity) entity;
            name = StringUtils.emptyIfNull(animalEntity.name);
            // Village entities open the village detail page keyed by entityId; for example, id 42
            // gives "...detail/main?entityId=42".
            path = String.format("pages/handbook/village/detail/main?entityId=%d", animalEntity.id);
        } else if (entity instanceof HbItemEntity) {
            HbItemEntity fishEntity = (HbItemEntity) entity;
            // Unlike the animal branch, name is taken as is, so a null name is formatted as the
            // text "null" in the title.
            name = fishEntity.name;
            path = String.format("pages/handbook/item/detail/main?id=%d", fishEntity.id);
        } else {
            return false;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        // Always uses the configured default original id; this path has no per-call override.
        miniProgramObj.userName = AppConfigLogic.getDefaultConfig().getWechatOriginalId();     // 小程序原始id
        miniProgramObj.path = path;            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The title is the entity name, a newline, then a fixed prompt to view the handbook
        // details.
        msg.title = String.format("%s \n点击查看图鉴详细信息", name);            // 小程序消息title
        msg.description = "";               // 小程序消息desc
        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mp_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }


    /**
     * 分享游戏到小程序
     */
    public static boolean shareIslandGame(Context context, @NonNull IslandGameEntity entity, Bitmap bitmap, int thumbType) {
        // Checks for itself that the WeChat package is installed; if it is missing, a toast is
        // shown and false is returned without touching the SDK.
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils2.show("未安装微信!");
            return false;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = AppConfigLogic.getDefaultConfig().getWechatOriginalId();    // 小程序原始id
        // This path starts with a slash; for example, gameId 7 gives
        // "/pages/packageIsland/game/detail/main?gameId=7".
        miniProgramObj.path = String.format("/pages/packageIsland/game/detail/main?gameId=%d", entity.id);            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // titleCN may be null; emptyIfNull turns it into "" so the title has an empty name rather
        // than "null".
        msg.title = String.format("在这里找到一起玩「%s」的小伙伴", StringUtils.emptyIfNull(entity.titleCN));            // 小程序消息title
        msg.description = "";               // 小程序消息desc

        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not compression threw, releasing the cropped bitmap's pixels; it
                // cannot be drawn or compressed again after this.
                bitmap.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mp_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }

    /**
     * 分享商品到小程序
     */
    private static boolean shareStockPriceEntity(Context context, @NonNull AcStockPriceEntity entity, Bitmap bitmap, int thumbType) {
        // Private sender used by both stock price entry points once they have a bitmap in hand.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = AppConfigLogic.getDefaultConfig().getWechatOriginalId();     // 小程序原始id
        // home=1 is appended to every stock detail path; for example, id 15 gives
        // "...market_detail/main?id=15&home=1".
        miniProgramObj.path = String.format("pages/group/pages/market_detail/main?id=%d&home=1", entity.id);            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Joins the nickname (empty if null) with the require text, cut to 20 by
        // StringUtils.truncate.
        msg.title = String.format("%s正在发起排队：%s", StringUtils.emptyIfNull(entity.getNickName()), StringUtils.truncate(entity.require, 20));            // 小程序消息title
        msg.description = "";               // 小程序消息desc
        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mp_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }

    /**
     * 分享岛屿到小程序
     */
    private static boolean shareIslandEntity(Context context, @NonNull IslandEntity entity, Bitmap bitmap, int thumbType) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://app.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = AppConfigLogic.getDefaultConfig().getWechatOriginalId();     // 小程序原始id
        miniProgramObj.path = String.format("pages/packageIsland/detail/main?id=%d", entity.id);            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Title and description are both chosen for the logged-in user's uid, which is read from
        // AuthManager twice; the description part is truncated to 20.
        msg.title = String.format("邀请你加入%s-%s",
                StringUtils.emptyIfNull(entity.getShowTitle((AuthManager.getLoginedUserUid(MyApplication.getAppContext())))),
                StringUtils.truncate(entity.getShowDescription(AuthManager.getLoginedUserUid(MyApplication.getAppContext())), 20));            // 小程序消息title
        msg.description = "";               // 小程序消息desc
        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mp_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }


    /**
     * 分享文章
     */
    public static boolean shareIslandPost(Context context, IsPostListEntity postListEntity, IsPostPublicEntity postEntity, Bitmap bitmap, int thumbType) {
        // title and url start empty, so if both entities are null the share still goes out with an
        // empty title and url.
        String title = "";
        String url = "";
        // postEntity wins when both are given; postListEntity is consulted only when postEntity is
        // null, and the two branches apply the same rules.
        if (postEntity != null) {
            url = DodoUrlBuilder.buildPageUrl(postEntity.id);
            // Type 3 posts take their title from the JSON stored in linkOgJson; if parsing yields
            // null, the title stays empty.
            if (postEntity.type == 3) {// 链接,分享
                PostLinkJsonEntity tmpEntity = JSON.parseObject(postEntity.linkOgJson, PostLinkJsonEntity.class);
                title = tmpEntity != null ? StringUtils.emptyIfNull(tmpEntity.title) : "";
            } else if (StringUtils.isNotEmpty(postEntity.articleTitle)) {
                title = postEntity.articleTitle;
            } else if (StringUtils.isNotEmpty(postEntity.content)) {
                title = postEntity.content;
            } else {
                // With no text at all, the title is built from the nickname: type 2 gets the
                // picture wording and any other type gets the generic share wording.
                String nickName = postEntity.getNickName();
                if (postEntity.type == 2) {
                    title = nickName + "发布的图片";
                } else {
                    title = nickName + "的分享";
                }
            }
        } else if (postListEntity != null) {
            url = DodoUrlBuilder.buildPageUrl(postListEntity.id);
            if (postListEntity.type == 3) {// 链接,分享
                PostLinkJsonEntity tmpEntity = JSON.parseObject(postListEntity.linkOgJson, PostLinkJsonEntity.class);
                title = tmpEntity != null ? StringUtils.emptyIfNull(tmpEntity.title) : "";
            } else if (StringUtils.isNotEmpty(postListEntity.articleTitle)) {
                title = postListEntity.articleTitle;
            } else if (StringUtils.isNotEmpty(postListEntity.content)) {
                title = postListEntity.content;
            } else {
                String nickName = postListEntity.getNickName();
                if (postListEntity.type == 2) {
                    title = nickName + "发布的图片";
                } else {
                    title = nickName + "的分享";
                }
            }
        }

        // Scene 2 maps to a chat in shareWebpage, where only 1 means the timeline; true is
        // returned even when shareWebpage stops because WeChat is missing.
        shareWebpage(title, "来自MyApp", url, bitmap, 2, thumbType);
        return true;
    }

    /**
     * 分享网页
     *
     * @param title     标题
     * @param desc      描述
     * @param url       网页链接
     * @param bitmap    缩略图
     * @param scene     1:朋友圈，其他:聊天界面
     */
    public static void shareWebpage(String title, String desc, String url, Bitmap bitmap, int scene, int thumbType) {
        // The install check comes first, so no thumbnail work is done when WeChat is absent.
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils2.show("未安装微信!");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // url should be the full page link; shareIslandPost may pass "" here when it had no
        // entity.
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = truncateTitle(title);
        msg.description = desc;

        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                // Unlike the mini program senders, this calls compressToLimit directly with JPEG
                // and the same 64 KB cap.
                msg.thumbData = compressToLimit(bitmap, 64, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block releases the cropped bitmap even when compression throws.
                bitmap.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction tags look like "wx_" followed by the current milliseconds.
        req.transaction = createTransactionId("wx");
        req.message = msg;
        // 1:朋友圈，其他:聊天界面
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param title     标题
     * @param desc      描述
     * @param url       网页链接
     * @param bitmap    缩略图
     * @param scene     1:朋友圈，其他:聊天界面
     */
    public static void shareWebpageWithEntity(String title, String desc, String url, Bitmap bitmap, int scene, int thumbType, IsPostListEntity postListEntity, @NonNull IsPostPublicEntity postEntity) {
        // Uses the same message layout as shareWebpage but has no install check, so the request is
        // issued even if WeChat is missing; the thumbnail goes through toThumbData.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = truncateTitle(title);
        msg.description = desc;

        if (bitmap != null) {
            try {
                bitmap = cropToRatio(bitmap);
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (thumbType != 0) {
                    format = Bitmap.CompressFormat.JPEG;
                }

                bitmap.compress(format, 50, output);
                msg.thumbData = toThumbData(bitmap, 64);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("wx");
        req.message = msg;
        // 1:朋友圈，其他:聊天界面
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    public static boolean shareLink(String title, String desc, String url, String shareImage, int scene, int thumbType) {
        // Always passes the application context, so the fallback branch in shareLinkWithImage
        // never sees a null context from this entry point.
        boolean shareOk = shareLinkWithImage(title, desc, url, shareImage, scene, thumbType, MyApplication.getAppContext());
        return shareOk;
    }


    /**
     * 是否分享成功不知道,分享失败没有提示
     */
    public static boolean shareLinkWithImage(String title, String desc, String url,
                                             String imageUrl, int scene, int thumbType, Context context) {
        // With an image URL the share happens later, inside the load callback, and this method
        // returns true at once; nothing is shared if the load never delivers a resource.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(MyApplication.getAppContext(), imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    // drawableToBitmap produces the bitmap that shareWebpage will crop and then
                    // recycle.
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareWebpage(title, desc, url, bitmap, scene, thumbType);
                }
            });
            return true;
        }

        // The context is needed only for the fallback drawable, so it is checked here rather than
        // at the top.
        if (context == null) {
            return false;
        }
        // Without an image URL, the bundled default web share picture is decoded as the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_web_default, null);
        shareWebpage(title, desc, url, bitmap, scene, thumbType);
        return true;
    }

    /**
     * Cuts at 100 UTF-16 characters; for example, a 150-character title keeps its first 100, while
     * a 100-character title is returned untouched. content must be non-null.
     */
    public static String truncateTitle(String content) {
        String realContent = content;
        if (content.length() > 100) {
            realContent = content.substring(0, 100);
        }
        return realContent;
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQq(Activity context, String imageUrl, String linkUrl, String title, String content) {
        // Checks for the QQ package through the passed Activity; if QQ is missing, a toast is
        // shown and the method returns.
        if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
            ToastUtils2.show("未安装QQ");
            return;
        }

        // A new Tencent instance is created on every call from the application context, separate
        // from the one QqAuthFactory holds.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        // The summary is cut to 20 by StringUtils.truncate; the title is passed as given.
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, StringUtils.truncate(content, 20));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, linkUrl);
        // SHARE_TO_QQ_IMAGE_URL takes an image address here, unlike shareImageToQq, which passes a
        // local path.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MyApp");

        // Completion and warnings are ignored; only error and cancel show a toast.
        mTencent.shareToQQ(context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils2.show("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtils2.show("分享取消");
            }

            @Override
            public void onWarning(int i) {
            }
        });
    }

    /**
     * 有回调的
     */
    public static void shareToQqWithListener(Activity activity, String imageUrl, String linkUrl, String title, String content, IUiListener listener) {
        // Reuses the Tencent instance held by QqAuthFactory; if it is null, the call returns
        // quietly and the listener is never invoked.
        QqAuthFactory tencentApi = QqAuthFactory.getInstance(activity);
        Tencent tencent1 = tencentApi.tencent;
        if (tencent1 == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, StringUtils.truncate(content, 20));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, linkUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "MyApp");
        // Results go to the caller's listener, so any user feedback is the caller's job.
        tencent1.shareToQQ(activity, params, listener);
    }

    /**
     * 缩放 scaleBitmap
     *
     * @param origin 原图
     * @param newWidth 新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        // Null in gives null out; non-positive targets return the original unchanged.
        if (origin == null) {
            return null;
        }
        if (newHeight <= 0 || newWidth <= 0) {
            return origin;
        }
        try {
            int width = origin.getWidth();
            int height = origin.getHeight();
            // A bitmap with zero width or height returns null rather than dividing by zero.
            if (width <= 0 || height <= 0) {
                return null;
            }
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // Both factors are capped at 1, so the bitmap is only ever shrunk; for example,
            // 2000x1600 to 1000x800 scales by 0.5 on each axis, while 500x400 keeps its size.
            scaleWidth = (scaleWidth > 1) ? 1 : scaleWidth;//超过1的就按照1来
            scaleHeight = (scaleHeight > 1) ? 1 : scaleHeight;//超过1的就按照1来
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so an input whose ratio differs from the target's is
            // stretched; cropToRatio feeds it 5:4 input, so the ratio is kept there.
            matrix.postScale(scaleWidth, scaleHeight);
            // Filtering (true) smooths the result; any exception falls back to returning the
            // original.
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            return origin;
        }
    }

    /**
     * Builds the WeChat transaction tag; for example, key "wx" gives "wx_" followed by
     * System.currentTimeMillis().
     */
    public static String createTransactionId(String key){

        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("_");
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    public static boolean isNougatOrLater() {
        // True on Android 7.0 (API 24) or later; shareImageFile combines this with
        // isWxApiSupported to choose a content URI over a raw path.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }



    public static boolean isWxApiSupported(){
        // Compares the support level reported by the installed WeChat against a fixed threshold;
        // both this and the Android version check must pass before a FileProvider URI is shared.
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }


    /**
     * 按大小上限（KB）压缩为JPEG
     */
    private static byte[] toThumbData(Bitmap bitmap, long i) {
        // Fixes the format to JPEG whatever thumbType the caller used; i is the size cap in
        // kilobytes.
        return compressToLimit(bitmap, i, Bitmap.CompressFormat.JPEG);
    }

    private static byte[] compressToLimit(Bitmap bitmap, long i, Bitmap.CompressFormat format) {
        // Encodes the bitmap again and again at lower quality until the bytes fit under i
        // kilobytes of 1024 bytes each.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int limitSize = 100;
        // The first pass encodes at full quality 100 and measures its size.
        bitmap.compress(format, limitSize, output);
        double size = output.toByteArray().length/1024.0;
        // Each loop pass re-encodes at the current quality and then lowers it by 10, so passes run
        // at 100, 100, 90, 80 and so on; for example, with i = 64 and a 90 KB first result,
        // re-encoding continues until one result measures 64 KB or less.
        while (size > i){
            // reset clears the earlier bytes, so only the newest encoding is measured and
            // returned.
            output.reset();
            bitmap.compress(format, limitSize, output);
            limitSize -= 10;
            size = output.toByteArray().length/1024.0;
        }
        return output.toByteArray();
    }

    /**
     * 裁剪图片比例为1.25
     */
    public static Bitmap cropToRatio(Bitmap origin){
        // Null in returns null.
        if (origin == null){
            return null;
        }

        int width = origin.getWidth();
        int height = origin.getHeight();

        float currentW = width;
        float currentH = height;
        // The target width-to-height ratio is 1.25, that is, 5:4.
        float orientation = 1.25f;
        float expectW = currentH * orientation;
        float expectH = currentW / orientation;

        float cropW = currentW;
        float cropH = currentH;
        float cropX = 0.0f;
        float cropY = 0.0f;

        // A source wider than 5:4 keeps its full height and has its sides trimmed equally; for
        // example, 2000x1000 gives expectW 1250 and a 1250x1000 crop starting at x 375.
        if (currentW > expectW){
            cropW = expectW;
            cropH = currentH;
            cropX = (currentW - expectW) / 2;
        }else {
            // Otherwise the full width is kept and top and bottom are trimmed equally; for
            // example, 1000x1000 gives expectH 800 and a 1000x800 crop starting at y 100.
            cropW = currentW;
            cropH = expectH;
            cropY = (currentH - expectH) / 2;
        }

        // Rounds the float crop box to whole pixels; an exact 5:4 input gives zero offsets and the
        // full bitmap.
        int x = Math.round(cropX);
        int y = Math.round(cropY);
        int w = Math.round(cropW);
        int h = Math.round(cropH);
        // No matrix and no filtering, so this call only cuts out the region.
        Bitmap bitmap = Bitmap.createBitmap(origin, x, y, w, h, null, false);

        // The crop then passes through scaleBitmap, so results larger than 1000x800 shrink to that
        // size while smaller ones keep theirs; for example, 1250x1000 becomes 1000x800.
        return scaleBitmap(bitmap, 1000, 800);
    }

    public static String getFileUri(Context context, File file){
        // Returns null for a null or missing file, and shareImageFile passes that result on to
        // shareImagePath unchanged.
        if (file == null || !file.exists()){
            return null;
        }

        // The authority is the app package name plus ".dodoFileProvider"; it must match a declared
        // FileProvider, and the file must lie under its configured paths or getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context, MyApplication.getAppContext().getPackageName() + ".dodoFileProvider", file);
        // Grants the WeChat package read access to this one URI so it can open the file.
        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String filePath = null;
        // The content URI is returned as a string because WXImageObject.setImagePath takes a
        // string.
        filePath = fileUri.toString();

        return filePath;
    }

    /**
     * 0:PNG 1:JPEG -1:其他
     */
    public static int getImageType(String imagePath){
        // Returns -1 for null or empty input and for any suffix not matched below.
        int type = -1;
        if (imagePath == null){
            return type;
        }

        if (imagePath.equals("")){
            return type;
        }

        // The suffix check is case-insensitive and ignores the dot: "a.PNG" gives 0, "b.jpeg"
        // gives 1 and "c.gif" gives -1.
        if (imagePath.toLowerCase().endsWith("png")){
            type = 0;
        }else if (imagePath.toLowerCase().endsWith("jpg") || imagePath.toLowerCase().endsWith("jpeg")){
            type = 1;
        }

        return type;
    }

    public static void shareImagePath(String imagePath, int scene){

        // imagePath may be a plain file path or a content URI string from getFileUri.
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);

        // No title or thumbnail is set; the message carries only the image.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("wx");
        req.message = msg;
        // 1:朋友圈，其他:聊天界面
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareImageFile(String imagePath, int scene){
        // Both the WeChat support level and Android 7.0 or later are needed to share through a
        // FileProvider URI; otherwise the raw path is handed to WeChat.
        if (isWxApiSupported() && isNougatOrLater()){
            File file = new File(imagePath);
            String fileUri = getFileUri(MyApplication.getAppContext(), file);
            shareImagePath(fileUri, scene);
        }else {
            shareImagePath(imagePath, scene);
        }
    }

    /**
     * 分享图片
     */
    public static boolean shareBitmap(Bitmap origin, int scene) {
        if (!AppUtils.isAppInstalled(MyApplication.getAppContext(), "com.tencent.mm")) {
            ToastUtils2.show("未安装微信!");
            return false;
        }

        // The whole bitmap goes to WXImageObject without cropping, compressing or recycling, so it
        // stays owned by the caller.
        WXImageObject imgObj = new WXImageObject(origin);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("wx");
        req.message = msg;
        // 1:朋友圈，其他:聊天界面
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }

    public static boolean shareImageUrl(String imageUrl, int scene) {

        // Returns true once the load is queued, and the share happens later in onResourceReady; an
        // empty URL returns false and shares nothing.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(MyApplication.getAppContext(), imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareBitmap(bitmap, scene);
                }
            });
            return true;
        }

        return false;
    }

    public static void shareImageToQq(Activity activity, String imagePath){
        // Sends a local image file to QQ through the QqAuthFactory instance, and returns quietly
        // if none exists.
        QqAuthFactory tencentApi = QqAuthFactory.getInstance(activity);
        Tencent tencent1 = tencentApi.tencent;
        if (tencent1 == null) {
            return;
        }

        Bundle params = new Bundle();
        // Uses the image type with a local URL, so imagePath must be a file on the device, not a
        // web address.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);

        // Every outcome except a warning shows a short toast.
        tencent1.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtils2.show("成功");
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils2.show("失败");
            }

            @Override
            public void onCancel() {
                ToastUtils2.show("取消");
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * 分享商品默认信息
     */
    public static boolean shareStockPriceDefault(Context context, @NonNull AcStockPriceEntity entity, int resId, int thumbType) {
        // resId serves only as a guard: a value of zero or less returns false before any decoding.
        if (resId <= 0) {
            return false;
        }
        // 固定使用默认图片
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_stock_default);
        // decodeResource can return null, in which case nothing is sent and false comes back.
        if (bitmap != null) {
            shareStockPriceEntity(context, entity, bitmap, thumbType);
            return true;
        }
        return false;
    }

    public static boolean shareStockPriceWithUrl(Context context, @NonNull AcStockPriceEntity entity, String imageUrl, int thumbType) {
        // A non-empty URL shares asynchronously from the load callback; otherwise the default
        // picture path is taken at once. Either way the method returns true, even when the default
        // path returned false.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(context, imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareStockPriceEntity(context, entity, bitmap, thumbType);
                }
            });
        } else {
            // The fallback always passes thumbType 0.
            shareStockPriceDefault(context, entity, R.drawable.share_stock_default, 0);
        }
        return true;
    }

    /**
     * 分享图鉴默认信息
     */
    public static boolean shareHandbookAnimalWithUrl(Context context, @NonNull HbAnimalEntity entity, String imageUrl, int thumbType) {
        // A remote image is shared later through the callback; without a URL, the stock default
        // drawable is shared at once with thumbType 0. The method returns true even when
        // shareHandbookEntity would return false.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(context, imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareHandbookEntity(context, entity, bitmap, thumbType);
                }
            });
        } else {
            // The fallback picture is the stock share default, the same one the item and island
            // paths use.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_stock_default);
            shareHandbookEntity(context, entity, bitmap, 0);
        }
        return true;
    }

    /**
     * 分享图鉴物品
     */
    public static boolean shareHandbookItemWithUrl(Context context, @NonNull HbItemEntity entity, String imageUrl, int thumbType) {
        // Mirrors the animal version; shareHandbookEntity picks the item page because entity is an
        // HbItemEntity.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(context, imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareHandbookEntity(context, entity, bitmap, thumbType);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_stock_default);
            shareHandbookEntity(context, entity, bitmap, 0);
        }
        return true;
    }

    /**
     * 岛屿详情默认信息
     */
    public static boolean shareIslandWithUrl(Context context, @NonNull IslandEntity entity, String imageUrl, int thumbType) {
        // Follows the same async-or-default flow as the other entry points, ending in
        // shareIslandEntity.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(context, imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareIslandEntity(context, entity, bitmap, thumbType);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_stock_default);
            shareIslandEntity(context, entity, bitmap, 0);
        }
        return true;
    }


    /**
     * @param originalId 原始id
     * @param imageUrl  图片链接
     * @param path      小程序路径
     */
    public static boolean shareMiniProgramWithImage(Context context, String originalId, String imageUrl, String title, String desc, String path, int thumbType) {
        // The generic entry point; an empty originalId is later replaced by the configured one in
        // shareMiniProgramWithUrl.
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadDrawableCallback(context, imageUrl, new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource,
                              @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    shareMiniProgramWithUrl(context, originalId, bitmap, title, desc, path, thumbType);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_stock_default);
            shareMiniProgramWithUrl(context, originalId, bitmap, title, desc, path, 0);
        }
        return true;
    }

    /**
     * Left empty, so requests arriving from WeChat are not processed here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Left empty, so share results from WeChat are dropped and callers learn nothing about
     * completion.
     */
    @Override
    public void onResp(BaseResp baseResp) {
    }

}
