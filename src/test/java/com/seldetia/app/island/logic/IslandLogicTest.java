/*
 * Calls IslandLogic as the island screens would, then checks both the app's island cache and the
 * stub server. One test renames an island as its creator and expects the new title in the cache
 * and in the island info the server returns. The other has a second account join the island and
 * try to create a group. That account is expected to see the no-permission toast, get no callback
 * result, and leave the island's group list on the server empty. Both tests share a callback
 * helper that collects results into a list and turns any error into a test failure.
 */
package com.seldetia.app.island.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.req.IslandUpdateParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.logic.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Island data as the island screens change it: renaming, and the permission gate on groups. */
@RunWith(RobolectricTestRunner.class)
public class IslandLogicTest {

    /**
     * Robolectric's application context, used to build the logic and to read the refusal string.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void renamingAnIslandReachesTheServerAndTheCache() throws Exception {
        ScreenSteps.signIn("13900001001");
        long islandId = IslandSteps.island("Reef").id;
        IslandUpdateParams params = new IslandUpdateParams();
        params.islandId = islandId;
        params.title = "Coral Reef";
        List<IslandResultEntity> done = new ArrayList<>();
        new IslandLogic(app).updateIsland(params, callback(done));
        // The update is asynchronous; polling the list waits for the callback.
        ScreenSteps.await("the update", () -> !done.isEmpty());

        // The cache is read before the server to show the logic updated it itself and did not
        // leave it stale.
        assertEquals("Coral Reef", IslandCacheManager.getInstance().getIslandEntity(islandId).title);
        assertEquals("Coral Reef", IslandSteps.client().islandInfo(islandId).blockingFirst().island.title);
    }

    @Test
    public void aMemberWithoutTheGroupRightIsToldAndNoGroupIsCreated() throws Exception {
        ScreenSteps.signIn("13900001002");
        long islandId = IslandSteps.island("Lagoon").id;
        // Signing in again makes the joining and the refused request come from a plain member.
        ScreenSteps.signIn("13900001003");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();

        List<IslandGroupResultEntity> done = new ArrayList<>();
        new IslandLogic(app).createGroup(islandId, "Raiders", callback(done));
        ScreenSteps.await("the refusal", () -> app.getString(R.string.no_permission).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal stops the call before any result, so the callback never receives anything.
        assertTrue(done.isEmpty());
        // The server's group list confirms no request got through.
        assertTrue(IslandSteps.client().islandChannelList(islandId).blockingFirst().groupList.isEmpty());
    }

    /**
     * Collects each result into the given list for polling; onError throws so that a server error
     * fails the test instead of timing out.
     */
    private static <T> ResultCallback<T> callback(List<T> into) {
        return new ResultCallback<T>() {
            @Override
            public void onFinish(T result) {
                into.add(result);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        };
    }
}
