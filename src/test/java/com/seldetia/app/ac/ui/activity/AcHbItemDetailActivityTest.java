/*
 * Covers an item's page and another player's item list. The first two tests open an item page to
 * check its labels, a want sent from it, and the want tab's list of players. The last two use
 * openTheItemsOfAPlayerTradingTheTable to give one account the table and open that account's items
 * from a second account. They then check the row's binding and that the list comes back after the
 * activity is recreated. laidOut sizes the pager before the exchange fragment is read from the
 * activity.
 */
package com.seldetia.app.ac.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.fragment.AcUserItemListFragment;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.hb.adapter.HbItemAdapter;
import app.nav.AppNavigator;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TicketDetailBinding;

/** The handbook: an item's page with its want count, another player's items with my own have/want state. */
@RunWith(RobolectricTestRunner.class)
public class AcHbItemDetailActivityTest {

    @Test
    public void theItemPageShowsMyStateAndSendsMyWant() throws Exception {
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        ScreenSteps.signIn("13952000001");
        AppNavigator.getInstance().gotoAcHbItemDetail(ScreenSteps.host(), 7, 9001); // the chair
        AcHbItemDetailActivity detail = next(AcHbItemDetailActivity.class);
        TabPagerBinding views = field(detail, "binding");
        // Waits until the activity's item field is set, so the labels below are read only after
        // the item has loaded.
        await("the item", () -> field(detail, "item"));
        assertEquals("我有", views.subtitleText.getText().toString());
        assertEquals("想要", views.tipText.getText().toString());
        // The count is read before the tap and the later check compares against it plus one,
        // because other tests on the same server may also want this item; a title of 3人想要 parses
        // to 3 and then expects 4人想要.
        int wants = Integer.parseInt(views.tabLayout.getTitleView(2).getText().toString().replace("人想要", ""));

        ScreenSteps.tap(detail.findViewById(R.id.tv_want));
        // Checks the server first and the label second, so a label that changed without the want
        // being stored would not pass.
        await("the want stored", () -> client.hbItemInfo(9001).blockingFirst().item.wanted);
        await("the want shown", () -> "已想要".equals(views.tipText.getText().toString()));
        // A fresh activity loads the item again, so the raised count on its tab reflects the
        // stored want rather than the first screen's state.
        AppNavigator.getInstance().gotoAcHbItemDetail(ScreenSteps.host(), 7, 9001);
        AcHbItemDetailActivity again = next(AcHbItemDetailActivity.class);
        await("the item again", () -> field(again, "item"));
        assertEquals((wants + 1) + "人想要", ((TabPagerBinding) field(again, "binding")).tabLayout.getTitleView(2).getText().toString());
    }

    @Test
    public void theWantTabListsAPlayerWhoWantsTheItem() throws Exception {
        ScreenSteps.signIn("13989008877");
        // The want is made under a different account from the one that opens the page, so the want
        // tab must list another player.
        RestClient.getInstance(RuntimeEnvironment.getApplication()).hbSetWanted(9003, 1).blockingFirst(); // the bass, wanted
        ScreenSteps.signIn("13989000002");
        AppNavigator.getInstance().gotoAcHbItemDetail(ScreenSteps.host(), 3, 9003);
        AcHbItemDetailActivity detail = next(AcHbItemDetailActivity.class);
        TabPagerBinding views = field(detail, "binding");
        // The want tab's title is taken only once all three tabs exist; before that the lambda
        // gives null and the wait goes on.
        TextView wantTab = await("the want tab", () -> views.tabLayout.getTabCount() == 3 ? views.tabLayout.getTitleView(2) : null);
        ScreenSteps.touch(wantTab);
        // The expected name ends with the same four digits as the number of the account that sent
        // the want.
        await("the player who wants it", () -> IslandSteps.text(detail.getWindow().getDecorView(), "用户8877"));
    }

    @Test
    public void anotherPlayersItemsBindWithMyOwnState() throws Exception {
        openTheItemsOfAPlayerTradingTheTable("13952000002", "13952000003");
        AcUserExchangeActivity page = next(AcUserExchangeActivity.class);
        laidOut(page);
        AcUserItemListFragment theirs = field(page, "exchangeFragment");
        HbItemAdapter items = await("the list", () -> field(theirs, "itemAdapter"));
        await("their table", () -> items.getData().size() == 1);

        RecyclerView list = theirs.rvItemList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the only row, since the list was awaited to hold exactly the one table.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("木桌子", ((TextView) row.findViewById(R.id.level2)).getText().toString());
        assertEquals("我有", ((TextView) row.findViewById(R.id.tv_owned)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_exchange).getVisibility());
    }

    @Test
    public void anotherPlayersItemsAreListedAgainWhenTheDeviceTurns() throws Exception {
        openTheItemsOfAPlayerTradingTheTable("13952000004", "13952000005");
        ActivityController<AcUserExchangeActivity> screen = Robolectric.buildActivity(AcUserExchangeActivity.class,
                ScreenSteps.started(AcUserExchangeActivity.class)).setup();
        laidOut(screen.get()); // both pages in place
        // recreate() destroys this instance and builds a new one, so the fragment must be read
        // again from screen.get() afterwards.
        screen.recreate(); // the device turned

        AcUserItemListFragment theirs = field(screen.get(), "exchangeFragment");
        HbItemAdapter items = await("the list", () -> field(theirs, "itemAdapter"));
        await("their table", () -> items.getData().size() == 1);
    }

    /** The first number's player has the table, to trade; the second number's player opens his items. */
    private static void openTheItemsOfAPlayerTradingTheTable(String his, String mine) throws Exception {
        long other = ScreenSteps.signIn(his).accountInfo.uid;
        // Made while the first account is signed in, so the table is recorded as that account's.
        RestClient.getInstance(RuntimeEnvironment.getApplication()).hbSetItemCount(9002, 1, 1).blockingFirst();
        ScreenSteps.signIn(mine);
        // Passes the first account's uid and mode 1, the same values the exchange test expects on
        // the started intent.
        AppNavigator.getInstance().gotoAcUserExchange(ScreenSteps.host(), 7, other, 1);
    }

    /**
     * Measures the pager with exact 1080 by 1920 specs and lays it out at that size; both list
     * tests do this before reading the activity's exchange fragment.
     */
    private static void laidOut(AcUserExchangeActivity page) {
        View pager = ((TicketDetailBinding) field(page, "binding")).pager;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
    }
}
