/*
 * Tests the update dialog and the rule for when a newer build gets one. The dialog test shows a
 * forced update on the About screen and checks its buttons. Install must start UpgradeService with
 * the APK name and URL. The second test runs shouldUpgrade against the installed version code: the
 * same build is never offered, a remind-once build is offered once, and a different build resets
 * that.
 */
package com.seldetia.app.upgradge;

import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.data.utils.VersionUtils;
import com.seldetia.app.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nav.AppNavigator;

/** The update dialog as About/Home show it, and when a newer build is worth a dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

    @Test
    public void forcedUpdateHasNoIgnoreButtonAndInstallStartsTheDownload() throws Exception {
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        UpgradeHelper helper = new UpgradeHelper(about);
        // Mode -2 is the forced update here, so the dialog must hide its cancel button.
        helper.showUpgradeDialog("9.9.9", "新版本", -2, "https://example.com/dodo.apk");
        assertTrue(helper.getDialog().isShowing());
        assertEquals(View.GONE, helper.getDialog().findViewById(R.id.cancel_id).getVisibility());
        helper.getDialog().findViewById(R.id.install_id).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), service.getComponent().getClassName());
        // The APK name is "dodo" plus the version with dots made underscores plus ".apk": "9.9.9"
        // gives "dodo9_9_9.apk".
        assertEquals("dodo9_9_9.apk", service.getStringExtra(UpgradeService.Companion.getApkName()));
        assertEquals("https://example.com/dodo.apk", service.getStringExtra(UpgradeService.Companion.getApkUrl()));
    }

    @Test
    public void onlyANewerBuildIsOfferedAndRemindOnceAsksOncePerBuild() {
        long current = VersionUtils.getAppVersionCode();
        // The installed version code itself is not offered.
        assertFalse(UpgradeHelper.shouldUpgrade(current, -2, true));
        assertTrue(UpgradeHelper.shouldUpgrade(current + 1, -2, false));
        // Mode -1 offers current + 2 on the first ask only; the repeated call returns false, so
        // the answer is kept between calls.
        assertTrue(UpgradeHelper.shouldUpgrade(current + 2, -1, false));
        assertFalse(UpgradeHelper.shouldUpgrade(current + 2, -1, false));
        // A newer build, current + 3, is offered again under -1, so the once-only answer applies
        // to each build.
        assertTrue(UpgradeHelper.shouldUpgrade(current + 3, -1, false));
        // Mode 0 does not offer the same newer build.
        assertFalse(UpgradeHelper.shouldUpgrade(current + 3, 0, false));
    }
}
