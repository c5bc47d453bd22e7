package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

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

    /** Whether the url names a GIF: its path, without query or fragment, ends in ".gif". */
    public static boolean isGifUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = url.split("[?#]", 2)[0];
        return path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif");
    }

    /** Whether the file is an animated image (a GIF). */
    public static boolean isAnimated(String path) {
        return "image/gif".equals(getImageTypeWithMime(path));
    }

    /**
     * A copy of the bitmap with the text drawn in its bottom-right corner, paddingX from the right
     * and paddingY from the bottom; scale sizes the text's shadow so light text stays readable.
     */
    public static Bitmap addTextWatermark(Bitmap src, String text, int textSize, int textColor,
                                          int paddingX, int paddingY, float scale) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (text == null || text.isEmpty()) {
            return out;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setShadowLayer(scale, 0, scale, 0x80000000);
        float x = out.getWidth() - paint.measureText(text) - paddingX;
        float y = out.getHeight() - paddingY - paint.descent();
        new Canvas(out).drawText(text, x, y, paint);
        return out;
    }

    /**
     * Whether Glide's disk cache holds the data of this url: Glide files an entry under the
     * SHA-256 of the url, with the suffix ".0".
     */
    public static boolean isCached(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        java.io.File dir = com.bumptech.glide.Glide.getPhotoCacheDir(com.seldetia.app.MyApplication.getAppContext());
        if (dir == null) {
            return false;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new java.io.File(dir, name + ".0").exists();
        } catch (Exception e) {
            return false;
        }
    }
}
