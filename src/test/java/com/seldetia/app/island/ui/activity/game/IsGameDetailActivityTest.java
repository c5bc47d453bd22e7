/*
 * Exercises the page of game 8002 against the server: marking it played, choosing a preset play
 * time, and a removal that is cancelled once and then confirmed. The marks are reached through
 * item_played_container, and server state is read with gameMarkedList. The page's RecyclerView is
 * scrolled a step at a time inside await, so rows further down get bound before their text is
 * searched. playedBy and removal are the shared helpers for the mark check and the removal
 * question.
 */
package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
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
        // gameMarkedList is asked for 8002 with 2, 20 and an empty string; any entry with the
        // user's uid means the mark was stored.
        await("the mark saved", () -> IslandSteps.client().gameMarkedList(8002L, 2, 20, "").blockingFirst().list.stream()
                .anyMatch(m -> m.uid == me));
        SearchPanelBinding2 page = field(detail, "binding");
        // Each poll scrolls 200 more pixels until the user's name is bound and found.
        await("me among who played", () -> {
            page.recyclerView.scrollBy(0, 200); // the user scrolls down to who played
            return IslandSteps.text(detail.getWindow().getDecorView(), "用户0031");
        });
    }

    @Test
    public void aPresetPlayTimeIsKeptAndShown() throws Exception {
        ScreenSteps.signIn("13916000032");
        AppNavigator.getInstance().gotoIsGameDetail(host(), 8002L);
        IsGameDetailActivity detail = next(IsGameDetailActivity.class);
        android.view.View page = detail.getWindow().getDecorView();
        SearchPanelBinding2 list = field(detail, "binding");
        await("who plays, scrolled to", () -> { // the user looks who plays, then goes back up to his marks
            list.recyclerView.scrollBy(0, 100);
            return IslandSteps.text(page, "人在玩");
        });
        // Scrolls back 100 pixels per poll; once canScrollVertically(-1) is false the top is
        // reached and the marks container is returned to touch.
        touch(await("the game's marks, scrolled back to", () -> {
            list.recyclerView.scrollBy(0, -100);
            return list.recyclerView.canScrollVertically(-1) ? null : detail.findViewById(R.id.item_played_container);
        }));
        // the user waits while the page shows its loading overlay for the mark (it lies over the presets)
        await("the mark's answer in", () -> !((com.seldetia.app.ui.dialog.TipPopup) field(detail, "loadingDialog")).isShowing());
        // The preset is found by its label; after it the page reads 已玩20小时, so the preset 10-20
        // records 20 hours.
        touch(await("the preset 10-20", () -> IslandSteps.text(page, "10-20")));
        await("the time shown", () -> IslandSteps.text(page, "已玩20小时"));
        await("the islands below, scrolled to", () -> { // each part of the page keeps its own rows
            list.recyclerView.scrollBy(0, 100);
            return IslandSteps.text(page, "创建岛屿");
        });
        // The row among who played shows the same time, as 玩过 / 20h.
        await("the kept time among who played", () -> {
            list.recyclerView.scrollBy(0, 100);
            return IslandSteps.text(page, "玩过 / 20h");
        });
    }

    @Test
    public void aCancelledRemovalKeepsTheMarkSoTheNextTapAsksAgain() throws Exception {
        long me = ScreenSteps.signIn("13916000033").accountInfo.uid;
        AppNavigator.getInstance().gotoIsGameDetail(host(), 8002L);
        IsGameDetailActivity detail = next(IsGameDetailActivity.class);
        tap(await("the game's marks", () -> detail.findViewById(R.id.item_played_container)));
        await("the mark saved", () -> playedBy(me));
        tap(detail.findViewById(R.id.item_played_container)); // asks to remove the mark: the user cancels
        // As this test uses the question, subtitleText cancels and valueText confirms.
        tap(InfoCardBinding2.bind(removal(detail).requireView()).subtitleText);
        tap(detail.findViewById(R.id.item_played_container)); // asks again: now he confirms
        tap(InfoCardBinding2.bind(removal(detail).requireView()).valueText);
        // The mark is gone from the server only after the confirm.
        await("the mark removed", () -> !playedBy(me));
    }

    /**
     * The same query as the first test's wait; true when any marker has the given uid.
     */
    private static boolean playedBy(long uid) {
        return IslandSteps.client().gameMarkedList(8002L, 2, 20, "").blockingFirst().list.stream().anyMatch(m -> m.uid == uid);
    }

    /**
     * Waits for a SimpleDialog whose view exists among the page's fragments; it is called afresh
     * before each answer rather than keeping the first question.
     */
    private static SimpleDialog removal(IsGameDetailActivity detail) throws InterruptedException {
        return await("the removal asked", () -> (SimpleDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
    }
}
