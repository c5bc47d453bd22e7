/*
 * Robolectric tests cover the post channel's screens against the island client: the channel feed
 * and its search, comments sent from the post page's bar, replies on a comment's thread page, the
 * article editor, the preview page's web bridge, and user profiles with follow, a collection card
 * and common groups. Each test publishes its fixtures straight through the client, then starts a
 * screen with AppNavigator from the host and picks it up with next, so each navigator call comes
 * before its next. Input goes in by touch or tap on the real views. Results are checked on screen
 * with shows or on the server by reading a list again. The web pages are driven by calling the
 * dsbridge JavaScript interface through reflection and reading the last JavaScript the WebView
 * shadow evaluated.
 */
package com.seldetia.app.island.ui.activity.post;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.expression.fragment.EmojiListFragment;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import app.nav.AppNavigator;
import wendu.dsbridge.DWebView;

/** A post channel's feed and search, a post's page with a new comment and its thread, writing an article and reading it, and a user's profile with follow. */
@RunWith(RobolectricTestRunner.class)
public class IsPostScreensTest {

    /** An island of the signed-in user with a post channel holding one article; returns the article. */
    private static IsPostPublicEntity postInNewChannel(String title) {
        // island and channel names leave the title out: only the post's own row can show it
        return publish(IslandSteps.channel(IslandSteps.island("Isle").id, 4, "Board"), title);
    }

    /**
     * Publishes an article (type 1) with both a plain and a rich text body; the rich text is what
     * the preview test later finds handed to the web page.
     */
    private static IsPostPublicEntity publish(long channelId, String title) {
        IsPostPublicParams p = new IsPostPublicParams();
        p.channelId = channelId;
        p.type = 1;
        p.articleTitle = title;
        p.content = "Body of " + title;
        // The body wrapped in a paragraph tag is the exact string the preview test looks for in
        // the evaluated JavaScript.
        p.richText = "<p>Body of " + title + "</p>";
        return client().isPostPublishV2(p).blockingFirst().article;
    }

    @Test
    public void channelFeedListsThePostAndSearchFindsItByPartOfItsTitle() throws Exception {
        ScreenSteps.signIn("13943000001");
        IsPostPublicEntity post = postInNewChannel("Meadow");
        // A second post in the same channel, published after the first, so it is the newer of the
        // two.
        publish(post.channelId, "Orchard");
        AppNavigator.getInstance().gotoIsPost(host(), post.islandId, post.channelId);
        IsPostActivity feed = next(IsPostActivity.class);
        await("the newest post at the top of the feed", () -> shows(feed, "Orchard"));

        AppNavigator.getInstance().gotoIsPostSearch(host(), post.channelId, post.islandId);
        IsPostSearchActivity search = next(IsPostSearchActivity.class);
        // The query is typed into the search view's inner text field.
        TextView box = search.<HbTextSearchView>findViewById(R.id.searchView).getEtContent();
        box.setText("Mead");
        // Sending the search editor action, as the keyboard's search key does, runs the query for
        // the partial title.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the search result", () -> shows(search, "Meadow"));
        // The other title does not contain the query, so it must not appear among the results.
        assertNull(IslandSteps.text(search.getWindow().getDecorView(), "Orchard"));
    }

    @Test
    public void aMemberSendsACommentFromThePostPagesBarByTouchAndItsThreadShowsIt() throws Exception {
        ScreenSteps.signIn("13943000002");
        IsPostPublicEntity post = postInNewChannel("Lanterns");
        // A second account joins the island and comments as a member rather than as the author.
        ScreenSteps.signIn("13943000007");
        client().islandJoin(post.islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsPostDetail(host(), post.id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        await("the post's title", () -> shows(page, "Lanterns"));
        await("the island's answer that the user is a member", () -> page.isMember);

        touch(page.findViewById(R.id.ttvResultView)); // 说点什么吧…: the comment bar opens
        page.binding.emptyInclude.contentInput.setText("Lovely lanterns");
        touch(page.binding.emptyInclude.sendButton); // 发送
        // Polls the post's first 20 comments until one has the sent text and takes its id to open
        // the thread.
        long comment = await("the comment on the server", () -> client().isCommentList(post.id, "", 20, 0)
                .blockingFirst().list.stream().filter(c -> "Lovely lanterns".equals(c.content)).findFirst().orElse(null)).id;

        // The thread page is opened for that comment id; the true flag is passed as it stands.
        AppNavigator.getInstance().gotoIsPostCommentDetail(host(), comment, true);
        IsPostCommentDetailActivity thread = next(IsPostCommentDetailActivity.class);
        await("the comment in its thread", () -> shows(thread, "Lovely lanterns"));
    }

    @Test
    public void aCommentSentWhileOnlyTheHotCommentsAreShownGoesRightAfterThem() throws Exception {
        ScreenSteps.signIn("13943000015");
        IsPostPublicEntity post = postInNewChannel("Tulips");
        client().isCommentPublish(post.id, java.util.Map.of("content", "Red tulips")).blockingFirst();
        AppNavigator.getInstance().gotoIsPostDetail(host(), post.id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        await("the island's answer that the user is a member", () -> page.isMember);
        // Waits for the page's first comment load and returns its first item.
        com.seldetia.app.data.entity.island.IsPostCommentPublicEntity hot = await("the comment",
                () -> page.commentAdapter.getData().isEmpty() ? null : page.commentAdapter.getData().get(0));
        hot.isHot = true; // the list holds only the hot comments, as while the page of all comments is on its way
        // hotComments also holds the comment, so the page sees one hot comment shown.
        page.hotComments.add(hot);
        page.commentSort = 0; // the sort that puts a new comment right after the hot ones

        touch(page.findViewById(R.id.ttvResultView)); // 说点什么吧…: the comment bar opens
        page.binding.emptyInclude.contentInput.setText("Yellow tulips");
        touch(page.binding.emptyInclude.sendButton); // 发送
        // The list should hold two items, the hot one at index 0 and the new comment at index 1.
        await("the new comment right after the hot one", () -> page.commentAdapter.getData().size() == 2
                && "Yellow tulips".equals(page.commentAdapter.getData().get(1).content));
    }

    @Test
    public void aMemberRepliesOnTheCommentsPageByTouch() throws Exception {
        ScreenSteps.signIn("13943000008");
        IsPostPublicEntity post = postInNewChannel("Bells");
        // The comment's id is taken from the publish answer and used to open its thread.
        long comment = client().isCommentPublish(post.id, java.util.Map.of("content", "Ringing bells")).blockingFirst().comment.id;
        ScreenSteps.signIn("13943000009");
        client().islandJoin(post.islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsPostCommentDetail(host(), comment, true);
        IsPostCommentDetailActivity thread = next(IsPostCommentDetailActivity.class);
        // Waits for the reply entry by its text and then for it to be enabled before touching it.
        TextView write = await("the reply entry", () -> IslandSteps.text(thread.getWindow().getDecorView(), "说点什么吧"));
        await("the member's right to comment", write::isEnabled);

        touch(write); // the reply bar opens
        // The reply bar is the inner binding of the thread page's private binding field.
        app.ui.binding.MentionEditorBinding bar = ((app.ui.binding.ListLayoutBinding2) ScreenSteps.field(thread, "binding")).innerBinding;
        bar.contentInput.setText("Loud ones");
        touch(bar.sendButton); // 发送
        await("the reply under the comment", () -> shows(thread, "Loud ones"));
    }

    @Test
    public void aMemberRepliesToAReplyFromItsMenuOnTheCommentsPage() throws Exception {
        // The author's uid is kept to check whom the reply answers.
        long author = ScreenSteps.signIn("13974000001").accountInfo.uid;
        IsPostPublicEntity post = postInNewChannel("Drums");
        long comment = client().isCommentPublish(post.id, java.util.Map.of("content", "Beating drums")).blockingFirst().comment.id;
        // The author writes two replies under the comment; the first one is the reply the member
        // answers.
        client().isCommentReplyPublish(comment, java.util.Map.of("content", "Slow beat")).blockingFirst();
        client().isCommentReplyPublish(comment, java.util.Map.of("content", "Fast beat")).blockingFirst();
        ScreenSteps.signIn("13974000002");
        client().islandJoin(post.islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsPostCommentDetail(host(), comment, true);
        IsPostCommentDetailActivity thread = next(IsPostCommentDetailActivity.class);
        await("the member's right to comment", () -> IslandSteps.text(thread.getWindow().getDecorView(), "说点什么吧").isEnabled());

        // Touching the reply's row opens its menu, shown as a BottomOptionsDialog fragment.
        touch(IslandSteps.row(await("the first reply", () -> IslandSteps.text(thread.getWindow().getDecorView(), "Slow beat"))));
        BottomOptionsDialog menu = await("the reply's menu", () -> ScreenSteps.shown(thread.getSupportFragmentManager(), BottomOptionsDialog.class));
        // Touches the row that holds the menu's 回复 item.
        touch(IslandSteps.row(IslandSteps.text(menu.requireView(), "回复")));
        app.ui.binding.MentionEditorBinding bar = ((app.ui.binding.ListLayoutBinding2) ScreenSteps.field(thread, "binding")).innerBinding;
        await("the reply bar", bar.contentInput::isShown);
        bar.contentInput.setText("In step");
        touch(bar.sendButton); // 发送
        // Polls the comment's first 20 replies for the new text and takes the uid it answers.
        long answered = await("the reply on the server", () -> client().isCommentRelyList(comment, "", 20).blockingFirst().list.stream()
                .filter(r -> "In step".equals(r.content)).findFirst().orElse(null)).repliedUid;
        // The reply answered was written by the author, so repliedUid must be the author's uid.
        assertEquals("a reply to the reply, not to the comment", author, answered);

        // Opening the thread again reads it fresh from the server.
        AppNavigator.getInstance().gotoIsPostCommentDetail(host(), comment, true);
        IsPostCommentDetailActivity again = next(IsPostCommentDetailActivity.class);
        RecyclerView list = IslandSteps.view(again.getWindow().getDecorView(), RecyclerView.class);
        await("the new reply in the re-read thread", () -> { // scrolled down to, as a user does
            // Each attempt scrolls to the last item so a reply below the screen gets bound.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(again, "In step");
        });
    }

    @Test
    public void aHashtagInAReplyToAReplyLinksJustItsOwnWords() throws Exception {
        ScreenSteps.signIn("13974000004");
        IsPostPublicEntity post = postInNewChannel("Gongs");
        long comment = client().isCommentPublish(post.id, java.util.Map.of("content", "Brass gongs")).blockingFirst().comment.id;
        ScreenSteps.signIn("13974000005");
        client().islandJoin(post.islandId, null).blockingFirst();
        // The first reply's id is kept to name as repliedId in the next reply.
        long first = client().isCommentReplyPublish(comment, java.util.Map.of("content", "Deep tone")).blockingFirst().reply.id;
        // In hashtagJson, s and l are the start and length of the tag in the content: in "Hear
        // #Gong now", "#" sits at index 5 and "#Gong" is 5 characters long, so the link covers
        // "#Gong" alone.
        client().isCommentReplyPublish(comment, java.util.Map.of("content", "Hear #Gong now", "repliedId", first,
                "hashtagJson", "[{\"s\":5,\"l\":5,\"u\":\"https://example.com/gong\"}]")).blockingFirst();
        AppNavigator.getInstance().gotoIsPostCommentDetail(host(), comment, true);
        IsPostCommentDetailActivity thread = next(IsPostCommentDetailActivity.class);
        RecyclerView list = IslandSteps.view(thread.getWindow().getDecorView(), RecyclerView.class);
        TextView reply = await("the reply to the reply", () -> { // scrolled down to, as a user does
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return IslandSteps.text(thread.getWindow().getDecorView(), "Hear #Gong now");
        });
        android.text.Spanned text = (android.text.Spanned) reply.getText(); // 回复 <name>：Hear #Gong now
        // Collects every URLSpan over the whole shown text.
        android.text.style.URLSpan[] links = text.getSpans(0, text.length(), android.text.style.URLSpan.class);
        // The offsets count from the content, not from the prefix shown before it, yet exactly one
        // link must cover just "#Gong".
        assertEquals(1, links.length);
        assertEquals("#Gong", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the emoji grid lies below a small screen's fold
    public void anEmojiTouchedInTheCommentBarIsSentInTheComment() throws Exception {
        ScreenSteps.signIn("13974000003");
        IsPostPublicEntity post = postInNewChannel("Fireworks");
        AppNavigator.getInstance().gotoIsPostDetail(host(), post.id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        await("the post's title", () -> shows(page, "Fireworks"));

        touch(page.findViewById(R.id.ttvResultView)); // 说点什么吧…: the comment bar opens
        // Opens the emoji panel of the comment bar.
        touch(page.binding.emptyInclude.emojiButton);
        EmojiListFragment emojis = await("the emoji grid", () -> ScreenSteps.shown(page.getSupportFragmentManager(), EmojiListFragment.class));
        // Takes the third laid-out cell of the emoji grid.
        android.view.View cell = ((RecyclerView) emojis.requireView().findViewById(R.id.rv_content)).getChildAt(2);
        String emoji = ((TextView) cell.findViewById(R.id.tv_content)).getText().toString();
        // The cell's text is checked to be non-empty before it is used as the expected content.
        assertTrue("the cell shows an emoji", !emoji.isEmpty());
        touch(cell);
        touch(page.binding.emptyInclude.sendButton); // 发送
        // The comment's whole content has to equal the cell's text, so touching the cell put that
        // emoji in the input.
        await("the comment with the emoji on the server", () -> client().isCommentList(post.id, "", 20, 0)
                .blockingFirst().list.stream().anyMatch(c -> emoji.equals(c.content)));
    }

    @Test
    public void articleEditorPublishesWhatThePageHandsBack() throws Exception {
        ScreenSteps.signIn("13943000003");
        IsPostPublicEntity first = postInNewChannel("Kites");
        // Opens the article editor for the existing post's island and channel; 0, null and false
        // are passed as they stand.
        AppNavigator.getInstance().gotoIsPostEditArticle(host(), 0, first.islandId, first.channelId, null, false);
        publishArticle(next(IsPostEditArticleActivity.class), first.channelId, "Kite festival");
    }

    @Test
    public void aMemberSeesSendPostInThePostChannelAndPublishesAnArticle() throws Exception {
        ScreenSteps.signIn("13943000013");
        long islandId = IslandSteps.island("Isle").id;
        long channelId = IslandSteps.channel(islandId, 4, "Board");
        // A second account joins the island and acts as a plain member.
        ScreenSteps.signIn("13943000014");
        client().islandJoin(islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsPost(host(), islandId, channelId);
        IsPostActivity feed = next(IsPostActivity.class);
        // IsPostKindsTest.sendPost picks the 文章 kind from the feed's send button, which starts the
        // article editor.
        IsPostKindsTest.sendPost(feed, "文章");
        publishArticle(next(IsPostEditArticleActivity.class), channelId, "Members welcome");
    }

    /** Publishes what the article editor's page hands back with the title, and awaits it on the server. */
    private static void publishArticle(IsPostEditArticleActivity editor, long channelId, String title) throws Exception {
        // The editor's WebView is read from its private viewBinding field.
        DWebView web = ((app.ui.binding.PostEditorBinding) ScreenSteps.field(editor, "viewBinding")).webView;
        // dsbridge exposes a JavaScript interface named _dsbridge; its call(method, args) is what
        // page JavaScript invokes on the native side.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.invoke(bridge, "_dsb.dsinit", "{}"); // the editor page's bridge is up

        // Touching subTitleText makes the editor ask the page for its content through JavaScript.
        ScreenSteps.touch(editor.findViewById(R.id.subTitleText));
        // Waits until the last evaluated JavaScript mentions getContent and returns that script.
        String asked = await("the editor asked for its content", () -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("getContent") ? js : null;
        });
        // Keeps the digits after "callbackId": so the answer reaches the waiting callback; for a
        // script holding "callbackId":3 the result is "3", and without a match the whole script is
        // left as it was.
        String id = asked.replaceAll(".*\"callbackId\":(\\d+).*", "$1");
        // Answers through _dsb.returnValue with that id and complete set to true, handing back the
        // title, plain text, rich text and an empty image list as the page's content.
        call.invoke(bridge, "_dsb.returnValue", "{\"data\":{\"id\":" + id + ",\"complete\":true,\"data\":"
                + "{\"title\":\"" + title + "\",\"textContent\":\"Saturday\",\"richContent\":\"<p>Saturday</p>\",\"imageListJson\":[]}}}");
        // The editor publishes what it received, so the title appears in the channel's first 20
        // posts.
        await("the article on the server", () -> client().isPostList(channelId, "", 20, 0, 0, 0).blockingFirst().list
                .stream().anyMatch(p -> title.equals(p.articleTitle)));
        // The editor closes once publishing is done.
        await("the screen closed", editor::isFinishing);
    }

    @Test
    public void anArticleOpenedFromTheFeedHandsItsTitleAndRichTextToItsPreviewPage() throws Exception {
        ScreenSteps.signIn("13943000006");
        IsPostPublicEntity post = postInNewChannel("Harbour");
        AppNavigator.getInstance().gotoIsPost(host(), post.islandId, post.channelId);
        IsPostActivity feed = next(IsPostActivity.class);
        android.view.View row = IslandSteps.row(await("the article in the feed", () -> IslandSteps.text(feed.getWindow().getDecorView(), "Harbour")));
        // Taps the row until the feed has started another activity.
        await("the article's page", () -> tap(row) && shadowOf(feed).peekNextStartedActivity() != null); // a tap within 500 ms of the feed's own check is dropped
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        // The header's WebView is read from the page's private headerHolder field.
        DWebView web = ((IsPostDetailV2Activity.HeaderHolder) ScreenSteps.field(page, "headerHolder")).binding.webView;
        // The header must load the preview URL that IslandConstants builds for this page.
        assertEquals(app.island.config.IslandConstants.previewUrl(page), shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "_dsb.dsinit", "{}"); // the page's bridge is up
        // Once the bridge is up, the page sends editor.setContent with the title and the rich text
        // that publish gave the post.
        await("the title and rich text handed to the page", () -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("editor.setContent") && js.contains("Harbour") && js.contains("<p>Body of Harbour</p>");
        });
    }

    @Test
    public void profileShowsTheUserAndFollowReachesTheServer() throws Exception {
        // The profile's owner; a second account signs in and views this uid.
        long other = ScreenSteps.signIn("13943000004").accountInfo.uid;
        ScreenSteps.signIn("13943000005");
        AppNavigator.getInstance().gotoIsUserProfile(host(), 0, other);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        await("the user's name", () -> shows(profile, "用户0004"));

        // Taps the follow label on the profile.
        ScreenSteps.tap(IslandSteps.text(profile.getWindow().getDecorView(), "+ 关注"));
        await("the follow", () -> shows(profile, "已关注"));
        // The server's relationship for the other user has to read 2 after the follow.
        assertEquals(2, client().getUserInfo(other, 0).blockingFirst().relationship);

        // the followers count reads with its label; the following count's row opens the following list
        assertEquals(profile.findViewById(R.id.textSix).getParent(), IslandSteps.text(profile.getWindow().getDecorView(), "被关注").getParent());
        // Taps the row that holds the level view, which opens the following list.
        tap((android.view.View) profile.findViewById(R.id.level).getParent());
        // The started FollowListActivity has to carry is_follow set to true.
        assertTrue(ScreenSteps.started(com.seldetia.app.ui.activity.user.FollowListActivity.class).getBooleanExtra("is_follow", false));
        AppNavigator.getInstance().gotoIsUserProfile(host(), 0, other); // reopened, it still reads followed
        IsUserProfileActivity again = next(IsUserProfileActivity.class);
        await("the kept follow", () -> shows(again, "已关注"));
        // textSix holds the follower count, which this single follow makes 1.
        await("the follower counted", () -> "1".contentEquals(((TextView) again.findViewById(R.id.textSix)).getText()));
    }

    @Test
    public void aVisitorOpensAUsersCollectionWallFromTheCardOnHisProfile() throws Exception {
        long other = ScreenSteps.signIn("13975000001").accountInfo.uid;
        // The card is added by the profile's owner, before the visitor signs in.
        client().islandAddGameCard(4).blockingFirst(); // 数字藏品
        ScreenSteps.signIn("13975000002");
        AppNavigator.getInstance().gotoIsUserProfile(host(), 0, other);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        touch(await("his collection card", () -> IslandSteps.text(profile.getWindow().getDecorView(), "数字藏品")));
        // The wall is started for the profile owner's uid, passed as other_uid.
        assertEquals(other, ScreenSteps.started(com.seldetia.app.nft.ui.NftWallActivity.class).getLongExtra("other_uid", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void commonGroupsOnAProfileListTheIslandBothJoined() throws Exception {
        long other = ScreenSteps.signIn("13990000006").accountInfo.uid;
        // The island both users will share; the owner creates it and the visitor joins it.
        long shared = IslandSteps.island("Sandbar").id;
        // Created by the owner and never joined by the visitor, so it must not be listed.
        IslandSteps.island("Skerry"); // his alone
        ScreenSteps.signIn("13990000007");
        client().islandJoin(shared, null).blockingFirst();
        AppNavigator.getInstance().gotoIsUserProfile(host(), 0, other);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        await("the user's name", () -> shows(profile, "用户0006"));
        // Touches the view that IslandSteps.owner finds for the 共同的群 label.
        touch(IslandSteps.owner(profile.getWindow().getDecorView(), "共同的群"));
        Activity groups = next(com.seldetia.app.ui.activity.user.CommonGroupListActivity.class);
        await("the shared island", () -> shows(groups, "Sandbar"));
        assertNull(IslandSteps.text(groups.getWindow().getDecorView(), "Skerry"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void commonGroupsScrolledToTheEndAddTheNextPageOnce() throws Exception {
        long other = ScreenSteps.signIn("13990000018").accountInfo.uid;
        long[] isles = new long[21]; // one more than the server's page of 20
        // The profile's owner creates all 21 islands.
        for (int i = 0; i < isles.length; i++) isles[i] = IslandSteps.island("Atoll " + i).id;
        ScreenSteps.signIn("13990000019");
        // The visitor joins each of them, so the two users share all 21.
        for (long isle : isles) client().islandJoin(isle, null).blockingFirst();
        AppNavigator.getInstance().gotoCommonGroupList(host(), other);
        Activity groups = next(com.seldetia.app.ui.activity.user.CommonGroupListActivity.class);
        RecyclerView list = IslandSteps.view(groups.getWindow().getDecorView(), RecyclerView.class);
        // The list's adapter is read from the activity's private adapter field.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = ScreenSteps.field(groups, "adapter");
        await("the next page", () -> { // scrolled down to, as a user does
            // Each attempt scrolls to the last row so the list asks for its next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows.getData().size() > 20;
        });
        // Exactly 21 rows means the second page was added once and no island appears twice.
        assertEquals("each shared island once", 21, rows.getData().size());
    }

    private static boolean shows(Activity a, String text) {
        // True when IslandSteps.text finds the text under the activity's decor view.
        return IslandSteps.text(a.getWindow().getDecorView(), text) != null;
    }
}
