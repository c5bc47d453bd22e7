/*
 * Robolectric tests of the wallet-connect page, which opens a sheet of platforms loaded from the
 * server. open signs in, navigates to the page and waits for the platform list. shown polls for a
 * dialog fragment of a given type once its view exists. One test checks the sheet's rows and the
 * MetaMask path when its app is absent. The other feeds a pending-bind result back from the
 * account-connect screen and checks the status dialog.
 */
package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.seldetia.app.island.IslandSteps.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.ui.dialog.WalletDialog;
import com.seldetia.app.ui.dialog.WalletShowStatusDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.EmptyListBinding;
import app.ui.binding.EmptyStateListBinding;

/** Connecting a wallet: the server's platforms in the wallet sheet, and a bind still pending in the status dialog. */
@RunWith(RobolectricTestRunner.class)
public class NftConnectWalletActivityTest {

    /**
     * Returns the first fragment of the given type that has a view. await keeps retrying while
     * this returns null, which covers dialogs that attach after the tap.
     */
    private static <T extends Fragment> T shown(NftConnectWalletActivity page, Class<T> type) throws InterruptedException {
        return await(type.getSimpleName(), () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            return null;
        });
    }

    private static NftConnectWalletActivity open(String mobile) throws Exception {
        ScreenSteps.signIn(mobile);
        AppNavigator.getInstance().gotoNftConnectWallet(ScreenSteps.host());
        NftConnectWalletActivity page = next(NftConnectWalletActivity.class);
        // The chainPlatforms field is null until the server's platforms arrive; opening the sheet
        // earlier would show an unloaded list.
        await("the platforms", () -> field(page, "chainPlatforms"));
        return page;
    }

    @Test
    public void theSheetListsTheServersPlatformsAndMetamaskNeedsItsApp() throws Exception {
        NftConnectWalletActivity page = open("13922000101");
        ScreenSteps.tap(page.findViewById(R.id.button));
        WalletDialog sheet = shown(page, WalletDialog.class);
        RecyclerView list = EmptyListBinding.bind(sheet.requireView()).recyclerView;
        // The list is laid out at a fixed 1080x1920 so that its three rows get bound view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The sheet shows exactly the server's three platforms: MetaMask at 0, U-Power at 1, and
        // the account-connected platform at 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View metamask = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(text(metamask, "MetaMask"));
        assertNotNull(text(list.findViewHolderForAdapterPosition(1).itemView, "U-Power"));

        // No MetaMask app is installed under Robolectric, so the tap only shows the toast and
        // never creates metamaskDialog.
        ScreenSteps.tap(metamask);
        assertEquals("未安装metamask!", ShadowToast.getTextOfLatestToast());
        assertNull(field(page, "metamaskDialog"));
    }

    @Test
    public void aPendingBindComesBackInTheStatusDialog() throws Exception {
        NftConnectWalletActivity page = open("13922000102");
        ScreenSteps.tap(page.findViewById(R.id.button));
        RecyclerView list = EmptyListBinding.bind(shown(page, WalletDialog.class).requireView()).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ScreenSteps.tap(list.findViewHolderForAdapterPosition(2).itemView); // the platform connected by account
        // started returns the intent the page launched without running that activity; its "id"
        // extra of 7 identifies the platform.
        Intent connect = started(GeneralNftAccountConnectActivity.class);
        assertEquals(7, connect.getIntExtra("id", 0));
        ArrayList<WalletBindEntity> pending = new ArrayList<>(List.of(new WalletBindEntity(0, "审核中", "0xabc", "upower")));
        // Delivers RESULT_OK with a "wallet_bind_list" extra as if the connect screen had
        // returned, which triggers the status dialog.
        shadowOf(page).receiveResult(connect, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("wallet_bind_list", pending));
        WalletShowStatusDialog status = shown(page, WalletShowStatusDialog.class);
        EmptyStateListBinding views = EmptyStateListBinding.bind(status.requireView());
        assertEquals(page.getString(R.string.nft_bind_pending_title), views.titleText.getText().toString());
        // The pending-title string and a single row show that the one pending entry passed back is
        // displayed.
        assertEquals(1, views.listView.getAdapter().getItemCount());
    }
}
