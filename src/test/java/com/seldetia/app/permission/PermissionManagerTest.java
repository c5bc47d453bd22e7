/*
 * Robolectric tests of PermissionManager's island and channel permission lookups against the stub
 * server. The island test edits the cached entry directly, through its permission and timestamp,
 * to check when the cache answers and when it goes back to the server. The channel test checks
 * that a found permission is cached, and that an unknown channel reports through onError.
 */
package com.seldetia.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.logic.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** PermissionManager.fetchIslandPermission as the island screens ask it: a fresh entry answers at once, a stale one is renewed from the server. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Collects the callback's value into a list so the waiting thread can see it. await polls
     * until the list has an entry, and any onError fails the test.
     */
    private static long fetch(long islandId) throws InterruptedException {
        List<Long> got = new ArrayList<>();
        PermissionManager.getInstance().fetchIslandPermission(islandId, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long permission) {
                got.add(permission);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        });
        return ScreenSteps.await("the permission", () -> got.isEmpty() ? null : got.get(0));
    }

    @Test
    public void aStaleEntryIsRenewedFromTheServer() throws Exception {
        ScreenSteps.signIn("13941000041");
        long islandId = IslandSteps.island("Key").id;
        long owner = fetch(islandId);
        assertNotEquals(0L, owner);

        // Reads the manager's private islandCache so the test can age and alter the entry it has
        // just filled.
        Map<Long, PermissionCacheEntry> cache = ScreenSteps.field(PermissionManager.getInstance(), "islandCache");
        PermissionCacheEntry entry = cache.get(islandId);
        entry.permission = 0; // what the user held before, e.g. before he was made owner
        // A fresh entry is returned from the cache without asking the server, so the altered 0
        // comes back unchanged.
        assertEquals("a fresh entry answers without asking", 0L, fetch(islandId));

        entry.timestamp -= 11 * 60 * 1000; // older than the ten minutes an entry lives
        // A stale entry is fetched again, and the server's value replaces the altered 0 both in
        // the answer and in the cache.
        assertEquals(owner, fetch(islandId));
        assertEquals(owner, cache.get(islandId).permission);
    }
    @Test
    public void aChannelPermissionComesFromTheServerAndAMissingChannelIsAnError() throws Exception {
        ScreenSteps.signIn("13924000021");
        long channelId = IslandSteps.channel(IslandSteps.island("Cove").id, 1, "chat");
        // The list holds Objects because onFinish adds a Long and onError adds a String message.
        List<Object> got = new ArrayList<>();
        ResultCallback<Long> callback = new ResultCallback<Long>() {
            @Override
            public void onFinish(Long permission) {
                got.add(permission);
            }

            @Override
            public void onError(int code, String message) {
                got.add(message);
            }
        };
        PermissionManager.getInstance().fetchChannelPermission(channelId, callback);
        Object owner = ScreenSteps.await("the permission", () -> got.isEmpty() ? null : got.get(0));
        assertNotEquals(0L, owner);
        Map<Long, PermissionCacheEntry> cache = ScreenSteps.field(PermissionManager.getInstance(), "channelCache");
        // The fetched value is also stored in channelCache under the channel id.
        assertEquals(owner, cache.get(channelId).permission);

        // Adding 999 gives a channel id that does not exist, so the server refuses and the
        // callback's onError runs.
        PermissionManager.getInstance().fetchChannelPermission(channelId + 999, callback);
        Object missing = ScreenSteps.await("the refusal", () -> got.size() < 2 ? null : got.get(1));
        // The second entry is a String, meaning onError delivered a message rather than onFinish a
        // value.
        assertEquals(String.class, missing.getClass());
    }
}
