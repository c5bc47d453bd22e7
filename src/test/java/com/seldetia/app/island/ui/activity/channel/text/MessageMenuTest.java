/*
 * Exercises the long-press menu on channel messages end to end. Each test signs in accounts
 * through ScreenSteps, builds islands, channels, roles and messages through the IslandSteps
 * client, opens the channel page and reaches its text fragment by tag. Menus, sheets and dialogs
 * are reached through private fields read by ScreenSteps.field or by scanning a fragment manager
 * for a shown instance. Each outcome is then confirmed on the server by polling the channel's
 * message list through await. Signing in switches the account the client acts as, so the order of
 * sign-ins decides who makes each call.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsChannelTopMsgListActivity;
import com.seldetia.app.island.ui.dialog.AdminDeleteReasonDialog;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.dialog.IsChannelReactionDialog;
import com.seldetia.app.island.ui.dialog.IslandOperationTopMsgDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.message.mqtt.MqttPushTest;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.common.tagflowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.ItemStatsBinding;
import app.ui.binding.ProfileDetailBinding;
import app.ui.binding.RoomPanelBinding2;

/** Acting on a message of a text channel through its long-press menu: pin, react, delete with a reason. */
@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest {

    /**
     * Pins a message from the menu and confirms the pin, then checks three things: the server's
     * pinned list, the panel's pinned banner, and that the pinned list's sheet leads back to the
     * channel opened around that message.
     */
    @Test
    public void ownerPinsAMessageAndTheChannelShowsItPinned() throws Exception {
        ScreenSteps.signIn("13914000001");
        long islandId = IslandSteps.island("Pin isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandChannelCmtEntity msg = IslandSteps.message(channelId, "pin me");
        // open starts a new channel page on each call and returns its TextChannelFragment.
        Fragment chat = open(islandId, channelId);
        ProfileDetailBinding menu = menu(chat, IslandSteps.row(await("the message", () -> text(chat.requireView(), "pin me"))));
        tap(menu.extraText); // "pin"
        // Only a SimpleDialog whose view already exists counts, so await keeps retrying while the
        // dialog is still being created.
        SimpleDialog confirm = await("the confirmation", () -> (SimpleDialog) chat.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
        tap(InfoCardBinding2.bind(confirm.requireView()).valueText); // 确定: the question above it starts with 确定 too
        // await retries while the lambda yields null, so a null or empty pinned list keeps it
        // waiting; the page size of 15 is passed as is.
        List<IslandChannelCmtEntity> pinned = await("the pin on the server", () -> {
            List<IslandChannelCmtEntity> l = IslandSteps.client().isChannelCmtTopList(channelId, 15, "").blockingFirst().list;
            return l != null && !l.isEmpty() ? l : null;
        });
        // Only one message was pinned, so the first entry must be that message.
        assertEquals(msg.id, pinned.get(0).id);
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        await("the pinned banner", () -> vb.htmlText.getText().toString().equals("pin me"));

        // toolIcon3 opens the pinned-messages list, which ScreenSteps.next picks up as the next
        // started activity.
        tap(vb.toolIcon3);
        IsChannelTopMsgListActivity list = ScreenSteps.next(IsChannelTopMsgListActivity.class);
        View pinnedRow = IslandSteps.row(await("the pinned row", () -> text(list.getWindow().getDecorView(), "pin me")));
        // The long press goes to the row's content text view, which is looked up with the data
        // module's R class.
        longPress(pinnedRow.findViewById(com.seldetia.app.data.R.id.tv_content));
        IslandOperationTopMsgDialog sheet = await("the pinned message's sheet", () -> (IslandOperationTopMsgDialog) list.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof IslandOperationTopMsgDialog && f.getView() != null).findFirst().orElse(null));
        // binding is a private field of the sheet; its secondText entry jumps back to the message.
        tap(ScreenSteps.<ItemStatsBinding>field(sheet, "binding").secondText); // "go to the message"
        Intent back = ScreenSteps.started(IsChannelActivityNew.class);
        // The channel must be opened around the pinned message's id. The default of 0 makes the
        // assert fail if the extra is missing.
        assertEquals(msg.id, back.getLongExtra("is_channel_around_id", 0));
    }

    /**
     * Reacts from the menu, then reopens the channel to see the tag. A long press on the tag must
     * list the reacting user, and a tap on the tag must remove the reaction from the server.
     */
    @Test
    public void aReactionShowsUnderTheMessageListsWhoReactedAndATapTakesItBack() throws Exception {
        // The nickname is kept so the user's row can be found in the reaction list.
        String me = ScreenSteps.signIn("13914000002").accountInfo.nickName;
        long islandId = IslandSteps.island("React isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.message(channelId, "react to me");
        Fragment first = open(islandId, channelId);
        ProfileDetailBinding menu = menu(first, IslandSteps.row(await("the message", () -> text(first.requireView(), "react to me"))));
        // The first child of the menu's emoji row is tapped; await waits until that row has
        // filled.
        tap(await("the menu's row of emoji", () -> menu.itemList.getChildAt(0)));
        // The channel holds a single message, so index 0 is this one. Its cmtReaction turns
        // non-null once the reaction is stored.
        await("the reaction on the server", () -> onServer(channelId).get(0).cmtReaction != null);

        Fragment chat = open(islandId, channelId); // the channel read again
        View row = IslandSteps.row(await("the message", () -> text(chat.requireView(), "react to me")));
        // The reaction tags sit in a TagFlowLayout, which is looked up by its raw resource id.
        TagFlowLayout tags = row.findViewById(2131363756);
        longPress(await("the reaction tag", () -> tags.getChildAt(0)));
        // In this case the reaction list is a child fragment of the channel fragment, not a
        // fragment of the activity.
        IsChannelReactionDialog who = await("the reaction list", () -> (IsChannelReactionDialog) chat.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof IsChannelReactionDialog && f.getView() != null).findFirst().orElse(null));
        await("the user who reacted", () -> text(who.requireView(), me));

        tap(tags.getChildAt(0)); // a tap on one's own reaction takes it back
        await("the reaction gone from the server", () -> onServer(channelId).get(0).cmtReaction == null);
    }

    /**
     * A member reacts through the client. The owner then opens the who-reacted sheet and removes
     * that reaction with its delete mark.
     */
    @Test
    public void ownerRemovesAMembersReactionFromTheWhoReactedSheet() throws Exception {
        ScreenSteps.signIn("13985000001");
        long islandId = IslandSteps.island("Unreact isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandChannelCmtEntity msg = IslandSteps.message(channelId, "react here");
        // From here on the join and the reaction are made as the member; the next sign-in returns
        // to the owner.
        String member = ScreenSteps.signIn("13985000002").accountInfo.nickName;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.client().islandCreateReaction(msg.id, "👍").blockingFirst();
        ScreenSteps.signIn("13985000001");
        Fragment chat = open(islandId, channelId);
        TagFlowLayout tags = IslandSteps.row(await("the message", () -> text(chat.requireView(), "react here"))).findViewById(2131363756);
        longPress(await("the reaction tag", () -> tags.getChildAt(0)));
        IsChannelReactionDialog who = await("the who-reacted sheet", () -> ScreenSteps.shown(chat.getChildFragmentManager(), IsChannelReactionDialog.class));
        View row = IslandSteps.row(await("the member who reacted", () -> text(who.requireView(), member)));
        ImageView delete = row.findViewById(R.id.iv_delete);
        // The mark is touched only after a drawable has been set on it.
        await("the delete mark, drawn", () -> delete.getDrawable() != null);
        ScreenSteps.touch(delete);
        SimpleDialog confirm = await("the confirmation", () -> ScreenSteps.shown(chat.requireActivity().getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.touch(InfoCardBinding2.bind(confirm.requireView()).valueText); // 确定
        // The channel holds only this message, so the reaction must vanish from index 0.
        await("the reaction gone from the server", () -> onServer(channelId).get(0).cmtReaction == null);
    }

    /**
     * The first pass is made as a plain member, who must see the delete mark hidden. After a role
     * with the given permission value is granted, the same user must see the mark and be able to
     * remove a member's reaction with it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPlainMemberSeesNoDeleteMarkOnTheWhoReactedSheetAndAManageMessagesHolderRemovesAMembersReaction() throws Exception {
        ScreenSteps.signIn("13986000011");
        long islandId = IslandSteps.island("Tidy reacts isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandChannelCmtEntity msg = IslandSteps.message(channelId, "react here");
        Map<String, String> role = new HashMap<>(Map.of("title", "消息管理员", "permission", "800")); // 管理消息
        // The role is created by the owner, who is signed in at this point; its id is kept for the
        // later grant.
        long roleId = IslandSteps.client().islandRoleCreate(islandId, role).blockingFirst().role.id;
        String member = ScreenSteps.signIn("13986000012").accountInfo.nickName;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.client().islandCreateReaction(msg.id, "👍").blockingFirst();
        // The keeper's uid is kept for the grant. He joins without a role, so he starts as a plain
        // member.
        long keeper = ScreenSteps.signIn("13986000013").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();

        // The channel is opened before the grant, so the keeper's rights are still those of a
        // plain member.
        Fragment plain = open(islandId, channelId);
        assertEquals("no delete mark for a plain member", View.GONE, whoReacted(plain, member).findViewById(R.id.iv_delete).getVisibility());
        ScreenSteps.signIn("13986000011");
        // Only the owner makes the grant. The keeper then signs in again and reopens the channel
        // so his rights are read afresh.
        IslandSteps.client().islandRoleGrant(islandId, roleId, keeper).blockingFirst();
        ScreenSteps.signIn("13986000013");
        Fragment chat = open(islandId, channelId);
        // canReply is a private field of the fragment; the test waits for it to read true as the
        // sign that the rights have loaded.
        await("his rights in the channel read", () -> ScreenSteps.<Boolean>field(chat, "canReply"));
        ImageView delete = whoReacted(chat, member).findViewById(R.id.iv_delete);
        // isShown is required as well as the drawable, since the mark is hidden for plain members.
        await("the delete mark, drawn", () -> delete.isShown() && delete.getDrawable() != null);
        ScreenSteps.touch(delete);
        SimpleDialog confirm = await("the confirmation", () -> ScreenSteps.shown(chat.requireActivity().getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.touch(InfoCardBinding2.bind(confirm.requireView()).valueText); // 确定
        await("the reaction gone from the server", () -> onServer(channelId).get(0).cmtReaction == null);
    }

    /**
     * The owner pins and reacts, and a plain member then opens the who-reacted sheet from the
     * pinned list. The delete mark must stay hidden there too.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPlainMemberSeesNoDeleteMarkOnTheWhoReactedSheetFromThePinnedList() throws Exception {
        String owner = ScreenSteps.signIn("13994000011").accountInfo.nickName;
        long islandId = IslandSteps.island("Pinned reacts isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandChannelCmtEntity msg = IslandSteps.message(channelId, "react here");
        // The pin and the reaction are both made as the owner, so the owner is the only user who
        // reacted.
        IslandSteps.client().isChannelCmtTop(channelId, msg.id).blockingFirst();
        IslandSteps.client().islandCreateReaction(msg.id, "👍").blockingFirst();
        ScreenSteps.signIn("13994000012");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        Fragment chat = open(islandId, channelId);
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        // The test waits for both the banner text and the list button to show before touching the
        // button.
        await("the pinned banner", () -> vb.htmlText.getText().toString().equals("react here") && vb.toolIcon3.isShown());

        ScreenSteps.touch(vb.toolIcon3);
        IsChannelTopMsgListActivity list = ScreenSteps.next(IsChannelTopMsgListActivity.class);
        // permission is a private field of the list activity. Non-zero bits mean the user's rights
        // have been read, so the check below does not pass too early.
        await("his rights in the channel read", () -> ScreenSteps.<com.seldetia.app.permission.PermissionBits>field(list, "permission").bits != 0);
        View pinned = IslandSteps.row(await("the pinned row", () -> text(list.getWindow().getDecorView(), "react here")));
        TagFlowLayout tags = pinned.findViewById(2131363756);
        longPress(await("the reaction tag", () -> tags.getChildAt(0)));
        IsChannelReactionDialog who = await("the who-reacted sheet", () -> ScreenSteps.shown(list.getSupportFragmentManager(), IsChannelReactionDialog.class));
        View row = IslandSteps.row(await("the owner who reacted", () -> text(who.requireView(), owner)));
        assertEquals("no delete mark for a plain member", View.GONE, row.findViewById(R.id.iv_delete).getVisibility());
    }

    /**
     * The sheet gets a reaction list that holds only the trailing add entry. It must close by
     * itself instead of staying open.
     */
    @Test
    public void theWhoReactedSheetOfAMessageWithOnlyTheAddEntryClosesInsteadOfCrashing() throws Exception {
        ScreenSteps.signIn("13985000051");
        IslandCmtReactionEntity reactions = new IslandCmtReactionEntity();
        reactions.channelCmtId = 1;
        reactions.reactionList = new ArrayList<>(List.of(IslandSimpleReactionEntity.instOfMenu())); // the row's trailing add entry, reaction ""
        // The message id is set to 1 and every flag is passed as false; only the reaction list
        // matters for this case.
        IsChannelReactionDialog who = IsChannelReactionDialog.Companion.create().setData(reactions, false, 0L, false, false, false, false);
        who.show(ScreenSteps.host());
        // Idling runs the pending show transaction, after which the sheet must not remain added.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no sheet without a reaction to list", who.isAdded());
    }

    /**
     * The reaction must show under the open message through the push, without reopening the
     * channel.
     */
    @Test
    public void aReactionFromTheMenuShowsOnTheOpenChannelAtOnce() throws Exception {
        ScreenSteps.signIn("13980000001");
        long islandId = IslandSteps.island("Live react isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.message(channelId, "react now");
        // The home page is opened first, and the test waits until the push subscription for this
        // island exists; without it nothing reaches the open channel.
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        ScreenSteps.next(HomeActivity.class);
        MqttPushTest.awaitSubscribed(islandId);
        Fragment chat = open(islandId, channelId);
        ProfileDetailBinding menu = menu(chat, IslandSteps.row(await("the message", () -> text(chat.requireView(), "react now"))));
        tap(await("the menu's row of emoji", () -> menu.itemList.getChildAt(0)));
        // No await is needed here, because the message row was already found above.
        TagFlowLayout tags = IslandSteps.row(text(chat.requireView(), "react now")).findViewById(2131363756);
        // The test waits until the first tag's count text, found by raw id, reads "1".
        await("the reaction, counted 1, under the message", () -> tags.isShown() && tags.getChildCount() > 0
                && "1".contentEquals(((TextView) tags.getChildAt(0).findViewById(2131364020)).getText()));
    }

    /**
     * The owner deletes another member's message through the menu. A reason is typed into the
     * reason popup, and the message must leave both the server and the channel.
     */
    @Test
    public void ownerDeletesAnothersMessageGivingAReason() throws Exception {
        ScreenSteps.signIn("13914000003");
        long islandId = IslandSteps.island("Tidy isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        // The member joins and posts, so the message belongs to someone other than the owner.
        ScreenSteps.signIn("13914000004");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.message(channelId, "buy cheap stuff");
        ScreenSteps.signIn("13914000003");
        Fragment chat = open(islandId, channelId);
        ProfileDetailBinding menu = menu(chat, IslandSteps.row(await("the message", () -> text(chat.requireView(), "buy cheap stuff"))));
        tap(menu.countText); // "delete"
        // adminDeleteDialog is held by the fragment's menuListener; both are private fields read
        // reflectively.
        AdminDeleteReasonDialog reason = ScreenSteps.field(ScreenSteps.field(chat, "menuListener"), "adminDeleteDialog");
        await("the reason popup", reason::isShow);
        reason.getVb().nameInput.setText("advertising");
        // labelThree submits the popup with the typed reason.
        tap(reason.getVb().labelThree);
        // This was the channel's only message, so the server list ends up empty.
        await("the message gone from the server", () -> onServer(channelId).isEmpty());
        await("the message gone from the channel", () -> text(chat.requireView(), "buy cheap stuff") == null);
    }

    /**
     * A plain member must find no recall entry on the owner's message, and must be able to recall
     * his own message through the menu and a confirmation.
     */
    @Test
    public void aPlainMemberRecallsHisOwnMessageFromItsMenuAndFindsNoRecallOnAnothers() throws Exception {
        ScreenSteps.signIn("13914000005");
        long islandId = IslandSteps.island("Recall isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.message(channelId, "the owner's word");
        ScreenSteps.signIn("13914000006");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.message(channelId, "my slip");
        Fragment chat = open(islandId, channelId);
        ProfileDetailBinding others = menu(chat, IslandSteps.row(await("the owner's message", () -> text(chat.requireView(), "the owner's word"))));
        // countText is the menu's recall entry; it must be hidden on a message he did not write.
        assertFalse("no 撤回 on another's message", others.countText.isShown());
        ScreenSteps.<CommentActionPopup>field(chat, "actionPopup").dismiss(); // a touch outside the menu
        ProfileDetailBinding mine = menu(chat, IslandSteps.row(text(chat.requireView(), "my slip")));
        ScreenSteps.touch(mine.countText); // 撤回
        SimpleDialog confirm = await("the confirmation", () -> ScreenSteps.shown(chat.requireActivity().getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.touch(InfoCardBinding2.bind(confirm.requireView()).valueText); // 确定
        // noneMatch is used because the owner's message stays on the server.
        await("his message gone from the server", () -> onServer(channelId).stream().noneMatch(m -> "my slip".equals(m.content)));
    }

    /**
     * Reads the channel's messages straight from the server, blocking for the first response. Only
     * the channel id is set on the request.
     */
    private static List<IslandChannelCmtEntity> onServer(long channelId) {
        ChannelMsgListParams page = new ChannelMsgListParams();
        page.id = channelId;
        return IslandSteps.client().islandChannelMessages(page).blockingFirst().list;
    }

    private static Fragment open(long islandId, long channelId) throws InterruptedException {
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        // The started activity comes from ScreenSteps.next, and the text fragment is then found by
        // its tag.
        return ScreenSteps.next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
    }

    /** The row of the user in the who-reacted sheet, opened by a long press on the first message's reaction tag. */
    private static View whoReacted(Fragment chat, String user) throws InterruptedException {
        // The message text is fixed, so the callers must post a message that reads exactly that.
        TagFlowLayout tags = IslandSteps.row(await("the message", () -> text(chat.requireView(), "react here"))).findViewById(2131363756);
        longPress(await("the reaction tag", () -> tags.getChildAt(0)));
        IsChannelReactionDialog who = await("the who-reacted sheet", () -> ScreenSteps.shown(chat.getChildFragmentManager(), IsChannelReactionDialog.class));
        return IslandSteps.row(await("the user who reacted", () -> text(who.requireView(), user)));
    }

    /** Long-presses the row and returns the shown action menu. */
    private static ProfileDetailBinding menu(Fragment chat, View row) throws InterruptedException {
        longPress(row);
        // actionPopup is a private field of the fragment, read after the press so the menu it
        // shows is the one awaited.
        CommentActionPopup popup = ScreenSteps.field(chat, "actionPopup");
        await("the menu", popup::isShowing);
        return ScreenSteps.field(popup, "binding");
    }

    /** A long press after a pause, as a user makes it. */
    private static void longPress(View v) {
        // The main looper is idled a second before the press and idled again after it, so that
        // work posted by the long click runs before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
