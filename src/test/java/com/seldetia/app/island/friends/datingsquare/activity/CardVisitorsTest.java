package com.seldetia.app.island.friends.datingsquare.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.friends.detail.FriendCardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Viewing someone's card is recorded: the viewer finds it under "me see who", the owner finds the viewer under "who saw me". */
@RunWith(RobolectricTestRunner.class)
public class CardVisitorsTest {

    @Test
    public void aViewedCardListsTheVisitorForItsOwnerAndTheCardForTheVisitor() throws Exception {
        ScreenSteps.signIn("13921000001");
        ApiResponse<FriendCardDetailEntityWrapper> made = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(new FriendCardDetailEntity(91).toEditMap(null), c));
        long cardId = made.getData().getCard().getId();

        ScreenSteps.signIn("13921000002");
        AppNavigator.getInstance().gotoFriendCardDetail(host(), 91, cardId);
        FriendCardDetailActivity card = next(FriendCardDetailActivity.class);
        await("the viewed card", () -> IslandSteps.text(card.getWindow().getDecorView(), "用户0001"));
        AppNavigator.getInstance().gotoMeSeeWho(host(), 91);
        MeSeeWhoActivity seen = next(MeSeeWhoActivity.class);
        await("the card I saw", () -> IslandSteps.text(seen.getWindow().getDecorView(), "用户0001"));

        ScreenSteps.signIn("13921000001");
        AppNavigator.getInstance().gotoWhoSeeMe(host(), 91);
        WhoSeeMeActivity visitors = next(WhoSeeMeActivity.class);
        await("my visitor", () -> IslandSteps.text(visitors.getWindow().getDecorView(), "用户0002"));
        await("the visit count", () -> IslandSteps.text(visitors.getWindow().getDecorView(), "看过你1次"));
    }
}
