package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        View level = manage.findViewById(R.id.tenthCard);
        await("the owner's level card", () -> level.getVisibility() == View.VISIBLE);

        ScreenSteps.tap(level);
        IsWebGadgetActivity gadget = next(IsWebGadgetActivity.class);
        android.webkit.WebView web = ScreenSteps.<WebDetailBinding>field(gadget, "binding").webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/level.html#/?islandId=" + island.id));
        assertNotNull("the page can call the app", shadowOf(web).getJavascriptInterface("_dsbridge"));
    }

    @Test
    public void aGadgetTheOwnerInstalledIsOfferedInAChannelsPlusPanelAndOpensItsPage() throws Exception {
        ScreenSteps.signIn("13992000001");
        long islandId = IslandSteps.island("Ballot Atoll").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.client().islandGadgetInstall(islandId, 1).blockingFirst();
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        androidx.fragment.app.Fragment chat = next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        app.ui.binding.RoomPanelBinding2 vb = app.ui.binding.RoomPanelBinding2.bind(chat.requireView());
        ScreenSteps.touch(vb.iconLeft); // the "+" panel
        ScreenSteps.touch(IslandSteps.row(await("the gadget in the panel", () -> IslandSteps.text(vb.secondList, "投票"))));

        IsWebGadgetActivity gadget = next(IsWebGadgetActivity.class);
        String url = shadowOf(ScreenSteps.<WebDetailBinding>field(gadget, "binding").webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/vote.html#/?islandId=" + islandId + "&channelId=" + channelId));
    }
}
