package convert;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.logic.upload.MediaFile;

/**
 * Turns a picture picked in the gallery into the photo to upload: the compressed copy when there
 * is one, otherwise the readable path (Android Q copy, real path, then the picker's path).
 */
public final class LocalMediaConverter {

    private LocalMediaConverter() {
    }

    /** The path to upload: the same choice toMediaFile makes. */
    public static String toPath(LocalMedia media) {
        return toMediaFile(media).getPath();
    }

    public static boolean isVideo(LocalMedia media) {
        return com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.getMimeType());
    }

    public static MediaFile toMediaFile(LocalMedia media) {
        MediaFile file = new MediaFile();
        file.setType(0);
        String path = media.isCompressed() ? media.getCompressPath() : null;
        if (TextUtils.isEmpty(path)) path = media.getAndroidQToPath();
        if (TextUtils.isEmpty(path)) path = media.getRealPath();
        if (TextUtils.isEmpty(path)) path = media.getPath();
        file.setPath(path);
        file.setWidth(media.getWidth());
        file.setHeight(media.getHeight());
        file.setSize(media.getSize());
        file.setOrigin(media.isOriginal());
        return file;
    }
}
