/*
 * Publishes posts through the client and then drives the feed and post pages that show a post's
 * share sheet. In the feed test, a picture post is handed to the feed screen's showSharePostDialog
 * the way a feed row hands it. The sheet must hide 生成图片, and sharing to the island must close the
 * sheet and open the channel chooser. In the link test, the post's page opens the sheet, and the
 * 朋友圈 row must produce a WeChat timeline request titled from the link preview.
 */
package com.seldetia.app.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.ui.dialog.IslandInviteDialogTest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.BottomMenuBinding;
import stubserver.StubServer;

/** A post's share sheet in a post channel's feed: no 生成图片, not even a picture post's (the post page makes it); sharing to the island closes it and offers the island's channels; on a link post's page, 朋友圈 hands the post to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SharePostDialogTest {

    @Test
    public void shareToIslandOpensTheChannelChooser() throws Exception {
        long me = signIn("13945000071").accountInfo.uid;
        long islandId = IslandSteps.island("分享岛").id;
        IsPostPublicParams p = new IsPostPublicParams();
        // Channel type 4 named 帖子 is the post channel both tests publish into.
        p.channelId = IslandSteps.channel(islandId, 4, "帖子");
        // Type 2 with one picture from the stub server makes this a picture post, so the hidden
        // 生成图片 row is not due to the post having no image.
        p.type = 2;
        p.content = "海边日落";
        p.imageListJson = "[{\"resourceUrl\":\"" + StubServer.url() + "dune.png\",\"resourceType\":1,\"width\":40,\"height\":30}]";
        client().isPostPublishV2(p).blockingFirst();
        AppNavigator.getInstance().gotoIsPost(host(), islandId, p.channelId);
        IsPostActivity feed = next(IsPostActivity.class);
        // The feed's island has to be loaded before the sheet is requested, so the await waits for
        // that field to turn non-null.
        await("the feed's island", () -> feed.island);
        // The feed row's share button hands its post to the screen this way (IsPostV2Fragment).
        feed.showSharePostDialog(client().isUserPostList(me, "", (int) islandId).blockingFirst().list.get(0));

        // The dialog is read back from the screen's own field, the same one the screen filled when
        // it showed the sheet.
        SharePostDialog share = field(feed, "sharePostDialog");
        assertTrue(share.isShow());
        assertEquals(android.view.View.GONE, ((BottomMenuBinding) field(share, "binding")).row4.getVisibility()); // 生成图片 is made on the post page, not here
        // row2 is the share-to-island item: tapping it must hide the sheet and leave the feed's
        // channel chooser showing.
        tap(((BottomMenuBinding) field(share, "binding")).row2);
        assertFalse(share.isShow());
        assertTrue(((IslandChannelChooseDialog) field(feed, "channelChooseDialog")).isShow());
    }

    @Test
    public void momentsOnALinkPostsPageHandsItToWeChat() throws Exception {
        signIn("13945000072");
        IsPostPublicParams p = new IsPostPublicParams(); // as the link editor sends it: no pictures
        p.channelId = IslandSteps.channel(IslandSteps.island("链接岛").id, 4, "帖子");
        // Type 3 with linkUrl and linkOgJson is a link post; the og title "Tide tables" is what
        // the WeChat message title must contain.
        p.type = 3;
        p.content = "潮汐表";
        p.linkUrl = StubServer.url() + "tides.html";
        p.linkOgJson = "{\"title\":\"Tide tables\",\"url\":\"" + p.linkUrl + "\"}";
        long id = client().isPostPublishV2(p).blockingFirst().article.id;
        // The request list is taken before the page opens and read again after the tap; the await
        // below waits for its first entry.
        List<BaseReq> sent = IslandInviteDialogTest.wechatRequests();
        AppNavigator.getInstance().gotoIsPostDetail(host(), id, false, false, false);
        IsPostDetailV2Activity page = next(IsPostDetailV2Activity.class);
        // The share button can appear after the page loads, so it is awaited before being touched.
        touch(await("the share button", () -> page.findViewById(R.id.ivConfirm)));
        touch(((BottomMenuBinding) field(field(page, "sharePostDialog"), "binding")).row7); // 朋友圈

        SendMessageToWX.Req req = (SendMessageToWX.Req) await("the WeChat request", () -> sent.isEmpty() ? null : sent.get(0));
        // WXSceneTimeline is the moments scene, which confirms that row7 was the 朋友圈 row.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.title, req.message.title.contains("Tide tables"));
    }
}
