/*
 * Covers marking a Switch game from the career. The empty career's bottom_layout opens the mark
 * screen, gm_mark_want_click on the game's row marks it playing, and the hours typed in
 * searchInput are saved with tvSureGameTime. career reads the user's achievement from the server,
 * and each wait checks its count, hours or value. The second test types an over-long number into
 * the same field and expects the range toast.
 */
package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsSwitchGameCareerEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import app.ui.binding.SearchPageBinding;
import app.ui.binding.UserInfoBinding;

/** The Switch career: from the empty career the user marks a game as playing with its hours; the career shows it again. */
@RunWith(RobolectricTestRunner.class)
public class IsSwitchGameCareerActivityTest {

    @Test
    public void gameMarkedFromTheCareerIsShownOnIt() throws Exception {
        long me = ScreenSteps.signIn("13916000001").accountInfo.uid;
        AppNavigator.getInstance().gotoIsSwitchGameCareer(host(), me);
        IsSwitchGameCareerActivity empty = next(IsSwitchGameCareerActivity.class);
        UserInfoBinding shown = field(empty, "binding");
        // The empty state is recognised by 立即去标记游戏 in nameView.
        await("the empty career", () -> "立即去标记游戏".equals(shown.nameView.getText().toString()));
        tap(empty.findViewById(R.id.bottom_layout));

        IsGameMarkActivity mark = next(IsGameMarkActivity.class);
        TextView game = await("the Switch games", () -> IslandSteps.text(mark.getWindow().getDecorView(), "星海远航"));
        tap(IslandSteps.row(game).findViewById(R.id.gm_mark_want_click));
        // gameCount reaching 1 confirms the mark before the hours are typed.
        await("the game marked playing", () -> career(me).gameCount == 1);
        SearchPageBinding page = field(mark, "binding");
        page.searchInput.setText("50");
        tap(mark.findViewById(R.id.tvSureGameTime));
        await("the hours saved", () -> career(me).gameDuration == 50);
        // With 50 hours saved the server reports a gameValue of 399.
        assertEquals(399, career(me).gameValue);

        AppNavigator.getInstance().gotoIsSwitchGameCareer(host(), me);
        IsSwitchGameCareerActivity again = next(IsSwitchGameCareerActivity.class);
        UserInfoBinding list = field(again, "binding");
        await("the game on the career", () -> {
            list.recyclerView.scrollToPosition(1); // the user scrolls past the career's header
            // The row pairs the status 正在玩 with the saved hours.
            return IslandSteps.text(again.getWindow().getDecorView(), "正在玩  |  50h");
        });
    }

    @Test
    public void aPlayTimeTooLongForANumberIsRefusedWithTheRange() throws Exception {
        long me = ScreenSteps.signIn("13916000002").accountInfo.uid;
        AppNavigator.getInstance().gotoIsGameMark(host());
        IsGameMarkActivity mark = next(IsGameMarkActivity.class);
        TextView game = await("the Switch games", () -> IslandSteps.text(mark.getWindow().getDecorView(), "星海远航"));
        tap(IslandSteps.row(game).findViewById(R.id.gm_mark_want_click));
        await("the game marked playing", () -> career(me).gameCount == 1);
        SearchPageBinding page = field(mark, "binding");
        page.searchInput.setText("12345678901"); // eleven digits, more than an int holds
        tap(mark.findViewById(R.id.tvSureGameTime));
        // The toast gives the allowed range; 12345678901 is above both 10000 and an int's
        // 2147483647.
        assertEquals("可输入范围（1-10000）", ShadowToast.getTextOfLatestToast());
    }

    private static IsSwitchGameCareerEntity career(long uid) {
        // achievement is the career part of the info the server returns for the uid.
        return IslandSteps.client().isSwitchGameCareerInfo(uid).blockingFirst().achievement;
    }
}
