/*
 * Static entry points that hand an image source to Glide, each building a one-shot request. Every
 * load method except loadResWithOption first returns early through isActivityGone when the Context
 * is a destroyed or finishing Activity. Most then pass a string through CdnUrlHelper.toCdnUrl and
 * pick a decode type (asBitmap, asGif or Glide's default drawable), the options and a target. The
 * static RequestOptions fields are shared by every caller, so methods that need a variant either
 * clone defaultOptions or build fresh options instead of altering them. Results go into an
 * ImageView or a caller's CustomTarget. loadAsString instead reports through a ResultCallback, and
 * loadWithListener goes through ImageManager.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.seldetia.app.R;
import com.seldetia.app.logic.ResultCallback;

import java.io.File;

import app.helper.AppUtils;
import app.loader.ImageManager;
import app.loader.LoadListener;
import app.storage.Storage;
import app.transform.CircleCropTransformation;
import cdn.CdnUrlHelper;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * 默认的options
     */
    public static RequestOptions defaultOptions = new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).error(R.drawable.image_load_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Uses the same placeholder and error resources as defaultOptions but has only one error() call, and
     * DiskCacheStrategy.DATA in place of DiskCacheStrategy.RESOURCE.
     */
    public static RequestOptions avatarOptions = new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.DATA);

    /**
     * Built with no further calls, so loadWithThumbOptions applies nothing beyond a fresh RequestOptions.
     */
    private static RequestOptions thumbOptions = new RequestOptions();
    /**
     * Shared by every loadWithSmallOptions call. Its placeholder and error drawables differ, and
     * DiskCacheStrategy.RESOURCE keeps the decoded, transformed result on disk instead of the
     * source bytes.
     */
    private static RequestOptions smallOptions = new RequestOptions().placeholder(R.drawable.bg_image_placeholder).error(R.drawable.ic_isd_default_avatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * 完全显示
     */
    private static RequestOptions centerOptions = RequestOptions.centerCropTransform().placeholder(R.drawable.bg_image_placeholder).error(R.drawable.image_load_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * 加载图片，占位图和错误图使用同一资源
     */
    public static void loadSized(Context context, String imgUrl, ImageView imageView, int defaultResId) {
        // Returns without loading when context is an Activity that is destroyed or finishing,
        // because Glide.with rejects a destroyed Activity. Any other Context passes.
        if (isActivityGone(context)) return;
        // The raw string goes through CdnUrlHelper.toCdnUrl before Glide sees it. Methods here that
        // skip this step use their argument exactly as given.
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // Placeholder and error both use defaultResId. No shared RequestOptions are applied, so
        // disk caching follows Glide's default strategy.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(imageView);
    }


    /**
     * 加载图片，skipCache 为 true 时在默认options的副本上修改缓存设置
     */
    public static void loadUncached(Context context, String uri, ImageView iv, boolean skipCache) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(uri);
        // When skipCache is false, the shared defaultOptions object is applied as it is.
        RequestOptions options = defaultOptions;
        if (skipCache) {
            // Made on a copy, so the shared static defaultOptions keeps its cache settings.
            options = defaultOptions.clone()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // With skipCache true, the load bypasses the in-memory cache on both read and write.
        // DiskCacheStrategy.ALL still writes both the source data and the decoded resource to
        // disk.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }


    /**
     * 通过ResId加载图片
     */
    public static void loadResId(Context context, @DrawableRes int resId, ImageView iv) {
        if (isActivityGone(context)) return;
        // No options are applied, so there is no placeholder or error drawable and caching follows
        // Glide's defaults.
        com.bumptech.glide.Glide
                .with(context)
                .load(resId)
                .into(iv);
    }


    /**
     * 通过ResId加载图片
     *
     * @param resTransformation 转换样式
     */
    public static void loadResTransformed(Context context, Integer resId, ImageView iv, BitmapTransformation resTransformation) {
        if (isActivityGone(context)) return;
        // resId is an Integer, so Glide's load(Integer) overload treats it as a drawable resource
        // id. resTransformation is applied as given.
        com.bumptech.glide.Glide
                .with(context)
                .load(resId)
                .transform(resTransformation)
                .into(iv);
    }


    /**
     * 加载图片，并回调
     */
    public static void loadWithListener(Context context, String uri, ImageView imageview) {
        if (isActivityGone(context)) return;
        // A null or empty uri becomes "", so Uri.parse always receives a non-null string.
        String bookUrl = "";
        if (!TextUtils.isEmpty(uri)) {
            bookUrl = uri;
        }
        // This path goes through ImageManager instead of Glide directly, and the uri skips
        // CdnUrlHelper.toCdnUrl.
        ImageManager.getInstance()
                .with(context)
                .setDefaultImages(R.drawable.image_placeholder, R.drawable.image_load_failed)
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
     * True only for an Activity that is destroyed or finishing. Any other Context, such as an
     * Application context, never blocks a load.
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
        String url = CdnUrlHelper.toCdnUrl(uri);
        // The request decodes as a GIF, so a source that is not a GIF fails to decode and reaches
        // onLoadFailed. DATA caching keeps the source bytes on disk.
        com.bumptech.glide.Glide
                .with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(new File(url))
                .into(new com.bumptech.glide.request.target.CustomTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            // Each failure reports code -1 with a fixed message. If callback is
                            // null, the outcome is dropped silently.
                            callback.onError(-1, "加载失败");
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull com.bumptech.glide.load.resource.gif.GifDrawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                        if (resource != null) {
                            // Only the first GIF frame is saved, through Storage.saveBitmap. The
                            // string it returns is what onFinish receives.
                            String result = Storage.saveBitmap(resource.getFirstFrame());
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
    public static void loadResWithOption(Context context, ImageView imgView, @DrawableRes int resId, BitmapTransformation option, boolean isTransViewSize) {
        // No isActivityGone check is made here. Any exception thrown while building the request,
        // including Glide's rejection of a destroyed Activity, is caught and discarded.
        try {
            // true decodes as a Bitmap. false uses Glide's default Drawable request, which can
            // also play an animated resource.
            if (isTransViewSize) {
                com.bumptech.glide.Glide
                        .with(context)
                        .asBitmap()
                        .load(resId)
                        .transform(option)
                        .into(imgView);
            } else {
                com.bumptech.glide.Glide
                        .with(context)
                        .load(resId)
                        .transform(option)
                        .into(imgView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 缩略图
     */
    public static void loadThumbnail(Context context, ImageView imgView, String imgUrl, BitmapTransformation option) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        try {
            // thumbnail(0.1f) also requests a copy at a tenth of the target size and shows it
            // until the full Bitmap arrives. Exceptions during setup are swallowed.
            com.bumptech.glide.Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .thumbnail(0.1f)
                    .transform(option)
                    .into(imgView);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片并应用变换，可选择以Bitmap方式加载
     */
    public static void loadCachedOrPlain(Context context, ImageView imgView, String imgUrl, BitmapTransformation option, boolean isTransViewSize) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        try {
            // Same Bitmap-versus-Drawable choice as loadResWithOption, but for a URL passed
            // through CdnUrlHelper and guarded by isActivityGone.
            if (isTransViewSize) {
                com.bumptech.glide.Glide
                        .with(context)
                        .asBitmap()
                        .load(url)
                        .transform(option)
                        .into(imgView);
            } else {
                com.bumptech.glide.Glide
                        .with(context)
                        .load(url)
                        .transform(option)
                        .into(imgView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as loadPlain, except that thumbOptions is applied.
     */
    public static void loadWithThumbOptions(Context context, String imgUrl, ImageView imgaeview) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        com.bumptech.glide.Glide
                .with(context)
                .load(url).
                apply(thumbOptions)
                .into(imgaeview);
    }


    /**
     * The thumbnail helpers in ThumbnailUrlLoader call this with a URL that already carries a
     * resize suffix. It decodes as a Bitmap, so an animated source shows as a still image.
     */
    public static void loadWithSmallOptions(Context context, String imgUrl, ImageView imageview) {
        // The isActivityGone check sits inside the try block. Any exception from the guard, the
        // CDN mapping or the request setup is printed rather than thrown to the caller.
        try {
            if (isActivityGone(context)) return;
            String url = CdnUrlHelper.toCdnUrl(imgUrl);
            com.bumptech.glide.Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .apply(smallOptions)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，完全显示
     */
    public static void loadWithCenterOptions(Context context, String imgUrl, ImageView imageview) {
        // centerOptions is built from RequestOptions.centerCropTransform, so the image is scaled
        // to fill the view and its excess edges are cropped.
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.toCdnUrl(imgUrl);
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrlForGlide).
                apply(centerOptions)
                .into(imageview);
    }

    /**
     * 加载带白色边框的Bitmap，并回调
     */
    public static void loadRoundedBitmap(Context context, String imgUrl, int borderWidth, com.bumptech.glide.request.target.CustomTarget<Bitmap> resourceCallback) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // The finished Bitmap goes to resourceCallback, not a view. The last transformation set is
        // CircleCropTransformation, with borderWidth and white (#ffffff).
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new CircleCropTransformation(context, borderWidth, Color.parseColor("#ffffff")))
                .into(resourceCallback);
    }


    /**
     * 加载一个资源
     */
    public static void loadBitmapRes(Context context, ImageView imageView, int resId) {
        if (isActivityGone(context)) return;
        try {
            // The request is asGif even though it takes a plain resource id, so a resource that is
            // not a GIF fails to decode.
            com.bumptech.glide.Glide
                    .with(context)
                    .asGif()
                    .load(resId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadBitmapCached(Context context, ImageView imageView, String imgUrl) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        try {
            // DATA caches the downloaded source bytes, so a later load of the same URL decodes
            // from disk instead of downloading again.
            com.bumptech.glide.Glide
                    .with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(url)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，指定错误图
     */
    public static void loadBitmapWithPlaceholder(Context context, ImageView imageView, String imgUrl, @DrawableRes int placeholder) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        try {
            // placeholder is set only as the error drawable, so nothing is shown while the load
            // runs.
            com.bumptech.glide.Glide
                    .with(context)
                    .asGif()
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(url)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadWithPlaceholders(Context context, String imgUrl, ImageView imageView, @DrawableRes int defaultId, @DrawableRes int errorId) {
        if (isActivityGone(context)) return;
        // imgUrl skips CdnUrlHelper.toCdnUrl. The options are built per call, so no static option
        // set is touched.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultId)
                .error(errorId);
        // Decoding as a Bitmap means an animated source shows only as a still image.
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 图片采用view的上下文获取
     */
    public static void loadWithViewContext(Context context, String imgUrl, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // Glide is bound to imageView.getContext(), so the request follows the lifecycle of the
        // view's host. The context argument only feeds the isActivityGone check.
        com.bumptech.glide.Glide
                .with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .into(imageView);
    }

    /**
     * 图片采用view的上下文获取
     */
    public static void loadWithViewPlaceholder(Context context, String imgUrl, ImageView imageView, @DrawableRes int placeHolder) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // Same as loadWithViewContext, plus an error drawable. placeHolder appears only when the
        // load fails, not while it is running.
        com.bumptech.glide.Glide
                .with(imageView.getContext())
                .asBitmap()
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .into(imageView);
    }


    /**
     * 获取图片Bitmap，获取回调
     */
    public static void loadBitmapCallback(Context context, String imgUrl, com.bumptech.glide.request.target.CustomTarget<Bitmap> customTarget) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // No options are applied. customTarget receives the Bitmap at whatever size it asks for,
        // and a CustomTarget built without dimensions asks for the original size.
        com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(customTarget);
    }

    /**
     * 加载Bitmap，可选自定义转换和尺寸（宽高都大于0时生效）
     */
    public static void loadBitmapResized(Context context, String imgUrl, com.bumptech.glide.request.target.CustomTarget<Bitmap> customTarget, BitmapTransformation fTransformation, int newWidth, int newHeight) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        com.bumptech.glide.RequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.Glide
                .with(context)
                .asBitmap()
                .load(url);
        // A null fTransformation skips the transformation step.
        if (fTransformation != null) {
            bitmapRequestBuilder.transform(fTransformation);
        }
        // override applies only when both dimensions are positive. For example, 200 by 0 leaves
        // the Bitmap size to customTarget.
        if (newWidth > 0 && newHeight > 0) {
            bitmapRequestBuilder.override(newWidth, newHeight);
        }
        bitmapRequestBuilder.into(customTarget);
    }

    /**
     * 通过Uri加载图片，获取回调Drawable
     */
    public static void loadUriDrawable(Context context, Uri imgUri, com.bumptech.glide.request.target.CustomTarget<Drawable> customTarget) {
        // The Uri is used directly, with no CdnUrlHelper.toCdnUrl.
        if (isActivityGone(context)) return;
        // Because defaultOptions is applied, its placeholder reaches customTarget through
        // onLoadStarted and its error drawable through onLoadFailed.
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUri)
                .apply(defaultOptions)
                .into(customTarget);
    }


    /**
     * 加载图片，获取回调Drawable
     */
    public static void loadDrawableCallback(Context context, String url, com.bumptech.glide.request.target.CustomTarget<Drawable> customTarget) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.toCdnUrl(url);
        // Same as loadUriDrawable, but for a string that is first passed through
        // CdnUrlHelper.toCdnUrl.
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrlForGlide)
                .apply(defaultOptions)
                .into(customTarget);
    }


    /**
     * 加载图片，不加载predefined options
     */
    public static void loadPlain(Context context, String imgUrl, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // No RequestOptions are applied, so the view shows no placeholder or error drawable.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 图片加载，自定options
     * 通过 options 改变默认的加载方式
     *
     * @param options   自定义Glide的options
     */
    public static void loadWithOptions(Context context, String imgUrl, ImageView imageView, RequestOptions options) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // Apart from the CDN mapping, the caller's options decide the placeholders, caching and
        // transformations.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载指定大小的图片
     */
    public static void loadResized(Context context, final String imgUrl, final ImageView img, int wth, int height) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // override is set before apply(defaultOptions). defaultOptions sets no size, so the merge
        // keeps wth by height.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .override(wth, height)
                .apply(defaultOptions)
                .into(img);
    }

    /**
     * 加载图片，并应用转换
     */
    public static void loadTransform(Context context, String imgUrl, ImageView imageView, BitmapTransformation fitCenter) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUrl);
        // Whatever BitmapTransformation the caller passes is used as it is.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .transform(fitCenter)
                .into(imageView);
    }

    /**
     * 加载图片，采用默认值
     */
    public static void loadResWithDefaults(Context context, ImageView imgView, @DrawableRes int resId) {
        if (isActivityGone(context)) return;
        try {
            // Exceptions thrown while setting up the request are caught and discarded, so the
            // caller never sees a failure here.
            com.bumptech.glide.Glide
                    .with(context)
                    .load(resId)
                    .apply(defaultOptions)
                    .into(imgView);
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
        String imgUrlForGlide = CdnUrlHelper.toCdnUrl(imgUrl);
        // The value handed to RoundedCorners is 8 dp converted to pixels by AppUtils.dp2px.
        RoundedCorners multi = new RoundedCorners(AppUtils.dp2px(8.0F));
        // CenterInside runs before RoundedCorners, so the corners are rounded on the scaled-down
        // image rather than on the full-size original.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterInside(), multi)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);

        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrlForGlide)
                .centerInside()
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载图片，同时加载缩略图
     */
    public static void loadWithFade(Context context, String imgUri, ImageView imageView) {
        if (isActivityGone(context)) return;
        String url = CdnUrlHelper.toCdnUrl(imgUri);
        // Applied to a copy of the shared static defaultOptions before every load.
        RequestOptions fadeOptions = defaultOptions.clone()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);

        // A tenth-size version of the same URL is requested alongside the full one and shown until
        // the full image arrives.
        com.bumptech.glide.Glide
                .with(context)
                .load(url)
                .thumbnail(0.1f)
                .apply(fadeOptions)
                .into(imageView);
    }

    /**
     * 加载图片，默认
     */
    public static void loadDefault(Context context, String imgUrl, ImageView imageview) {
        if (isActivityGone(context)) return;
        String imgUrlForGlide = CdnUrlHelper.toCdnUrl(imgUrl);
        // ThumbnailUrlLoader's loadSafe, loadWithFallback and loadSizedUrl land here. The view
        // shows image_placeholder while loading and image_load_failed on error.
        com.bumptech.glide.Glide
                .with(context)
                .load(imgUrlForGlide)
                .apply(defaultOptions)
                .into(imageview);
    }
}
