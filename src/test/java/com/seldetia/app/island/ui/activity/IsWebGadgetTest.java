package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import app.nav.AppNavigator;
import app.ui.binding.WebDetailBinding;

/** A mini-app page (IsWebGadgetActivity) opened from the island's manage screen. */
@RunWith(RobolectricTestRunner.class)
public class IsWebGadgetTest {

    @Test
    public void islandLevelCardOpensItsPageWithTheAppBridge() throws Exception {
        ScreenSteps.signIn("13913002001");
        IslandEntity island = IslandSteps.island("Gadget Atoll");
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), island.id, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        // tenthCard is the level entry; its visibility is awaited before the tap, since the screen
        // reveals it only after loading.
        View level = manage.findViewById(R.id.tenthCard);
        await("the owner's level card", () -> level.getVisibility() == View.VISIBLE);

        ScreenSteps.tap(level);
        IsWebGadgetActivity gadget = next(IsWebGadgetActivity.class);
        // binding is a private field read by its name as a string, so renaming it in the activity
        // breaks this lookup.
        android.webkit.WebView web = ScreenSteps.<WebDetailBinding>field(gadget, "binding").webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the URL's tail is checked, so the host may be anything; for island 7 the tail is
        // /level.html#/?islandId=7.
        assertTrue(url, url.endsWith("/level.html#/?islandId=" + island.id));
        // _dsbridge is the name the activity registers its JavaScript interface under; a null here
        // means the page has no way to call the app.
        assertNotNull("the page can call the app", shadowOf(web).getJavascriptInterface("_dsbridge"));
    }

    @Test
    public void aGadgetTheOwnerInstalledIsOfferedInAChannelsPlusPanelAndOpensItsPage() throws Exception {
        ScreenSteps.signIn("13992000001");
        long islandId = IslandSteps.island("Ballot Atoll").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        // Installs gadget 1 on the island as the signed-in owner; the test then expects it in the
        // panel under the label 投票.
        IslandSteps.client().islandGadgetInstall(islandId, 1).blockingFirst();
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        androidx.fragment.app.Fragment chat = next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        // The channel screen holds its chat in the fragment tagged TextChannelFragment, so the
        // panel binding is bound onto that fragment's view.
        app.ui.binding.RoomPanelBinding2 vb = app.ui.binding.RoomPanelBinding2.bind(chat.requireView());
        ScreenSteps.touch(vb.iconLeft); // the "+" panel
        // The gadget is found by its label in the panel's secondList, and its whole row is
        // touched.
        ScreenSteps.touch(IslandSteps.row(await("the gadget in the panel", () -> IslandSteps.text(vb.secondList, "投票"))));

        IsWebGadgetActivity gadget = next(IsWebGadgetActivity.class);
        String url = shadowOf(ScreenSteps.<WebDetailBinding>field(gadget, "binding").webView).getLastLoadedUrl();
        // Both ids go into the hash route's query; island 3 and channel 9 give
        // /vote.html#/?islandId=3&channelId=9.
        assertTrue(url, url.endsWith("/vote.html#/?islandId=" + islandId + "&channelId=" + channelId));
    }

    /** The page shows a picture the user picked through the app's dodofile:// scheme. */
    @Test
    public void aPickedPictureIsServedToThePage() throws Exception {
        ScreenSteps.signIn("13913002002");
        AppNavigator.getInstance().gotoIsWebGadgetWithFlags(ScreenSteps.host(), "https://example.com/vote.html", false);
        IsWebGadgetActivity gadget = next(IsWebGadgetActivity.class);
        // A three-byte file is written where a picked picture would sit, so the served bytes can
        // be compared exactly.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        // The DCIM directory is created first so the write does not fail on a missing parent.
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        WebView web = ScreenSteps.<WebDetailBinding>field(gadget, "binding").webView;
        Uri url = Uri.parse("dodofile://" + picked.getPath());
        // The request is passed straight to the activity's WebViewClient, because a shadow WebView
        // loads nothing and so never asks the client itself; the anonymous request supplies only
        // the URL and a GET.
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // A null response would mean the client left the request to the WebView instead of serving
        // the file.
        assertNotNull(served);
        // The served stream must carry the file's bytes 1, 2, 3 unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, served.getData().readAllBytes());
    }
}
