/*
 * Runs two text-channel flows under Robolectric against StubServer and reads results back from the
 * server through the island client. In the reply test, one account posts a message and a second
 * joins the island, long-presses that message and chooses reply from the action popup. It then
 * sends an answer and checks that the server's copy references the original and that reopening the
 * channel shows a quote under the reply. In the image test, the user opens the plus panel's photo
 * entry and answers the gallery launch with a generated PNG. It then checks that the sent image
 * message's resource JSON points at the server's files path.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.ProfileDetailBinding;
import app.ui.binding.RoomPanelBinding2;
import stubserver.StubServer;

/** Replying to a message of a text channel and sending it a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ChannelReplyAndImageTest {

    @Test
    public void aMemberRepliesToAMessageFromItsMenuAndTheReplyQuotesIt() throws Exception {
        ScreenSteps.signIn("13932000001");
        long islandId = IslandSteps.island("Reply isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandChannelCmtEntity question = IslandSteps.message(channelId, "who brings the boat?");
        ScreenSteps.signIn("13932000003");
        // The second account joins the island before opening the channel; blockingFirst waits for
        // the join call to finish.
        IslandSteps.client().islandJoin(islandId, "").blockingFirst();
        IsChannelActivityNew screen = open(islandId, channelId);
        Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        // Advancing the main looper by a second runs posted and delayed work, so the fragment can
        // show its messages before the test looks for the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Long-clicking the row that holds the message text opens the action popup checked on the
        // next lines.
        IslandSteps.row(await("the message", () -> text(chat.requireView(), "who brings the boat?"))).performLongClick();
        // actionPopup and its binding are private, so they are read by field name; levelText is
        // the item checked to carry the reply label before it is touched.
        CommentActionPopup popup = ScreenSteps.field(chat, "actionPopup");
        await("the menu", popup::isShowing);
        TextView replyItem = ScreenSteps.<ProfileDetailBinding>field(popup, "binding").levelText;
        assertEquals("回复", replyItem.getText().toString());
        ScreenSteps.touch(replyItem);
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        // After reply is chosen, islandText above the input must show the quoted message; the test
        // then touches backButton to send the typed text.
        assertTrue("the quoted message above the input", vb.islandText.isShown() && text(vb.islandText, "who brings the boat?") != null);
        vb.inputEdit.setText("I do");
        ScreenSteps.touch(vb.backButton);
        IslandChannelCmtEntity reply = await("the reply on the server", () -> onServer(channelId).stream()
                .filter(m -> "I do".equals(m.content)).findFirst().orElse(null));
        // The reply is matched on the server by its content and must carry the question's id as
        // referencedMessageId.
        assertEquals(question.id, reply.referencedMessageId);
        // The stand-in server pushes nothing, so the channel shows the server's copy when opened again.
        Fragment again = open(islandId, channelId).getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        View row = IslandSteps.row(await("the reply in the channel", () -> text(again.requireView(), "I do")));
        // The quote view is looked up by raw resource id inside the reply's row.
        TextView quote = row.findViewById(2131364499);
        // the quote names the notice's sender (the channel previews no system message's words)
        await("the quote under the reply", () -> quote.isShown() && quote.getText().toString().startsWith("用户0001："));
    }

    @Test
    public void aPickedPictureIsUploadedAndSentAsAnImageMessage() throws Exception {
        ScreenSteps.signIn("13932000002");
        long islandId = IslandSteps.island("Picture isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IsChannelActivityNew screen = open(islandId, channelId);
        Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(vb.iconLeft); // the "+" panel
        RecyclerView menu = vb.secondList;
        // The plus panel fills secondList asynchronously; the child at index 0 is the one this
        // test taps as the photo entry.
        tap(await("the photo entry", () -> menu.getChildAt(0)));
        // ScreenSteps.started returns the intent that launched the gallery, which receiveResult
        // then answers with RESULT_OK and the picked media.
        Intent gallery = ScreenSteps.started(PictureSelectorWeChatStyleActivity.class);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The message is found by isImage rather than by text, and its resourceJson must contain
        // the StubServer files URL, which shows the picture was uploaded and then sent by address.
        IslandChannelCmtEntity sent = await("the image message on the server", () -> onServer(channelId).stream()
                .filter(IslandChannelCmtEntity::isImage).findFirst().orElse(null));
        assertTrue(sent.resourceJson, sent.resourceJson.contains(StubServer.url() + "files/"));
    }

    private static IsChannelActivityNew open(long islandId, long channelId) throws InterruptedException {
        // Navigates from the current host with 0L as the last argument and returns the channel
        // activity that was started.
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        return ScreenSteps.next(IsChannelActivityNew.class);
    }

    /**
     * Only the channel id is set on the params, so the client fetches that channel's messages as
     * the first page returns them.
     */
    private static List<IslandChannelCmtEntity> onServer(long channelId) {
        ChannelMsgListParams page = new ChannelMsgListParams();
        page.id = channelId;
        List<IslandChannelCmtEntity> l = IslandSteps.client().islandChannelMessages(page).blockingFirst().list;
        // A null list becomes an empty one, so the callers' stream filters find nothing and their
        // await keeps polling instead of failing.
        return l != null ? l : new ArrayList<>();
    }

    /** A photo the gallery hands back. */
    private static LocalMedia photo() throws Exception {
        // Writes a 40 by 30 ARGB PNG into the cache dir; the media record below takes its width,
        // height and size from the same bitmap and file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boat.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        media.setMimeType("image/png");
        media.setWidth(40);
        media.setHeight(30);
        media.setSize(f.length());
        return media;
    }
}
