/*
 * Builds path, size and dimension records for picked or uploaded media from a picker LocalMedia or
 * a MediaFile. getLocalFilePath chooses which local path to use, and getFilePathWithSchema
 * prefixes it with a custom scheme by default. UploadArgEntity.getRealFilePath strips that prefix
 * again, so a path sent out this way can come back for upload.
 */
package com.seldetia.app.web.entity;

import android.os.Build;

import com.seldetia.app.logic.upload.MediaFile;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 媒体信息实体
 */
public class MediaInfoEntity {
    public static final String LOCAL_PATH_SCHEME = "dodofile://";

    public int width;
    public int height;

    public long size;

    public String path;


    public static String getFilePathWithSchema(String path) {
        if (path != null) {
            if (!path.startsWith(LOCAL_PATH_SCHEME)) {
                return LOCAL_PATH_SCHEME + path;
            }
        }
        return path;
    }

    /**
     * Uses the compressed path when the media was compressed. Otherwise it uses getAndroidQToPath
     * on Android Q and later if that is non-null, and falls back to the real path.
     */
    public static String getLocalFilePath(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = media.getAndroidQToPath();
                if (path != null) {
                    return path;
                }
            }

            return media.getRealPath();
        }
    }

    public static MediaInfoEntity from(LocalMedia media) {
        return from(media, true);
    }


    /**
     * With addScheme false the raw local path is kept; the one-argument overload passes true.
     */
    public static MediaInfoEntity from(LocalMedia media, boolean addScheme) {
        MediaInfoEntity mediaInfoEntity = new MediaInfoEntity();

        mediaInfoEntity.path = getLocalFilePath(media);
        if (addScheme) {
            mediaInfoEntity.path = getFilePathWithSchema(mediaInfoEntity.path);
        }

        mediaInfoEntity.size = media.getSize();
        mediaInfoEntity.width = media.getWidth();
        mediaInfoEntity.height = media.getHeight();

        return mediaInfoEntity;
    }

    /**
     * Paths from a MediaFile always get the scheme prefix.
     */
    public static MediaInfoEntity from(MediaFile file) {
        MediaInfoEntity entity = new MediaInfoEntity();

        entity.path = getFilePathWithSchema(file.getPath());

        entity.size = file.getSize();
        entity.width = file.getWidth();
        entity.height = file.getHeight();

        return entity;
    }
}
