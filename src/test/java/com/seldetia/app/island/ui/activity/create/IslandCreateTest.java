/*
 * Walks island creation from the template list to the server. The row at position 1 is picked, the
 * form is checked for a name prefilled from the nickname, and after a rename and a tap on action
 * the joined-island list is polled for the new title. Finally the form must finish.
 */
package com.seldetia.app.island.ui.activity.create;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;
import app.ui.binding.UserProfileBinding4;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating an island from a template: the template list, the create form, the island on the server. */
@RunWith(RobolectricTestRunner.class)
public class IslandCreateTest {

    @Test
    public void pickedTemplateNamesTheNewIslandAndCreatingPutsItOnTheServer() throws Exception {
        String nick = ScreenSteps.signIn("13942000001").accountInfo.nickName;
        AppNavigator.getInstance().gotoIslandMouldList(ScreenSteps.host());
        IslandMouldListActivity moulds = ScreenSteps.next(IslandMouldListActivity.class);
        RecyclerView list = IslandSteps.view(moulds.getWindow().getDecorView(), RecyclerView.class);
        // Waiting for row 1's view holder makes sure the templates are loaded and laid out before
        // the tap.
        await("the templates", () -> list.findViewHolderForAdapterPosition(1) != null);
        ScreenSteps.tap(list.findViewHolderForAdapterPosition(1).itemView);

        IslandCreateActivity create = ScreenSteps.next(IslandCreateActivity.class);
        UserProfileBinding4 vb = ScreenSteps.field(create, "vb");
        EditText name = vb.searchEditText;
        // The prefill for this template is the nickname followed by 的Study; a nickname of Ann
        // gives Ann的Study.
        assertEquals(nick + "的Study", name.getText().toString());
        name.setText("Reading Room");
        ScreenSteps.tap(vb.action);
        // The island is found by exact title among those the user has joined; null until it shows
        // up, which keeps await waiting.
        IslandSimpleInfoEntity made = await("the island on the server", () -> client().islandJoinedList().blockingFirst()
                .list.stream().filter(i -> "Reading Room".equals(i.title)).findFirst().orElse(null));
        assertFalse("the snapshot cover was uploaded", made.coverUrl.isEmpty());
        await("the form to close", create::isFinishing);
    }
}
