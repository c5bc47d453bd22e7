/*
 * Checks a member's post list on his profile. A helper publishes an article through the client
 * into a new island and post channel, then a second account joins and opens the author's profile.
 * The tests read the list's adapter rather than the visible rows, and lay the list out by hand
 * before tapping a row's share button. They check the share sheet, check that a recreated screen
 * keeps a single list fragment, and forward the post through the chooser and forward screens to a
 * text channel, where they look for it.
 */
package com.seldetia.app.island.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsChannelChoiceActivity;
import com.seldetia.app.island.ui.activity.IsForwardIslandActivity;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.ui.adapter.PostListAdapter;
import com.seldetia.app.ui.dialog.SharePostDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.nav.AppNavigator;
import app.ui.binding.BottomMenuBinding;

/** A member's posts on his profile (IslandPostFragment) and a post's share sheet there; the post channel's feed is IsPostScreensTest's. */
@RunWith(RobolectricTestRunner.class)
public class IslandPostListsTest {

    /** An article published through the app's client in a new post channel of a new island. */
    private static IsPostPublicEntity post(String title) {
        // Each call makes a new island named after the title, so posts from different tests never
        // share an island.
        long islandId = IslandSteps.island("Isle " + title).id;
        IsPostPublicParams p = new IsPostPublicParams();
        p.channelId = IslandSteps.channel(islandId, 4, "Board " + title);
        p.type = 1;
        p.articleTitle = title;
        p.content = "Body of " + title;
        // blockingFirst waits for the publish answer, and the returned article carries the island
        // id and the post id the tests use.
        return IslandSteps.client().isPostPublishV2(p).blockingFirst().article;
    }

    /**
     * True when any view under the window's decor shows the text.
     */
    private static boolean shows(Activity a, String text) {
        return IslandSteps.text(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void profileShowsTheMemberAndHisPostsOnTheIslandAndSharesOne() throws Exception {
        long author = ScreenSteps.signIn("13941000012").accountInfo.uid;
        IsPostPublicEntity post = post("Lanterns");
        String name = IslandSteps.client().getUserInfo(author, 0).blockingFirst().user.getNickName();
        ScreenSteps.signIn("13941000013");
        IslandSteps.client().islandJoin(post.islandId, null).blockingFirst();

        AppNavigator.getInstance().gotoIsUserProfile(ScreenSteps.host(), post.islandId, author);
        IsUserProfileActivity profile = ScreenSteps.next(IsUserProfileActivity.class);
        ScreenSteps.await("the member's name", () -> shows(profile, name));
        // the list lies below the stand-in header layout, off screen: read the rows it holds
        IslandPostFragment posts = (IslandPostFragment) profile.getSupportFragmentManager().findFragmentByTag("IslandPostFragment");
        PostListAdapter rows = ScreenSteps.field(posts, "adapter");
        // The adapter fills asynchronously, and one row is expected because the author posted once
        // on this island.
        ScreenSteps.await("his post", () -> rows.getData().size() == 1);
        assertEquals(post.id, rows.getData().get(0).isPostListEntity.id);
        assertNotNull(IslandSteps.text(posts.requireView(), "本群发表的帖子"));

        // laid out at a screen's size, the row takes taps: its share sheet offers no 保存图片 of an article
        RecyclerView list = IslandSteps.view(posts.requireView(), RecyclerView.class);
        // EXACTLY specs force a 360 by 800 size and layout places the list at the origin, so row 0
        // gets a view holder; without this, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 800);
        ScreenSteps.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share_num));
        SharePostDialog share = ScreenSteps.field(posts, "shareDialog");
        // GONE is required, not INVISIBLE.
        assertEquals(View.GONE, ((BottomMenuBinding) ScreenSteps.field(share, "binding")).row4.getVisibility());
    }

    @Test
    public void aRecreatedProfileKeepsOneListOfHisPosts() throws Exception {
        long author = ScreenSteps.signIn("13941000016").accountInfo.uid;
        IsPostPublicEntity post = post("Tides");
        ScreenSteps.signIn("13941000017");
        IslandSteps.client().islandJoin(post.islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsUserProfile(ScreenSteps.host(), post.islandId, author);
        ActivityController<IsUserProfileActivity> screen = Robolectric.buildActivity(IsUserProfileActivity.class,
                ScreenSteps.started(IsUserProfileActivity.class)).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment must come back once and not also be added again.
        screen.recreate(); // the device turned
        IslandPostFragment posts = (IslandPostFragment) screen.get().getSupportFragmentManager().findFragmentByTag("IslandPostFragment");
        PostListAdapter rows = ScreenSteps.field(posts, "adapter");
        ScreenSteps.await("his post", () -> rows.getData().size() == 1);
        // Two IslandPostFragment instances here would mean a second one was added on recreation.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IslandPostFragment).count());
    }

    @Test
    public void aPostForwardedFromTheProfileToAChannelShowsThere() throws Exception {
        long author = ScreenSteps.signIn("13941000014").accountInfo.uid;
        IsPostPublicEntity post = post("Kites");
        // The text channel is created before the viewer joins, so it exists when the chooser
        // loads.
        long chat = IslandSteps.channel(post.islandId, 1, "Kite chat");
        ScreenSteps.signIn("13941000015");
        IslandSteps.client().islandJoin(post.islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoIsUserProfile(ScreenSteps.host(), post.islandId, author);
        IsUserProfileActivity profile = ScreenSteps.next(IsUserProfileActivity.class);
        IslandPostFragment posts = (IslandPostFragment) profile.getSupportFragmentManager().findFragmentByTag("IslandPostFragment");
        PostListAdapter rows = ScreenSteps.field(posts, "adapter");
        ScreenSteps.await("his post", () -> rows.getData().size() == 1);
        RecyclerView list = IslandSteps.view(posts.requireView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 800);
        ScreenSteps.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share_num));
        SharePostDialog share = ScreenSteps.field(posts, "shareDialog");
        // owner finds the view holding that label inside the sheet's root, and tapping it starts
        // the forward.
        ScreenSteps.tap(IslandSteps.owner(((BottomMenuBinding) ScreenSteps.field(share, "binding")).getRoot(), "转发到群"));

        IsChannelChoiceActivity chooser = ScreenSteps.next(IsChannelChoiceActivity.class);
        ScreenSteps.tap(IslandSteps.row(ScreenSteps.await("the island's text channel", () -> IslandSteps.text(chooser.getWindow().getDecorView(), "Kite chat"))));
        IsForwardIslandActivity forward = ScreenSteps.next(IsForwardIslandActivity.class);
        ScreenSteps.tap(IslandSteps.text(forward.getWindow().getDecorView(), forward.getString(R.string.action_send)));
        // Awaiting isFinishing makes the channel open only after the forward screen has closed.
        ScreenSteps.await("the forward sent", forward::isFinishing);

        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), post.islandId, chat, 0L);
        IsChannelActivityNew channel = ScreenSteps.next(IsChannelActivityNew.class);
        // The forwarded post appears in the channel as its title after a full-width colon.
        ScreenSteps.await("the post in the channel", () -> IslandSteps.text(channel.getWindow().getDecorView(), "：Kites"));
    }
}
