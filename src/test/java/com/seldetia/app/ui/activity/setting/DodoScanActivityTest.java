/*
 * Draws a QR code picture with ZXing on the JVM, writes it as a PNG, and feeds it to the scanner
 * as the result of the album pick. Native graphics mode lets the scanner decode the real pixels. A
 * picture with a code must open the web page for its link, and a picture without one must show a
 * toast.
 */
package com.seldetia.app.ui.activity.setting;

import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seldetia.app.R;
import com.seldetia.app.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.nav.AppNavigator;

/** The QR scanner: a picked picture holding a code hands its link on, and the scanner closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DodoScanActivityTest {

    /** Picks the picture in a newly opened scanner, as from the album button. */
    private static DodoScanActivity pick(File png) throws Exception {
        AppNavigator.getInstance().gotoScan(host());
        DodoScanActivity scan = next(DodoScanActivity.class);
        // The album button starts a pick for result, and the test answers that pick itself.
        tap(scan.findViewById(R.id.tv_scan_album));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is returned as a file URI with RESULT_OK.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The scanner finishes after a pick whether or not a code was found.
        assertTrue(scan.isFinishing());
        return scan;
    }

    @Test
    public void pictureWithAQrCodeOpensItsLinkAndOneWithoutSaysSo() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("https://example.com/event?id=7", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        File blank = File.createTempFile("blank", ".png");
        // The blank file is written before any pixel is set, so it holds a picture with no code in
        // it.
        ImageIO.write(image, "png", blank);
        for (int x = 0; x < 300; x++) {
            // Dark modules become black pixels and light modules become white ones.
            for (int y = 0; y < 300; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", png);

        pick(png);
        // The decoded link is passed on as the url extra of the web page.
        assertEquals("https://example.com/event?id=7", started(WebPageActivity.class).getStringExtra("url"));
        pick(blank);
        assertEquals("未扫描到二维码", ShadowToast.getTextOfLatestToast());
    }
}
