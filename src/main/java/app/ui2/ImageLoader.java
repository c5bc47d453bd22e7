/*
 * Loads an image by file name into an ImageView through Glide, after CdnUrlHelper maps the name to
 * a CDN URL. The request is skipped when the view is null or its Activity is destroyed or
 * finishing. The public load uses the shared error placeholder both while loading and on failure,
 * caches the decoded resource on disk and turns off animation. Both listener callbacks return
 * false, so Glide still applies the placeholder, error image or result itself. Exceptions thrown
 * while the request is built are printed and swallowed.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.seldetia.app.R;

import com.bumptech.glide.request.target.Target;

import cdn.CdnUrlHelper;

public class ImageLoader {

    public static void load(ImageView imageView, String filename) {
        loadWithPlaceholder(imageView, filename, R.drawable.error_placeholder);
    }

    private static void loadWithPlaceholder(ImageView imageView, String filename, @DrawableRes int placeholder) {
        if (imageView == null) {
            return;
        }

        Context context = imageView.getContext();
        // Checked before Glide.with so that no request is started for an Activity that is
        // destroyed or finishing.
        if (!isContextAlive(context)) {
            return;
        }

        String loadUrl = CdnUrlHelper.toCdnUrl(filename);

        try {
            // 设置监听器
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false; // 继续显示占位符或错误图
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    return false; // 让 Glide 自行处理 View
                }
            };
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(placeholder);
            requestOptions.placeholder(placeholder);
            // RESOURCE stores the decoded and transformed image in the disk cache rather than the
            // source data.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions.dontAnimate();

            Glide.with(context)
                    .load(loadUrl)
                    .dontAnimate()
                    .apply(requestOptions)
                    .listener(listener) // 监听器
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查Context是否有效
    private static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true; // 非Activity的Context视为有效
    }
}
