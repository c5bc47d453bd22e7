/*
 * Drives the handbook from its catalogue to an item's page in one pass. After signing in, it
 * builds the handbook activity and reads the fragment's stat adapter to find type 7 and check its
 * counts. It then taps that row to open the item list, waits for the two items, and taps the first
 * one to check the item id the detail screen is started with. Each step works on the screen the
 * previous tap opened, so the steps cannot be reordered.
 */
package com.seldetia.app.ac.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.fragment.HandbookFragment;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.RecyclerBinding;
import app.ui.binding.RefreshListBinding6;

/** The handbook: the catalogue by type, the tapped type's item list, the tapped item's page. */
@RunWith(RobolectricTestRunner.class)
public class AcHandbookActivityTest {

    @Test
    public void theCatalogueCountsEachTypeAndOpensItsItemsAndAnItemsPage() throws Exception {
        ScreenSteps.signIn("13944000011");
        AcHandbookActivity handbook = Robolectric.buildActivity(AcHandbookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcHandbookActivity.class)).setup().get();
        HandbookFragment fragment = (HandbookFragment) handbook.getSupportFragmentManager()
                .findFragmentByTag("AcHandbookActivityFragmentTag");
        HandbookFragment.UserStatAdapter stats = field(fragment, "statAdapter");
        // Polls until the catalogue has loaded a type-7 entry; the lambda gives null until then,
        // and the entry it finds is kept for the count checks and for finding its row.
        HbUserStatEntity furniture = await("the catalogue", () -> stats.getData().stream()
                .filter(s -> s.type == 7).findFirst().orElse(null));
        assertEquals(2, furniture.totalCount);
        assertEquals(0, furniture.myCount);

        RecyclerView grid = ((RefreshListBinding6) field(fragment, "binding")).logs;
        // A RecyclerView creates view holders only during layout, so without measuring and laying
        // out the grid findViewHolderForAdapterPosition would return null here.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(stats.getData().indexOf(furniture)).itemView.performClick();
        AcHbItemListActivity list = ScreenSteps.next(AcHbItemListActivity.class);
        RecyclerView items = ((RecyclerBinding) field(list, "binding")).recyclerView;
        BaseQuickAdapter<HbItemEntity, ?> adapter = (BaseQuickAdapter<HbItemEntity, ?>) items.getAdapter();
        await("the type's items", () -> adapter.getData().size() == 2);
        assertEquals("木椅子", adapter.getData().get(0).name);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        // Header views sit before the data rows, so the header count is the adapter position of
        // the first item; with no header it is 0.
        items.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        assertEquals(9001, ScreenSteps.started(AcHbItemDetailActivity.class).getLongExtra("ac_handbook_item_id", 0));
    }
}
