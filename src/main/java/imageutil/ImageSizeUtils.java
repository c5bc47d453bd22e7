package imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Readies a downloaded picture for the share SDKs: WeChat takes an image file of at most 25 MB,
 * so a larger file is decoded at half size (again until it fits) and written back as JPEG.
 */
public final class ImageSizeUtils {

    static final long MAX_SHARE_BYTES = 25L * 1024 * 1024;

    private ImageSizeUtils() {
    }

    public static void process(File file) {
        if (file == null || !file.exists() || file.length() <= MAX_SHARE_BYTES) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        while (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                tmp.delete();
                return;
            } finally {
                bitmap.recycle();
            }
            if (tmp.length() <= MAX_SHARE_BYTES) {
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                }
                return;
            }
            options.inSampleSize *= 2;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        tmp.delete();
    }
}
