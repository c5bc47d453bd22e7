/*
 * Sets up a trade between two accounts through RestClient and checks that the exchange screen
 * pairs them. The other account owns the chair and wants the table, while the viewing account
 * wants the chair. The screen's first list must then show the chair alone and the second list
 * nothing, and the button for what they have must open the other account's item page in mode 1.
 * RestClient calls act for the account signed in just before them, so the two sign-ins must stay
 * in this order.
 */
package com.seldetia.app.ac.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.net.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nav.AppNavigator;
import app.ui.binding.ListPanelBinding;

/** Trading: what another player has that I want, and what I have that they want, then their item pages. */
@RunWith(RobolectricTestRunner.class)
public class AcHbExchangeActivityTest {

    @Test
    public void theExchangeListsMatchHavesAgainstWants() throws Exception {
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        long other = ScreenSteps.signIn("13944000022").accountInfo.uid;
        long chair = 9001, table = 9002; // furniture (type 7) of the stand-in's handbook catalogue
        client.hbSetItemCount(chair, 1, 0).blockingFirst();
        client.hbSetWanted(table, 1).blockingFirst();
        ScreenSteps.signIn("13944000021");
        // Made after the second sign-in, so this want belongs to the viewing account, not the
        // other one.
        client.hbSetWanted(chair, 1).blockingFirst();

        AppNavigator.getInstance().gotoAcHbExchange(ScreenSteps.host(), 7, other);
        AcHbExchangeActivity exchange = next(AcHbExchangeActivity.class);
        ListPanelBinding views = field(exchange, "binding");
        AcHbExchangeActivity.HbItemAdapter theyHave = (AcHbExchangeActivity.HbItemAdapter) views.recyclerviewList.getAdapter();
        await("what they have that I want", () -> theyHave.getData().size() == 1);
        assertEquals(chair, theyHave.getData().get(0).id);
        // Empty because the viewing account owns nothing the other one wants; the table is the
        // only item wanted there.
        assertEquals(0, ((AcHbExchangeActivity.HbItemAdapter) views.recyclerview.getAdapter()).getData().size());

        ScreenSteps.tap(exchange.findViewById(R.id.btn_ta_have));
        Intent page = started(AcUserExchangeActivity.class);
        assertEquals(other, page.getLongExtra("ac_handbook_user_id", 0));
        assertEquals(1, page.getIntExtra("ac_handbook_mode", 0));
    }
}
