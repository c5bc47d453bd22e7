package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Draws QR codes (ZXing), optionally with a logo in the middle.
 */
public final class QrCodeGenerator {

    private QrCodeGenerator() {
    }

    /** Black modules on white. */
    public static Bitmap createQRCode(String content, int size, Bitmap logo, float logoRatio,
                                      Map<EncodeHintType, ?> hints) {
        return createQRCode(content, size, logo, logoRatio, hints, Color.BLACK, Color.WHITE);
    }

    /**
     * A size-by-size bitmap of the content, or null when it can't be encoded. The logo, when
     * given, is scaled to logoRatio of the side and drawn in the centre.
     */
    public static Bitmap createQRCode(String content, int size, Bitmap logo, float logoRatio,
                                      Map<EncodeHintType, ?> hints, int foreground, int background) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logoRatio > 0) {
            int side = (int) (size * logoRatio);
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}
