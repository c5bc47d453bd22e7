/*
 * Opens the official market as a new user and waits for MarketFragment to create and show its
 * guide dialog. It then drives the dialog through its private fields, checking the page index, the
 * header's visibility and the next-page button.
 */
package com.seldetia.app.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.ac.ui.activity.AcMarketActivity;
import com.seldetia.app.ac.ui.fragment.MarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.DetailScrollBinding;

/** The market's guide: shown on the first visit of the official market, page by page. */
@RunWith(RobolectricTestRunner.class)
public class AcMarketGuideDialogTest {

    @Test
    public void theFirstVisitShowsTheGuideWhoseNextButtonTurnsThePage() throws Exception {
        ScreenSteps.signIn("13922000301");
        AppNavigator.getInstance().gotoAcMarket(ScreenSteps.host(), 10000L);
        AcMarketActivity market = next(AcMarketActivity.class);
        MarketFragment fragment = (MarketFragment) market.getSupportFragmentManager()
                .findFragmentByTag("AcMarketActivityFragmentTag");
        // The guide exists only once the fragment has created it and the dialog has built its
        // view.
        AcMarketGuideDialog guide = await("the guide", () -> {
            AcMarketGuideDialog g = field(fragment, "guideDialog");
            return g != null && g.getView() != null ? g : null;
        });
        DetailScrollBinding views = await("its views", () -> field(guide, "binding"));
        await("the first page", () -> (int) field(guide, "currentPosition") == 0);
        // The first page shows no header.
        assertEquals(View.GONE, views.headerText.getVisibility());

        // The next button is enabled only after the page counts as read, so the test waits for
        // that.
        await("the page read (its text fits)", () -> views.subtitleText.isEnabled());
        ScreenSteps.touch(views.subtitleText); // 下一页, where the user sees it
        // One touch moves to page 1, where the header shows and the button still reads 下一页.
        assertEquals(1, (int) field(guide, "currentPosition"));
        assertEquals(View.VISIBLE, views.headerText.getVisibility());
        assertEquals("下一页", views.subtitleText.getText().toString());
    }
}
