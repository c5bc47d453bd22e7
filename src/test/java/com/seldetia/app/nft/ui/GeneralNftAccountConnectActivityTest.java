package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.ProfileEditBinding3;

/** Connecting a platform account: the own number prefilled masked, and confirm only with every field and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class GeneralNftAccountConnectActivityTest {

    @Test
    public void confirmNeedsEveryFieldAndTheAgreement() throws Exception {
        ScreenSteps.signIn("13944000071");
        AppNavigator.getInstance().gotoGeneralNftAccountConnect(ScreenSteps.host(), 1, 100, 7, "ubanquan");
        GeneralNftAccountConnectActivity page = next(GeneralNftAccountConnectActivity.class);
        ProfileEditBinding3 views = ProfileEditBinding3.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("*******0071", views.nameInput.getText().toString());
        assertFalse(views.nameInput.isEnabled());

        views.emailInput.setText("123456");
        views.phoneInput.setText("a@b.c");
        assertFalse(views.saveButton.isEnabled());
        views.photoImage.performClick();
        assertTrue(views.saveButton.isEnabled());
        views.ivClear.performClick();
        assertTrue(views.nameInput.isEnabled());
        assertFalse(views.saveButton.isEnabled());
    }
}
