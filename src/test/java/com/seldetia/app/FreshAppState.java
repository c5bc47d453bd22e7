package com.seldetia.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Test support: before each test's application starts, forgets the app-wide singletons an
 * earlier test built (they hold that test's application, account, database and subscribers), so
 * each test starts the app as a new process would. Robolectric loads it inside the sandbox
 * (META-INF/services).
 */
public final class FreshAppState implements TestEnvironmentLifecyclePlugin {

    /** Class, then the static fields that hold its single instance or a remembered value. */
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
    };

    /** Singletons held in a final field: their own state is emptied instead. */
    private static final String[] FINAL_SINGLETONS = {"app.conversation.ConversationManager"};

    /** A class no test has used yet holds nothing to forget; setting its field would start it early. */
    private static boolean notStartedYet(Class<?> type) throws ReflectiveOperationException {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        return (Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, type);
    }

    @Override
    public void onSetupApplicationState() {
        // Answers that came back on other threads after the last test ended were posted to the main
        // looper; run now, they would lay out that test's windows before this test has an application.
        ShadowPausedLooper.resetLoopers();
        try {
            ClassLoader loader = getClass().getClassLoader();
            for (String[] entry : STATICS) {
                Class<?> type = Class.forName(entry[0], false, loader);
                if (notStartedYet(type)) continue;
                for (int i = 1; i < entry.length; i++) {
                    Field f = type.getDeclaredField(entry[i]);
                    f.setAccessible(true);
                    f.set(null, f.getType() == long.class ? (Object) 0L : f.getType() == int.class ? (Object) (-1) : null);
                }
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
