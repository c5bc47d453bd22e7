/*
 * Builds resized image URLs by adding a size query to a source URL, then hands them to ImageLoader
 * for display. buildResizedUrl takes the suffix format from buildResizeSuffix, which looks at the
 * host. It leaves URLs that already carry "?x-oss-process" alone and splices the suffix in front
 * of any existing query. The load helpers pick a square size (80, 150, 300 or a caller's width),
 * and several show a drawable directly when the URL is empty. Each then calls
 * ImageLoader.loadWithSmallOptions, loadDefault or loadSized.
 */
package image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.nft.widget.MultiImageView;

/**
 * 缩略图加载
 */
public class ThumbnailUrlLoader {

    /**
     * 根据imgUrl，添加调整尺寸的参数
     *
     * @param size   调整尺寸
     */
    public static String buildResizedUrl(String imgUrl, int size) {
        // An empty imgUrl gives "" before any host check is made.
        if (StringUtils.isEmpty(imgUrl)) return "";
        //防止重复添加oss
        if (imgUrl.indexOf("?x-oss-process") != -1) {
            return imgUrl;
        }

        // A query (?timestamp=, ?t= or any other) is kept after the suffix. A URL without one
        // gets the suffix appended at the end.
        int symbolPosition = imgUrl.indexOf("?timestamp=");
        if (symbolPosition == -1) {
            symbolPosition = imgUrl.indexOf("?t=");
        }
        if (symbolPosition == -1) {
            symbolPosition = imgUrl.indexOf('?');
        }
        // Both suffix forms start with '?', which the splice below depends on.
        String resizeSpec = buildResizeSuffix(imgUrl, size);
        String dynamicUrl = imgUrl;
        if (symbolPosition == -1) {
            dynamicUrl = imgUrl + resizeSpec;
        } else {//拼接imgUrl
            // Example: "a.jpg?t=5" with size 150 splits at "?t=". Its '?' is dropped, the suffix
            // is inserted, and the old parameters follow '&', giving
            // "a.jpg?x-oss-process=image/resize,m_mfit,w_150,h_150&t=5".
            String firstPart = imgUrl.substring(0, symbolPosition);
            String left = imgUrl.substring(symbolPosition + 1);//去掉?，其他参数全部保留
            StringBuffer strBuilder = new StringBuffer(firstPart);
            strBuilder.append(resizeSpec);
            strBuilder.append("&" + left);
            dynamicUrl = strBuilder.toString();
        }
        return dynamicUrl;
    }

    /**
     * 缩略图（150，150）
     */
    public static void loadThumb150(String imgUrl, ImageView imageView) {
        // There is no empty check here, so an empty imgUrl becomes "" and is still handed to
        // ImageLoader.
        String dynamicUrl = buildResizedUrl(imgUrl, 150);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }

    /**
     * 缩略图（300，300）
     */
    public static void loadThumb300(String imgUrl, ImageView imageView) {
        // Empty input shows the drawable at once and starts no load.
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.ic_isd_default_avatar);
            return;
        }
        String dynamicUrl = buildResizedUrl(imgUrl, 300);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }

    public static void loadMultiImage(String imgUrl, MultiImageView imageView, boolean isOriginal) {
        // Delegates with isCircle set to false.
        loadMultiImageTyped(imgUrl, imageView, isOriginal, false);
    }

    public static void loadMultiImageTyped(String imgUrl, MultiImageView imageView, boolean isOriginal, boolean isCircle) {
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.ic_isd_default_avatar);
            return;
        }

        // isOriginal maps to type 2, otherwise 1. Either way the URL is resized to 300.
        imageView.setType(isOriginal ? 2 : 1);
        String dynamicUrl = buildResizedUrl(imgUrl, 300);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }

    /**
     * 缩略图（80）
     */
    public static void loadThumb80(String imgUrl, ImageView imageView) {
        String dynamicUrl = buildResizedUrl(imgUrl, 80);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }


    public static void loadThumbWithPlaceholder(String imgUrl, ImageView imageView, @DrawableRes int placehorder) {
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placehorder);
            return;
        }

        String dynamicUrl = buildResizedUrl(imgUrl, 80);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }

    public static void loadMultiThumb(String imgUrl, MultiImageView imageView, boolean isSingle) {
        String dynamicUrl = buildResizedUrl(imgUrl, 80);
        // Type 2 when isSingle, otherwise 1. The URL is always resized to 80, and an empty imgUrl
        // still reaches ImageLoader as "".
        imageView.setType(isSingle ? 2 : 1);
        ImageLoader.loadWithSmallOptions(imageView.getContext(), dynamicUrl, imageView);
    }

    /**
     * 图片显示，防止异常
     */
    public static void loadSafe(String imgUrl, ImageView imageView) {
        // Catching Error as well as Exception means even an OutOfMemoryError thrown while the
        // request is set up on this thread is printed instead of propagating.
        try {
            ImageLoader.loadDefault(imageView.getContext(), imgUrl, imageView);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public static void loadWithFallback(String imgUrl, ImageView mView, @DrawableRes int bgResId) {
        // A null mView returns at once.
        if (mView == null) {
            return;
        }
        if (StringUtils.isEmpty(imgUrl)) {
            // An empty URL loads bgResId straight through Glide, so ImageLoader's isActivityGone
            // check is skipped on this path.
            com.bumptech.glide.Glide.with(mView.getContext()).load(bgResId).into(mView);
            return;
        }
        try {
            ImageLoader.loadDefault(mView.getContext(), imgUrl, mView);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public static void loadSizedUrl(ImageView imageView, String imgUrl, int width) {
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.drawable.ic_isd_default_avatar);
            return;
        }
        // width is passed as the single size, so the suffix carries it as both w and h.
        String dynamicUrl = buildResizedUrl(imgUrl, width);
        ImageLoader.loadDefault(imageView.getContext(), dynamicUrl, imageView);
    }

    public static void loadSizedUrlPlaceholder(ImageView imageView, String imgUrl, int width, int placeholder) {
        if (StringUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeholder);
            return;
        }

        String dynamicUrl = buildResizedUrl(imgUrl, width);
        // placeholder covers the empty-URL case here, and loadSized uses it as both the loading
        // and the error drawable.
        ImageLoader.loadSized(imageView.getContext(), dynamicUrl, imageView, placeholder);
    }

    /**
     * 根据图片域名生成缩放参数
     */
    private static String buildResizeSuffix(@NonNull String url, int size) {
        // URLs containing either host string get the imageView2 form, and all others get the
        // x-oss-process form. For size 80 that gives "?imageView2/1/w/80/h/80/q/85" or
        // "?x-oss-process=image/resize,m_mfit,w_80,h_80".
        if (url.contains("img-cdn-one.example") || url.contains("img-cdn-two.example")) {
            return String.format("?imageView2/1/w/%d/h/%d/q/85", size, size);
        }
        return String.format("?x-oss-process=image/resize,m_mfit,w_%d,h_%d", size, size);
    }

    public static String appendResizeParam(@NonNull String url, int width) {
        // Only width is constrained, so 200 gives url + ?x-oss-process=image/resize,w_200 (joined with &
        // when url already has a query). A null url is returned as null.
        if (url == null || url.indexOf("?x-oss-process") != -1) {
            return url;
        } else {
            // Unlike buildResizedUrl, existing query parameters stay first and the host never
            // changes the format. An empty url gets no special case, so "" with width 200 becomes
            // "?x-oss-process=image/resize,w_200".
            return url + (url.indexOf('?') != -1 ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
        }
    }
}
