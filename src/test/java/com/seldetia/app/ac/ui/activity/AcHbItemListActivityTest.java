/*
 * Opens the item list for each handled type in turn. Each screen must stay open with the presenter
 * paired to that type by array index, so the two arrays must keep the same order. After the loop,
 * list holds the type-7 screen, and its header tip is compared with R.string.fish_tips. Type 5 has
 * no entry, and the screen opened for it is expected to be finishing at once.
 */
package com.seldetia.app.ac.ui.activity;

import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hb.HbAnimalListPresenter;
import app.hb.HbCollectionPresenter;
import app.hb.HbFilterPresenter;
import app.hb.HbListPresenter;
import app.nav.AppNavigator;
import app.ui.binding.RecyclerBinding;

/** The handbook: each type's item list. */
@RunWith(RobolectricTestRunner.class)
public class AcHbItemListActivityTest {

    @Test
    public void eachTypeOpensItsListAndAnUnknownTypeClosesTheScreen() throws Exception {
        ScreenSteps.signIn("13900020031");
        Activity host = ScreenSteps.host();
        Class<?>[] presenters = {HbCollectionPresenter.class, HbFilterPresenter.class, HbAnimalListPresenter.class,
                HbListPresenter.class};
        int[] types = {1, 3, 6, 7};
        AcHbItemListActivity list = null;
        // Index i pairs the type with its presenter, for example index 2 opens type 6 and expects
        // HbAnimalListPresenter.
        for (int i = 0; i < types.length; i++) {
            AppNavigator.getInstance().gotoAcHbItemList(host, types[i]);
            list = next(AcHbItemListActivity.class);
            assertFalse(list.isFinishing());
            assertEquals(presenters[i], list.listPresenter.getClass());
        }
        RecyclerBinding views = ScreenSteps.field(list, "binding");
        // The tip is read from the adapter's header layout, not from a data row.
        TextView fishTip = ((BaseQuickAdapter<?, ?>) views.recyclerView.getAdapter()).getHeaderLayout().findViewById(R.id.tips);
        assertEquals(list.getString(R.string.fish_tips), fishTip.getText().toString());
        AppNavigator.getInstance().gotoAcHbItemList(host, 5);
        assertTrue(next(AcHbItemListActivity.class).isFinishing());
    }
}
