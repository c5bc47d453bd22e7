/*
 * Drives the real-name form from its first step into the face step. The test fills in a name and
 * an ID number and checks that the confirm control stays disabled until the agreement icon is
 * tapped. A malformed number only raises a toast, while a well-formed one hides step one and shows
 * step two with the name masked. Tapping on from step two starts the face check, which here ends
 * in an interrupted-check toast because there is no camera.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.nav.AppNavigator;
import app.ui.binding.EditFormBinding3;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.view.VerifiedLayoutStep1;
import com.seldetia.app.island.ui.view.VerifiedLayoutStep2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name verification up to the face check (a device SDK): the form needs the agreement and a
 * well-formed ID number before the face step opens for the masked name; the server's key seals the
 * application, whose certification id starts the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifiedTest {

    @Test
    public void wellFormedIdentityWithTheAgreementLeadsToTheFaceStep() throws Exception {
        ScreenSteps.signIn("13942000016");
        AppNavigator.getInstance().gotoAccountVerifiedForResult(ScreenSteps.host(), 7, "");
        AccountVerifiedActivity verify = ScreenSteps.next(AccountVerifiedActivity.class);
        VerifiedLayoutStep1 step1 = await("the form", () -> IslandSteps.view(verify.getWindow().getDecorView(), VerifiedLayoutStep1.class));
        EditFormBinding3 vb = step1.getBinding();
        vb.inputFirst.setText("张三");
        // A 15-character number, which the form rejects once the agreement is on.
        vb.inputSecond.setText("110105194912310");
        assertFalse("not without the agreement", vb.titleView.isEnabled());

        // Tapping iconView accepts the agreement, and that alone enables titleView.
        ScreenSteps.tap(vb.iconView);
        assertTrue(vb.titleView.isEnabled());
        ScreenSteps.tap(vb.titleView);
        assertEquals("请输入正确信息", ShadowToast.getTextOfLatestToast());

        // An 18-character number ending in X passes the form's check, so step one goes away.
        vb.inputSecond.setText("11010519491231002X");
        ScreenSteps.tap(vb.titleView);
        assertEquals(View.GONE, step1.getVisibility());
        VerifiedLayoutStep2 step2 = IslandSteps.view(verify.getWindow().getDecorView(), VerifiedLayoutStep2.class);
        // Only the name's first character stays readable; the rest is replaced by an asterisk.
        assertEquals("确认张*本人操作", step2.getBinding().cardType1.getText().toString());
        ScreenSteps.tap(step2.getBinding().cardType2);
        // String.valueOf keeps the comparison from failing on a null toast before any toast has
        // appeared.
        await("the face check (no camera here)", () -> "验证中断".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
