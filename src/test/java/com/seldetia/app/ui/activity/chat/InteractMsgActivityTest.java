/*
 * Checks the 互动消息 page by making real interactions between two test accounts through the API and
 * then signing in as the user who receives them. Each test signs in as one user, acts as the
 * other, then switches back. It reaches the page either through HomeActivity's Messages tab or
 * straight through AppNavigator, and finds rows by their visible text.
 */
package com.seldetia.app.ui.activity.chat;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.nav.AppNavigator;
import app.ui.binding.MultiImageItemBinding2;

/** 互动消息 (InteractMsgActivity), opened from the Messages tab: what other users did to the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class InteractMsgActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theCountOfAnotherUsersFollowShowsOnOpeningTheMessagesTab() throws Exception {
        // The first account's uid is kept so the second account can follow it.
        long me = signIn("13999000005").accountInfo.uid;
        signIn("13999000006");
        client().addUserFollow(me).blockingFirst();

        // Signing back in makes the counts and rows those of the followed user.
        signIn("13999000005");
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        // The Messages tab is entry 1 of the tab views, and its fragment carries the tag
        // main_tab_1.
        ScreenSteps.touch(((TextView[]) field(field(home, "viewMainTabs"), "tabViews"))[1]);
        Fragment tab = await("the Messages tab", () -> home.getSupportFragmentManager().findFragmentByTag("main_tab_1"));
        // The header holder exists only after the tab has built its view, so it is awaited too.
        Object header = await("its header", () -> field(tab, "headerHolder"));
        TextView count = ((MultiImageItemBinding2) field(header, "binding")).nameText;
        // The single follow must show as a count of 1.
        await("the 互动消息 count", () -> count.isShown() && "1".contentEquals(count.getText()));
    }

    @Test
    public void anotherUsersCommentAndFollowAreListedNewestFirst() throws Exception {
        long me = signIn("13988000001").accountInfo.uid;
        IsPostPublicParams p = new IsPostPublicParams();
        // The post goes into a board of the island, created for this test.
        p.channelId = IslandSteps.channel(IslandSteps.island("Isle Tides").id, 4, "Board Tides");
        p.type = 1;
        p.articleTitle = "Tides";
        p.content = "Body of Tides";
        IsPostPublicEntity post = client().isPostPublishV2(p).blockingFirst().article;
        signIn("13988000002");
        // The comment comes before the follow, so a newest-first list must put the follow on top.
        client().isCommentPublish(post.id, Map.of("content", "Lovely tides")).blockingFirst();
        client().addUserFollow(me).blockingFirst();

        signIn("13988000001");
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        tap(((TextView[]) field(field(home, "viewMainTabs"), "tabViews"))[1]);
        View tab = home.getSupportFragmentManager().findFragmentByTag("main_tab_1").requireView();
        // The header text appears only once the tab has loaded, and the view that owns it is
        // tapped.
        tap(IslandSteps.owner(await("the header", () -> text(tab, "互动消息")), "互动消息"));
        InteractMsgActivity page = next(InteractMsgActivity.class);
        View root = page.getWindow().getDecorView();
        TextView follow = await("the follow", () -> text(root, "用户0002 关注了你"));
        // The test works on the whole row holding the text, because the content views are found
        // inside it.
        View comment = IslandSteps.row(text(root, "用户0002 评论了你"));
        assertTrue(IslandSteps.row(follow).getTop() < comment.getTop()); // the follow came later
        assertEquals("Lovely tides", ((TextView) comment.findViewById(R.id.tv_did_content)).getText().toString());
        assertEquals("Tides", ((TextView) comment.findViewById(R.id.tv_todo_text)).getText().toString());

        tap(comment);
        // Tapping the comment row must open the post's detail page with the post's id.
        assertEquals(post.id, started(IsPostDetailV2Activity.class).getLongExtra("is_post_article_id", 0));
    }

    @Test
    public void aRequestToJoinMyIslandIsAcceptedFromItsRow() throws Exception {
        signIn("13988000031");
        long islandId = IslandSteps.island("Isle Gate").id;
        // With a join question set, the second user's join reaches the owner as a request.
        IslandSteps.joinQuestion(islandId, "Why?");
        signIn("13988000032");
        // The second user applies with an answer to the question.
        client().islandJoinV4(islandId, "Fish", null, null, new HashMap<>()).blockingFirst();

        signIn("13988000031");
        AppNavigator.getInstance().gotoInteractMsg(host());
        View root = next(InteractMsgActivity.class).getWindow().getDecorView();
        View row = IslandSteps.row(await("the request", () -> text(root, "用户0032 申请加入")));
        TextView accept = row.findViewById(R.id.tv_button_start);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals("同意", accept.getText().toString());
        // Before the request is handled, both the accept button and the second button are visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_button_disconnect).getVisibility());

        tap(accept);
        // After accepting, the row reads as handled and its accept button is gone.
        await("the handled row", () -> text(root, "已处理"));
        assertEquals(View.GONE, IslandSteps.row(text(root, "用户0032 申请加入")).findViewById(R.id.tv_button_start).getVisibility());
    }
}
