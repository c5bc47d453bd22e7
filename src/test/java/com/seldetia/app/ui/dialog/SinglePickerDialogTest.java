/*
 * Opens the settings of a voice channel the signed-in user owns and picks a member limit in the
 * one-column picker. The value must be saved to the server and shown on the settings screen. The
 * picker is found among the activity's fragments once it has a view. Its initial selection must be
 * 不限制, and after choosing 8 and confirming, both the channel info and the tvVoiceLimit text must
 * read 8.
 */
package com.seldetia.app.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.ChannelSettingsBinding;
import app.ui.binding.TextPickerBinding;

/** The one-column picker: a voice channel's member limit picked in its settings. */
@RunWith(RobolectricTestRunner.class)
public class SinglePickerDialogTest {

    @Test
    public void thePickedVoiceLimitIsSavedAndShown() throws Exception {
        ScreenSteps.signIn("13922000201");
        // Channel type 2 is used here as the voice channel whose limit the test sets.
        long channelId = IslandSteps.channel(IslandSteps.island("Picker Bay").id, 2, "talk");
        IslandChannelEntity channel = client().islandChannelInfo(channelId).blockingFirst().channel;
        AppNavigator.getInstance().gotoIsChannelEdit(ScreenSteps.host(), channel, null, 0);
        IsChannelEditActivity settings = next(IsChannelEditActivity.class);
        // The settings only act for the owner, so the test waits until isOwner reads true before
        // tapping.
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(settings, "isOwner"));

        tap(settings.findViewById(R.id.settingStandardMode));
        // The picker is a fragment, so the await scans the fragment manager until an instance has
        // its view built.
        SinglePickerDialog picker = await("the picker", () -> {
            for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
                if (f instanceof SinglePickerDialog && f.getView() != null) return (SinglePickerDialog) f;
            }
            return null;
        });
        TextPickerBinding views = field(picker, "binding");
        assertEquals("不限制", views.numberPicker.getSelectedItem());
        views.numberPicker.setSelectedItem("8");
        tap(views.tvConfirm);
        // The save is checked on the server first, then the text on the screen.
        await("the limit saved", () -> client().islandChannelInfo(channelId).blockingFirst().channel.voiceLimit == 8);
        assertEquals("8", ((ChannelSettingsBinding) field(settings, "binding")).tvVoiceLimit.getText().toString());
    }
}
