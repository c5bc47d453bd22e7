package com.seldetia.app.island;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelParams;
import com.seldetia.app.data.net.RestClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/** Test support for the island parts: server set-up through the app's own client, and waiting. */
public final class IslandSteps {

    private IslandSteps() {
    }

    public static RestClient client() {
        return RestClient.getInstance(RuntimeEnvironment.getApplication());
    }

    /** An island created by the signed-in user. */
    public static IslandEntity island(String title) {
        return client().islandCreate(title, "about " + title, "", 1).blockingFirst().island;
    }

    /** A channel of the type (1 text, 4 posts) created on the island; returns its id. */
    public static long channel(long islandId, int type, String title) {
        IslandChannelParams p = new IslandChannelParams(0, islandId, 0);
        p.type = type;
        p.title = title;
        return client().islandChannelCreate(p).blockingFirst().channel.id;
    }

    public static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        return c.setup().get();
    }

    /** The next started activity of the class, skipping others. */
    public static Intent started(Class<?> type) throws InterruptedException {
        return await(type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
            return null;
        });
    }

    /** Runs the main looper until the value is there (not null, not false). */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** The first shown TextView under root whose text contains the given text. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root. */
    public static <T extends View> T view(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = view(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row holding the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A private field the screens keep (bindings, built-once sheets). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
