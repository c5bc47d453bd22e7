package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.SearchPanelBinding2;

/** A game's page: the user marks the game as played; the server keeps the mark and the page lists him among who played it. */
@RunWith(RobolectricTestRunner.class)
public class IsGameDetailActivityTest {

    @Test
    public void markedPlayedIsSavedAndListed() throws Exception {
        long me = ScreenSteps.signIn("13916000031").accountInfo.uid;
        AppNavigator.getInstance().gotoIsGameDetail(host(), 8002L);
        IsGameDetailActivity detail = next(IsGameDetailActivity.class);
        tap(await("the game's marks", () -> detail.findViewById(R.id.item_played_container)));
        await("the mark saved", () -> IslandSteps.client().gameMarkedList(8002L, 2, 20, "").blockingFirst().list.stream()
                .anyMatch(m -> m.uid == me));
        SearchPanelBinding2 page = field(detail, "binding");
        await("me among who played", () -> {
            page.recyclerView.scrollBy(0, 200); // the user scrolls down to who played
            return IslandSteps.text(detail.getWindow().getDecorView(), "用户0031");
        });
    }
}
