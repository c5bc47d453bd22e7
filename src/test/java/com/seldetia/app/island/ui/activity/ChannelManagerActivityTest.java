/*
 * Exercises the channel manager's two header sheets, one for the order of channels and one for the
 * island's plugins. open loads the island's whole state through IslandLogic, builds the entry list
 * from it, and starts the manager with that list, so each reopen shows what the server now holds.
 * The header and sheets are read from the activity's Kotlin lazy delegates by their field names.
 * The drag is made by calling the list's ItemTouchHelper callback directly. holderOf waits for a
 * row with the given title and returns its view holder.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.dialog.IslandEntrySortDialog;
import com.seldetia.app.island.ui.dialog.IslandPluginDialog;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.logic.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.nav.AppNavigator;
import app.ui.binding.FrameRecyclerBinding;
import app.ui.binding.InputPanelBinding;
import app.ui.binding.SwipeMenuItemBinding;
import kotlin.Lazy;

/** The channel manager's sheets: the order of channels and the island's plugins. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerActivityTest {

    @Test
    public void aReorderIsSavedAndShownAgain() throws Exception {
        long uid = ScreenSteps.signIn("13914000021").accountInfo.uid;
        long islandId = IslandSteps.island("Sort isle").id;
        IslandSteps.channel(islandId, 1, "alpha");
        IslandSteps.channel(islandId, 1, "beta");
        ChannelManagerActivity manager = open(islandId, uid);
        // The header holder sits behind the lazy delegate; getValue creates it on first access,
        // and firstLayout is the sort entry.
        tap(ScreenSteps.<Lazy<ChannelManagerActivity.HeaderHolder>>field(manager, "channelMgrHeadView$delegate").getValue()
                .getHeaderVb().firstLayout); // "sort channels"
        // A Kotlin Lazy returns the same instance on every getValue, so this is the sort sheet the
        // manager holds.
        IslandEntrySortDialog sort = ScreenSteps.<Lazy<IslandEntrySortDialog>>field(manager, "entrySortDialog$delegate").getValue();
        InputPanelBinding vb = field(sort, "binding");
        RecyclerView.ViewHolder beta = holderOf(vb.list, "beta"), alpha = holderOf(vb.list, "alpha");
        // The channels were created alpha first, and they are listed in that order before the
        // drag.
        assertTrue(alpha.getAdapterPosition() < beta.getAdapterPosition());

        // Tapping the handle first, as a user would, comes before the move below.
        tap(SwipeMenuItemBinding.bind(beta.itemView).badgeImage); // the drag handle, then the drag over alpha
        // The ItemTouchHelper callback is reached through the adapter's private touchHelper field
        // and the helper's mCallback field, so the move needs no touch gesture.
        ItemTouchHelper.Callback drag = field(field(vb.list.getAdapter(), "touchHelper"), "mCallback");
        // onMove with beta as the dragged holder and alpha as the target puts beta above alpha in
        // the sheet's list; only the save tap sends the order.
        drag.onMove(vb.list, beta, alpha);
        tap(vb.getRoot().findViewById(R.id.tv_save));
        // The sort sheet is a PopupWindow, and its closing is taken as the save having finished.
        await("the sheet to close", () -> !((android.widget.PopupWindow) field(sort, "popupWindow")).isShowing());

        // A new load of the island and a new manager, so the order shown comes from the server
        // rather than from the sheet.
        ChannelManagerActivity again = open(islandId, uid);
        RecyclerView rows = IslandSteps.view(again.getWindow().getDecorView(), RecyclerView.class);
        assertTrue("beta now comes first", holderOf(rows, "beta").getAdapterPosition() < holderOf(rows, "alpha").getAdapterPosition());
    }

    @Test
    public void anAddedPluginIsInstalledAndListedWithTheChannels() throws Exception {
        long uid = ScreenSteps.signIn("13914000022").accountInfo.uid;
        long islandId = IslandSteps.island("Plugin isle").id;
        ChannelManagerActivity manager = open(islandId, uid);
        tap(ScreenSteps.<Lazy<ChannelManagerActivity.HeaderHolder>>field(manager, "channelMgrHeadView$delegate").getValue()
                .getHeaderVb().thirdLayout); // "plugins"
        IslandPluginDialog plugins = ScreenSteps.<Lazy<IslandPluginDialog>>field(manager, "pluginDialog$delegate").getValue();
        await("the plugin sheet", plugins::isShow);
        RecyclerView offered = ScreenSteps.<FrameRecyclerBinding>field(plugins, "binding").recyclerView;
        // row gives the whole row around the plugin's label; its plugin_layout is what a user taps
        // to add it.
        View vote = IslandSteps.row(await("the offered plugin", () -> IslandSteps.text(offered, "投票")));
        tap(vote.findViewById(R.id.plugin_layout));
        // The island's gadget list is requested with 0L as its second argument; a non-empty list
        // shows the server installed the plugin.
        await("the plugin on the server", () -> !IslandSteps.client().isIslandGadgetList(islandId, 0L).blockingFirst().list.isEmpty());
        // The row is looked up again on each check rather than kept, because the list may rebind
        // its rows after the install.
        await("the plugin shown as added", () -> ((SwitchCompat) IslandSteps.row(IslandSteps.text(offered, "投票"))
                .findViewById(R.id.edit_switch)).isChecked());

        ChannelManagerActivity again = open(islandId, uid);
        // The rebuilt entry list now holds the plugin among the channels.
        await("the plugin among the entries", () -> IslandSteps.text(again.getWindow().getDecorView(), "投票"));
    }

    /** The manager as the island home opens it, with the entries built from the island's whole state. */
    private static ChannelManagerActivity open(long islandId, long uid) throws InterruptedException {
        // Holds the callback's result so that await can read it; onError fails the test with the
        // server's message instead.
        AtomicReference<IslandWholeResultEntity> whole = new AtomicReference<>();
        new IslandLogic(RuntimeEnvironment.getApplication()).loadIslandWhole(islandId, new ResultCallback<IslandWholeResultEntity>() {
            @Override
            public void onFinish(IslandWholeResultEntity result) {
                whole.set(result);
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(message);
            }
        });
        await("the island", whole::get);
        // The entry list is built from the loaded state with false, as this test's open passes it.
        AppNavigator.getInstance().gotoChannelManager(ScreenSteps.host(), islandId, uid, IslandEntryListHelper.buildEntryList(whole.get(), false));
        return ScreenSteps.next(ChannelManagerActivity.class);
    }

    private static RecyclerView.ViewHolder holderOf(RecyclerView list, String title) throws InterruptedException {
        TextView t = await(title, () -> IslandSteps.text(list, title));
        View row = IslandSteps.row(t);
        // getChildViewHolder needs a direct child of the list, which is why the text's enclosing
        // row is found first.
        return list.getChildViewHolder(row);
    }
}
