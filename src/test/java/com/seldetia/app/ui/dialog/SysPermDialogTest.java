/*
 * Saves a poster while storage permission is denied, then again once it is granted. The screen is
 * opened for the signed-in user and the test waits for the career stats before it taps save. The
 * denied tap must show an overlay popup with the storage explanation and a save-failure toast.
 * Tapping the overlay must close it, and after the shadow application grants the permission, a
 * second tap must give the success toast.
 */
package com.seldetia.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.ui.activity.game.IsSwitchGamePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import app.ui.binding.OverlayBinding;
import app.ui.binding.TintLinearLayoutBinding;

/** Saving a poster without storage permission: the explanation overlay, then the save once granted. */
@RunWith(RobolectricTestRunner.class)
public class SysPermDialogTest {

    @Test
    public void savingThePosterExplainsTheStoragePermissionThenSavesOnceGranted() throws Exception {
        long uid = ScreenSteps.signIn("13931000001").accountInfo.uid;
        Application app = RuntimeEnvironment.getApplication();
        // The permission is denied through the shadow application, so the screen's permission
        // check fails on the first save.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppNavigator.getInstance().gotoIsSwitchGamePost(ScreenSteps.host(), uid);
        IsSwitchGamePostActivity screen = ScreenSteps.next(IsSwitchGamePostActivity.class);
        View save = screen.findViewById(R.id.save);
        TintLinearLayoutBinding poster = ScreenSteps.field(screen, "binding");
        // The test waits until the amount text ends with "h", so the poster holds its data before
        // it is saved.
        ScreenSteps.await("the career stats", () -> poster.amountText.getText().toString().endsWith("h"));

        ScreenSteps.tap(save);
        PopupWindow shown = shadowOf(app).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        OverlayBinding overlay = OverlayBinding.bind(shown.getContentView());
        assertEquals(app.getString(R.string.sys_perm_storage_tips), overlay.textView.getText().toString());
        // Both happen on the same denied tap: the explanation overlay and the failure toast.
        assertEquals(app.getString(R.string.is_tips_save_failure), ShadowToast.getTextOfLatestToast());

        // Tapping the overlay's container is enough to dismiss the popup window.
        ScreenSteps.tap(overlay.frameContainer);
        assertFalse(shown.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenSteps.tap(save);
        // The same save button now succeeds with no further prompt.
        assertEquals(app.getString(R.string.is_tips_save_success), ShadowToast.getTextOfLatestToast());
    }
}
