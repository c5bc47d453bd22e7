// Stand-in for the YXing scanner (com.yxing, JitPack, not in the registry): opens the scanning screen with
// its settings, and decodes a QR/bar code from a picked picture with ZXing.
package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * A Builder collects a style and a playAudio flag, which start passes as Intent extras to the
 * given scanning activity. scanningImage reads the picture at the Uri twice: first for its bounds,
 * to pick a power-of-two sample size that keeps the longer side at most 1600 px, then for the
 * pixels that ZXing decodes.
 */
public class ScanCodeConfig {
    public static final String EXTRA_STYLE = "scan_style";
    public static final String EXTRA_PLAY_AUDIO = "scan_play_audio";
    private static final int MAX_SIDE = 1600;

    private final Activity activity;
    private final int style;
    private final boolean playAudio;

    private ScanCodeConfig(Builder b) {
        activity = b.activity;
        style = b.style;
        playAudio = b.playAudio;
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public void start(Class<?> scanActivity) {
        Intent intent = new Intent(activity, scanActivity);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_PLAY_AUDIO, playAudio);
        activity.startActivity(intent);
    }

    /** The text of the code in the picture at uri, or null when there is none (or it can't be read). */
    public static String scanningImage(Activity activity, Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) return null;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (IOException | NotFoundException | SecurityException e) {
            return null;
        }
    }

    public static class Builder {
        private final Activity activity;
        private int style;
        private boolean playAudio = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setPlayAudio(boolean playAudio) {
            this.playAudio = playAudio;
            return this;
        }

        public ScanCodeConfig buildConfig() {
            return new ScanCodeConfig(this);
        }
    }
}
