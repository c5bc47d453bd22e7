/*
 * Robolectric tests of the owner's management screens: renaming, dismissing the island, and
 * removing a member. Setup goes through the API client as the account signed in last, the UI is
 * driven by clicks, and each outcome is checked again on the server through the client. A name or
 * list that only changed on screen therefore does not count. The helpers work as follows: open
 * starts a screen from a throwaway FragmentActivity host, and find walks a view tree depth-first.
 * sheet, button and confirm fill in and submit the bottom text-input sheet, and confirm idles the
 * main looper two seconds so the sheet has closed before the next step.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.island.IslandSteps.client;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelParams;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.ui.dialog.UserInfoBottomMenuDialog;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.seldetia.app.ui.vo.StringKeyValueVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/** Island management as the owner meets it: renaming and dismissing the island, removing a member. */
@RunWith(RobolectricTestRunner.class)
public class IslandAdminTest {

    @Test
    public void renameFromTheManageScreenIsSavedAndAFailedSaveRevertsTheShownName() throws Exception {
        ScreenSteps.signIn("13900150001");
        // Created through the client, so the island's owner is the account signed in just before.
        IslandEntity island = createIsland("Old Pier");
        IsIslandManageActivity manage = open(IsIslandManageActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandManage(host, island.id, null));
        // sixteenthCard is the edit entry; its visibility is awaited before the click.
        View editCard = manage.findViewById(R.id.sixteenthCard);
        await("the owner's cards", () -> editCard.getVisibility() == View.VISIBLE);
        editCard.performClick();
        IsIslandEditActivity edit = next(IsIslandEditActivity.class);
        // The name row uses the view id feedback; its value is what a failed save must leave
        // unchanged.
        CommonMenuItem shownName = (CommonMenuItem) edit.findViewById(R.id.feedback);
        await("the island's name", () -> "Old Pier".equals(shownName.getMenuTextValue()));

        edit.findViewById(R.id.feedback).performClick();
        // confirm types into the sheet that the click opened and presses 确定.
        confirm(sheet(edit), "New Pier");
        // The save is checked on the server by reading the island back, not on screen.
        await("the save", () -> "New Pier".equals(client().islandInfo(island.id).blockingFirst().island.title));

        // Dismissing the island through the client while the edit screen stays open makes the next
        // save fail with 群不存在.
        client().islandDismiss(island.id).blockingFirst();
        edit.findViewById(R.id.feedback).performClick();
        confirm(sheet(edit), "Third Pier");
        await("the refusal", () -> "群不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row still shows New Pier, not the Third Pier that was typed.
        assertEquals("New Pier", shownName.getMenuTextValue());
    }

    @Test
    public void ownerDismissesTheIslandOnlyWithTheConfirmWord() throws Exception {
        ScreenSteps.signIn("13900150005");
        IslandEntity island = createIsland("Sandbar");
        IsIslandManageActivity manage = open(IsIslandManageActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandManage(host, island.id, null));
        // The dismiss card has the view id section and is clicked only once visible.
        View dismiss = manage.findViewById(R.id.section);
        await("the owner's dismiss card", () -> dismiss.getVisibility() == View.VISIBLE);

        dismiss.performClick();
        EditText word = sheet(manage);
        // Typing 解散 itself is refused with 验证失败; the passing text is whatever the input holds
        // after the i_know button below.
        confirm(word, "解散");
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        // The unchanged title shows that the failed check did not dismiss the island.
        assertEquals("Sandbar", client().islandInfo(island.id).blockingFirst().island.title);

        dismiss.performClick();
        word = sheet(manage);
        button(word, manage.getString(R.string.i_know)).performClick();
        confirm(word, word.getText().toString());
        // The manage screen finishing is the sign that the dismiss went through.
        await("the page to close", manage::isFinishing);
        // Reading a dismissed island is expected to throw; a normal return fails the test.
        try {
            client().islandInfo(island.id).blockingFirst();
            fail("the island is gone from the server");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void ownerRemovesAMemberOnlyWhenConfirming() throws Exception {
        // The member signs in first to learn his uid, the owner then creates the island, and the
        // member signs back in to join it. The owner signs in last, so the list is seen as the
        // owner.
        long member = ScreenSteps.signIn("13900150002").accountInfo.uid;
        ScreenSteps.signIn("13900150003");
        IslandEntity island = createIsland("Kelp Forest");
        ScreenSteps.signIn("13900150002");
        client().islandJoin(island.id, "").blockingFirst();
        ScreenSteps.signIn("13900150003");

        IsIslandUserListActivity list = open(IsIslandUserListActivity.class, host -> AppNavigator.getInstance()
                .gotoIsIslandUserList(host, island.id, true, true, true, true, true, 2));
        // The member list is picked out by its adapter type rather than by a view id.
        RecyclerView rows = find(list.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof IsIslandUserListActivity.MemberAdapter);
        // Two rows: the owner and the one member.
        await("both members", () -> rows.getAdapter().getItemCount() == 2);

        // Cancelling the confirm dialog must leave both members on the server.
        removeViaMenu(list, rows, list.getString(R.string.cancel));
        assertEquals(2, memberCount(island.id));
        // The leave_group string is the label of the dialog's confirm button here.
        removeViaMenu(list, rows, list.getString(R.string.leave_group));
        await("the member's row to go", () -> rows.getAdapter().getItemCount() == 1);
        // The removed uid must be gone from the server's member list, not only from the adapter.
        assertTrue(client().islandSearchMemberList(island.id, new IslandMemberListParams()).blockingFirst()
                .list.stream().noneMatch(m -> m.uid == member));
    }

    /** The input of the text-input sheet now shown. */
    public static EditText sheet(Activity activity) throws Exception {
        // Returning null while no shown CommonBottomTextInputDialog is found lets await try again;
        // once one is found, its first EditText in tree order is returned.
        return await("the input sheet", () -> {
            View sheet = find(activity.getWindow().getDecorView(), v -> v instanceof CommonBottomTextInputDialog && v.isShown());
            return sheet == null ? null : find(sheet, v -> v instanceof EditText);
        });
    }

    /**
     * Searches only the input's parent and its descendants, so the button must share the input's
     * container; the text must match exactly, and null is returned when nothing matches.
     */
    static TextView button(EditText sheetInput, String text) {
        return find((View) sheetInput.getParent(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * The text is set before 确定 is clicked, so the sheet reads the new value.
     */
    public static void confirm(EditText sheetInput, String text) {
        sheetInput.setText(text);
        button(sheetInput, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sheet's closing animation
    }

    /**
     * Opens the menu of the first attached row whose tv_role is not visible, skipping rows that
     * show a role label. It picks the remove item, then presses the confirm dialog's button
     * labelled with the given text, such as cancel or leave.
     */
    private static void removeViaMenu(IsIslandUserListActivity list, RecyclerView rows, String button) throws Exception {
        View more = await("the member's menu button", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row.findViewById(R.id.tv_role).getVisibility() != View.VISIBLE) {
                    return row.findViewById(R.id.iv_moreBtn);
                }
            }
            return null;
        });
        // The extra 10 ms keeps this click past the button's limit.
        Thread.sleep(510); // the button ignores taps within 500 ms of the last
        more.performClick();
        // Runs the queued main-thread work so the menu dialog is attached before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's rows are not laid out here, so its adapter's item click is called as a tap on "移出本群" would.
        BaseQuickAdapter<StringKeyValueVO, ?> menu = (BaseQuickAdapter<StringKeyValueVO, ?>) ((RecyclerView) find(
                find(list.getWindow().getDecorView(), v -> v instanceof UserInfoBottomMenuDialog && v.isShown()),
                v -> v instanceof RecyclerView)).getAdapter();
        // The item's index is looked up by its id remove_this_group, so a change in the menu's
        // order does not break the call below.
        int remove = 0;
        while (!"remove_this_group".equals(menu.getItem(remove).getId())) remove++;
        menu.getOnItemClickListener().onItemClick(menu, more, remove);
        // find(list, button) searches only fragments' views, so the confirm dialog has to be a
        // fragment; await retries until its button is shown.
        await("the confirm dialog", () -> find(list, button)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu's closing animation
    }

    /**
     * Returns the first shown TextView whose text matches exactly, taken from the fragments in the
     * manager's order; fragments without a view are skipped, and null is returned when nothing
     * matches.
     */
    private static TextView find(FragmentActivity activity, String text) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                View v = find(f.getView(), x -> x instanceof TextView && x.isShown() && text.contentEquals(((TextView) x).getText()));
                if (v != null) return (TextView) v;
            }
        }
        return null;
    }

    /**
     * Counts the members the server reports for default list parameters.
     */
    private static int memberCount(long islandId) {
        return client().islandSearchMemberList(islandId, new IslandMemberListParams()).blockingFirst().list.size();
    }

    /**
     * Only the title is sent; the island is created for the signed-in account.
     */
    static IslandEntity createIsland(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        return client().createIsland(params).blockingFirst().island;
    }

    /**
     * Creates a channel of type 1 with the given title; the other constructor values are zero.
     */
    static IslandChannelEntity createChannel(long islandId, String title) {
        IslandChannelParams params = new IslandChannelParams(0L, islandId, 0L);
        params.title = title;
        params.type = 1;
        return client().islandChannelCreate(params).blockingFirst().channel;
    }

    /**
     * A navigator call that may throw a checked exception, which a plain Consumer cannot.
     */
    interface Nav {
        void go(Activity host) throws Exception;
    }

    /** Starts the screen with the Intent the app's navigator builds from a running activity. */
    static <T extends Activity> T open(Class<T> type, Nav nav) throws Exception {
        // A blank FragmentActivity serves as the host that starts the screen; next(type) then
        // picks up the started screen as that class.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        nav.go(host);
        return next(type);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Predicate<View> match) {
        if (match.test(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        }
        return null;
    }
}
