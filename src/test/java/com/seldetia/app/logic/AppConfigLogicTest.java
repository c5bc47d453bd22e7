/*
 * Checks that the client config fetched after the splash screen's agreement is accepted supplies
 * the speak-limit choices on a text channel's settings page. The test signs in and starts the
 * splash activity with the package's launch intent. It taps the latest dialog's positive button
 * and waits until the default config resolves the "30秒" slow-mode label. Only then does it open
 * the channel settings, since the picker's choices come from that config. It picks the third
 * choice, confirms it, and waits for both the server's stored limit and the settings row to show
 * it.
 */
package com.seldetia.app.logic;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelEditActivity;
import com.seldetia.app.island.ui.dialog.SpeakLimitWheelDialog;
import com.seldetia.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.nav.AppNavigator;
import app.ui.binding.ChannelSettingsBinding;
import app.ui.binding.WheelPickerBinding;

/** core: the client config the start fetches (AppConfigLogic.getDefaultConfig), as channel settings read it. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigLogicTest {

    @Test
    public void theConfigFetchedAtStartGivesTheSpeakLimitChoicesOfAChannel() throws Exception {
        ScreenSteps.signIn("13911000002");
        // The first start: agreeing to the agreement fetches the server's client config.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is built from the package manager, so the splash starts as it would
        // from the launcher.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the config itself rather than on the dialog alone, because the picker opened
        // later reads its choices from this config.
        await("the client config", () -> AppConfigLogic.getDefaultConfig().findSlowModeByLabel("30秒"));

        long islandId = IslandSteps.island("Quay").id;
        // The channel is created with type 1 and read back from the server, so the entity handed
        // to navigation carries the server's id and fields.
        IslandChannelEntity channel = client().islandChannelInfo(IslandSteps.channel(islandId, 1, "lobby")).blockingFirst().channel;
        AppNavigator.getInstance().gotoIsChannelEdit(host(), channel, null, 0);
        IsChannelEditActivity settings = next(IsChannelEditActivity.class);
        // The row is asserted only after the page's isOwner field has a value, so the check runs
        // once the owner's rights are known.
        await("the owner's rights", () -> field(settings, "isOwner"));
        assertEquals("a text channel shows its speak-limit row", android.view.View.VISIBLE,
                settings.findViewById(R.id.settingBlackList).getVisibility());
        tap(settings.findViewById(R.id.settingBlackList)); // the row the speak limit's click is bound to
        SpeakLimitWheelDialog picker = await("the speak-limit picker",
                () -> IslandSteps.view(settings.getWindow().getDecorView(), SpeakLimitWheelDialog.class));
        WheelPickerBinding wheel = field(picker, "binding");
        // Five choices with "30秒" at index 2: the wheel lists the config's slow-mode labels in
        // order.
        assertEquals(5, wheel.wheelView.getAdapter().getItemCount());
        assertEquals("30秒", wheel.wheelView.getAdapter().getItem(2));

        // Selecting index 2 and confirming should save the "30秒" choice.
        wheel.wheelView.setCurrentItem(2);
        tap(wheel.confirmText);
        // Read back from the server, index 2 must be stored as rateLimitDuration 30, so the label
        // has become a number of seconds.
        await("the saved limit", () -> client().islandChannelInfo(channel.id).blockingFirst().channel.rateLimitDuration == 30);
        // The row text is read through the page's private binding, and it must show the same label
        // that was picked.
        await("the row showing it", () -> "30秒".equals(((ChannelSettingsBinding) field(settings, "binding")).tvSpeakLimit.getText().toString()));
    }
}
