/*
 * Supplies game tag icons: getGameTagIconUrl maps a tag id to a static PNG URL, and loadIconInto
 * loads a URL, or the default tag drawable when the URL is empty, tinted white through
 * ImageLoader. defaultRequestOptions holds shared Glide settings with the default tag drawable as
 * placeholder and error image.
 */
package com.seldetia.app.island.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;

import image.ImageLoader;
import app.transform.ColorFilterTransformation;

/**
 * 游戏标签图标加载工具类
 * 
 * 功能：统一管理游戏标签图标的加载逻辑
 */
public class GameTagIconHelper {

    /**
     * 默认标签图标的加载配置
     */
    public static RequestOptions defaultRequestOptions = new RequestOptions()
            .placeholder(R.drawable.icon_default_tag)
            .error(R.drawable.icon_default_tag)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * 获取游戏标签图标URL
     *
     * @param gameTagId 游戏标签ID
     * @return 图标URL
     */
    public static String getGameTagIconUrl(int gameTagId) {
        return String.format("https://static.site.example/GameTagIcon/%d.png", gameTagId);
    }

    /**
     * 加载游戏标签图标
     *
     * @param context 上下文
     * @param iconUrl 图标URL
     * @param imageView 目标ImageView
     */
    public static void loadIconInto(Context context, String iconUrl, ImageView imageView) {
        // Both branches apply the same white ColorFilterTransformation, built on the application
        // context, so a missing URL still shows a tinted default icon.
        if (StringUtils.isNotEmpty(iconUrl)) {
            ImageLoader.loadTransform(context, iconUrl, imageView,
                    new ColorFilterTransformation(context.getApplicationContext(), R.color.white));
        } else {
            ImageLoader.loadResTransformed(context, R.drawable.icon_default_tag, imageView,
                    new ColorFilterTransformation(context.getApplicationContext(), R.color.white));
        }
    }

}
