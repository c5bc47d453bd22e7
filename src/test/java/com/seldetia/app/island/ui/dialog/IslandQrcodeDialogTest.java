package com.seldetia.app.island.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.nav.AppNavigator;
import app.ui.binding.UserItemBinding;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandInviteActivity;
import com.seldetia.app.island.util.IslandLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The island's QR card, opened from the invite page: it shows the island and its code, and saves the card to a file. */
@RunWith(RobolectricTestRunner.class)
public class IslandQrcodeDialogTest {

    @Test
    public void qrCardShowsTheIslandsCodeAndSavesTheCard() throws Exception {
        ScreenSteps.signIn("13964000001");
        long islandId = IslandSteps.island("Quay Lights").id;
        AppNavigator.getInstance().gotoIsIslandInvite(ScreenSteps.host(), islandId);
        IsIslandInviteActivity invite = ScreenSteps.next(IsIslandInviteActivity.class);
        await("the island's name", () -> text(invite.getWindow().getDecorView(), "邀请你加入群岛「Quay Lights」"));

        ScreenSteps.tap(invite.findViewById(R.id.module_qrcode));
        IslandQrcodeDialog dialog = field(invite, "qrcodeDialog");
        UserItemBinding card = dialog.binding;
        assertEquals("Quay Lights", card.level.getText().toString());
        await("the island's code", () -> card.count.getVisibility() == View.VISIBLE);
        assertTrue(card.badge.getDrawable() != null);
        // The card as shown, saved at the island's QR path (the gallery copy decodes it, which the
        // test platform's image decoder cannot).
        assertTrue(new File(IslandLinkHelper.getQrCodePath(islandId)).length() > 0);

        ScreenSteps.tap(card.getRoot().findViewById(R.id.icon5));
        assertFalse(((android.widget.PopupWindow) field(dialog, "popup")).isShowing());
    }
}
