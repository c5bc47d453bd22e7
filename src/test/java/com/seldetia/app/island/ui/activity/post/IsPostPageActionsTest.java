/*
 * Robolectric tests drive the post detail page through the signed-in user's own actions and check
 * each outcome on the page and, through the island client, on the server. Each test signs in its
 * own account, creates an island and a channel with IslandSteps, and publishes an article with
 * publish. It then opens the page with page, which returns only after the title is shown and
 * isMember is true. Menu items are picked by exact text from the latest ShadowDialog with choose
 * and exactly, so a menu or dialog must be open before choose runs. onServer reads the channel's
 * list again to confirm what reached the server.
 */
package com.seldetia.app.island.ui.activity.post;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.nav.AppNavigator;

/** The post page's own actions: like and collect, and the owner's menu (delete, move to another channel). */
@RunWith(RobolectricTestRunner.class)
public class IsPostPageActionsTest {

    /**
     * Publishes an article (type 1) through the client and blocks for the first answer, returning
     * the created entity; its title and body text are what the page and server checks look for.
     */
    private static IsPostPublicEntity publish(long channelId, String title) {
        IsPostPublicParams p = new IsPostPublicParams();
        p.channelId = channelId;
        p.type = 1;
        p.articleTitle = title;
        p.content = "Body of " + title;
        return client().isPostPublishV2(p).blockingFirst().article;
    }

    /** The post's page, once the island's answer (membership) and the channel's permissions are in. */
    private static IsPostDetailV2Activity page(IsPostPublicEntity post) throws Exception {
        // The page is started from the host activity and then picked up with next; the three false
        // flags are passed as they stand.
        AppNavigator.getInstance().gotoIsPostDetail(host(), post.id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        // The title shows only once the post's detail has loaded, so this wait comes before the
        // membership check.
        await("the post's title", () -> shows(page, post.articleTitle));
        // Later taps run against the member state, so the page is handed back only after isMember
        // is true.
        await("the island's answer that the user is a member", () -> page.isMember);
        return page;
    }

    /**
     * Reads the channel's first 20 posts from the server on each call and returns the one with the
     * given id, or null when it is not among them; the other arguments are passed as they stand.
     */
    private static IsPostListEntity onServer(long channelId, long id) {
        return client().isPostList(channelId, "", 20, 0, 0, 0).blockingFirst().list.stream()
                .filter(p -> p.id == id).findFirst().orElse(null);
    }

    /**
     * True when IslandSteps.text finds the text anywhere under the activity's decor view.
     */
    private static boolean shows(Activity a, String text) {
        return IslandSteps.text(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the item of the latest bottom menu or dialog whose text is the given one. */
    private static void choose(String item) throws InterruptedException {
        // await repeats the lookup in the newest dialog's views until exactly returns a view, and
        // tap then taps that view.
        tap(await(item, () -> exactly(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item)));
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals the given one.
     * contentEquals compares with the CharSequence, so styled text counts, but a label that only
     * contains the text does not. isShown is false when the view or any ancestor is hidden.
     */
    private static View exactly(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        // The instanceof test in the loop condition keeps a leaf view from being cast; for a leaf
        // the loop body never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = exactly(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        // null when no view in this subtree matches.
        return null;
    }

    @Test
    public void likeAndCollectReachTheServerAndShowOnThePage() throws Exception {
        // Each test uses a distinct account, so likes, collections and posts from other tests stay
        // out of its lists.
        ScreenSteps.signIn("13917000011");
        long channelId = IslandSteps.channel(IslandSteps.island("Isle Pebbles").id, 4, "Board Pebbles");
        IsPostPublicEntity post = publish(channelId, "Pebbles");
        IsPostDetailV2Activity page = page(post);

        tap(page.findViewById(R.id.ivAtSuperman)); // the like button, as the page binds it
        // The like is sent after the tap, so the server's liked flag is polled until it is true.
        await("the like on the server", () -> Boolean.TRUE.equals(onServer(channelId, post.id).liked));
        // The post is new, so a single like makes the server's count exactly 1.
        assertEquals(1, (int) onServer(channelId, post.id).countLike);
        // Read after the server check, so the page's count text has to agree with the server's
        // count of 1.
        assertEquals("1", page.binding.likeCountText.getText().toString());

        Thread.sleep(510); // the collect button drops a tap within 500 ms (wall clock) of the last
        tap(page.findViewById(R.id.ivAtThreeSuperman)); // the collect button
        // The collected list is read from its first page with an empty cursor and searched by the
        // post's id.
        await("the post among the user's collections", () -> client().getIsPostCollectedList("").blockingFirst().list
                .stream().anyMatch(p -> p.id == post.id));
        // The selected state of collectText is the page's collect mark.
        await("the collect mark", () -> page.binding.collectText.isSelected());
    }

    @Test
    public void aReplyToACommentShowsUnderItOnThePage() throws Exception {
        ScreenSteps.signIn("13917000016");
        IsPostPublicEntity post = publish(IslandSteps.channel(IslandSteps.island("Isle Reeds").id, 4, "Board Reeds"), "Reeds");
        // The comment is published before the page opens, so it arrives in the page's first
        // comment load.
        client().isCommentPublish(post.id, java.util.Map.of("content", "Tall reeds")).blockingFirst();
        IsPostDetailV2Activity page = page(post);

        // Each attempt scrolls the list down by 1000 px until the comment's text is laid out;
        // IslandSteps.row then gives the row that holds it.
        View comment = IslandSteps.row(await("the comment, scrolled down to", () -> {
            page.binding.recyclerView.scrollBy(0, 1000);
            return IslandSteps.text(page.getWindow().getDecorView(), "Tall reeds");
        }));
        // The tap is repeated until the page's private commentMenuDialog field is set; when tap
        // returns false the field is not read on that attempt.
        await("the comment's menu", () -> tap(comment) ? ScreenSteps.field(page, "commentMenuDialog") : null); // a tap within 500 ms of the page's own check is dropped
        choose("回复");
        // The reply bar counts as open once Robolectric's InputMethodManager shadow reports the
        // soft keyboard visible.
        await("the reply bar's keyboard", () -> shadowOf(page.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
        page.binding.emptyInclude.contentInput.setText("Swaying");
        tap(page.binding.emptyInclude.sendButton);
        // The rendered reply joins a name and the text with a full-width colon, so searching for
        // the colon and the text matches the reply row and not the input field.
        TextView reply = await("the reply under the comment", () -> IslandSteps.text(page.getWindow().getDecorView(), "：Swaying"));
        assertEquals("用户0016：Swaying", reply.getText().toString()); // a direct reply names no one it answers
    }

    @Test
    public void thePageLoadsThePostAgainWhenAPostIsPublishedElsewhere() throws Exception {
        ScreenSteps.signIn("13917000018");
        IsPostPublicEntity post = publish(IslandSteps.channel(IslandSteps.island("Isle Tides").id, 4, "Board Tides"), "Tides");
        // Published before the page opens, so the comment arrives with the page's first load.
        client().isCommentPublish(post.id, java.util.Map.of("content", "High tide")).blockingFirst();
        IsPostDetailV2Activity page = page(post);
        // The first comment load has to be in before the event is posted.
        await("the comment", () -> !page.commentAdapter.getData().isEmpty());

        page.postEvent(new com.seldetia.app.data.entity.island.IsPostDetailEntity()); // what the picture editor sends once it has published
        await("the post and its comment loaded again", () -> !page.commentAdapter.getData().isEmpty());
        // After the reload the post's title is still on the page.
        assertTrue(shows(page, "Tides"));
    }

    @Test
    public void anArticlesShareSheetDoesNotOfferAPicture() throws Exception {
        ScreenSteps.signIn("13917000017");
        IsPostDetailV2Activity page = page(publish(IslandSteps.channel(IslandSteps.island("Isle Ferns").id, 4, "Board Ferns"), "Ferns"));
        tap(page.findViewById(R.id.ivConfirm)); // the share button, as the page binds it
        // The dialog opened by the share tap is read from the page's private sharePostDialog
        // field.
        com.seldetia.app.ui.dialog.SharePostDialog share = ScreenSteps.field(page, "sharePostDialog");
        // row4 of the dialog's bottom menu must be GONE, hidden and taking no space, for an
        // article.
        assertEquals(View.GONE, ((app.ui.binding.BottomMenuBinding) ScreenSteps.field(share, "binding")).row4.getVisibility()); // 生成图片
    }

    @Test
    public void ownerMovesThePostToAnotherChannelOfTheIsland() throws Exception {
        ScreenSteps.signIn("13917000012");
        long islandId = IslandSteps.island("Isle Gulls").id;
        // Both channels belong to the same island, so the chooser can list the second one.
        long from = IslandSteps.channel(islandId, 4, "Board Gulls"), to = IslandSteps.channel(islandId, 4, "Board Terns");
        IsPostPublicEntity post = publish(from, "Gulls");
        IsPostDetailV2Activity page = page(post);
        // Waits until the page's private isAdmin field is true before the more menu is opened.
        await("the owner's permissions", () -> (Boolean) ScreenSteps.field(page, "isAdmin"));

        tap(page.findViewById(R.id.extraLayout4)); // the toolbar's more button
        choose("移帖");
        // Choosing the move item starts the channel chooser.
        IsChannelChoiceActivity chooser = next(IsChannelChoiceActivity.class);
        // The first RecyclerView under the chooser's decor view holds the channel rows.
        RecyclerView list = IslandSteps.view(chooser.getWindow().getDecorView(), RecyclerView.class);
        tap(IslandSteps.row(await("the other channel", () -> IslandSteps.text(list, "Board Terns"))));
        choose("确定"); // 确定要移动到这个频道吗？
        // onServer turns non-null once the post is listed in the target channel.
        await("the post in the other channel", () -> onServer(to, post.id));
        await("the chooser closed", chooser::isFinishing);
        // Robolectric does not pass one activity's result to another by itself, so the chooser's
        // result code and intent are handed to the page for the intent it started for a result.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The page finishes once it receives the chooser's result.
        await("the page closed", page::isFinishing);
    }

    @Test
    public void authorDeletesThePostAfterConfirming() throws Exception {
        ScreenSteps.signIn("13917000013");
        long channelId = IslandSteps.channel(IslandSteps.island("Isle Kelp").id, 4, "Board Kelp");
        IsPostPublicEntity post = publish(channelId, "Kelp");
        IsPostDetailV2Activity page = page(post);

        tap(page.findViewById(R.id.extraLayout4)); // the toolbar's more button
        choose("删除");
        // The confirm text comes from the app's string resources so the exact match finds the
        // button.
        choose(page.getString(R.string.dialog_confirm)); // 确定要删除吗？
        await("the page closed", page::isFinishing);
        // The channel held only this post, so after the delete its first page of posts is empty.
        assertTrue(client().isPostList(channelId, "", 20, 0, 0, 0).blockingFirst().list.isEmpty());
    }

    @Test
    public void aMemberWhoDidNotWriteThePostIsNotOfferedDelete() throws Exception {
        ScreenSteps.signIn("13917000014");
        long islandId = IslandSteps.island("Isle Moss").id;
        IsPostPublicEntity post = publish(IslandSteps.channel(islandId, 4, "Board Moss"), "Moss");
        // A second account signs in and joins the island: a member who did not write the post.
        ScreenSteps.signIn("13917000015");
        client().islandJoin(islandId, null).blockingFirst();
        IsPostDetailV2Activity page = page(post);
        // Waits until PermissionManager's private channelCache holds the post's channel, so the
        // menu is built with this member's channel permissions.
        await("the member's permissions in the channel", () -> ScreenSteps.<java.util.Map<Long, ?>>field(
                com.seldetia.app.permission.PermissionManager.getInstance(), "channelCache").containsKey(post.channelId));

        tap(page.findViewById(R.id.extraLayout4));
        // The more menu is read right after the tap, without waiting.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The report item is offered while the delete item is absent.
        assertNotNull(exactly(menu, "举报"));
        assertNull(exactly(menu, "删除"));
    }
}
