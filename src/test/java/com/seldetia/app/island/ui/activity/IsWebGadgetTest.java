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
}
