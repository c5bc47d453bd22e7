package com.seldetia.app;

import android.view.WindowManagerGlobal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Test support: before each test's application starts, forgets the app-wide singletons an
 * earlier test built (they hold that test's application, account, database and subscribers), so
 * each test starts the app as a new process would. Robolectric loads it inside the sandbox
 * (META-INF/services).
 */
public final class FreshAppState implements TestEnvironmentLifecyclePlugin {

    /** Class, then the static fields that hold its single instance or a remembered value (maps and sets are emptied; name=value sets an int or boolean). */
    private static final String[][] STATICS = {
            {"com.seldetia.app.data.net.auth.AuthManager", "instance"},
            {"com.seldetia.app.data.net.RestClient", "instance"},
            {"com.seldetia.app.data.db.DbManager", "mInstance"},
            {"com.seldetia.app.data.repository.RepositoryFactory", "accountRepository", "conversationRepository",
                    "chatMessageRepository", "islandRepository", "isChannelRepository", "timeStatisticsRepository",
                    "userRepository", "isNotificationRepository"},
            {"com.seldetia.app.logic.AppConfigLogic", "instance"},
            {"com.seldetia.app.logic.ReportLogic", "instance"},
            {"com.seldetia.app.permission.PermissionManager", "instance"},
            {"com.seldetia.app.island.control.IslandCache", "instance"},
            {"com.seldetia.app.island.control.IslandCacheManager", "instance"},
            {"com.seldetia.app.island.logic.IslandLogic", "instance"},
            {"com.seldetia.app.island.logic.IsPostLogic", "instance"},
            {"com.seldetia.app.island.logic.ExpressionLogic", "instance"},
            {"com.seldetia.app.island.live.service.IsLiveManager", "instance"},
            {"com.seldetia.app.island.live.service.LiveNotification", "instance"},
            {"com.seldetia.app.island.live.service.UserAddTimeLimiter", "instance"},
            {"com.seldetia.app.message.mqtt.MqttManager", "instance"},
            {"com.seldetia.app.common.ApplyHelper", "applying", "applyView"},
            {"com.seldetia.app.api.DeepLinkRouter", "_instance"},
            {"app.emoji.ExpressionManager", "instance"},
            {"app.island2.IslandExposureTracker", "instance"},
            {"voice.VoiceReporter", "instance"},
            {"voice2.TrtcVoiceEngine", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"app.helper.FastClickUtils", "lastClickTime", "lastClickId"},
            {"app.clientconfig.ClientConfig", "mCurrent"},
            {"com.seldetia.app.island.control.IslandMemberCache", "membersByIsland"},
            {"com.seldetia.app.island.guest.GuestUidCache", "uidCache"},
            {"com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper", "dialogShown"},
            {"com.seldetia.app.ui.dialog.SysPermDialog", "instance"},
            {"lifecycle.AppLifecycleMonitor", "listeners"},
            {"com.seldetia.lib.duration.DurationManager", "firstForeground=true"},
            // a click whose re-enabling was still queued when the last test ended
            {"butterknife.internal.DebouncingOnClickListener", "enabled=true"},
            // the screens an earlier test left open, which a night-mode change would rebuild, and that mode
            {"androidx.appcompat.app.AppCompatDelegate", "sActivityDelegates", "sDefaultNightMode=-100"},
            // the key-value stores opened and the broadcast receivers registered, per package
            {"com.bilibili.lib.blkv.internal.sp.BLPrefManager", "impls", "receiverRegistered"},
    };

    /** Process-wide LiveData (class, field) whose observers, screens of earlier tests, would take events first. */
    private static final String[][] LIVE_DATA = {{"app.helper.MessageQueueHolder", "queue"}};

    /** Singletons held in a final field: their own state is emptied instead. */
    private static final String[] FINAL_SINGLETONS = {"app.conversation.ConversationManager"};

    /** A class no test has used yet holds nothing to forget; setting its field would start it early. */
    private static boolean notStartedYet(Class<?> type) throws ReflectiveOperationException {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        return (Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, type);
    }

    /** The window manager the last test's screens were added to (a new one is made for each test). */
    private static WindowManagerGlobal lastWindows;

    /** The last test's screens stay open; a layout pass reaching them now would find no application. */
    private static void closeWindowsOfTheLastTest() {
        if (lastWindows != null) {
            for (String name : lastWindows.getViewRootNames()) {
                try {
                    lastWindows.removeView(lastWindows.getRootView(name), true);
                } catch (RuntimeException closingAnOldScreen) {
                    // its own teardown may need the application it had; the window is gone anyway
                }
            }
        }
        lastWindows = WindowManagerGlobal.getInstance();
    }

    /**
     * The last test's calls still on their way are cancelled, and those being answered are let finish,
     * so that what they post is dropped with the rest: handled in this test, a "-1003" to a screen of
     * a test that signed nobody in would sign this test's user out. All API calls share this client.
     */
    private static void endCallsOfTheLastTest(ClassLoader loader) throws ReflectiveOperationException, InterruptedException {
        Class<?> type = Class.forName("com.seldetia.app.data.base.BaseRetrofitClient", false, loader);
        if (notStartedYet(type)) return;
        Field delegate = type.getDeclaredField("client$delegate");
        delegate.setAccessible(true);
        Object retrofitClient = Class.forName("com.seldetia.app.data.net.RetrofitClient", false, loader).getField("INSTANCE").get(null);
        kotlin.Lazy<?> client = (kotlin.Lazy<?>) delegate.get(retrofitClient);
        if (!client.isInitialized()) return;
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.getValue()).dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 2_000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        Thread.sleep(50); // a call's caller posts its answer just after the call ends
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSetupApplicationState() {
        try {
            endCallsOfTheLastTest(getClass().getClassLoader());
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Answers that came back on other threads after the last test ended were posted to the main
        // looper; run now, they would lay out that test's windows before this test has an application.
        ShadowPausedLooper.resetLoopers();
        closeWindowsOfTheLastTest();
        try {
            ClassLoader loader = getClass().getClassLoader();
            // the last test's MQTT client: its timers would reconnect it into this test's application
            Class<?> mqtt = Class.forName("com.seldetia.app.message.mqtt.MqttManager", false, loader);
            Field last = mqtt.getDeclaredField("instance");
            last.setAccessible(true);
            if (!notStartedYet(mqtt) && last.get(null) != null) mqtt.getMethod("releaseAnyway").invoke(last.get(null));
            for (String[] entry : STATICS) {
                Class<?> type = Class.forName(entry[0], false, loader);
                if (notStartedYet(type)) continue;
                for (int i = 1; i < entry.length; i++) {
                    String[] nameAndValue = entry[i].split("=");
                    Field f = type.getDeclaredField(nameAndValue[0]);
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v instanceof Map) ((Map<?, ?>) v).clear();
                    else if (v instanceof Collection) ((Collection<?>) v).clear();
                    else if (f.getType() == boolean.class) f.setBoolean(null, nameAndValue.length > 1 && Boolean.parseBoolean(nameAndValue[1]));
                    else if (f.getType() == long.class) f.setLong(null, 0L);
                    else if (f.getType() == int.class) f.setInt(null, nameAndValue.length > 1 ? Integer.parseInt(nameAndValue[1]) : -1);
                    else f.set(null, null);
                }
            }
            for (String[] entry : LIVE_DATA) {
                Class<?> type = Class.forName(entry[0], false, loader);
                if (notStartedYet(type)) continue;
                Field f = type.getDeclaredField(entry[1]);
                f.setAccessible(true);
                LiveData<?> live = (LiveData<?>) f.get(null);
                Field observers = LiveData.class.getDeclaredField("mObservers");
                observers.setAccessible(true);
                List<Observer<Object>> old = new ArrayList<>();
                for (Object e : (Iterable<?>) observers.get(live)) old.add((Observer<Object>) ((Map.Entry<?, ?>) e).getKey());
                for (Observer<Object> o : old) ((LiveData<Object>) live).removeObserver(o);
            }
            for (String name : FINAL_SINGLETONS) {
                Class<?> type = Class.forName(name, false, loader);
                if (notStartedYet(type)) continue;
                Object instance = type.getMethod("getInstance").invoke(null);
                for (Field f : type.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(instance);
                    if (v instanceof Collection) ((Collection<?>) v).clear();
                    else if (v instanceof Map) ((Map<?, ?>) v).clear();
                    else if (!Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) f.set(instance, null);
                    else if (f.getType() == boolean.class && !Modifier.isFinal(f.getModifiers())) f.setBoolean(instance, false);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
