/*
 * Checks that viewing a card and buying a WeChat are recorded in the matching list screens for
 * both sides. Each test switches accounts with signIn: one user submits a card, a second user acts
 * on it and checks their own list, then the first user signs back in to see the other side. Calls
 * run in that order because every list is read for whoever is signed in at the time. Cards are
 * created through the repository with runBlocking, so they exist before any screen opens.
 */
package com.seldetia.app.island.friends.datingsquare.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;

import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository;
import com.seldetia.app.island.friends.detail.FriendCardDetailActivity;
import com.seldetia.app.island.friends.detail.dialog.FCWechatBuyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StubServer;

/**
 * Viewing someone's card is recorded: the viewer finds it under "me see who", the owner finds the viewer under "who saw me";
 * a WeChat bought is listed under 已获取了谁的微信 for the buyer and 谁获取了我的微信 for the card's owner.
 */
@RunWith(RobolectricTestRunner.class)
public class CardVisitorsTest {

    @Test
    public void aViewedCardListsTheVisitorForItsOwnerAndTheCardForTheVisitor() throws Exception {
        // The owner of the card; the expected name 用户0001 matches this sign-in's last four digits.
        ScreenSteps.signIn("13921000001");
        // Island 91 is used only as an id here; the card is submitted for it without creating the
        // island first.
        ApiResponse<FriendCardDetailEntityWrapper> made = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(new FriendCardDetailEntity(91).toEditMap(null), c));
        long cardId = made.getData().getCard().getId();

        // Signing in as the second user makes the next card view count as a visit by that user.
        ScreenSteps.signIn("13921000002");
        AppNavigator.getInstance().gotoFriendCardDetail(host(), 91, cardId);
        FriendCardDetailActivity card = next(FriendCardDetailActivity.class);
        // Waiting for the owner's name on the detail screen makes sure the card has loaded, and so
        // the view is recorded, before the list is opened.
        await("the viewed card", () -> IslandSteps.text(card.getWindow().getDecorView(), "用户0001"));
        AppNavigator.getInstance().gotoMeSeeWho(host(), 91);
        MeSeeWhoActivity seen = next(MeSeeWhoActivity.class);
        await("the card I saw", () -> IslandSteps.text(seen.getWindow().getDecorView(), "用户0001"));

        // Back as the owner, whose visitor list should now hold the second user.
        ScreenSteps.signIn("13921000001");
        AppNavigator.getInstance().gotoWhoSeeMe(host(), 91);
        WhoSeeMeActivity visitors = next(WhoSeeMeActivity.class);
        await("my visitor", () -> IslandSteps.text(visitors.getWindow().getDecorView(), "用户0002"));
        // One view was made above, so the count reads once.
        await("the visit count", () -> IslandSteps.text(visitors.getWindow().getDecorView(), "看过你1次"));
    }

    @Test
    public void aWechatBoughtWithPaidBellsIsListedForTheBuyerAndTheCardsOwner() throws Exception {
        ScreenSteps.signIn("13993000001");
        // The owner creates the island; the card carries a WeChat so there is something to buy.
        long islandId = IslandSteps.island("Isle Exchange").id;
        FriendCardDetailEntity mine = new FriendCardDetailEntity(islandId);
        mine.setWechat("wx_exchange_01");
        ApiResponse<FriendCardDetailEntityWrapper> made = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new FriendsCommonRepository().socialCardSubmit(mine.toEditMap(null), c));

        // The buyer joins the island and is given paid bells before opening the card, so the
        // purchase can go through.
        long buyer = ScreenSteps.signIn("13993000002").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        StubServer.rechargePaid(buyer, 1000); // the island's price, 10 bells
        AppNavigator.getInstance().gotoFriendCardDetail(host(), islandId, made.getData().getCard().getId());
        FriendCardDetailActivity card = next(FriendCardDetailActivity.class);
        // The guidelines view acts as the WeChat exchange button on this card screen.
        View ask = card.findViewById(R.id.guidelines);
        // await returns the view only once it is shown, and tap then presses it.
        tap(await("the WeChat exchange", () -> ask.isShown() ? ask : null));
        // The dialog is found among the card screen's fragments, since it is shown by that
        // activity.
        FCWechatBuyDialog buy = (FCWechatBuyDialog) await("the exchange dialog", () -> card.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FCWechatBuyDialog).findFirst().orElse(null));
        // getView is null until the dialog has its view, so requireView is only reached once the
        // view exists.
        await("the price", () -> buy.getView() == null ? null : IslandSteps.text(buy.requireView(), "10 玲钱"));
        // The dialog's binding is read through its field to reach the title text that confirms the
        // buy.
        tap(((InfoCardBinding) ScreenSteps.field(buy, "binding")).titleText);
        // The exchange button hides once the WeChat is shown, which marks the purchase as done.
        await("the WeChat shown", () -> !ask.isShown());
        card.finish(); // as a card screen left open would submit any later edit result
        AppNavigator.getInstance().gotoSocialCardGet(host(), islandId);
        SocialCardGetActivity got = next(SocialCardGetActivity.class);
        await("the card whose WeChat I got", () -> IslandSteps.text(got.getWindow().getDecorView(), "用户0001"));

        // Back as the owner, whose list of buyers should now name the second user.
        ScreenSteps.signIn("13993000001");
        AppNavigator.getInstance().gotoWhoFixMeWx(host(), islandId);
        WhoFixMeWxActivity buyers = next(WhoFixMeWxActivity.class);
        await("who got my WeChat", () -> IslandSteps.text(buyers.getWindow().getDecorView(), "用户0002"));
    }
}
