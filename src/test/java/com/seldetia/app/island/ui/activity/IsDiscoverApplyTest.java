/*
 * Signs in, creates an island, and opens its going-public screen through a publicGroupSet deep
 * link carrying the island's id. The test taps the convention step, agrees on the web page that
 * step starts, and hands control back to the apply screen. It then waits until the server reports
 * the convention as read. Tapping apply afterwards only raises a toast and leaves the island's
 * joinExploreRank at 0, so agreeing alone does not make the island public.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The island helper's page for going public (IsDiscoverApplyActivity), opened by its link. */
@RunWith(RobolectricTestRunner.class)
public class IsDiscoverApplyTest {

    @Test
    public void agreedConventionIsRecordedAndApplyWaitsForTheOtherSteps() throws Exception {
        ScreenSteps.signIn("13913001003");
        IslandEntity island = IslandSteps.island("Open Sea 1003");
        // handleUri has to return true, meaning the router accepted the link; the id query
        // parameter is the id of the island just created.
        assertTrue(DeepLinkRouter.getInstance().handleUri(ScreenSteps.host(), Uri.parse("seldetia://publicGroupSet?id=" + island.id)));
        IsDiscoverApplyActivity apply = next(IsDiscoverApplyActivity.class);
        View steps = apply.findViewById(R.id.recyclerView7);

        tap(row(await("the convention step", () -> text(steps, "公开群公约"))));
        Intent page = ScreenSteps.started(WebPageActivity.class);
        // The started intent is replayed into a real WebPageActivity, since the started page is
        // only recorded and not run by itself.
        WebPageActivity convention = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        tap(convention.findViewById(R.id.containerLabel)); // 同意
        // Hands the web page's outcome back to the apply screen before the server is checked.
        ChannelSettingsScreensTest.returned(apply, convention);
        // A failed agreement request shows up here as a wait that never ends, not as a wrong
        // value.
        await("the agreement on the server", () -> client().islandPublicConventionRead(island.id).blockingFirst().isRead());

        tap(apply.findViewById(R.id.btn_apply));
        // The toast is compared with the app string under that resource id, not with literal text.
        assertEquals(apply.getString(2131886808), ShadowToast.getTextOfLatestToast());
        assertEquals(0, client().islandInfo(island.id).blockingFirst().island.joinExploreRank);
    }
}
