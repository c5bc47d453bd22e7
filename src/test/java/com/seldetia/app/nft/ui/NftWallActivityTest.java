/*
 * Robolectric test that a freshly signed-in account with no bindings sees a collection count of
 * zero on its NFT wall.
 */
package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;

import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.nav.AppNavigator;

/** The NFT wall of a new account. */
@RunWith(RobolectricTestRunner.class)
public class NftWallActivityTest {

    @Test
    public void aNewAccountsWallCountsNoCollections() throws Exception {
        ScreenSteps.signIn("13900020071");
        AppNavigator.getInstance().gotoNftWall(ScreenSteps.host(), new ArrayList<>());
        NftWallActivity wall = next(NftWallActivity.class);
        TextView total = wall.findViewById(R.id.titleText);
        // The expected title is the total-title string formatted with "0".
        String none = wall.getString(R.string.nft_wall_total_title, "0");
        // The title is filled in asynchronously after the wall's owner info loads, so this polls
        // rather than asserting once.
        await("the wall's owner info", () -> none.equals(total.getText().toString()));
    }
}
