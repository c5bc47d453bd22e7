/*
 * Checks that an island join request, delivered while the owner's notification list is open, shows
 * up as a row and can be accepted from it. The test signs in as the owner, creates an island with
 * a join question and opens the list through the navigator. It then switches to a second account
 * to apply through the client, and switches back to the owner. The notification is posted on
 * EventBus as an IsNotificationEvent. The firstRow helper advances the main looper on each poll,
 * so the waits only end once the list has laid out the row.
 */
package com.seldetia.app.island.ui.activity.msg;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.R;
import com.seldetia.app.data.db.po.IsNotification;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.logic.LogicFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import app.conversation2.IsNotificationEvent;
import app.nav.AppNavigator;

/** Island notifications: a join request pushed while the list is open, and the owner accepting it. */
@RunWith(RobolectricTestRunner.class)
public class IsNotificationListActivityTest {

    @Test
    public void aPushedJoinRequestIsListedAndAcceptingItShowsWhoAccepted() throws Exception {
        // The owner's entity is kept because its uid is needed to build the event and its nickname
        // appears in the accepted status text.
        AccountDataEntity me = ScreenSteps.signIn("13913000002");
        long islandId = IslandSteps.island("Isle").id;
        IslandSteps.joinQuestion(islandId, "Why?");
        LogicFactory.createAccountLogic(RuntimeEnvironment.getApplication()).saveAccountFromEntity(me); // as the login screen does
        AppNavigator.getInstance().gotoIsNotificationList(ScreenSteps.host());
        // The activity is built from the intent that ScreenSteps.started gives for this class
        // after the navigator call, so it gets whatever extras the navigator put on it.
        IsNotificationListActivity screen = Robolectric.buildActivity(IsNotificationListActivity.class,
                ScreenSteps.started(IsNotificationListActivity.class)).setup().get();
        RecyclerView list = IslandSteps.view(screen.getWindow().getDecorView(), RecyclerView.class);

        // signIn switches the current account, so the client call below is made as the applicant;
        // the applicant's nickname is kept for the expected row text.
        String ann = ScreenSteps.signIn("13913000012").accountInfo.nickName; // applies while the owner's list is open
        // blockingFirst waits for the server's reply; its joinApply is the payload the owner's
        // notification is built from.
        IslandJoinApplyEntity apply = IslandSteps.client().islandJoinV4(islandId, "Fish", null, null, new HashMap<>()).blockingFirst().joinApply;
        // Switching back before the event matters: the accept tap later goes out as whoever is
        // signed in, and it must be the owner.
        ScreenSteps.signIn("13913000002");
        // The event is handed straight to EventBus, which the open list subscribes through, so no
        // real push delivery is needed.
        EventBus.getDefault().post(new IsNotificationEvent(IsNotification.createBy(me.accountInfo.uid, 1, apply)));
        View row = await("the request's row", () -> firstRow(list));
        assertEquals(ann + " 申请加入Isle", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttons_layout).getVisibility());

        row.findViewById(R.id.btn_accept).performClick();
        // The lambda returns null while the status view is hidden, so the wait lasts until the
        // accept reply has rebuilt the row.
        TextView status = await("the accepted row", () -> {
            TextView s = firstRow(list).findViewById(R.id.status_view);
            return s.getVisibility() == View.VISIBLE ? s : null;
        });
        assertEquals("已由 " + me.accountInfo.nickName + " 同意", status.getText().toString());
        // After acceptance the accept and refuse buttons are hidden and only the status shows.
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.buttons_layout).getVisibility());
    }

    private static View firstRow(RecyclerView list) {
        // Each call runs the main thread's queued work for 20 ms, including layout, before the
        // holder is looked up; without this the holder could stay null and the awaits would never
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the list lay out
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Null while position 0 isn't bound, which the callers' awaits treat as "not yet".
        return holder == null ? null : holder.itemView;
    }
}
