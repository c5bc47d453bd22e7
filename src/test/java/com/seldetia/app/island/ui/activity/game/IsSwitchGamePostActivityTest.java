/*
 * Checks that the poster saved from the Switch career poster page matches what is drawn when it is
 * saved. The QR code request is held on the stub server, so a first save happens without the code.
 * The hold is then lifted, and once the code's image has a drawable a second save must give
 * different bytes. saved taps save and reads back the file in the post directory.
 */
package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.nav.AppNavigator;
import app.storage.Storage;
import app.ui.binding.TintLinearLayoutBinding;
import stubserver.StubServer;

/** The Switch career poster, saved as the page shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster is drawn for real
public class IsSwitchGamePostActivityTest {

    @Test
    public void aPosterSavedAgainAfterTheQrCodeLoadedHasIt() throws Exception {
        long uid = ScreenSteps.signIn("13931000002").accountInfo.uid;
        // Granted so the save can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String qrCode = "/api/getTemporaryWxaQrCode";
        StubServer.hold(qrCode, true); // its answer comes after the first save
        IsSwitchGamePostActivity screen;
        TintLinearLayoutBinding poster;
        byte[] early;
        try {
            AppNavigator.getInstance().gotoIsSwitchGamePost(host(), uid);
            screen = next(IsSwitchGamePostActivity.class);
            poster = field(screen, "binding");
            // Stats ending in h mean the career has loaded, so the first save has them but not the
            // QR code.
            await("the career stats", () -> poster.amountText.getText().toString().endsWith("h"));
            early = saved(screen);
        } finally {
            // Lifting the hold in finally lets the request through even if a step above throws.
            StubServer.hold(qrCode, false);
        }
        await("the QR code", () -> poster.coverImage.getDrawable() != null);
        // Bytes that differ from the early file show the QR code changed the saved image.
        assertFalse("the poster saved now shows the QR code", java.util.Arrays.equals(early, saved(screen)));
    }

    /** The user taps 保存图片; the poster file it wrote. */
    private static byte[] saved(IsSwitchGamePostActivity screen) throws Exception {
        ScreenSteps.touch(screen.findViewById(R.id.save));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.is_tips_save_success), ShadowToast.getTextOfLatestToast());
        // One file is expected after each save, so the second save leaves one file rather than
        // adding a second.
        File[] files = new File(Storage.getPostDir()).listFiles();
        assertEquals(1, files.length);
        return Files.readAllBytes(files[0].toPath());
    }
}
