/*
 * Drives the two chat-message popups in a Robolectric host. Each test signs in a user, creates an
 * island, a channel and a message through the step helpers, binds the message to a popup and waits
 * for it to show. The full-text test then reaches into the popup's view binding and taps two
 * views. Tapping the title reports the message id to the registered handler. Tapping the avatar
 * starts the author's profile with the user and island ids as extras. The card test only checks
 * that the sender's nickname appears.
 */
package com.seldetia.app.island.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.component.text.MdTextHelper;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.IslandProfileBinding;

/** The full-text popup of a chat message (TextMessagePopup, as TextChannelFragment opens it on a long message), and the card message popup. */
@RunWith(RobolectricTestRunner.class)
public class TextMessagePopupTest {

    @Test
    public void showsTheMessageAndLeadsToItsAuthorAndBackToIt() throws Exception {
        long author = ScreenSteps.signIn("13941000061").accountInfo.uid;
        long islandId = IslandSteps.island("Sandbar").id;
        IslandChannelCmtEntity message = IslandSteps.message(IslandSteps.channel(islandId, 1, "talk"), "a long story about the tide");
        // The nickname is read back from the user service, so the assertion below matches whatever
        // name the account was given at sign-in.
        String name = IslandSteps.client().getUserInfo(author, 0).blockingFirst().user.getNickName();

        AppCompatActivity channel = ScreenSteps.host();
        TextMessagePopup popup = new TextMessagePopup(channel, MdTextHelper.getMdHandler(channel));
        List<Long> jumps = new ArrayList<>();
        // The handler is a method reference that appends each reported id, so the list shows both
        // how many jumps happened and with which id.
        popup.setTextMessagePopupHandler(jumps::add);
        // No show call is made here; the test relies on binding alone leading to isShow turning
        // true.
        popup.bindEntity(message);
        ScreenSteps.await("the popup", popup::isShow);
        assertNotNull(IslandSteps.text(popup, "a long story about the tide"));
        assertNotNull(IslandSteps.text(popup, name));

        // The binding is read from a private field by reflection, so renaming that field breaks
        // this test.
        IslandProfileBinding vb = ScreenSteps.field(popup, "binding");
        ScreenSteps.tap(vb.titleText);
        assertEquals(List.of(message.id), jumps);
        ScreenSteps.tap(vb.avatarImage);
        Intent profile = ScreenSteps.started(IsUserProfileActivity.class);
        // getLongExtra falls back to 0 when the extra is absent, so a missing id makes this
        // comparison fail rather than throw.
        assertEquals(author, profile.getLongExtra("is_uid", 0));
        assertEquals(islandId, profile.getLongExtra("is_island_id", 0));
    }

    @Test
    public void aCardMessagesPopupShowsItsSendersName() throws Exception {
        long author = ScreenSteps.signIn("13941000062").accountInfo.uid;
        // This overload takes an extra 6 before the text, unlike the plain message above, and the
        // test pairs it with the card popup.
        IslandChannelCmtEntity card = IslandSteps.message(IslandSteps.channel(IslandSteps.island("Reef").id, 1, "cards"), 6, "a card");
        String name = IslandSteps.client().getUserInfo(author, 0).blockingFirst().user.getNickName();

        AppCompatActivity channel = ScreenSteps.host();
        CardMessagePopup popup = new CardMessagePopup(channel, MdTextHelper.getMdHandler(channel));
        popup.bindEntity(card);
        ScreenSteps.await("the popup", popup::isShow);
        assertNotNull(IslandSteps.text(popup, name));
    }
}
