/*
 * Walks the settings screens as a user would, reaching each through AppNavigator from the
 * ScreenSteps host and reading the rows' private bindings. Youth mode and the overseas-network
 * switch are stored as MMKV flags. Tests set these flags before opening a screen, and several put
 * them back to off afterwards. The helpers check that each CommonMenuItem row is readable. Its
 * name must be non-empty and inside the row, a switch may show only on switch rows, and a name and
 * value on one row must share a line.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.activity.user.BlackListActivity;
import com.seldetia.app.ui.activity.user.Setting2Activity;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.conversation.ConversationManager;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.ui.binding.DialogActionBinding;
import app.ui.binding.IslandUserCardBinding;

/** Settings as the user walks them: rows that read on one line, youth mode on and off (and its forgotten-password page), logout, the share sheet, About's update check and its way to the test page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void youthModeIsSetFromSettingsAndTheSamePasswordTurnsItOff() throws Exception {
        signIn("13900220001");
        // Forcing the flag off makes the youth row start with the closed text.
        MmkvStore.putBoolean("youth_mode_open", false);
        AppNavigator.getInstance().gotoSetting2(host());
        Setting2Activity general = next(Setting2Activity.class);
        CommonMenuItem youth = general.findViewById(R.id.item_youth);
        assertEquals(general.getString(R.string.loc_setting_item_close), youth.getMenuTextValue());
        IslandUserCardBinding row = readable(youth, false);
        // The middles of name and value must match within one pixel, which puts them on the same
        // line.
        assertEquals("name and value on one line", inRow(youth, row.AcNameTv), inRow(youth, row.AcDescTv), 1);
        // The overseas-network row is the switch row here.
        readable(general.findViewById(R.id.item_oversea_network), true);
        youth.performClick();
        TextView turnOn = next(YouthModeActivity.class).findViewById(R.id.btn2);
        assertEquals(general.getString(R.string.open_youth_mode), turnOn.getText().toString());
        turnOn.performClick();
        ((EditText) next(YouthModeSetPasswordActivity.class).findViewById(R.id.codeView)).setText("246810");
        EditText confirm = next(YouthModeConfirmPasswordActivity.class).findViewById(R.id.codeView);
        // A different code is refused with an error toast and the page stays; the matching code
        // then turns youth mode on and returns home.
        confirm.setText("135790");
        assertEquals(general.getString(R.string.youth_mode_pwd_error), ShadowToast.getTextOfLatestToast());
        confirm.setText("246810");
        assertEquals(general.getString(R.string.box_open_youth_mode_success), ShadowToast.getTextOfLatestToast());
        started(HomeActivity.class);

        // With youth mode on, the same set-password page asks for the password instead, and the
        // one set above turns the mode off.
        AppNavigator.getInstance().gotoYouthModeSetPassword(host());
        YouthModeSetPasswordActivity off = next(YouthModeSetPasswordActivity.class);
        assertEquals(off.getString(R.string.input_password), ((TextView) off.findViewById(R.id.msgView)).getText().toString());
        ((EditText) off.findViewById(R.id.codeView)).setText("246810");
        assertEquals(off.getString(R.string.youth_mode_turn_offed), ShadowToast.getTextOfLatestToast());
        // The default is true, so this passes only if false was really stored.
        assertFalse(MmkvStore.getBoolean("youth_mode_open", true));
    }

    @Test
    public void theOverseasNetworkSwitchTurnedOnIsStillOnWhenSettingsAreOpenedAgain() throws Exception {
        // Starting from off makes the tap below the only thing that turns the switch on.
        MmkvStore.putBoolean("net_oversea", false);
        AppNavigator.getInstance().gotoSetting2(host());
        CommonMenuItem oversea = next(Setting2Activity.class).findViewById(R.id.item_oversea_network);
        assertFalse(oversea.getMenuCheckValue());
        // The switch view inside the row's binding is tapped, not the row itself.
        tap(((IslandUserCardBinding) ScreenSteps.field(oversea, "binding")).AcSwitchChat);
        assertTrue(oversea.getMenuCheckValue());
        AppNavigator.getInstance().gotoSetting2(host());
        CommonMenuItem reopened = next(Setting2Activity.class).findViewById(R.id.item_oversea_network);
        // The flag is put back for later tests before the check, so the assertion reads what the
        // reopened row showed when it was built.
        MmkvStore.putBoolean("net_oversea", false);
        assertTrue("the switch restored on", reopened.getMenuCheckValue());
    }

    @Test
    public void inYouthModeThePasswordScreenLeadsToTheForgottenPasswordPage() throws Exception {
        // The forgotten-password link on the password screen is expected only while youth mode is
        // on.
        MmkvStore.putBoolean("youth_mode_open", true);
        AppNavigator.getInstance().gotoYouthModeSetPassword(host());
        TextView forgot = next(YouthModeSetPasswordActivity.class).findViewById(R.id.countText6);
        assertTrue(forgot.isShown());
        ScreenSteps.tap(forgot);
        YouthModeForgetPasswordActivity page = next(YouthModeForgetPasswordActivity.class);
        assertTrue(com.seldetia.app.island.IslandSteps.text(page.getWindow().getDecorView(), page.getString(R.string.forget_password)).isShown());
        // Youth mode is switched back off for the tests that follow.
        MmkvStore.putBoolean("youth_mode_open", false);
    }

    @Test
    public void logoutIsBlockedInYouthModeAndOtherwiseEndsTheSession() throws Exception {
        signIn("13900220002");
        MmkvStore.putBoolean("youth_mode_open", true);
        AppNavigator.getInstance().gotoSetting(host());
        SettingActivity settings = next(SettingActivity.class);
        // Every visible row on the main settings page must be readable, and none of them is a
        // switch row.
        for (CommonMenuItem item : rows(settings.getWindow().getDecorView())) readable(item, false);
        View logout = IslandSteps.owner(settings.getWindow().getDecorView(), "退出登录");
        tap(logout);
        // In youth mode, logout only opens the restrictions screen.
        started(YouthModeRestrictionsActivity.class);

        MmkvStore.putBoolean("youth_mode_open", false);
        tap(logout);
        // Running the looper lets the confirmation dialog fragment attach before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialog) {
                // The logout confirmation is a SimpleDialog; the test confirms it by clicking that
                // dialog's tv_title view.
                f.requireView().findViewById(R.id.tv_title).performClick();
            }
        }
        started(HomeActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(AuthManager.isLogined(settings));
    }

    @Test
    public void theShareRowOpensTheSheetWhoseWeChatRowSharesThroughWeChat() throws Exception {
        signIn("13900220007");
        AppNavigator.getInstance().gotoSetting(host());
        SettingActivity settings = next(SettingActivity.class);
        tap(IslandSteps.owner(settings.getWindow().getDecorView(), "分享给好友"));
        // The sheet's root is reached through the activity's shareDialog field and that dialog's
        // own binding.
        View sheet = ((DialogActionBinding) ScreenSteps.field(ScreenSteps.field(settings, "shareDialog"), "binding")).getRoot();
        assertTrue(IslandSteps.text(sheet, "朋友圈").isShown());
        tap(IslandSteps.owner(sheet, "微信"));
        // WeChat is not installed under Robolectric, so the WeChat row ends in the not-installed
        // toast.
        assertEquals("未安装微信!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutSaysTheAppIsUpToDateAndOpensTheAgreementPage() throws Exception {
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        // The update check answers only through a toast, so the toast text is awaited.
        about.findViewById(R.id.fourthItem).performClick();
        await("the update check", () -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        about.findViewById(R.id.firstItem2).performClick();
        WebPageActivity page = next(WebPageActivity.class);
        // The agreement row must load the user agreement page into the web page's WebView.
        assertEquals("http://static.company.example/static_vue/animal_cross-user-agreement.html",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void fiveTapsOnAboutsIconOpenTheTestPageWhoseButtonsSayWhatTheyDo() throws Exception {
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        // Five clicks on About's icon open the hidden test page.
        for (int i = 0; i < 5; i++) ((app.ui.binding.MenuPanelBinding3) ScreenSteps.field(about, "binding")).icon.performClick();
        com.seldetia.app.ui.activity.test.TestActivity test = next(com.seldetia.app.ui.activity.test.TestActivity.class);
        tap(IslandSteps.text(test.getWindow().getDecorView(), "切换主题"));
        // The theme button must have created the theme menu dialog.
        assertTrue(ScreenSteps.field(test, "themeMenuDialog") != null);
        tap(IslandSteps.text(test.getWindow().getDecorView(), "打开DoDo网页"));
        DoDoWebViewActivity web = next(DoDoWebViewActivity.class);
        tap(IslandSteps.text(web.getWindow().getDecorView(), "展示"));
        // The 展示 button must set the avatar as the image at the toolbar's right end.
        assertTrue("the avatar shows as the toolbar's right icon", ((android.widget.ImageView) web.findViewById(R.id.backView2)).getDrawable() != null);
    }

    @Test
    public void blacklistShowsTheBlockedUserAndRemovesHimOnTheServer() throws Exception {
        long other = ScreenSteps.signIn("13900220005").accountInfo.uid;
        signIn("13900220006");
        AccountLogic logic = LogicFactory.createAccountLogic(RuntimeEnvironment.getApplication());
        // The block goes through the logic layer, and the test waits until the local blacklist
        // reflects it.
        logic.setUserBlack(other, null);
        await("the block", () -> ConversationManager.getInstance().isBlacklisted(other));
        AppNavigator.getInstance().gotoBlackList(host());
        BlackListActivity list = next(BlackListActivity.class);
        // The list loads from the server, so the test waits until a row's button exists.
        TextView button = await("the blocked user", () -> (TextView) list.findViewById(R.id.more_button));
        assertEquals("移除", button.getText().toString());
        button.performClick();
        // After the unblock, the row's button offers blocking again, and the server's blacklist
        // must be empty.
        await("the unblock", () -> "拉黑".equals(((TextView) list.findViewById(R.id.more_button)).getText().toString()));
        assertTrue(RestClient.getInstance(list).userBlackList().blockingFirst().list.isEmpty());
    }

    /** A shown row has a name inside its 54dp line, and a switch only if it is a switch row. */
    private static IslandUserCardBinding readable(CommonMenuItem item, boolean switchRow) {
        // The row's views come from its private binding field.
        IslandUserCardBinding row = ScreenSteps.field(item, "binding");
        assertFalse(row.AcNameTv.getText().toString().isEmpty());
        inRow(item, row.AcNameTv);
        // The switch must show exactly when the row is expected to be a switch row.
        assertEquals(switchRow, row.AcSwitchChat.isShown());
        return row;
    }

    /** The view's middle, from the row's top; the view lies inside the row. */
    private static int inRow(View item, View v) {
        // Both positions are window coordinates, so their difference is the view's offset inside
        // the row. A row at y=100 holding a 24px-high name at y=115 gives 15 + 12 = 27.
        int[] r = new int[2], p = new int[2];
        item.getLocationInWindow(r);
        v.getLocationInWindow(p);
        // The view needs a width and must lie wholly between the row's top and bottom.
        assertTrue(v.getWidth() > 0 && p[1] >= r[1] && p[1] + v.getHeight() <= r[1] + item.getHeight());
        return p[1] - r[1] + v.getHeight() / 2;
    }

    /**
     * Collects visible CommonMenuItem rows depth-first in child order. A shown row is not searched
     * further, while a hidden row that is a ViewGroup is still descended into.
     */
    private static List<CommonMenuItem> rows(View v) {
        List<CommonMenuItem> found = new ArrayList<>();
        if (v instanceof CommonMenuItem && v.isShown()) found.add((CommonMenuItem) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(rows(((ViewGroup) v).getChildAt(i)));
        return found;
    }
}
