package imageload;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Finds the file that a Glide downloadOnly() load of a url left in Glide's disk cache. Glide names
 * a source entry by the SHA-256 of the url (a GlideUrl key with the empty signature) and the entry's
 * first value file ends in ".0".
 */
public final class ImageCacheUtils {

    private ImageCacheUtils() {
    }

    /** The cache file for url, or null when the url is empty or there is no cache dir; it need not exist. */
    public static File getCacheFile(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File dir = Glide.getPhotoCacheDir(context);
        if (dir == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(dir, sb + ".0");
        } catch (Exception e) {
            return null;
        }
    }
}
