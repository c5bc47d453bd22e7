/*
 * Checks the game archive cards end to end. The Switch card starts with the obtain action, and
 * tapping it adds a card on the server for the signed-in user. A second list opened afterwards
 * must show the start-now action on the same card. The user's own uid is passed both as the list's
 * owner and as the viewer in the server query.
 */
package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.nav.AppNavigator;

/** The game archive cards: the user adds the Switch card; it is his card on the server and shown owned again. */
@RunWith(RobolectricTestRunner.class)
public class IsGameArchiveListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the Switch card is the third, below a small screen's fold
    public void addedCardIsTheUsersAndShownOwned() throws Exception {
        long me = ScreenSteps.signIn("13916000011").accountInfo.uid;
        AppNavigator.getInstance().gotoIsGameArchiveList(host(), me);
        IsGameArchiveListActivity list = next(IsGameArchiveListActivity.class);
        TextView card = await("the cards", () -> IslandSteps.text(list.getWindow().getDecorView(), "Switch游戏档案"));
        // The action text sits in the same row as the card's title, so the row is found from the
        // title.
        TextView action = IslandSteps.row(card).findViewById(R.id.tv_game_right_action_text);
        assertEquals(list.getString(R.string.common_action_obtain), action.getText().toString());
        tap(action);
        // The query passes 10 and a null cursor; a list of exactly one card means the tap added
        // one.
        await("the card added", () -> IslandSteps.client().islandUserGameCardList(me, me, 10, null).blockingFirst().list.size() == 1);
        assertEquals(3L, IslandSteps.client().islandUserGameCardList(me, me, 10, null).blockingFirst().list.get(0).id);

        // A fresh screen is opened so the label shown comes from what the server now reports.
        AppNavigator.getInstance().gotoIsGameArchiveList(host(), me);
        View again = next(IsGameArchiveListActivity.class).getWindow().getDecorView();
        TextView owned = await("the cards again", () -> IslandSteps.text(again, "Switch游戏档案"));
        assertEquals(list.getString(R.string.common_action_start_now), ((TextView) IslandSteps.row(owned).findViewById(R.id.tv_game_right_action_text)).getText().toString());
    }
}
