package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.resource.bitmap.f_2;
import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.load.resource.bitmap.w_2;
import com.bumptech.glide.request.e_2;
import com.seldetia.app.logic.ResultCallback;

import java.io.File;

import app.helper.AppUtils;
import app.loader.ImageManager;
import app.loader.LoadListener;
import app.storage.Storage;
import app.transform.CircleCropTransformation;
import app.url.CdnUrlHelper;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * 默认的options
     */
    public static e_2 defaultOptions = new e_2().c0(2131231421).m(2131231421).m(2131232283).j(h_2.d);
    /**
     * Uses the same c0 and m resources as defaultOptions but has only one m() call, and h_2.c in
     * place of h_2.d.
     */
    public static e_2 avatarOptions = new e_2().c0(2131231421).m(2131231421).j(h_2.c);

    /**
     * Built with no further calls, so loadWithThumbOptions applies nothing beyond a fresh e_2.
     */
    private static e_2 thumbOptions = new e_2();
    /**
     * Private and read only by loadWithSmallOptions, which every ThumbnailUrlLoader thumbnail path
     * goes through.
     */
    private static e_2 smallOptions = new e_2().c0(2131231072).m(2131231392).j(h_2.d);
    /**
     * 完全显示
     */
    private static e_2 centerOptions = e_2.u0().c0(2131231072).m(2131232283).j(h_2.d);

    /**
     * 加载图片，占位图和错误图使用同一资源
     */
    public static void loadSized(Context context, String imgUrl, ImageView imageView, int defaultResId) {
        if (isActivityGone(context)) return;
        // The raw string goes through CdnUrlHelper.resolve before Glide sees it. Methods here that
        // skip this step use their argument exactly as given.
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .c0(defaultResId)
                .m(defaultResId)
                .E0(imageView);
    }


    /**
     * 加载图片，skipCache 为 true 时修改默认options的缓存设置
     */
    public static void loadUncached(Context context, String uri, ImageView iv, boolean skipCache) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(uri);
        if (skipCache) {
            // These calls are made on the shared static field itself, and their return value is
            // discarded.
            defaultOptions
                    .m0(true)
                    .j(h_2.a);
        }
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .a(defaultOptions)
                .E0(iv);
    }


    /**
     * 通过ResId加载图片
     */
    public static void loadResId(Context context, @DrawableRes int resId, ImageView iv) {
        // The resource id is passed as is; no URL resolution applies.
        if (isActivityGone(context)) return;
        com.bumptech.glide.c_2
                .u(context)
                .u(resId)
                .E0(iv);
    }


    /**
     * 通过ResId加载图片
     *
     * @param resTransformation 转换样式
     */
    public static void loadResTransformed(Context context, Integer resId, ImageView iv, f_2 resTransformation) {
        if (isActivityGone(context)) return;
        com.bumptech.glide.c_2
                .u(context)
                .u(resId)
                .n0(resTransformation)
                .E0(iv);
    }


    /**
     * 加载图片，并回调
     */
    public static void loadWithListener(Context context, String uri, ImageView imageview) {
        // A null or empty uri becomes an empty string, so Uri.parse is never handed null.
        if (isActivityGone(context)) return;
        String bookUrl = "";
        if (!TextUtils.isEmpty(uri)) {
            bookUrl = uri;
        }
        // This path goes through ImageManager instead of Glide directly, and the uri skips
        // CdnUrlHelper.resolve.
        ImageManager.getInstance()
                .with(context)
                .setDefaultImages(2131231421, 2131232283)
                .setListener(new LoadListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                }).load(Uri.parse(bookUrl), imageview);
    }

    /**
     * Returns true only for an Activity that is finishing or destroyed. Any other context,
     * including null, returns false, so the load goes ahead.
     */
    private static boolean isActivityGone(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        } else {
            return false;
        }
    }


    /**
     * 获取图片加载返回值
     */
    public static void loadAsString(Context context, String uri, final ResultCallback<String> callback) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(uri);
        // The resolved string is wrapped in new File, so it is read as a local path rather than
        // fetched as a URL.
        com.bumptech.glide.c_2
                .u(context)
                .m()
                .j(h_2.c)
                .J0(new File(url))
                .B0(new q4.c_2<l4.c_2>() {
                    @Override
                    public void d(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void e(@NonNull l4.c_2 resource, @Nullable r4.b_2<? super l4.c_2> transition) {
                        // The outcome reaches the caller only through the callback, which may be
                        // null. Success passes the string from Storage.saveBitmap, and a null
                        // resource reports code -1.
                        if (resource != null) {
                            String result = Storage.saveBitmap(resource.e());
                            if (callback != null) {
                                callback.onFinish(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-1, "加载失败");
                            }
                        }
                    }
                });
    }

    /**
     * 通过指定的option加载ResId
     */
    public static void loadResWithOption(Context context, ImageView imgView, @DrawableRes int resId, f_2 option, boolean isTransViewSize) {
        // Unlike most loaders here, this one has no isActivityGone guard. Any exception while
        // building the request is caught and dropped without logging.
        try {
            // The flag only picks the builder chain. The same resource and option go into both
            // branches.
            if (isTransViewSize) {
                com.bumptech.glide.c_2
                        .u(context)
                        .k()
                        .K0(resId)
                        .n0(option)
                        .E0(imgView);
            } else {
                com.bumptech.glide.c_2
                        .u(context)
                        .u(resId)
                        .n0(option)
                        .E0(imgView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 缩略图
     */
    public static void loadThumbnail(Context context, ImageView imgView, String imgUrl, f_2 option) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        // Exceptions are swallowed without logging, so a failed request leaves no trace.
        try {
            com.bumptech.glide.c_2
                    .u(context)
                    .k()
                    .M0(url)
                    .P0(0.1f)
                    .n0(option)
                    .E0(imgView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片并应用变换，可选择以Bitmap方式加载
     */
    public static void loadCachedOrPlain(Context context, ImageView imgView, String imgUrl, f_2 option, boolean isTransViewSize) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        try {
            // True builds through k() and M0, false through w. The option is applied either way.
            if (isTransViewSize) {
                com.bumptech.glide.c_2
                        .u(context)
                        .k()
                        .M0(url)
                        .n0(option)
                        .E0(imgView);
            } else {
                com.bumptech.glide.c_2
                        .u(context)
                        .w(url)
                        .n0(option)
                        .E0(imgView);
            }
        } catch (Exception e) {
        }
    }

    public static void loadWithThumbOptions(Context context, String imgUrl, ImageView imgaeview) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url).
                a(thumbOptions)
                .E0(imgaeview);
    }


    public static void loadWithSmallOptions(Context context, String imgUrl, ImageView imageview) {
        // The try also covers isActivityGone and resolve. Exceptions are printed, not rethrown.
        try {
            if (isActivityGone(context)) return;
            String url = CdnUrlHelper.resolve(imgUrl);
            com.bumptech.glide.c_2
                    .u(context)
                    .k()
                    .M0(url)
                    .a(smallOptions)
                    .E0(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，完全显示
     */
    public static void loadWithCenterOptions(Context context, String imgUrl, ImageView imageview) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(imgUrlForGlide).
                a(centerOptions)
                .E0(imageview);
    }

    /**
     * 加载带白色边框的Bitmap，并回调
     */
    public static void loadRoundedBitmap(Context context, String imgUrl, int borderWidth, q4.c_2<Bitmap> resourceCallback) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        // Color.parseColor("#ffffff") gives 0xFFFFFFFF, because the six-digit form gets full
        // alpha. The border is therefore opaque.
        com.bumptech.glide.c_2
                .u(context)
                .k()
                .M0(url)
                .a(e_2.t0(new k_2()))
                .n0(new CircleCropTransformation(context, borderWidth, Color.parseColor("#ffffff")))
                .B0(resourceCallback);
    }


    /**
     * 加载一个资源
     */
    public static void loadBitmapRes(Context context, ImageView imageView, int resId) {
        if (isActivityGone(context)) return;
        try {
            com.bumptech.glide.c_2
                    .u(context)
                    .m()
                    .K0(resId)
                    .E0(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadBitmapCached(Context context, ImageView imageView, String imgUrl) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        try {
            com.bumptech.glide.c_2
                    .u(context)
                    .m()
                    .j(h_2.c)
                    .M0(url)
                    .E0(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，指定错误图
     */
    public static void loadBitmapWithPlaceholder(Context context, ImageView imageView, String imgUrl, @DrawableRes int placeholder) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        try {
            com.bumptech.glide.c_2
                    .u(context)
                    .m()
                    .m(placeholder)
                    .j(h_2.c)
                    .M0(url)
                    .E0(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadWithPlaceholders(Context context, String imgUrl, ImageView imageView, @DrawableRes int defaultId, @DrawableRes int errorId) {
        if (isActivityGone(context)) return;
        // imgUrl skips CdnUrlHelper.resolve. The options are built per call, so no static option
        // set is touched.
        e_2 options = new e_2()
                .c0(defaultId)
                .m(errorId);
        com.bumptech.glide.c_2
                .u(context)
                .k()
                .M0(imgUrl)
                .a(options)
                .E0(imageView);
    }

    /**
     * 图片采用view的上下文获取
     */
    public static void loadWithViewContext(Context context, String imgUrl, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        // The context argument only gates the destroyed check; the request itself is built from
        // the view's own context.
        com.bumptech.glide.c_2
                .u(imageView.getContext())
                .k()
                .j(h_2.c)
                .M0(url)
                .E0(imageView);
    }

    /**
     * 图片采用view的上下文获取
     */
    public static void loadWithViewPlaceholder(Context context, String imgUrl, ImageView imageView, @DrawableRes int placeHolder) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(imageView.getContext())
                .k()
                .m(placeHolder)
                .j(h_2.c)
                .M0(url)
                .E0(imageView);
    }


    /**
     * 获取图片Bitmap，获取回调
     */
    public static void loadBitmapCallback(Context context, String imgUrl, q4.c_2<Bitmap> customTarget) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .k()
                .M0(url)
                .B0(customTarget);
    }

    /**
     * 加载Bitmap，可选自定义转换和尺寸（宽高都大于0时生效）
     */
    public static void loadBitmapResized(Context context, String imgUrl, q4.c_2<Bitmap> customTarget, f_2 fTransformation, int newWidth, int newHeight) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.h_2<Bitmap> bitmapRequestBuilder = com.bumptech.glide.c_2
                .u(context)
                .k()
                .M0(url);
        // A null transformation is skipped rather than applied.
        if (fTransformation != null) {
            bitmapRequestBuilder.n0(fTransformation);
        }
        // The size is applied only when both values are positive. For example, 200 and 0 leaves
        // the size unset.
        if (newWidth > 0 && newHeight > 0) {
            bitmapRequestBuilder.b0(newWidth, newHeight);
        }
        bitmapRequestBuilder.B0(customTarget);
    }

    /**
     * 通过Uri加载图片，获取回调Drawable
     */
    public static void loadUriDrawable(Context context, Uri imgUri, q4.c_2<Drawable> customTarget) {
        // The Uri is used directly, with no CdnUrlHelper.resolve.
        if (isActivityGone(context)) return;
        com.bumptech.glide.c_2
                .u(context)
                .t(imgUri)
                .a(defaultOptions)
                .B0(customTarget);
    }


    /**
     * 加载图片，获取回调Drawable
     */
    public static void loadDrawableCallback(Context context, String url, q4.c_2<Drawable> customTarget) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.resolve(url);
        com.bumptech.glide.c_2
                .u(context)
                .w(imgUrlForGlide)
                .a(defaultOptions)
                .B0(customTarget);
    }


    /**
     * 加载图片，不加载predefined options
     */
    public static void loadPlain(Context context, String imgUrl, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .E0(imageView);
    }

    /**
     * 图片加载，自定options
     * 通过 options 改变默认的加载方式
     *
     * @param options   自定义Glide的options
     */
    public static void loadWithOptions(Context context, String imgUrl, ImageView imageView, e_2 options) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .a(options)
                .E0(imageView);
    }

    /**
     * 加载指定大小的图片
     */
    public static void loadResized(Context context, final String imgUrl, final ImageView img, int wth, int height) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .b0(wth, height)
                .a(defaultOptions)
                .E0(img);
    }

    /**
     * 加载图片，并应用转换
     */
    public static void loadTransform(Context context, String imgUrl, ImageView imageView, f_2 fitCenter) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .n0(fitCenter)
                .E0(imageView);
    }

    /**
     * 加载图片，采用默认值
     */
    public static void loadResWithDefaults(Context context, ImageView imgView, @DrawableRes int resId) {
        if (isActivityGone(context)) return;
        try {
            com.bumptech.glide.c_2
                    .u(context)
                    .u(resId)
                    .a(defaultOptions)
                    .E0(imgView);
        } catch (Exception e) {
        }

    }

    /**
     * 加载图片，圆角
     *
     * @param host      图片所在容器host
     */
    public static void loadRoundedCorners(Context context, String imgUrl, ImageView imageView, View host) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.resolve(imgUrl);
        // The value handed to w_2 is 8 dp converted to pixels by AppUtils.dp2px.
        w_2 multi = new w_2(AppUtils.dp2px(8.0F));
        e_2 requestOptions = new e_2()
                .n0(multi)
                .j(h_2.c)
                .c0(2131231421)
                .m(2131231421);

        com.bumptech.glide.c_2
                .u(context)
                .w(imgUrlForGlide)
                .a(requestOptions)
                .f()
                .E0(imageView);
    }

    /**
     * 加载图片，同时加载缩略图
     */
    public static void loadWithFade(Context context, String imgUri, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.resolve(imgUri);
        // Called on the shared static defaultOptions before every load, and the return value is
        // discarded.
        defaultOptions
                .c0(2131231421)
                .m(2131231421);

        com.bumptech.glide.c_2
                .u(context)
                .w(url)
                .P0(0.1f)
                .a(defaultOptions)
                .E0(imageView);
    }

    /**
     * 加载图片，默认
     */
    public static void loadDefault(Context context, String imgUrl, ImageView imageview) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.resolve(imgUrl);
        com.bumptech.glide.c_2
                .u(context)
                .w(imgUrlForGlide)
                .a(defaultOptions)
                .E0(imageview);
    }
}
