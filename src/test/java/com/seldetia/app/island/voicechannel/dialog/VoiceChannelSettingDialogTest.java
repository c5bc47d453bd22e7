/*
 * Drives the voice room settings dialog as the channel owner, shown on a plain host with freshly
 * fetched channel info, and checks what the server stores afterwards. A switch change either goes
 * through a SimpleDialog confirmation in the host's fragment manager or saves at once. A save is
 * detected by the latest toast text. The channel's allow and deny fields come back as hexadecimal
 * strings and are tested for the 1024 bit.
 */
package com.seldetia.app.island.voicechannel.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.ui.binding.InfoCardBinding2;
import app.ui.binding.SettingsMenuBinding;

/** The voice room's settings: the owner forbids chat, confirms, and the channel denies sending text. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChannelSettingDialogTest {

    @Test
    public void forbiddingChatAfterTheConfirmationDeniesSendingInTheChannel() throws Exception {
        ScreenSteps.signIn("13913000004");
        long channelId = IslandSteps.channel(IslandSteps.island("Stage isle").id, 2, "Stage");
        AppCompatActivity host = ScreenSteps.host();
        VoiceChannelSettingDialog settings = VoiceChannelSettingDialog.Companion.newInstance(
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        settings.show(host);
        SettingsMenuBinding vb = SettingsMenuBinding.bind(await("the settings", settings::getView));
        assertEquals("the owner may forbid chat", View.VISIBLE, vb.edit.getVisibility());

        // Setting the check state in code still raises the confirmation, as the wait below
        // expects.
        vb.edit.setMenuCheckState(true);
        SimpleDialog confirm = await("the confirmation", () -> {
            // Returns the first SimpleDialog that already has a view, so a dialog still being
            // created is skipped until the next poll.
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleDialog && f.getView() != null) return (SimpleDialog) f;
            }
            return null;
        });
        // valueText is the button that confirms; the next test taps subtitleText to cancel
        // instead.
        InfoCardBinding2.bind(confirm.requireView()).valueText.performClick();
        await("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String deny = IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel.deny;
        // deny is parsed as base 16: "400" gives 1024 and passes, "0" gives 0 and fails.
        assertTrue("deny " + deny + " holds the send-message bit", (Long.parseLong(deny, 16) & 1024L) != 0);
    }

    @Test
    public void aCancelledForbidChatIsNotSentWithTheNextSwitch() throws Exception {
        ScreenSteps.signIn("13913000005");
        long channelId = IslandSteps.voiceRoom(IslandSteps.island("Calm isle").id, 2, "Calm");
        AppCompatActivity host = ScreenSteps.host();
        VoiceChannelSettingDialog settings = VoiceChannelSettingDialog.Companion.newInstance(
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        settings.show(host);
        SettingsMenuBinding vb = SettingsMenuBinding.bind(await("the settings", settings::getView));

        vb.edit.setMenuCheckState(true); // 禁止聊天, then 取消
        SimpleDialog confirm = await("the confirmation", () -> ScreenSteps.shown(host.getSupportFragmentManager(), SimpleDialog.class));
        // Cancelling leaves the forbid-chat change unsent.
        ScreenSteps.tap(InfoCardBinding2.bind(confirm.requireView()).subtitleText);
        vb.logout.setMenuCheckState(true); // 禁止举手 saves at once
        await("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a save triggered only by the other switch, allow must lack the 1024 bit: "0" gives
        // 0 and passes, "400" gives 1024 and fails.
        String allow = IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel.allow;
        assertEquals("allow " + allow + " leaves the send-message bit as it was", 0L, Long.parseLong(allow, 16) & 1024L);
    }

    @Test
    public void allUnderMicTakesAMemberOnTheMicDown() throws Exception {
        ScreenSteps.signIn("13991000001");
        long islandId = IslandSteps.island("Queue isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Queue");
        IsLiveLogicServiceRepository voice = new IsLiveLogicServiceRepository();
        long guest = ScreenSteps.signIn("13991000002").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        voice.islandChannelJoinBlock(channelId, new HashMap<>());
        voice.operateApplyMicBlock(channelId, guest, guest, 3); // he goes up the mic himself
        ScreenSteps.signIn("13991000001");
        AppCompatActivity host = ScreenSteps.host();
        VoiceChannelSettingDialog settings = VoiceChannelSettingDialog.Companion.newInstance(
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        settings.show(host);
        SettingsMenuBinding vb = SettingsMenuBinding.bind(await("the settings", settings::getView));

        ScreenSteps.touch(vb.extraLayout); // 全体下麦
        SimpleDialog confirm = await("the confirmation", () -> ScreenSteps.shown(host.getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.tap(InfoCardBinding2.bind(confirm.requireView()).valueText);
        // Polls the user list until the guest's status reads 1, the test's off-mic value.
        await("the member off the mic", () -> voice.isLiveUserListBlock(channelId, "", 80).getData().list
                .stream().anyMatch(s -> s.uid == guest && s.micSortStatus == 1));
    }
}
