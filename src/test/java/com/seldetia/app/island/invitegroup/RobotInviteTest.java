/*
 * Drives the bot-invite flow end to end on Robolectric, one screen after another, and checks the
 * result on the stub server. Two accounts are signed in, the bot's and then the inviter's. The
 * inviter creates an island and opens the bot's profile, taps its invite card, and picks the
 * island from the selection dialog. The test then grants on the authorization screen and checks
 * the success screen, then asks the server whether the bot is now a member. Each step waits for
 * the next activity or view before acting, because loads complete asynchronously.
 */
package com.seldetia.app.island.invitegroup;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.databinding.ActivityRobotInviteAuthorizationBinding;
import com.seldetia.app.databinding.ActivityRobotInviteGroupBinding;
import com.seldetia.app.databinding.ActivityRobotInviteSuccessBinding;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.invitegroup.dialog.GroupListSelectionDialog;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.IslandHomeBinding;
import app.ui.binding.TitledRecyclerBinding;
import stubserver.StubServer;

/** Inviting a bot to an island from the bot's profile: pick the island, grant what it asks, and it joins. */
@RunWith(RobolectricTestRunner.class)
public class RobotInviteTest {

    @Test
    public void ownerInvitesABotFromItsProfileAndItJoinsWithTheAskedPermissions() throws Exception {
        // The bot's account is signed in first only to get its uid, which the stub server then
        // registers as a bot; the later steps run under the second sign-in.
        long bot = ScreenSteps.signIn("13913005001").accountInfo.uid;
        StubServer.registerBot(bot, "Rolls dice", 0x40L, 0x10L);
        ScreenSteps.signIn("13913005002");
        IslandEntity island = IslandSteps.island("Dice Den");

        AppNavigator.getInstance().gotoIsUserProfile(ScreenSteps.host(), 0, bot);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        // The profile's content lives in a fragment added under this tag, so the card has to be
        // reached through the fragment's own binding field rather than the activity's views.
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("IsUserProfileActivityFragmentTag");
        IslandHomeBinding card = field(page, "binding");
        // The card appears only once the profile has loaded, so tapping before this wait would hit
        // a hidden view.
        await("the bot's invite card", card.cardView::isShown);
        tap(card.cardView);

        RobotInviteGroupActivity invite = next(RobotInviteGroupActivity.class);
        ActivityRobotInviteGroupBinding screen = ActivityRobotInviteGroupBinding.bind(content(invite));
        // Both conditions are needed: the text shows the prompt before the screen has decided
        // whether the invite is allowed, and it only becomes enabled once it has.
        await("the invite allowed", () -> screen.nameText.isEnabled() && "选择超级群".contentEquals(screen.nameText.getText()));
        tap(screen.nameText);
        // The dialog is found by type among the activity's fragments; returning null until it is
        // attached keeps the await polling.
        GroupListSelectionDialog islands = await("the islands I manage", () -> (GroupListSelectionDialog)
                invite.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GroupListSelectionDialog).findFirst().orElse(null));
        // The dialog's binding field is read by name and is null until its view exists.
        TitledRecyclerBinding list = await("its list", () -> field(islands, "vb"));
        tap(row(await("my island", () -> text(list.itemList, "Dice Den"))));

        RobotInviteAuthActivity auth = next(RobotInviteAuthActivity.class);
        ActivityRobotInviteAuthorizationBinding grant = ActivityRobotInviteAuthorizationBinding.bind(content(auth));
        assertEquals(4, grant.recyclerView.getAdapter().getItemCount()); // two permissions, each under its heading
        tap(grant.tvAuth);

        RobotInviteSuccessActivity done = next(RobotInviteSuccessActivity.class);
        ActivityRobotInviteSuccessBinding shown = ActivityRobotInviteSuccessBinding.bind(content(done));
        // The expected name carries the last four digits of the number the bot signed in with.
        assertEquals("用户5001", shown.nameText.getText().toString());
        // Membership is checked on the server, not on the screen; orElseThrow fails the test when
        // the bot's uid is not in the island's member list.
        IslandMemberEntity member = client().islandSearchMemberList(island.id, new IslandMemberListParams()).blockingFirst()
                .list.stream().filter(m -> m.uid == bot).findFirst().orElseThrow(AssertionError::new);
        assertEquals(1, member.bot);

        tap(shown.tvSure);
        // Confirming is expected to finish the success screen and also the invite screen under it,
        // which is still in the back stack.
        await("both invite screens closed", () -> done.isFinishing() && invite.isFinishing());
    }

    /**
     * Returns the root of the layout set by setContentView, the first child of
     * android.R.id.content, which is what the generated bind methods expect.
     */
    private static android.view.View content(android.app.Activity a) {
        return ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }
}
