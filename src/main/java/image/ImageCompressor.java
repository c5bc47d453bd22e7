/*
 * Turns an image file path into the path of a re-saved copy. compressImagePath returns empty and
 * non-image paths unchanged and sends the rest to compressBitmapFile, which decodes the file into
 * a Bitmap, saves it through Storage and frees it.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldetia.app.common.util.StringUtils;

import app.image.BitmapUtils;
import app.storage.Storage;

/**
 * 图片压缩
 */
public class ImageCompressor {

    /**
     * 压缩文件
     */
    private static String compressBitmapFile(String filePath) {
        Bitmap bitmap = null;
        String path = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
            path = Storage.saveBitmapToImageDir(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The Bitmap is recycled whether saving succeeded or threw. When decoding or saving
            // throws, the trace is printed and the method returns null.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }

        return path;
    }

    /**
     * 压缩图片路径
     */
    public static String compressImagePath(String filePath) {
        // An empty path is returned as given, so callers get back exactly what they passed.
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        }

        if (BitmapUtils.isImageFile(filePath)) {
            return compressBitmapFile(filePath);
        } else {
            return filePath;
        }
    }
}
