/*
 * Signs in, opens a screen through AppNavigator, then watches what its view model's request does
 * to the UI. On the NFT wall this is the loading popup; on POAP details it is the failure toast.
 * StubServer answers the requests, and outage makes the details path fail.
 */
package com.seldetia.app.data.base;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.nft.ui.NftWallActivity;
import com.seldetia.app.nft.ui.PoapDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.nav.AppNavigator;
import stubserver.StubServer;

/**
 * net: the loading popup a view model's request (launchWithLoading) puts up on its screen; a request the server fails
 * with an HTTP error says the network failed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    @Test
    public void theLoadingPopupGoesWhenTheAnswerHasCome() throws Exception {
        ScreenSteps.signIn("13946000001");
        AppNavigator.getInstance().gotoNftWall(ScreenSteps.host(), new ArrayList<>());
        NftWallActivity wall = next(NftWallActivity.class);
        TextView total = wall.findViewById(R.id.titleText);
        String none = wall.getString(R.string.nft_wall_total_title, "0");
        // A total of 0 in the title shows that the owner-info answer has been applied.
        await("the wall's owner info", () -> none.equals(total.getText().toString()));
        // The popup is read from the screen's private loadingPopup field; a non-null value shows
        // that the request put one up.
        Object popup = ScreenSteps.field(wall, "loadingPopup");
        assertTrue("the screen showed its loading popup", popup != null);
        // Twenty rounds of idling the main looper with a 20 ms sleep, about 400 ms in all, give
        // the background work time to post the dismissal before isShow is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("the loading popup is still up", ((com.seldetia.app.ui.xpopup.core.BasePopupView) popup).isShow());
    }

    @Test
    public void aRequestTheServerFailsWithAnHttpErrorSaysTheNetworkFailed() throws Exception {
        ScreenSteps.signIn("13946000002");
        // The path fails before the screen opens, so the screen's request meets the error.
        StubServer.outage("/poap/queryPoapDetail", 1);
        AppNavigator.getInstance().gotoPoapDetails(ScreenSteps.host(), 1L);
        PoapDetailsActivity details = next(PoapDetailsActivity.class);
        String failed = details.getString(R.string.err_network_failure);
        // The toast is matched against err_network_failure, resolved from the screen itself.
        await("the network-failure text", () -> ShadowToast.showedToast(failed));
    }
}
