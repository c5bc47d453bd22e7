/*
 * Opens several island popups and sheets the way their screens do, and checks what each one
 * reports or starts. The new group popup is checked against the server's channel list. The
 * punishment time sheet is checked through its listener. The paid channel type sheet moves from a
 * price step to a type step and then starts channel creation. Most steps use ScreenSteps.await to
 * poll until views or server state appear. The list helper picks out the choice step that is on
 * screen by its row count.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.channel.ItemChoice;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.create.IsChannelCreateV2Activity;
import com.seldetia.app.island.vo.IslandPunishTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.InputBarBinding;
import popup.PopupBuilderHost;

/** The new-group popup, the punishment time sheet, the channel type sheets and a message's menu, as their screens open them. */
@RunWith(RobolectricTestRunner.class)
public class IslandMenuDialogsTest {

    @Test
    public void ownerNamesANewGroupAndTheServerHasIt() throws Exception {
        ScreenSteps.signIn("13900001021");
        long islandId = IslandSteps.island("Shoal").id;
        IslandCreateGroupDialog dialog = new IslandCreateGroupDialog(ScreenSteps.host());
        dialog.open(islandId);
        InputBarBinding b = ScreenSteps.field(dialog, "binding");
        // With the input still empty, the label click is refused with the no-title toast.
        b.label.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.is_tips_island_group_no_title), ShadowToast.getTextOfLatestToast());

        b.input.setText("Raiders");
        b.label.performClick();
        // Polls the server's channel list of the island until a group shows up, which proves the
        // popup really created it.
        List<IslandGroupEntity> groups = ScreenSteps.await("the group", () -> {
            List<IslandGroupEntity> g = IslandSteps.client().islandChannelList(islandId).blockingFirst().groupList;
            return g.isEmpty() ? null : g;
        });
        assertEquals("Raiders", groups.get(0).title);
        // The popup closes only after the group was created, so the test waits for it to close
        // rather than asserting at once.
        ScreenSteps.await("the popup to close", () -> !dialog.isShow());
    }

    @Test
    public void punishmentSheetReportsTheChosenTimeAndCancelOnlyCloses() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        List<IslandPunishTime> chosen = new ArrayList<>();
        IslandPunishSelectTimeDialog sheet = IslandPunishSelectTimeDialog.PunishTimeDialogCompanion.create().setListener(chosen::add);
        sheet.show(activity);
        RecyclerView list = ScreenSteps.await("the times", () -> IslandSteps.view(sheet.requireView(), RecyclerView.class));
        // The sheet lists six times, so the test waits until all six rows are laid out before it
        // clicks by position.
        ScreenSteps.await("rows", () -> list.getChildCount() == 6);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the second row reports that row's time, whose value is 7200.
        assertEquals(7200L, chosen.get(0).getTimeValue());

        IslandPunishSelectTimeDialog again = IslandPunishSelectTimeDialog.PunishTimeDialogCompanion.create().setListener(chosen::add);
        again.show(activity);
        RecyclerView list2 = ScreenSteps.await("the times", () -> IslandSteps.view(again.requireView(), RecyclerView.class));
        ScreenSteps.await("rows", () -> list2.getChildCount() == 6);
        // The last of the six rows only closes the sheet. Once the sheet is gone, the list still
        // holds only the single earlier choice.
        list2.findViewHolderForAdapterPosition(5).itemView.performClick();
        ScreenSteps.await("closing", () -> !again.isAdded());
        assertEquals(1, chosen.size());
    }

    @Test
    public void paidOwnerPicksAPaidPostChannelAndReachesChannelCreation() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        IslandEntity island = new IslandEntity();
        island.id = 77;
        // With setPaid(true) the sheet first shows a two-row price step. Picking a row there leads
        // to a three-row type step.
        IsChannelTypeChoiceListDialog.Companion.newInstance().configure(island, null, -1).setPaid(true).show(activity);
        RecyclerView prices = ScreenSteps.await("the price step", () -> list(activity, 2));
        prices.findViewHolderForAdapterPosition(0).itemView.performClick();

        RecyclerView types = ScreenSteps.await("the type step", () -> list(activity, 3));
        // The third type row leads to IsChannelCreateV2Activity with channel type value 4, the
        // paid flag and the island (id 77) as extras.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent create = ScreenSteps.started(IsChannelCreateV2Activity.class);
        assertEquals(4, create.<ItemChoice>getParcelableExtra("is_channel_type_item").getValue());
        assertTrue(create.getBooleanExtra("extra_channel_is_paid", false));
        assertEquals(77, ((IslandEntity) create.getSerializableExtra("is_island")).id);
    }

    @Test
    public void eachChannelChoiceShowsItsNameAboveItsTips() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        IsChannelTypeChoiceListDialog.Companion.newInstance().configure(new IslandEntity(), null, -1).setPaid(true).show(activity);
        RecyclerView prices = ScreenSteps.await("the price step", () -> list(activity, 2));
        // Each choice row wraps a group whose second child holds the name and whose third child
        // holds the tips, as the next lines read them.
        ViewGroup row = (ViewGroup) ((ViewGroup) prices.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        TextView upper = (TextView) row.getChildAt(1);
        TextView lower = (TextView) row.getChildAt(2);
        // The words are bound after the row appears, so the test waits for non-empty text before
        // comparing it with the string resources.
        ScreenSteps.await("the row's words", () -> upper.getText().length() > 0);
        assertEquals(activity.getString(R.string.is_paid_channel_type), upper.getText().toString());
        assertEquals(activity.getString(R.string.is_paid_channel_type_desc), lower.getText().toString());
    }

    @Test
    public void messageMenuOpensOverItsMessageWithTheEmojiGrid() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        View message = activity.findViewById(android.R.id.content);
        IsChannelCmtMenuDialogV2 menu = new IsChannelCmtMenuDialogV2(activity);
        // The menu is anchored to the activity's content view, which here plays the part of the
        // long-pressed message.
        new PopupBuilderHost.PopupBuilder(activity).atView(message).asCustom(menu).show();
        ScreenSteps.await("the menu", menu::isShow);
        RecyclerView emojis = menu.findViewById(R.id.rvEmoji);
        assertTrue(emojis.getAdapter().getItemCount() > 0);
    }

    /** The shown choice list with the given number of rows. */
    private static RecyclerView list(AppCompatActivity activity, int rows) {
        // Both steps of the type choice dialog live in one IsChannelTypeChoiceListDialog fragment
        // type, so the row count is what tells them apart.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IsChannelTypeChoiceListDialog && f.getView() != null) {
                RecyclerView r = IslandSteps.view(f.getView(), RecyclerView.class);
                // The last row must already have a view holder, so a caller can click any position
                // as soon as this returns.
                if (r.getAdapter().getItemCount() == rows && r.findViewHolderForAdapterPosition(rows - 1) != null) {
                    return r;
                }
            }
        }
        // Returns null while no matching step is laid out, which keeps await polling.
        return null;
    }
}
