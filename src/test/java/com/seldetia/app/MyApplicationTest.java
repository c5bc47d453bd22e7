/*
 * Starts the app under Robolectric with MyApplication as its application. It checks that start-up
 * sets the app context and makes the key-value store usable. It also checks that activity starts
 * and stops become foreground and background events on the default EventBus. The test subscribes
 * to both events and collects them in order, then reads Robolectric's captured log for the
 * analytics lines written when the app leaves the front.
 */
package com.seldetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.AppContext;
import app.prefs.MmkvStore;
import events.AppBackgroundEvent;
import events.AppForegroundEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AppForegroundEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(AppBackgroundEvent e) {
        events.add(e);
    }

    @Test
    public void startSetsUpContextAndStoreAndTracksForeground() {
        MyApplication app = MyApplication.getInstance();
        assertSame(app, AppContext.getContext());
        MmkvStore.putString("k", "v");
        assertEquals("v", MmkvStore.getString("k", null));

        // Registering only after the app has started means the list holds just the events caused
        // by the activities below.
        EventBus.getDefault().register(this);
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            // Stopping one of two started activities yields only the foreground event, because the
            // second still keeps the app in front.
            first.pause().stop();
            assertEquals(1, events.size());
            // Five seconds of looper time pass before the last stop, so the reported time in front
            // should fall between 5000 and 5999 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            second.pause().stop();
            assertEquals(2, events.size());
            assertEquals(AppForegroundEvent.class, events.get(0).getClass());
            assertEquals(AppBackgroundEvent.class, events.get(1).getClass());
            // the session's time in front is reported when the app goes to the back (DurationManager)
            assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("app.active.startup.0.sys")));
            String report = ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("app.active.duration.0.sys"))
                    .findFirst().orElseThrow().msg;
            // Keeps only the digits after duration=. A report without them is left whole, and
            // Long.parseLong then throws.
            long duration = Long.parseLong(report.replaceAll(".*duration=(\\d+).*", "$1"));
            assertTrue(report, duration >= 5000 && duration < 6000);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
