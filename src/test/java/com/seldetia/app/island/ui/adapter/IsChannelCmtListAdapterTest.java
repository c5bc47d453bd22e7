/*
 * Robolectric tests bind channel message entities into IsChannelCmtListAdapter inside a real
 * RecyclerView and read the row views it builds. bind sets up an activity, wraps each entity with
 * ChannelCmtVO.instOfCmt, attaches the adapter and lays the list out so the rows exist as
 * children. cmt makes an entity whose id and type are the same number. The tests cover a red
 * packet row with a reaction, a file row, the voice preview's text for a file message, and a sent
 * message replacing its placeholder by task key.
 */
package com.seldetia.app.island.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.island.vo.ChannelCmtVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** Rows of a text channel (TextChannelFragment) and of its voice-room preview (IslandTextChannelFragment). */
@RunWith(RobolectricTestRunner.class)
public class IsChannelCmtListAdapterTest {

    @Test
    public void redPacketFileAndReactionRowsShowTheirMessage() {
        IslandChannelCmtEntity packet = cmt(7, "Ann");
        // The RedPacketEntity arguments are passed as they stand; the first string is what the row
        // shows as its greeting.
        packet.redPacket = new RedPacketEntity(1, "恭喜发财", 1, "领取红包", 1);
        packet.cmtReaction = new IslandCmtReactionEntity();
        // A mutable list holding a single reaction whose count is 2.
        packet.cmtReaction.reactionList = new ArrayList<>(Collections.singletonList(like()));
        IslandChannelCmtEntity file = cmt(5, "Bob");
        // The file's name, size and resource type are given as JSON, and the row reads the name
        // from it.
        file.resourceJson = "{\"fileName\":\"plan.pdf\",\"size\":2048,\"resourceType\":5}";

        // false binds the full channel rows rather than the voice preview's.
        RecyclerView list = bind(false, packet, file);
        View first = list.getChildAt(0);
        assertEquals("恭喜发财", text(first, R.id.nameText3));
        assertEquals("拼手气红包", text(first, R.id.tv_red_packet_type));
        // The count comes from the reaction entity made by like.
        assertEquals("2", text(first, R.id.tv_reaction_count));
        View second = list.getChildAt(1);
        assertEquals("plan.pdf", text(second, R.id.tv_file_name));
        // A file never fetched on this device offers the download button.
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_file_download).getVisibility());
    }

    @Test
    public void theVoicePreviewPointsFileMessagesToTheDesktopClient() {
        // true binds the voice preview's rows for a single file message.
        RecyclerView list = bind(true, cmt(5, "Ann"));
        // The preview row shows the sender's name, a full-width colon, then a fixed text in place
        // of the file.
        assertEquals("Ann：[文件消息]请到PC/Web端查看", text(list.getChildAt(0), R.id.avatarWrapper));
    }

    @Test
    public void aSentMessageReplacesItsPlaceholderWhenNewerMessagesArrivedMeanwhile() {
        IslandChannelCmtEntity sending = cmt(1, "Ann");
        // tk is the task key that the placeholder and its sent copy share.
        sending.tk = "t-1";
        RecyclerView list = bind(false, sending, cmt(1, "Bob")); // Bob's message came from the server: no task key
        IsChannelCmtListAdapter adapter = (IsChannelCmtListAdapter) list.getAdapter();
        IslandChannelCmtEntity sent = cmt(1, "Ann");
        sent.tk = "t-1";
        // Matching is by tk, so the server message without a key is passed over; the placeholder
        // at position 0 then carries uploadStatus 200.
        assertEquals(1, adapter.replaceUploadingCmt(sent));
        assertEquals(200, adapter.getItem(0).uploadStatus);
    }

    private static RecyclerView bind(boolean preview, IslandChannelCmtEntity... cmts) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 1L and 2L are passed as they stand; !preview and preview switch between the full rows
        // and the voice preview's rows.
        IsChannelCmtListAdapter adapter = new IsChannelCmtListAdapter(activity, new Handler(Looper.getMainLooper()),
                1L, 2L, new MdTextHandler(activity), !preview, preview);
        for (IslandChannelCmtEntity c : cmts) {
            adapter.addData(ChannelCmtVO.instOfCmt(c));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // measure(0, 0) asks for unspecified width and height, and layout then gives the list 1080
        // by 1920 px, in which the LinearLayoutManager creates the child rows read by the tests.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static IslandChannelCmtEntity cmt(int type, String nick) {
        IslandChannelCmtEntity c = new IslandChannelCmtEntity();
        // id is set to the type, so two messages of the same type share an id.
        c.id = type;
        c.type = type;
        c.nickName = nick;
        return c;
    }

    /**
     * A reaction with count 2, which the row's reaction count shows.
     */
    private static IslandSimpleReactionEntity like() {
        IslandSimpleReactionEntity r = new IslandSimpleReactionEntity();
        r.reaction = "👍";
        r.count = 2;
        return r;
    }

    private static String text(View row, int id) {
        // Casts the found view to TextView and returns its text as a String.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
