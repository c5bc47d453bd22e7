package app.image;

import android.graphics.BitmapFactory;

/**
 * Reads image facts from a file header without decoding the pixels.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** The decoder's MIME type, such as "image/heif", or "" when the file is not an image. */
    public static String getImageTypeWithMime(String path) {
        String mime = bounds(path).outMimeType;
        return mime == null ? "" : mime;
    }

    public static boolean isImageFile(String path) {
        return getImageTypeWithMime(path).startsWith("image/");
    }

    /** Null when the size cannot be read. */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = bounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new ImageSize(options.outWidth, options.outHeight);
    }
}
