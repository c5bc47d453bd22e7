/*
 * Checks that the friend card poster screen offers its poster kinds for the signed-in user's own
 * card. The test signs in, creates an island, submits a blank card for it through the repository,
 * then opens the poster screen with the island, the returned card id and the user's uid. It passes
 * once the poster tab bar holds exactly two tabs, one labelled "不带封面".
 */
package com.seldetia.app.island.friends.common.postershare.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;

import com.google.android.material.tabs.TabLayout;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The friend card poster: once the card, its island and the card settings are in, the poster kinds are offered. */
@RunWith(RobolectricTestRunner.class)
public class PosterShareActivityTest {

    @Test
    public void posterKindsAppearForMyCard() throws Exception {
        // The uid is kept because the poster screen is opened for this same user's card.
        long uid = ScreenSteps.signIn("13943000031").accountInfo.uid;
        long islandId = IslandSteps.island("Meet").id;
        // runBlocking drives the suspending submit to completion, so the card exists before the
        // screen asks for it.
        ApiResponse<FriendCardDetailEntityWrapper> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(new FriendCardDetailEntity(islandId).toEditMap(null), c));
        AppNavigator.getInstance().gotoPosterShare(host(), islandId, sent.getData().getCard().getId(), uid);
        PosterShareActivity poster = next(PosterShareActivity.class);
        TabLayout tabs = poster.findViewById(R.id.tabPoster);
        // Both parts must hold at once: a count of two alone would pass with the wrong labels.
        await("the poster kinds", () -> tabs.getTabCount() == 2 && IslandSteps.text(tabs, "不带封面") != null);
    }
}
