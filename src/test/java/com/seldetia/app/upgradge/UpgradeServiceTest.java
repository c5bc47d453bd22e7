package com.seldetia.app.upgradge;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.nav.AppNavigator;
import stubserver.StubServer;

/** An update's package fetched by the download service from where the server serves it, then handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    /** The update dialog About shows for the url, its install button tapped, the service started as the system starts it. */
    private static UpgradeHelper install(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no provider of the manifest: the download library's provider would hand it its context.
        com.liulishuo.okdownload.OkDownloadProvider.context = app;
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        UpgradeHelper helper = new UpgradeHelper(about);
        helper.showUpgradeDialog("9.9.9", "新版本", -2, url);
        // The system creates the service and answers the helper's bind with its binder.
        ServiceController<UpgradeService> service = Robolectric.buildService(UpgradeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpgradeService.class),
                service.get().onBind(new Intent()));
        tap(helper.getDialog().findViewById(R.id.install_id));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        return helper;
    }

    @Test
    public void installDownloadsThePackageAndOpensTheInstaller() throws Exception {
        ScreenSteps.signIn("13923000011");
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "PK\u0003\u0004 update 9.9.9".getBytes("ISO-8859-1");
        File local = new File(app.getCacheDir(), "publish.apk");
        Files.write(local.toPath(), apk);
        String url = new FileUploadLogic(app).uploadFileSync(Uri.fromFile(local), "publish.apk", null, null);

        UpgradeHelper helper = install(url);

        Intent install = await("the installer", () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
            }
            return null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("dodo9_9_9.apk", install.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "dodo9_9_9.apk").toPath()));
        assertFalse(helper.getDialog() != null && helper.getDialog().isShowing());
    }

    @Test
    public void aPackageTheServerDoesNotHaveIsReportedAndInstallIsOfferedAgain() throws Exception {
        StubServer.start();
        UpgradeHelper helper = install(StubServer.url() + "files/404404");
        await("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("dodo安装包下载失败"));
        assertEquals(View.VISIBLE, helper.getDialog().findViewById(R.id.install_id).getVisibility());
    }
}
