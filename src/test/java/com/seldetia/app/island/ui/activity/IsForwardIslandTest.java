/*
 * Builds a ForwardContentVO aimed at a new channel of a new island and opens the forward screen
 * with it. The test checks that the screen shows the content and the source in its binding's
 * views. It then types a comment with surrounding spaces, sends it, and waits for the screen to
 * finish with the success toast. Finally it reads the channel's messages from the server: the
 * first one must carry the trimmed comment as content and the shared text as related content.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;

import app.nav.AppNavigator;
import app.ui.binding.ProfileEditBinding2;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.vo.ForwardContentVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Forwarding shared content to an island channel with a comment. */
@RunWith(RobolectricTestRunner.class)
public class IsForwardIslandTest {

    @Test
    public void forwardedContentArrivesInTheChosenChannelWithTheComment() throws Exception {
        ScreenSteps.signIn("13942000012");
        long islandId = IslandSteps.island("Reading Club").id;
        ForwardContentVO shared = new ForwardContentVO();
        shared.islandId = islandId;
        // The target channel is created here, so it holds no messages before the forward.
        shared.targetChannelId = IslandSteps.channel(islandId, 1, "links");
        shared.relatedType = 1;
        shared.content = "A tide table for June";
        shared.source = "Harbour Office";

        AppNavigator.getInstance().gotoIsForwardIsland(ScreenSteps.host(), shared);
        IsForwardIslandActivity forward = ScreenSteps.next(IsForwardIslandActivity.class);
        ProfileEditBinding2 vb = ScreenSteps.field(forward, "binding");
        assertEquals("A tide table for June", vb.tvName.getText().toString());
        assertEquals("Harbour Office", vb.tvSex.getText().toString());
        // The spaces around the text are there to show the comment is trimmed, as the check on the
        // sent content proves.
        vb.etSearchEdTx.setText("  worth a read ");
        Thread.sleep(510); // the send action ignores taps within 500 ms of the last
        ScreenSteps.tap(text(forward.getWindow().getDecorView(), "发送"));
        // The toast is checked only once the page is finishing, after the send has gone through.
        await("the page to close", forward::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());

        ChannelMsgListParams page = new ChannelMsgListParams();
        page.id = shared.targetChannelId;
        List<IslandChannelCmtEntity> sent = client().islandChannelMessages(page).blockingFirst().list;
        // Index 0 is taken as the forwarded message because the channel was empty before it.
        assertEquals("worth a read", sent.get(0).content);
        assertEquals("A tide table for June", sent.get(0).relatedContent);
    }
}
