/*
 * Robolectric tests of the island medal (POAP) screens. The main test binds the platform account,
 * casts a medal on an island at the stub server, and goes from the island's manage page to medal
 * management and then the island's medal wall. From the wall it opens the medal's details, claims
 * it, and reopens the wall to see the user's own count. The second test calls the holder-list
 * result listener directly with a page that has no list and checks the empty state.
 */
package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.nft.PoapDetailHolderItemEntity;
import com.seldetia.app.databinding.ActivityPoapWallBinding;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
import stubserver.StubServer;

/** Medal (POAP) management, from the island's manage page, leads to the island's medal wall, a medal's details and its claim, which counts its holder at once. */
@RunWith(RobolectricTestRunner.class)
public class PoapWallActivityTest {

    @Test
    public void managementOpensTheIslandsWallAndAMedalToClaim() throws Exception {
        ScreenSteps.signIn("13900020041");
        AppNavigator.getInstance().gotoGeneralNftAccountConnect(ScreenSteps.host(), 1, 100, 7, "ubanquan");
        GeneralNftAccountConnectActivity connect = next(GeneralNftAccountConnectActivity.class);
        GeneralNftAccountConnectActivityTest.confirmWithSmsCode(connect, "13900020041"); // the medal's platform account
        await("the bound account", connect::isFinishing);
        long islandId = IslandSteps.island("勋章岛").id;
        // Casts a medal named 开岛纪念 on the island for the bound platform, so the wall has exactly
        // one medal to show.
        StubServer.castPoap(islandId, "开岛纪念", "", "ubanquan", 10);
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), islandId, null);
        IsIslandManageActivity island = next(IsIslandManageActivity.class);
        View card = island.findViewById(R.id.fifteenthCard);
        // The medal card on the manage page appears only after the island loads, so the test waits
        // for it to become visible.
        await("the owner's medal card", () -> card.getVisibility() == View.VISIBLE);
        ScreenSteps.tap(card);
        PoapManageActivity manage = next(PoapManageActivity.class);
        manage.findViewById(R.id.titleText).performClick();
        // started returns the intent that the title click launched. The wall is built from it by
        // hand below so that its extras are exactly what management sent.
        Intent started = started(PoapWallActivity.class);
        assertEquals(islandId, started.getLongExtra("is_island_id", 0));
        assertTrue(started.getBooleanExtra("show_poap_cast", false));

        // setup() drives the activity through create, start, resume and visible.
        PoapWallActivity wall = Robolectric.buildActivity(PoapWallActivity.class, started).setup().get();
        ActivityPoapWallBinding views = ActivityPoapWallBinding.bind(((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0));
        await("the count", () -> "1".equals(views.tvTotalNumber.getText().toString()));
        View pager = views.viewPager;
        // Laying out the pager makes it create its page fragments, which do not exist until then.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        RecyclerView list = await("the medal", () -> {
            // The pager's fragment adapter tags fragments "f" plus the item id, so "f0" is the
            // first page, the list of all medals.
            PoapWallAllFragment all = (PoapWallAllFragment) wall.getSupportFragmentManager().findFragmentByTag("f0");
            // Either the fragment or its view may not exist yet; null keeps await polling.
            RecyclerView l = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.recyclerView);
            return l != null && l.getAdapter().getItemCount() == 1 ? l : null;
        });
        // measure(0, 0) passes UNSPECIFIED specs for both dimensions before the fixed layout,
        // which is enough to bind the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开岛纪念", ((android.widget.TextView) row.findViewById(R.id.tv_poap_name)).getText().toString());
        row.performClick();
        PoapDetailsActivity details = next(PoapDetailsActivity.class);
        await("the details", () -> "开岛纪念".equals(details.header.tvAirNftName.getText().toString()));
        // Before any claim, the button offers an immediate claim (立即领取).
        assertEquals("立即领取", details.header.btnNowGet.getText().toString());
        await("no holders yet", () -> "0".equals(details.header.tvHolderCount.getText().toString())); // a separate answer
        ScreenSteps.tap(details.header.btnNowGet);
        // The claim dialog is read through the page's getter, and the test waits until the dialog
        // has a view to bind.
        SimpleDialog claim = await("the claim dialog", () -> details.getClaimDialog() != null && details.getClaimDialog().getView() != null ? details.getClaimDialog() : null);
        // Tapping valueText confirms the claim.
        InfoCardBinding2.bind(claim.requireView()).valueText.performClick();
        await("the medal held", () -> details.header.flHeld.getVisibility() == View.VISIBLE);
        await("one holder", () -> "1".equals(details.header.tvHolderCount.getText().toString()));

        // A second wall built from the same intent reloads from the server, and the user's own
        // medal count now shows 1.
        PoapWallActivity again = Robolectric.buildActivity(PoapWallActivity.class, started).setup().get();
        ActivityPoapWallBinding views2 = ActivityPoapWallBinding.bind(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        await("my count", () -> "1".equals(views2.tvMineNumber.getText().toString()));
    }

    @Test
    public void aHolderPageWithoutItsListCountsAsEmpty() throws Exception {
        ScreenSteps.signIn("13900020042");
        // Opens a details page for an arbitrary medal id; the test drives its listener directly
        // rather than through the server's answer.
        AppNavigator.getInstance().gotoPoapDetails(ScreenSteps.host(), 1L);
        PoapDetailsActivity details = next(PoapDetailsActivity.class);
        // a page whose list the server left out (its paging context given)
        CommonListResultEntity<PoapDetailHolderItemEntity> page = new CommonListResultEntity<>();
        page.context = "";
        // The listener is invoked directly with the hand-built page.
        new PoapListResultListener(details).invoke(page);
        assertEquals(View.VISIBLE, details.header.clEmpty.getVisibility());
        // With no list, load-more is also turned off, so no further pages are requested.
        assertFalse(details.getAdapter().getLoadMoreModule().isEnableLoadMore());
    }
}
