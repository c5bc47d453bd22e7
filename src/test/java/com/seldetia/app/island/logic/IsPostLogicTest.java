/*
 * Tests pinning a post through IsPostLogic, where the client's channel permission check decides
 * whether the request goes out. The owner creates an island with two post channels, publishes a
 * post in each, and pins one through the logic. The server's top list should then lead with that
 * post. A second account then joins and tries to pin in the other channel. It is expected to get
 * only the no-permission toast, and that channel's top list on the server stays empty.
 */
package com.seldetia.app.island.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.logic.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pinning a post in a post channel: the channel permission gate in front of it. */
@RunWith(RobolectricTestRunner.class)
public class IsPostLogicTest {

    /**
     * Robolectric's application context, used both to build the logic and to resolve the expected
     * refusal string.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theOwnerPinsAPostAndAMemberIsRefused() throws Exception {
        ScreenSteps.signIn("13900001071");
        long islandId = IslandSteps.island("Fjord").id;
        long own = IslandSteps.channel(islandId, 4, "notes");
        long other = IslandSteps.channel(islandId, 4, "news");
        // Both posts are published by the owner, so the later refusal comes from the member's lack
        // of rights, not from the post being someone else's.
        long ownPost = post(own, "Ferry times"), otherPost = post(other, "Storm warning");

        List<IsPostPublicEntity> done = new ArrayList<>();
        // Results are collected in a list so the test thread can poll for them; any error fails
        // the test.
        new IsPostLogic(app).getPostTop(own, ownPost, new ResultCallback<IsPostPublicEntity>() {
            @Override
            public void onFinish(IsPostPublicEntity result) {
                done.add(result);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        });
        ScreenSteps.await("the pin", () -> !done.isEmpty());
        // The server's top list is checked, so the pin must have reached it, not just the
        // callback.
        assertEquals(ownPost, IslandSteps.client().isPostTopList(own).blockingFirst().list.get(0).getId());

        ScreenSteps.signIn("13900001072");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        // With a null callback the refusal can only be observed as a toast.
        new IsPostLogic(app).getPostTop(other, otherPost, null);
        ScreenSteps.await("the refusal", () -> app.getString(R.string.no_permission).equals(ShadowToast.getTextOfLatestToast()));
        // An empty top list shows the refused pin never reached the server.
        assertTrue(IslandSteps.client().isPostTopList(other).blockingFirst().list.isEmpty());
    }

    /**
     * Publishes a post with the given title through the stub client and returns the new article's
     * id.
     */
    private static long post(long channelId, String title) {
        IsPostPublicParams p = new IsPostPublicParams();
        p.channelId = channelId;
        p.type = 1;
        p.articleTitle = title;
        return IslandSteps.client().isPostPublishV2(p).blockingFirst().article.id;
    }
}
