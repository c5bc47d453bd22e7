/*
 * Opens the bill list of a new account through the navigator and waits for the first page to load.
 * The page comes back empty, so the adapter shows its empty layout with the no-bill hint instead
 * of rows.
 */
package com.seldetia.app.reward.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** The wallet's bill list of a new account. */
@RunWith(RobolectricTestRunner.class)
public class MineBillActivityTest {

    @Test
    public void aNewAccountsBellBillShowsTheNoBillHint() throws Exception {
        ScreenSteps.signIn("13944000041");
        AppNavigator.getInstance().gotoMineBill(ScreenSteps.host(), 1);
        MineBillActivity bills = next(MineBillActivity.class);
        // The adapter is reached through the recycler view's id, because the activity exposes no
        // accessor for it.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) bills.findViewById(R.id.recyclerView)).getAdapter();
        // isUseEmpty turns true only after the empty first page has been handled, so the checks
        // below must come after this wait.
        await("the empty first page", adapter::isUseEmpty);
        assertEquals(0, adapter.getData().size());
        assertNotNull(IslandSteps.text(adapter.getEmptyLayout(), bills.getString(R.string.no_bill)));
    }
}
