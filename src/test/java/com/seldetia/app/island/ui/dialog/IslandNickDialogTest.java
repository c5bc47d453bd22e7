/*
 * Sets an island nick from the island menu and checks that the server and the menu both show it.
 * The menu's sixth item opens the nick sheet held in its public nickDialog field. Confirming the
 * typed nick is expected to save it to the server and then update the menu row's value.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;

import app.ui.binding.InputDialogBinding4;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The island nick sheet (IslandNickDialog) as the island menu opens it: the nick is saved and shown on the menu. */
@RunWith(RobolectricTestRunner.class)
public class IslandNickDialogTest {

    @Test
    public void nickFromTheIslandMenuIsSavedAndShownOnTheMenu() throws Exception {
        long uid = ScreenSteps.signIn("13924000001").accountInfo.uid;
        IslandEntity island = IslandSteps.island("Lagoon");
        IslandJoinResultEntity me = client().islandJoin(island.id, null).blockingFirst();
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        await("the menu", menu::isShow);

        menu.binding.menuItemSixth.performClick();
        // The sheet is created when the row is clicked, so the test polls until nickDialog exists
        // and is shown.
        IslandNickDialog sheet = await("the nick sheet", () -> menu.nickDialog != null && menu.nickDialog.isShow() ? menu.nickDialog : null);
        InputDialogBinding4 vb = ScreenSteps.field(sheet, "binding");
        vb.inputText.setText("Skipper");
        vb.confirmText.performClick();

        // Polls the server's member list of the island until this account's entry carries the new
        // nick.
        await("the saved nick", () -> client().islandSearchMemberList(island.id, new IslandMemberListParams()).blockingFirst()
                .list.stream().anyMatch(m -> m.uid == uid && "Skipper".equals(m.nickName)));
        // The menu row's value updates once the save has succeeded, so this is polled as well
        // rather than read once.
        await("the nick on the menu", () -> "Skipper".equals(menu.binding.menuItemSixth.getMenuTextValue()));
    }
}
