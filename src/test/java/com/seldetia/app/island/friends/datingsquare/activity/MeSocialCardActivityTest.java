/*
 * Checks the signed-in user's social card page on island 77 before and after a card exists. With
 * no card, the page shows the create entry and hides the card layout; the entry and both visitor
 * links each start their screen with the island id 77. A card is then submitted through the
 * repository and the page is opened again, now showing the card and hiding the create entry. The
 * page is reopened rather than reused, so it loads the new card.
 */
package com.seldetia.app.island.friends.datingsquare.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.friends.detail.FriendCardEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** My social card page: without a card the create entry opens the editor and the visitor lists open; a submitted card is shown. */
@RunWith(RobolectricTestRunner.class)
public class MeSocialCardActivityTest {

    @Test
    public void createEntryAndVisitorListsThenTheSubmittedCard() throws Exception {
        ScreenSteps.signIn("13943000021");
        AppNavigator.getInstance().gotoMeSocialCard(host(), 77);
        MeSocialCardActivity page = next(MeSocialCardActivity.class);
        // The entry is looked up inside the wait because it may be missing or hidden until the
        // page has loaded.
        View create = await("the create entry", () -> {
            View v = page.findViewById(R.id.tvCreateCard);
            return v != null && v.isShown() ? v : null;
        });
        assertEquals(View.GONE, page.findViewById(R.id.layoutMyCard).getVisibility());
        tap(create);
        // started reads the editor's intent without building the editor, so the page stays in
        // front for the taps that follow.
        assertEquals(77, started(FriendCardEditActivity.class).getLongExtra("is_island_id", 0));

        // next builds each list screen; only the island id in its intent is checked.
        tap(page.findViewById(R.id.tvWhoSeeMe));
        assertEquals(77, next(WhoSeeMeActivity.class).getIntent().getLongExtra("is_island_id", 0));
        tap(page.findViewById(R.id.tvMeSeeWho));
        assertEquals(77, next(MeSeeWhoActivity.class).getIntent().getLongExtra("is_island_id", 0));

        FriendCardDetailEntity card = new FriendCardDetailEntity(77); // submitted as the card editor does
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new FriendsCommonRepository().socialCardSubmit(card.toEditMap(null), c));
        AppNavigator.getInstance().gotoMeSocialCard(host(), 77);
        MeSocialCardActivity again = next(MeSocialCardActivity.class);
        // The card layout shows the user's name, matching the last four digits of this sign-in.
        await("my card", () -> IslandSteps.text(again.findViewById(R.id.layoutMyCard), "用户0021"));
        assertEquals(View.GONE, again.findViewById(R.id.tvCreateCard).getVisibility());
    }
}
