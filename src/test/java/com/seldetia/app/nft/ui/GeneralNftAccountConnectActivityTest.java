/*
 * Robolectric tests of the screen that binds a platform account by SMS code. Each test signs in
 * under its own number and acts against the stub server, which both issues the SMS code and stores
 * the binding. The first test checks the form's enable rules. The second taps get-code before the
 * page has loaded and checks the page still binds. The third walks the whole path from the wallet
 * sheet through this screen to the NFT wall and wallet management. confirmWithSmsCode holds the
 * shared form-filling steps, and NftDetailActivityTest and PoapWallActivityTest reuse it to bind
 * an account before their own checks.
 */
package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.ui.dialog.WalletDialog;
import com.seldetia.app.ui.dialog.WalletShowStatusDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.nav.AppNavigator;
import app.ui.binding.EmptyListBinding;
import app.ui.binding.EmptyStateListBinding;
import app.ui.binding.ProfileEditBinding3;
import stubserver.StubServer;

/**
 * Connecting a platform account: bound by SMS code from the wallet sheet, it opens the NFT wall and
 * the server lists it; the own number prefilled masked, and confirm only with every field and the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralNftAccountConnectActivityTest {

    @Test
    public void confirmNeedsEveryFieldAndTheAgreement() throws Exception {
        ScreenSteps.signIn("13944000071");
        // These arguments open the same platform as the wallet sheet's third row, whose intent
        // carries id 7 (NftConnectWalletActivityTest checks this).
        AppNavigator.getInstance().gotoGeneralNftAccountConnect(ScreenSteps.host(), 1, 100, 7, "ubanquan");
        GeneralNftAccountConnectActivity page = next(GeneralNftAccountConnectActivity.class);
        ProfileEditBinding3 views = ProfileEditBinding3.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // The signed-in number 13944000071 is prefilled with its first seven characters masked:
        // seven stars plus "0071" gives 11 characters.
        assertEquals("*******0071", views.nameInput.getText().toString());
        assertFalse(views.nameInput.isEnabled());

        // The binding's field names do not match their use: confirmWithSmsCode puts the SMS code
        // in emailInput and the area code in phoneInput. With both filled, save stays off until
        // the agreement is accepted.
        views.emailInput.setText("123456");
        views.phoneInput.setText("a@b.c");
        assertFalse(views.saveButton.isEnabled());
        // photoImage toggles the agreement, which is the last condition; save turns on once it is
        // accepted.
        views.photoImage.performClick();
        assertTrue(views.saveButton.isEnabled());
        // After ivClear the number field becomes editable and save turns off again, so the confirm
        // rule covers the number as well.
        views.ivClear.performClick();
        assertTrue(views.nameInput.isEnabled());
        assertFalse(views.saveButton.isEnabled());
    }

    @Test
    public void getCodeTappedBeforeThePlatformLoadsLeavesThePageWorking() throws Exception {
        ScreenSteps.signIn("13944000072");
        AppNavigator.getInstance().gotoGeneralNftAccountConnect(ScreenSteps.host(), 1, 100, 7, "ubanquan");
        // The activity is built by hand from the launched intent rather than with next(). This
        // lets the test act after onCreate but before start and resume have run.
        ActivityController<GeneralNftAccountConnectActivity> page = Robolectric.buildActivity(
                GeneralNftAccountConnectActivity.class, started(GeneralNftAccountConnectActivity.class)).create();
        ProfileEditBinding3 views = ProfileEditBinding3.bind(((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0));
        // tapped at once: the main looper has not run, so the platform's details are not in yet
        views.tvGetVerifyCode.performClick();

        // Finishing the lifecycle lets the platform's details arrive, and the normal confirm path
        // must still work after the early tap.
        confirmWithSmsCode(page.start().postCreate(null).resume().visible().get(), "13944000072");
        // The page finishes once the server accepts the binding, so isFinishing marks success.
        await("the bound account", page.get()::isFinishing);
    }

    @Test
    public void theSmsCodeBindsTheAccountAndOpensTheWall() throws Exception {
        ScreenSteps.signIn("13966000001");
        AppNavigator.getInstance().gotoNftConnectWallet(ScreenSteps.host());
        NftConnectWalletActivity connect = next(NftConnectWalletActivity.class);
        // Waits until the page's chainPlatforms field is set, meaning the server's platform list
        // has arrived, before the sheet is opened.
        await("the platforms", () -> field(connect, "chainPlatforms"));
        tap(connect.findViewById(R.id.button));
        // Dialog fragments attach later than the tap, so this polls the fragment manager for a
        // WalletDialog that already has a view.
        WalletDialog sheet = await("the wallet sheet", () -> {
            for (Fragment f : connect.getSupportFragmentManager().getFragments()) {
                if (f instanceof WalletDialog && f.getView() != null) return (WalletDialog) f;
            }
            return null;
        });
        RecyclerView list = EmptyListBinding.bind(sheet.requireView()).recyclerView;
        // Robolectric does not lay this list out by itself. Measuring and laying it out at
        // 1080x1920 makes it bind view holders, so findViewHolderForAdapterPosition returns rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the platform connected by account, which opens
        // GeneralNftAccountConnectActivity.
        tap(list.findViewHolderForAdapterPosition(2).itemView);

        confirmWithSmsCode(next(GeneralNftAccountConnectActivity.class), "13966000001");

        NftWallActivity wall = next(NftWallActivity.class);
        // Opening the wall after a successful bind also finishes the wallet-connect page.
        assertTrue(connect.isFinishing());
        WalletShowStatusDialog bound = await("the bound account", () -> {
            for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
                if (f instanceof WalletShowStatusDialog && f.getView() != null) return (WalletShowStatusDialog) f;
            }
            return null;
        });
        // The status dialog on the wall lists exactly the one account just bound.
        assertEquals(1, EmptyStateListBinding.bind(bound.requireView()).listView.getAdapter().getItemCount());
        AppNavigator.getInstance().gotoNftWalletManagement(wall);
        NftWalletManagementActivity wallets = next(NftWalletManagementActivity.class);
        View root = wallets.getWindow().getDecorView();
        // Wallet management shows the bound number together with the platform's display name.
        await("the bound account", () -> IslandSteps.text(root, "13966000001"));
        assertNotNull(IslandSteps.text(root, "优版权"));
    }

    /** On 优版权's connect page: asks for the code, enters it with the area code, accepts the agreement and confirms. */
    static void confirmWithSmsCode(GeneralNftAccountConnectActivity page, String mobile) throws Exception {
        ProfileEditBinding3 views = ProfileEditBinding3.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // Waits until hintText shows the platform's name, so get-code is tapped only after the
        // platform's details have loaded.
        await("the platform's details", () -> "优版权".equals(views.hintText.getText().toString()));
        tap(views.tvGetVerifyCode);
        // The stub server records the code sent to this mobile; await polls until it exists. The
        // checked IOException is rethrown as an AssertionError so that a failed read fails the
        // test.
        String code = await("the SMS code", () -> {
            try {
                return StubServer.smsCode(mobile);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        views.emailInput.setText(code);
        // "86" is the area code entered next to the SMS code.
        views.phoneInput.setText("86");
        tap(views.photoImage);
        // The agreement is tapped before save, because save is enabled only when every field is
        // filled and the agreement is accepted.
        tap(views.saveButton);
    }
}
