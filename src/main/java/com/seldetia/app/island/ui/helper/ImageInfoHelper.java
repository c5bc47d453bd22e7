/*
 * Converts resource entities or bare URLs into ImageInfo objects for the gallery, and opens the
 * ImagePreview viewer over a list of them. The thumbnail URL gets an appended image-processing
 * query that asks for a resized jpg only for non-gif images that qualify. Otherwise the thumbnail
 * is the original URL.
 */
package com.seldetia.app.island.ui.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;

import java.util.List;

/**
 * 图片信息转换
 */
public class ImageInfoHelper {


    @NonNull
    public static ImageInfo toImageInfoFromResource(@NonNull IsResourceInfoEntity resInfo) {
        ImageInfo resource = new ImageInfo();

        String url = resInfo.getResourceUrl();

        // An empty URL returns the blank ImageInfo, so neither URL nor size is set.
        if (StringUtils.isEmpty(url)) return resource;

        // The gif test is a case-insensitive substring match anywhere in the URL, so a path or
        // query containing .gif also counts.
        boolean gif = url.toLowerCase().contains(".gif");

        resource.setOriginUrl(resInfo.getResourceUrl());

        // Only entries with isOriginalPhoto == 1 that are not gifs get the resize query.
        if(resInfo.isOriginalPhoto == 1 && !gif) {
            resource.setThumbnailUrl(url + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
        } else {
            resource.setThumbnailUrl(url);
        }

        resource.setSize(resInfo.size);

        return resource;
    }

    @NonNull
    public static ImageInfo toImageInfoFromUrl(String url) {
        ImageInfo resource = new ImageInfo();

        if (StringUtils.isEmpty(url)) return resource;

        boolean gif = url.toLowerCase().contains(".gif");
        
        resource.setOriginUrl(url);

        // Bare URLs have no photo flag, so the resize query depends on isImgDomain matching the
        // URL text instead.
        if(!gif && isImgDomain(url)) {
            resource.setThumbnailUrl(url + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
        } else {
            resource.setThumbnailUrl(url);
        }

        return resource;
    }

    public static boolean isImgDomain(String url) {
        String imgDomain = "img.example";
        // Substring match on the lowercased URL, not a host comparison.
        return url.toLowerCase().contains(imgDomain);
    }

    /**
     * gifed only controls whether the download button is shown.
     */
    public static void showPreview(Context context, @NonNull List<ImageInfo> resources, int index, boolean gifed) {
        ImagePreview.getInstance().setContext(context)
                .setIndex(index)
                .setImageInfoList(resources)
                .setShowDownButton(gifed)
                .setEnableClickClose(true)
                .setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500)
                .start();
    }

}
