/*
 * Three Robolectric tests over the friend-card screens. Each signs in its own phone numbers and
 * builds server state through IslandSteps, or uses local entities only, before opening a screen
 * through AppNavigator and taking the started activity with next. The first checks the square's
 * welcome dialog on a first visit only. The second opens another user's card and tries to exchange
 * for its WeChat. The third drives the basic edit rows and reads the result posted on
 * LiveEventBus. welcomed and shows search fragment and view trees recursively.
 */
package com.seldetia.app.island.friends;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.friends.SocialCardConfig;
import com.seldetia.app.island.friends.datingsquare.activity.DatingSquareActivity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.friends.datingsquare.dialog.WelcomeToFriendsSquareDialog;
import com.seldetia.app.island.friends.datingsquare.fragment.DatingSquareFragment;
import com.seldetia.app.island.friends.detail.FriendCardBasicEditActivity;
import com.seldetia.app.island.friends.detail.FriendCardDetailActivity;
import com.seldetia.app.island.friends.detail.dialog.FCWechatBuyDialog;
import com.seldetia.app.island.friends.detail.entity.FriendDetailEditResult;
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding;

/** The dating square's first visit and its cards, asking for a card's WeChat, and editing a friend card's basic rows. */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreensTest {

    @Test
    public void datingSquareWelcomesOnlyOnTheFirstVisitAndShowsAnEmptySquare() throws Exception {
        ScreenSteps.signIn("13919000001");
        long islandId = IslandSteps.island("Isle Empty").id; // no card submitted there
        AppNavigator.getInstance().gotoDatingSquare(host(), islandId);
        DatingSquareActivity square = next(DatingSquareActivity.class);
        // welcomed also searches child fragment managers, so the dialog is found even when a
        // nested fragment shows it.
        assertTrue(welcomed(square.getSupportFragmentManager().getFragments()));
        await("the empty square", () -> shows(square.getWindow().getDecorView(), "这里暂时空荡荡的"));

        // The same user opening the same square a second time must not be welcomed again.
        AppNavigator.getInstance().gotoDatingSquare(host(), islandId);
        assertFalse(welcomed(next(DatingSquareActivity.class).getSupportFragmentManager().getFragments()));
    }

    @Test
    public void theSquareListsTwoUsersCardsAndAViewerAskingForAWechatIsToldItIsUnpaid() throws Exception {
        // The creator and one joiner each submit a card; a third user joins without a card and
        // views the square.
        ScreenSteps.signIn("13919000002");
        long islandId = IslandSteps.island("Isle Square").id;
        IslandSteps.card(islandId, "wx_square_01");
        ScreenSteps.signIn("13919000003");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.card(islandId, "wx_square_02");
        ScreenSteps.signIn("13919000004");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();

        AppNavigator.getInstance().gotoDatingSquare(host(), islandId);
        DatingSquareActivity square = next(DatingSquareActivity.class);
        DatingSquareFragment list = (DatingSquareFragment) await("the square", () -> square.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DatingSquareFragment).findFirst().orElse(null));
        // The adapter may not exist yet, so both its presence and its two cards are awaited.
        await("two cards", () -> list.getAdapter() != null && list.getAdapter().getData().size() == 2);
        RecyclerView cards = IslandSteps.view(list.requireView(), RecyclerView.class);
        // Adapter positions include header views, so the first card sits at the header count.
        int first = list.getAdapter().getHeaderLayoutCount();
        tap(await("the first card", () -> cards.findViewHolderForAdapterPosition(first)).itemView);

        // The intent the tap started is built into a real activity and brought up with setup. The
        // test owns it and destroys it at the end.
        ActivityController<FriendCardDetailActivity> card = Robolectric.buildActivity(FriendCardDetailActivity.class,
                ScreenSteps.started(FriendCardDetailActivity.class)).setup();
        FriendCardDetailActivity detail = card.get();
        View ask = detail.findViewById(R.id.guidelines);
        // the price comes with the island's card settings, an answer of its own
        FriendCardEditViewModel model = new ViewModelProvider(detail).get(FriendCardEditViewModel.class);
        // The settings must be loaded first, so the dialog opened next has the price to show.
        await("the card settings", () -> model.getSocialCardConfig());
        tap(await("the WeChat exchange", () -> ask.isShown() ? ask : null));
        FCWechatBuyDialog buy = (FCWechatBuyDialog) await("the exchange dialog", () -> detail.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FCWechatBuyDialog).findFirst().orElse(null));
        await("the price", () -> buy.getView() != null && shows(buy.requireView(), "10 玲钱"));
        // The exchange is triggered through the title text of the dialog's binding, reached with
        // field.
        tap(((InfoCardBinding) field(buy, "binding")).titleText);
        await("the unpaid answer", () -> "铃钱不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the WeChat stays locked", ask.isShown());
        card.destroy(); // closed, as a card screen left open would submit any later edit result
    }

    @Test
    public void basicEditShowsTheConfiguredRowsAndHandsBackTheChosenHeight() throws Exception {
        // Card and settings are local only: island 31 turns on the birth and height rows, so the
        // education row must stay hidden.
        FriendCardDetailEntity card = new FriendCardDetailEntity(31);
        card.setBirthYear(1995);
        card.setBirthMonth(3);
        card.setBirthDay(8);
        card.setGender(1);
        SocialCardConfig config = new Gson().fromJson("{\"islandId\":31,\"birth\":1,\"height\":1}", SocialCardConfig.class);
        List<Object> saved = new ArrayList<>();
        // observeForever collects every posted edit result, so saved.get(0) is the first one.
        LiveEventBus.get("friend_card_edit_data_save").observeForever(saved::add);

        AppNavigator.getInstance().gotoFriendCardBasicEdit(host(), card, config);
        FriendCardBasicEditActivity edit = next(FriendCardBasicEditActivity.class);
        View root = edit.getWindow().getDecorView();
        assertTrue(shows(root, "1995年3月8日"));
        assertFalse("education is not asked by this island", shows(root, "学历"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 600 ms apart are dropped
        // p5 is the height row. Its click opens a wheel, and confirming without scrolling yields
        // 175cm.
        edit.findViewById(R.id.p5).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.tv_confirm).performClick(); // the wheel's confirm
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(edit.findViewById(R.id.p5), "175cm"));

        // Leaving the screen posts the edited card on the bus; idling the looper delivers it to
        // the observer.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(175, ((FriendDetailEditResult) saved.get(0)).getCardData().getHeight());
    }

    /**
     * Depth-first over each fragment and its child fragments, returning true as soon as a
     * WelcomeToFriendsSquareDialog is found.
     */
    private static boolean welcomed(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof WelcomeToFriendsSquareDialog || welcomed(f.getChildFragmentManager().getFragments())) return true;
        }
        return false;
    }

    /**
     * A view counts only when it is a shown TextView whose text contains the target; groups are
     * searched child by child.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
