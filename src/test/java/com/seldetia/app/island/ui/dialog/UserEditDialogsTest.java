/*
 * Drives the profile editor through its nickname and signature popups. The test signs in, asks the
 * navigator for the editor, and builds the started activity from the recorded intent. For each
 * popup it first submits an input that must be refused with a toast, then submits a valid one. It
 * judges success by reading the user back through the client and, for the nickname, also from its
 * menu row, so the check covers both the request and the screen's refresh.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserEditActivity;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import app.ui.binding.InputDialogBinding4;

/** The nickname and signature popups of the profile editor (IsUserEditActivity), opened from their rows; the saved nickname shows in its row. */
@RunWith(RobolectricTestRunner.class)
public class UserEditDialogsTest {

    @Test
    public void nicknameAndSignatureAreCheckedThenSavedOnTheServer() throws Exception {
        UserInfoEntity me = ScreenSteps.signIn("13900001051").accountInfo;
        // The navigator only records the intent; ScreenSteps.started hands it to Robolectric
        // below, so the activity gets the extras the app passes.
        AppNavigator.getInstance().Q2(ScreenSteps.host(), me.uid, me);
        IsUserEditActivity screen = Robolectric.buildActivity(IsUserEditActivity.class,
                ScreenSteps.started(IsUserEditActivity.class)).setup().get();
        // text returns null when no view under the decor shows the string, so null means the
        // placeholder label is absent.
        assertNull("the avatar shows, not its placeholder", IslandSteps.text(screen.getWindow().getDecorView(), "更换头像"));

        ScreenSteps.tap(IslandSteps.owner(screen.getWindow().getDecorView(), "昵称"));
        IsUserNickNameDialog nick = ScreenSteps.await("the nickname popup", () -> ScreenSteps.field(screen, "nickNameDialog"));
        InputDialogBinding4 n = ScreenSteps.field(nick, "binding");
        // An empty nickname must be refused, and the exact toast text is compared.
        n.inputText.setText("");
        n.confirmText.performClick();
        assertEquals("请输入昵称 *", ShadowToast.getTextOfLatestToast());
        n.inputText.setText("Harbormaster");
        n.confirmText.performClick();
        // This is polled because the save completes asynchronously; blockingFirst waits for the
        // client's first answer on each try.
        ScreenSteps.await("the saved nickname", () ->
                "Harbormaster".equals(IslandSteps.client().getUserInfo(me.uid, 0).blockingFirst().user.nickName));
        ScreenSteps.await("the nickname row", () ->
                "Harbormaster".equals(((CommonMenuItem) screen.findViewById(R.id.secondMenuItem)).getMenuTextValue()));

        ScreenSteps.tap(IslandSteps.owner(screen.getWindow().getDecorView(), "个性签名"));
        IsUserSignDialog sign = ScreenSteps.await("the signature popup", () -> ScreenSteps.field(screen, "signDialog"));
        InputDialogBinding4 s = ScreenSteps.field(sign, "binding");
        // Six lines break the signature's length rule, and the expected toast comes from the
        // string resource.
        s.inputText.setText("1\n2\n3\n4\n5\n6");
        s.confirmText.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_sign_length_limit),
                ShadowToast.getTextOfLatestToast());
        // The stored signature must keep the newline, as the equality below requires.
        s.inputText.setText("Tides\nand charts");
        s.confirmText.performClick();
        ScreenSteps.await("the saved signature", () ->
                "Tides\nand charts".equals(IslandSteps.client().getUserInfo(me.uid, 0).blockingFirst().user.getSign()));
    }
}
