/*
 * Creates two islands as one user, then signs in as another and opens discover search by clicking
 * the content layout in the island tab console's binding. Searches go through the helper at the
 * bottom, which types into the search view and fires the keyboard's search action. A partial name
 * narrows the list to exactly one island, and tapping that row starts the island home with that
 * island's id. A name that matches nothing shows the empty-results text in the same list.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.controller.IsIslandConsoleVC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.IslandRecommendBinding;

/** Discover search, opened from the island tab's console: islands found by name, one opened. */
@RunWith(RobolectricTestRunner.class)
public class IsDiscoverSearchTest {

    @Test
    public void islandFoundByNameOpensItsHomeAndAnUnknownNameShowsTheEmptyPanel() throws Exception {
        ScreenSteps.signIn("13913001001");
        IslandEntity reef = IslandSteps.island("Tidepool Reef 1001");
        IslandSteps.island("Glacier 1001");
        // Switching user makes the searcher someone other than the creator of both islands.
        ScreenSteps.signIn("13913001002");
        IsIslandConsoleVC console = new IsIslandConsoleVC(ScreenSteps.host());
        ScreenSteps.<IslandRecommendBinding>field(console, "binding").contentLayout.performClick();
        IsDiscoverSearchActivity search = next(IsDiscoverSearchActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.history_list);
        // The screen opens on the islands of an empty search; one answering after a search is added to its results.
        await("the islands listed on opening", () -> list.getAdapter().getItemCount() > 0);

        search("Reef 1001", search);
        await("the island found", () -> text(list, "Tidepool Reef 1001"));
        // Glacier 1001 shares the number but not the word Reef, so exactly one row is left.
        assertEquals(1, list.getAdapter().getItemCount());
        ScreenSteps.tap(IslandSteps.row(text(list, "Tidepool Reef 1001")));
        Intent home = ScreenSteps.started(IslandHomeActivity.class);
        // With 0 as the default, a missing extra fails the comparison instead of throwing.
        assertEquals(reef.id, home.getLongExtra("is_island_id", 0));

        // The second search runs on the same screen and list that the first search filled.
        search("Volcano 1001", search);
        await("the empty panel", () -> text(list, "无搜索结果"));
    }

    /**
     * Drives a search the way a user would: the text is set on the search view's inner EditText,
     * then IME_ACTION_SEARCH is sent to it so the screen's editor-action handling runs.
     */
    private static void search(String words, IsDiscoverSearchActivity screen) {
        EditText input = ((HbTextSearchView) screen.findViewById(R.id.search_view)).getEtContent();
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
