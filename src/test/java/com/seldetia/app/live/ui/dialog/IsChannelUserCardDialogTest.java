package com.seldetia.app.live.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import app.ui.binding.InfoCardBinding2;
import app.ui.binding.UserProfileBinding;

/** Moderating a voice room: the owner opens a listener's card and moves them out of the channel. */
@RunWith(RobolectricTestRunner.class)
public class IsChannelUserCardDialogTest {

    @Test
    public void theOwnerMovesAListenerOutOfTheChannel() throws Exception {
        ScreenSteps.signIn("13913000006");
        long islandId = IslandSteps.island("Hall isle").id;
        long channelId = IslandSteps.channel(islandId, 2, "Hall");
        IsLiveLogicServiceRepository voice = new IsLiveLogicServiceRepository();
        long guest = ScreenSteps.signIn("13913000007").accountInfo.uid;
        IsLiveVoiceStateEntity listener = voice.islandChannelJoinBlock(channelId, new HashMap<>()).getData().voiceState;
        ScreenSteps.signIn("13913000006");

        AppCompatActivity host = ScreenSteps.host();
        IsChannelUserCardDialog card = IsChannelUserCardDialog.FACTORY.newInstance(islandId, channelId, listener,
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        card.show(host);
        UserProfileBinding vb = UserProfileBinding.bind(await("the card", card::getView));
        assertEquals("the owner may move the listener out", View.VISIBLE, vb.sectionLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // buttons ignore taps in their first 600 ms
        vb.sectionLayout.performClick();
        SimpleDialog confirm = await("the confirmation", () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleDialog && f.getView() != null) return (SimpleDialog) f;
            }
            return null;
        });
        InfoCardBinding2.bind(confirm.requireView()).valueText.performClick();
        await("the listener gone from the channel", () -> voice.isLiveUserListBlock(channelId, "", 80).getData().list
                .stream().noneMatch(s -> s.uid == guest));
    }
}
