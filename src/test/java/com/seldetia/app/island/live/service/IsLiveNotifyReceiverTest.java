/*
 * Checks the close button in the call notification: a test joins a voice channel through its page
 * and captures the live service's start intent. It then builds the service by hand so it posts its
 * notification, and inflates the notification's remote views. Clicking the close view is expected
 * to make the live manager drop its current channel and finish the open voice page.
 */
package com.seldetia.app.island.live.service;

import static com.seldetia.app.ScreenSteps.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The call notification's close button leaves the voice channel and closes its page. */
@RunWith(RobolectricTestRunner.class)
public class IsLiveNotifyReceiverTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        // destroy runs only when the test got as far as opening the page.
        if (page != null) page.destroy(); // an open page would be rebuilt in a later test when the theme changes
    }

    @Test
    public void theNotificationsCloseButtonLeavesTheChannel() throws Exception {
        ScreenSteps.signIn("13944000051");
        page = IslandSteps.voicePage(IslandSteps.channel(IslandSteps.island("Receiver isle").id, 2, "Hall"));
        // The manager queues the service start; getNextStartedService returns it once it exists.
        Intent call = await("the live service", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Waiting for the current channel ensures there is a call for the close button to end.
        await("joined", () -> IsLiveManager.getInstance().getCurrentChannelEntity() != null);

        // flags 0 and start id 1 deliver the captured intent as a first start, which makes the
        // service post its notification.
        IsLiveService service = Robolectric.buildService(IsLiveService.class, call).create().startCommand(0, 1).get();
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(LiveNotification.NOTIFICATION_ID);
        // Inflating the remote views into a throwaway FrameLayout gives a real view to click on
        // the notification's close button.
        shown.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.notice_active_close).performClick();
        await("the channel left", () -> IsLiveManager.getInstance().getCurrentChannelEntity() == null);
        await("its page closed", page.get()::isFinishing);
    }
}
