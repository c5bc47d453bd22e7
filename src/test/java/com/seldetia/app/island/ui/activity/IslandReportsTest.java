/*
 * Checks the owner's report screens, reached from the manage screen's cards, against what the
 * island actually holds. busyIsland builds an island with one text channel where the owner and a
 * joined member each post once, and returns the ids the tests need. manage opens the manage screen
 * and waits for a given card. The tests then read the statistics, file a complaint as the member
 * and read the health score as the owner, or issue a warning through the client and read the
 * manage log.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelStatisticEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.databinding.IsActivityChannelComplainBinding;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelComplainActivity;
import com.seldetia.app.island.ui.activity.island.IsHealthScoreActivity;
import com.seldetia.app.island.ui.activity.island.IsManageLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.DashboardBinding;

/** The owner's reports on the manage screen: statistics, health score and the manage log, from what the island holds. */
@RunWith(RobolectricTestRunner.class)
public class IslandReportsTest {

    /** An island with a text channel where the owner and a member each said something; the owner is signed in. */
    private static long[] busyIsland(String owner, String member) throws Exception {
        // The owner makes the island and channel and posts first; the member then joins and posts
        // in the same channel; the owner is signed in again at the end.
        signIn(owner);
        IslandEntity island = IslandSteps.island("Harbor");
        long channel = IslandSteps.channel(island.id, 1, "大厅");
        long said = IslandSteps.message(channel, "早上好").id;
        long memberUid = signIn(member).accountInfo.uid;
        client().islandJoin(island.id, "").blockingFirst();
        IslandSteps.message(channel, "你好");
        signIn(owner);
        // The array holds the island id at index 0, the owner's message id at 1 and the member's
        // uid at 2.
        return new long[] {island.id, said, memberUid};
    }

    private static IsIslandManageActivity manage(long islandId, int card) throws Exception {
        AppNavigator.getInstance().gotoIsIslandManage(host(), islandId, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        View shown = manage.findViewById(card);
        // Waits for the given card to become visible, which shows that the owner's view of the
        // manage screen has loaded.
        await("the owner's cards", () -> shown.getVisibility() == View.VISIBLE);
        return manage;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void statisticsCountThePastDaysMembersAndMessages() throws Exception {
        long[] island = busyIsland("13912000401", "13912000402");
        IsIslandManageActivity manage = manage(island[0], R.id.fifthCard);
        // Two visitors are expected on the card: the owner and the member.
        await("yesterday's visitors on the card", () -> text(root(manage), manage.getString(R.string.stat_daily_visit_desc, 2)));
        tap(manage.findViewById(R.id.fifthCard));

        IslandStatisticsActivity stats = next(IslandStatisticsActivity.class);
        // The owner's message and the member's message make "2条"; two members are new and two
        // chatted, and with no voice use the voice count is 0.
        await("the numbers", () -> "2条".contentEquals(stats.headerHolder.binding.thirdLabel.getText()));
        assertEquals("2人", stats.headerHolder.binding.secondLabel.getText().toString()); // new members
        assertEquals("2人", stats.headerHolder.binding.fourthLabel.getText().toString()); // who chatted
        assertEquals("0人", stats.headerHolder.binding.firstLabel.getText().toString()); // voice
        // the channel rows lie below the header, off screen: read the rows the list holds
        IslandChannelStatisticEntity channel = stats.channelAdapter.getData().get(1);
        assertEquals("大厅", channel.channelTitle);
        // Both accounts posted in the channel, so it counts 2 visits.
        assertEquals(2, channel.yesterdayVisited);
    }

    @Test
    public void aComplaintAboutTheIslandsContentLowersItsHealthScore() throws Exception {
        long[] island = busyIsland("13912000403", "13912000404");
        signIn("13912000404");
        // The owner's uid is read from islandInfo while the member is signed in, then used as the
        // complaint's target together with the owner's message id.
        long owner = client().islandInfo(island[0]).blockingFirst().island.uid;
        AppNavigator.getInstance().gotoIsChannelComplain(host(), island[0], 4, owner, island[1]);
        IsChannelComplainActivity report = next(IsChannelComplainActivity.class);
        IsActivityChannelComplainBinding form = IsActivityChannelComplainBinding.bind(
                ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        // The reason's text sits inside its chip, so the text's parent is tapped.
        tap((View) await("the reasons", () -> text(form.tagLayout, "广告营销")).getParent());
        form.etComplainContent.setText("刷广告");
        tap(text(root(report), "提交"));
        // The report screen finishing is the sign that the complaint was sent.
        await("the report to be sent", report::isFinishing);
        signIn("13912000403");

        IsIslandManageActivity manage = manage(island[0], R.id.thirteenthCard);
        tap(manage.findViewById(R.id.thirteenthCard));
        IsHealthScoreActivity health = next(IsHealthScoreActivity.class);
        // The change record is found by the complaint text the member wrote, and must carry the
        // complaint label and a change of -2.0.
        View record = row(await("the change record", () -> text(root(health), "刷广告")));
        assertNotNull(text(record, "收到投诉"));
        assertNotNull(text(record, "-2.0"));
        // The health screen's content root is bound with DashboardBinding to reach the dial view.
        DashboardBinding dashboard = DashboardBinding.bind(((ViewGroup) health.findViewById(android.R.id.content)).getChildAt(0));
        // the score comes in its own answer, then the dial's animation runs up to it
        await("the dial at 98", () -> Math.abs((float) field(dashboard.dashboardProgressView, "progress") - 98f) < 0.01f);
    }

    @Test
    public void theManageLogListsAWarningWithItsReason() throws Exception {
        long[] island = busyIsland("13912000405", "13912000406");
        PunishParams warning = new PunishParams();
        warning.setType(1);
        warning.setReason("言语不当");
        // A warning with a reason is issued through the client to the member's uid from index 2.
        client().punishUser(island[0], island[2], warning).blockingFirst();
        // The member's nickname is needed because the log entry reads "警告 " followed by the name.
        String name = client().getUserInfo(island[2], 0).blockingFirst().user.getNickName();

        IsIslandManageActivity manage = manage(island[0], R.id.thirdCard);
        tap(manage.findViewById(R.id.thirdCard));
        IsManageLogActivity log = next(IsManageLogActivity.class);
        View entry = row(await("the warning", () -> text(root(log), "警告 " + name)));
        tap(entry.findViewById(R.id.ivArrowDown));
        // The row is looked up again inside the await, so each poll reads the row as it is after
        // the expand.
        assertNotNull(await("its reason", () -> text(row(text(root(log), "警告 " + name)), "理由：言语不当")));
    }
}
