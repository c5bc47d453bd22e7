/*
 * Groups static helpers for Base64 text, JPEG encoding and bitmap decoding, cropping and scaling,
 * MD5 of byte arrays and files, simple string checks, fastjson conversion, asset and file reading,
 * and window brightness. Most helpers catch their own exceptions and return a fallback instead of
 * throwing: an empty string, null, or the input bitmap. fileMd5 feeds md5, which formats the
 * digest with toHex. The stream readers release their streams through closeInput and closeOutput,
 * which skip null and ignore errors on close.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class CommonUtils {
    public static String encodeBase64(String s) {
        try {
            // Uses the platform default charset, and NO_WRAP keeps the output on one line. A null
            // input throws inside the try and yields "".
            return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    // jpeg质量80
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            closeOutput(null);
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Compresses into memory as JPEG at quality 80; JPEG has no alpha channel, so
            // transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            baos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeOutput(baos);
        }
    }

    public static String toHex(byte bytes[]) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending, and single digits get a
            // leading zero: byte -1 gives "ff", byte 10 gives "0a".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        String s = sb.toString();
        return s.trim(); // 去除首尾空格
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        Bitmap bitmap = null;
        if (bytes != null) {
            try {
                // decodeByteArray returns null for data it cannot decode, so the caller gets null
                // both for that and for null input.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap cropBitmap(Bitmap originBitmap, RectF srcRect) {
        Bitmap bitmap;
        try {
            int width = originBitmap.getWidth(), height = originBitmap.getHeight();
            // srcRect is given in fractions of the bitmap size. On a 1000x800 bitmap, left 0.1,
            // top 0.25, right 0.6 and bottom 0.75 crop at x 100, y 200, size 500x400. A rectangle
            // that leaves the bitmap or has zero size makes createBitmap throw, and then the
            // original bitmap is returned.
            int x = (int) (srcRect.left * width), y = (int) (srcRect.top * height);
            int w = (int) ((srcRect.right - srcRect.left) * width), h = (int) ((srcRect.bottom - srcRect.top) * height);
            bitmap = Bitmap.createBitmap(originBitmap, x, y, w, h, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = originBitmap;
        }
        return bitmap;
    }

    public static String buildFileName(String origin, String username, String ext) {
        String uuid = UUID.randomUUID().toString();
        // Only the last four hex characters of a random UUID are kept, giving 65536 possible
        // suffixes: for example "photo", "u1" and "jpg" give a name like photo_u1_3f9a.jpg.
        return origin + "_" + username + "_" + uuid.substring(uuid.length() - 4) + "." + ext;
    }

    public static String fileMd5(String fileName) {
        InputStream is = null;
        try {
            File src = new File(fileName);
            if (src.exists()) {
                // The whole file is read in one call and hashed only if that call filled the
                // buffer. A short read, a missing file or any exception gives "". A length over
                // Integer.MAX_VALUE bytes becomes a negative size, and the array allocation then
                // fails, which also ends in "".
                int size = (int) src.length();
                byte[] data = new byte[size];
                is = new FileInputStream(src);
                int read = is.read(data, 0, size);
                if (read == size) {
                    return md5(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeInput(is);
        }
        return "";
    }

    public static String md5(byte[] bytes) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            // The 16-byte digest becomes 32 lowercase hex characters; any exception leaves the
            // result as "".
            result = CommonUtils.toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isValidLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int len = str.length();
        // TextUtils.isEmpty already rejects null and "", so in practice this tests for at most 100
        // characters, counted in UTF-16 units.
        return len >= 1 && len <= 100;
    }

    public static boolean isIdCardNumber(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Only the length is checked: any 18-character string passes.
        return id.length() == 18;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Parse errors are printed and turned into null.
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        try {
            // Serialization errors are printed and turned into "".
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAssetText(Context context, String fileName) {
        String text = "";
        InputStream is = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            AssetManager mgr = context.getResources().getAssets();
            is = mgr.open(fileName);
            byte[] temp = new byte[1024];
            int len;
            // Copies the asset in 1 KB chunks. toString decodes with the platform default charset.
            // Any failure, including a missing asset, silently leaves "".
            while (-1 != (len = is.read(temp))) {
                bos.write(temp, 0, len);
            }
            text = bos.toString();
        } catch (Exception e) {
        } finally {
            closeInput(is);
        }
        return text;
    }

    public static byte[] readFileBytes(String filepath) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            is = new FileInputStream(filepath);
            // Reads the file in 1 KB chunks into memory. Any failure to open or read returns null,
            // and both streams are closed in finally.
            while (-1 != (len = is.read(buff, 0, buff.length))) {
                bos.write(buff, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            closeInput(is);
            closeOutput(bos);
        }
    }

    public static void closeInput(InputStream is) {
        if (is != null) {
            try {
                // Errors on close are swallowed, so cleanup in a finally block never throws.
                is.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeOutput(OutputStream os) {
        if (os != null) {
            try {
                // Errors on close are swallowed, so cleanup in a finally block never throws.
                os.close();
            } catch (Exception e) {
            }
        }
    }

    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return bitmap;
        }
        try {
            int bitmapWidth = bitmap.getWidth();
            // The height keeps the aspect ratio: 400x300 scaled to width 200 gives 300 / 400 * 200
            // = 150, with filtering on. A width of zero or less makes createScaledBitmap throw,
            // and the original bitmap is returned.
            return Bitmap.createScaledBitmap(bitmap, width, (int) ((float) bitmap.getHeight() / bitmapWidth * width), true);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    // 设置屏幕亮度
    public static void setScreenBrightness(Activity activity, float value) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Changes brightness for this window only: values from 0 to 1 set it, and a negative
            // value returns the window to the system setting.
            lp.screenBrightness = value;
            window.setAttributes(lp);
        }
    }
}
