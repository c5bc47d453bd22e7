/*
 * Exercises the BLKV-backed SharedPreferences: values written through commit, apply or a kept
 * editor are checked both in memory and by reopening the file directly with KVs, which skips the
 * cached store. Listeners are checked for which keys they hear and on which thread, a damaged file
 * for being rebuilt, the shared web store for broadcasts between processes, and a name with a path
 * separator for being refused.
 */
package com.bilibili.lib.blkv.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bilibili.lib.blkv.internal.kv.KVs;
import com.bilibili.lib.blkv.internal.kv.LazyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.blkv.BLKVKtKt;

@RunWith(RobolectricTestRunner.class)
public class BlkvStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the store of that name with the flag false and mode 0.
     */
    private SharedPreferences open(String name) {
        return BLKVKtKt.getBLSharedPreferences(context, name, false, 0);
    }

    /**
     * The file behind a store: the name plus .blkv in the app's private blkv directory.
     */
    private File file(String name) {
        return new File(context.getDir("blkv", Context.MODE_PRIVATE), name + ".blkv");
    }

    /** Opens the file anew, past the cached store, so only what reached the file is seen. */
    private KVs reopen(String name) {
        return new KVs(file(name), false, 4096);
    }

    @Test
    public void committedValuesAreReadBackFromTheFile() {
        SharedPreferences prefs = open("store");
        List<String> changed = new ArrayList<>();
        prefs.registerOnSharedPreferenceChangeListener((p, key) -> changed.add(key));
        // About 8000 characters with accented letters and an emoji, so the string value is long
        // and holds surrogate pairs.
        String text = String.join("", Collections.nCopies(1000, "päge 😀 "));
        assertTrue(prefs.edit().putInt("int", -1).putString("text", text).putBoolean("flag", true)
                .putStringSet("set", new HashSet<>(Arrays.asList("a", "b"))).putLong("gone", 5L).commit());
        // The second commit removes gone and overwrites int, so each of those keys is changed
        // twice.
        assertTrue(prefs.edit().remove("gone").putInt("int", 300).commit());

        assertEquals(300, prefs.getInt("int", 0));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), prefs.getStringSet("set", null));
        assertFalse(prefs.contains("gone"));
        Collections.sort(changed);
        // Listeners hear each key once per commit that touches it: flag, gone, int, set and text
        // from the first, then gone and int again from the second.
        assertEquals(Arrays.asList("flag", "gone", "gone", "int", "int", "set", "text"), changed);

        KVs stored = reopen("store");
        assertEquals(300, (int) stored.get("int", 0));
        assertEquals(text, stored.get("text", ""));
        assertEquals(true, stored.get("flag", false));
        // The removed key is not in the file, so the default comes back.
        assertEquals("def", stored.get("gone", "def"));
    }

    @Test
    public void appliedValuesReachListenersOnTheMainThread() {
        SharedPreferences prefs = open("applied");
        // A one-element array, since the lambda cannot assign a local variable.
        boolean[] seenOnMain = {false};
        prefs.registerOnSharedPreferenceChangeListener(
                (p, key) -> seenOnMain[0] = Looper.myLooper() == Looper.getMainLooper());
        prefs.edit().putFloat("f", 1.5f).apply();
        // The loop keeps draining the main looper until the listener has run there or five real
        // seconds pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (!seenOnMain[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(seenOnMain[0]);
        assertEquals(1.5f, reopen("applied").get("f", 0f), 0f);
    }

    @Test
    public void booleanAndCharArraysAreReadBackFromTheFile() {
        KVs first = reopen("arrays");
        Map<String, LazyValue> values = new HashMap<>();
        values.put("flags", LazyValue.Companion.of(new boolean[]{true, false}));
        values.put("chars", LazyValue.Companion.of(new char[]{'a', '界'}));
        // Writes straight through KVs, with no SharedPreferences in between, then closes it before
        // the file is read anew.
        first.putAll(false, values, new ArrayList<>());
        first.close();

        KVs stored = reopen("arrays");
        assertArrayEquals(new boolean[]{true, false}, stored.<boolean[]>get("flags", null));
        assertArrayEquals(new char[]{'a', '界'}, stored.<char[]>get("chars", null));
    }

    @Test
    public void anEditorKeptAfterApplyWritesOnlyWhatWasPutSince() {
        SharedPreferences prefs = open("kept");
        List<String> changed = new ArrayList<>();
        prefs.registerOnSharedPreferenceChangeListener((p, key) -> changed.add(key));
        // One editor is kept and applied twice, with a commit from a second editor in between.
        SharedPreferences.Editor kept = prefs.edit();
        kept.clear().putString("a", "1").apply();
        awaitChange(changed, "a");
        assertTrue(prefs.edit().putString("b", "2").commit());
        kept.putString("c", "3").apply();
        awaitChange(changed, "c");

        // b survives the kept editor's second apply, so its earlier clear is not replayed; the
        // file holds both b and c.
        assertEquals("2", prefs.getString("b", null));
        KVs stored = reopen("kept");
        assertEquals("2", stored.get("b", ""));
        assertEquals("3", stored.get("c", ""));
    }

    /** Waits until an applied write is in the file, which its listeners are told after. */
    private static void awaitChange(List<String> changed, String key) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!changed.contains(key) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The key is the failure message, so a timeout names the write that never arrived.
        assertTrue(key, changed.contains(key));
    }

    @Test
    public void aFileWithDamagedRecordsIsRebuilt() throws Exception {
        KVs first = reopen("broken");
        first.putAll(false, Collections.singletonMap("a", LazyValue.Companion.of("x")), new ArrayList<>());
        first.close();
        byte[] bytes = Files.readAllBytes(file("broken").toPath());
        // Overwrites eight bytes, offsets 28 to 35, with 0xFF; the file must be at least 36 bytes
        // long or fill throws.
        Arrays.fill(bytes, 28, 36, (byte) -1);
        Files.write(file("broken").toPath(), bytes);

        SharedPreferences prefs = open("broken");
        // The damaged store opens empty instead of failing, and still takes and saves a new write.
        assertEquals(Collections.emptyMap(), prefs.getAll());
        assertTrue(prefs.edit().putString("k", "v").commit());
        assertEquals("v", reopen("broken").get("k", ""));
    }

    /** The store the web views share across the app's processes: a change in another process comes by broadcast. */
    @Test
    public void aChangeInAnotherProcessReachesListenersThroughTheBroadcast() {
        SharedPreferences prefs = BLKVKtKt.getBLSharedPreferences(context, "BiliWebView", true, 0);
        List<String> changed = new ArrayList<>();
        prefs.registerOnSharedPreferenceChangeListener((p, key) -> changed.add(key));
        assertTrue(prefs.edit().putBoolean("global_bh_flag", false).commit());
        // Robolectric keeps every broadcast sent; the last one follows this commit, and its action
        // is the package name plus .permission.BLKV.
        List<Intent> all = shadowOf((android.app.Application) context).getBroadcastIntents();
        Intent sent = all.get(all.size() - 1);
        assertEquals(context.getPackageName() + ".permission.BLKV", sent.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the key has been heard once, from the commit itself.
        assertEquals("this process's own broadcast is not heard twice", List.of("global_bh_flag"), changed);

        // Another process writes the file, then broadcasts the keys under its own process name.
        KVs other = new KVs(file("BiliWebView"), false, 4096);
        other.putAll(false, Collections.singletonMap("global_bh_flag", LazyValue.Companion.of(true)), new ArrayList<>());
        other.close();
        // Resends the same intent with an extra naming another process of the app, under the same
        // permission.
        context.sendBroadcast(new Intent(sent).putExtra("extra:process", context.getPackageName() + ":web"),
                context.getPackageName() + ".permission.BLKV");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("global_bh_flag", "global_bh_flag"), changed);
        // The listener heard the key again, and the store now reads the value written by the other
        // KVs.
        assertTrue(prefs.getBoolean("global_bh_flag", false));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNameWithASeparatorIsRefused() {
        // A store name holding a path separator is refused rather than turned into a file path.
        open("../escape");
    }
}
