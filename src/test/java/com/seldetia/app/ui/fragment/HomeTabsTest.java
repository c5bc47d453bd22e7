/*
 * Runs Home's message and profile tabs with the stub backend behind them. Tabs are reached through
 * tab(), which reads the tab bar's TextView array: index 1 is messages and 2 is the profile. The
 * message tests check that a conversation row opens the chat with its peer and that the header
 * rows open their screens. The profile tests cover the signed-in card, settings and the share
 * sheet. Signed out, the card shows its placeholders and the follow list leads to login.
 */
package com.seldetia.app.ui.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.freshAuthManager;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.msg.IsNotificationListActivity;
import com.seldetia.app.island.ui.activity.msg.IsOfficialMsgActivity;
import com.seldetia.app.ui.activity.ChatActivity;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.activity.LoginActivity;
import com.seldetia.app.ui.activity.SettingActivity;
import com.seldetia.app.ui.activity.chat.InteractMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import app.ui.binding.DialogActionBinding;
import app.ui.binding.ProfileCardBinding;

/**
 * Home's message and profile tabs as the signed-in user sees them (the message header's rows open their
 * screens), with the profile's share sheet;
 * signed out, the profile's follow list leads to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static View tab(HomeActivity home, int index) {
        // This reads the private tabViews array inside the home's viewMainTabs.
        return ((TextView[]) field(field(home, "viewMainTabs"), "tabViews"))[index];
    }

    @Test
    public void messagesTabListsTheConversationAndOpensTheChat() throws Exception {
        long me = signIn("13945000031").accountInfo.uid;
        // Signing in as the second user makes them the sender of the message to the first. The
        // first user is then signed in again to read it.
        long other = signIn("13945000032").accountInfo.uid;
        IslandSteps.client().sendChatMsg(me, "晚上开黑", 1, "", "", 0).blockingFirst();
        signIn("13945000031");
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        tap(tab(home, 1));
        // The messages tab's fragment is looked up by its tag main_tab_1.
        View list = home.getSupportFragmentManager().findFragmentByTag("main_tab_1").requireView();
        View rows = IslandSteps.view(list, androidx.recyclerview.widget.RecyclerView.class);
        // The header's rows come first; the user scrolls down to the conversation.
        TextView row = await("the conversation", () -> {
            // Each poll scrolls the list 100 pixels further down, until the message text is bound
            // to a visible row.
            rows.scrollBy(0, 100);
            return text(list, "晚上开黑");
        });
        // The list wraps each row in a swipe layout; the tap lands on the row inside it.
        View item = row;
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        tap(item);
        // The chat must be opened for the sender, given in the extra_otherUid extra.
        assertEquals(other, started(ChatActivity.class).getLongExtra("extra_otherUid", 0));
    }

    @Test
    public void messagesHeaderRowsOpenInteractionsNotificationsAndOfficialMessages() throws Exception {
        signIn("13945000034");
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        tap(tab(home, 1));
        View list = home.getSupportFragmentManager().findFragmentByTag("main_tab_1").requireView();
        // The header text is awaited first, because the other two header rows are looked up right
        // after it without waiting.
        tap(IslandSteps.owner(await("the header", () -> text(list, "互动消息")), "互动消息"));
        started(InteractMsgActivity.class);
        tap(IslandSteps.owner(list, "群通知"));
        started(IsNotificationListActivity.class);
        tap(IslandSteps.owner(list, "官方消息"));
        started(IsOfficialMsgActivity.class);
    }

    @Test
    public void profileTabShowsTheUserOpensSettingsAndShares() throws Exception {
        signIn("13945000033");
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        tap(tab(home, 2));
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ProfileCardBinding card = field(mine, "binding");
        // The default name is 用户 followed by the last four digits of the number signed in with,
        // 13945000033.
        assertEquals("用户0033", card.name.getText().toString());
        // each count reads right above its label
        for (View[] pair : new View[][] {{card.level, mine.requireView().findViewById(R.id.tv_follow)},
                {card.levelContent, mine.requireView().findViewById(R.id.tv_followed)}}) {
            // Same parent and bottom equal to top means the count sits directly on its label.
            assertTrue(pair[0].getParent() == pair[1].getParent() && pair[0].getBottom() == pair[1].getTop());
        }
        tap(mine.requireView().findViewById(R.id.tv_setting));
        started(SettingActivity.class);

        tap(mine.requireView().findViewById(R.id.tv_share));
        DialogActionBinding share = field(field(mine, "shareDialog"), "binding");
        // The share sheet shows its second and fifth items and hides the fourth.
        assertTrue(share.secondLayout.isShown() && share.fifthLayout.isShown());
        assertFalse(share.fourthLayout.isShown());
        tap(share.secondLayout);
        // The second item goes to WeChat; the toast says WeChat is not installed, which is the
        // case in the test environment.
        assertEquals("未安装微信!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutProfileAsksToLogInAndItsFollowListLeadsToLogin() throws Exception {
        freshAuthManager(); // nobody signed in
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        tap(tab(home, 2));
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ProfileCardBinding card = field(mine, "binding");
        // Signed out, the name shows the login prompt and the count shows the "- -" placeholder.
        assertEquals(home.getString(R.string.login_now), card.name.getText().toString());
        assertEquals("- -", card.level.getText().toString());
        tap(mine.requireView().findViewById(R.id.tv_follow));
        started(LoginActivity.class);
    }
}
