/*
 * Tests the red-packet screens through their view bindings and Robolectric's toasts and started
 * intents. The create screen opens on its lucky-packet form, which refuses to send without a count
 * or when 900 split over 2 would be 450 each, above 400. On the normal tab the amount is per
 * packet, so the action button shows the total: 5 each times 3 is 15. The grab dialog is built
 * from a packet parsed from JSON and shows the sender's nickname. Its footer then starts the
 * detail screen, which the test builds from that intent to read the blessing. Before each click
 * the main looper is idled a full second, since clicks too close together are dropped.
 */
package com.seldetia.app.island.redpacket;

import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.nav.AppNavigator;
import app.ui.binding.DetailHeaderBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.NftItemBinding;

/** Sending a red packet (the limits of the two kinds and the total paid), and opening one's details from the grab dialog. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {

    @Test
    public void luckyPacketIsRefusedWithoutACountOrAbove400Each() throws Exception {
        AppNavigator.getInstance().gotoCreateRedPacket(host(), 1, 2);
        EditFormBinding page = form(next(CreateRedPacketActivity.class));
        // The amount is entered first, so the only thing missing is the count.
        page.inputSecond.setText("900");
        assertEquals("请填写红包个数", send(page));
        page.inputThird.setText("2");
        // 900 over 2 packets is 450 each, above the 400 limit.
        assertEquals("单个红包金额不能超过400", send(page));
    }

    @Test
    public void normalPacketAsksTheAmountEachAndShowsTheTotal() throws Exception {
        AppNavigator.getInstance().gotoCreateRedPacket(host(), 1, 2);
        EditFormBinding page = form(next(CreateRedPacketActivity.class));
        View tab = find(page.tabLayout, "普通红包");
        while (!(tab.getParent() instanceof RecyclerView)) tab = (View) tab.getParent();
        tab.performClick();
        assertEquals("单个金额", page.labelOne.getText().toString());
        page.inputSecond.setText("5");
        page.inputThird.setText("3");
        // With the amount per packet, the total is 5 times 3, which the button shows as 15.
        assertEquals("15", page.actionButton.getText().toString());
    }

    @Test
    public void grabDialogShowsTheSenderAndLeadsToTheDetails() throws Exception {
        // A minimal packet with only the fields the dialog and the detail page read.
        RedPacketDetailEntity packet = new Gson().fromJson("{\"id\":7,\"blessing\":\"恭喜发财\",\"total\":10,"
                + "\"owner\":{\"uid\":5,\"nickName\":\"Ann\"}}", RedPacketDetailEntity.class);
        AppCompatActivity channel = host();
        GrabRedPacketDialogFragment.Companion.newInstance(1, 2, 3, packet).show(channel);
        shadowOf(Looper.getMainLooper()).idle();
        // The host has no other fragments, so the first one is taken as the dialog.
        NftItemBinding dialog = NftItemBinding.bind(channel.getSupportFragmentManager().getFragments().get(0).requireView());
        assertEquals("Ann", dialog.text2.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 600 ms apart are dropped
        dialog.footer.performClick();
        Intent details = started(RedPacketDetailActivity.class);
        // The channel id in the extra is the 2 passed to newInstance.
        assertEquals(2, details.getLongExtra("is_channel_id", 0));
        RedPacketDetailActivity page = Robolectric.buildActivity(RedPacketDetailActivity.class, details).setup().get();
        // The detail content is in a fragment added under this tag, so the blessing is read
        // through its view.
        View detail = page.getSupportFragmentManager().findFragmentByTag("RedPacketDetailFragment").requireView();
        assertEquals("恭喜发财", DetailHeaderBinding.bind(detail).nameText.getText().toString());
    }

    /** The form the screen shows, bound as the screen binds it. */
    private static EditFormBinding form(Activity page) {
        return EditFormBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Idles a second first so the send click is not dropped as too soon, clicks the label that
     * sends, and returns the toast it raised.
     */
    private static String send(EditFormBinding page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.label.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; the first
     * match in child order wins, and null means none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
