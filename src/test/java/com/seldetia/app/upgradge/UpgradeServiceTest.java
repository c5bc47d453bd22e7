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
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.utils.VersionUtils;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.ui.activity.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import app.nav.AppNavigator;
import app.ui.binding.MenuPanelBinding3;
import stubserver.StubServer;

/**
 * An update's package fetched by the download service from where the server serves it, then handed to the installer;
 * the version the server offers reaches the update dialog from About.
 */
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
        startDownload(helper.getDialog());
        return helper;
    }

    /** The dialog's install button tapped; the system creates the service and answers the helper's bind with its binder. */
    private static void startDownload(android.app.Dialog dialog) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<UpgradeService> service = Robolectric.buildService(UpgradeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpgradeService.class),
                service.get().onBind(new Intent()));
        tap(dialog.findViewById(R.id.install_id));
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    }

    /** The server is shared by the tests that follow: a version it still offered would show its dialog over their Home. */
    @After
    public void withdrawTheOffer() throws Exception {
        StubServer.offerUpgrade("", 0, 0, "", "");
    }

    @Test
    public void theVersionTheServerOffersIsShownFromAboutAndItsDownloadCountsToAHundredPercent() throws Exception {
        ScreenSteps.signIn("13923000012");
        Application app = RuntimeEnvironment.getApplication();
        com.liulishuo.okdownload.OkDownloadProvider.context = app;
        StubServer.offerUpgrade("9.9.9", VersionUtils.getAppVersionCode() + 1, -2, "新版本", published(new byte[4096]));
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        tap(((MenuPanelBinding3) ScreenSteps.field(about, "binding")).fourthItem);
        android.app.Dialog dialog = await("the update dialog", ShadowDialog::getLatestDialog);
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.dialog_version_id)).getText().toString());
        startDownload(dialog);
        TextView percent = dialog.findViewById(R.id.number_id);
        await("the download done", () -> "100%".equals(percent.getText().toString()) && !dialog.isShowing());
    }

    @Test
    public void installDownloadsThePackageAndOpensTheInstaller() throws Exception {
        ScreenSteps.signIn("13923000011");
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "PK\u0003\u0004 update 9.9.9".getBytes("ISO-8859-1");
        String url = published(apk);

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
    public void aPackageAnotherDownloadIsStillFetchingIsReportedNotInstalled() throws Exception {
        ScreenSteps.signIn("13923000013");
        Application app = RuntimeEnvironment.getApplication();
        com.liulishuo.okdownload.OkDownloadProvider.context = app;
        String url = published(new byte[65536]);
        AppNavigator.getInstance().gotoAbout(host());
        UpgradeHelper helper = new UpgradeHelper(next(AboutActivity.class));
        helper.showUpgradeDialog("9.9.9", "新版本", -2, url);
        CountDownLatch held = new CountDownLatch(1);
        try {
            // The same package into the same file, held after its first bytes are written.
            new DownloadTask.Builder(url, app.getCacheDir()).setFilename("dodo9_9_9.apk").setPreAllocateLength(false).setMinIntervalMillisCallbackProcess(0)
                    .setAutoCallbackToUIThread(false).build().enqueue(new DownloadListener2() {
                        @Override public void taskStart(DownloadTask task) {}
                        @Override public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {}
                        @Override public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                            try {
                                held.await();
                            } catch (InterruptedException ignored) {
                            }
                        }
                    });
            await("the partial file", () -> new File(app.getCacheDir(), "dodo9_9_9.apk").exists());
            startDownload(helper.getDialog());
            await("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("dodo安装包下载失败"));
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                assertFalse("no installer for a partial package", Intent.ACTION_VIEW.equals(i.getAction()));
            }
        } finally {
            held.countDown();
        }
    }

    @Test
    public void aPackageTheServerDoesNotHaveIsReportedAndInstallIsOfferedAgain() throws Exception {
        StubServer.start();
        UpgradeHelper helper = install(StubServer.url() + "files/404404");
        await("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("dodo安装包下载失败"));
        assertEquals(View.VISIBLE, helper.getDialog().findViewById(R.id.install_id).getVisibility());
    }

    /** The package stored on the server as an upload; its url. */
    private static String published(byte[] apk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File local = new File(app.getCacheDir(), "publish.apk");
        Files.write(local.toPath(), apk);
        return new FileUploadLogic(app).uploadFileSync(Uri.fromFile(local), "publish.apk", null, null);
    }
}
