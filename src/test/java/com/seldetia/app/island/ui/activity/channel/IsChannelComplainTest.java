package com.seldetia.app.island.ui.activity.channel;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.nav.AppNavigator;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.databinding.IsActivityChannelComplainBinding;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a channel message: submitting waits for a chosen reason, then the report is sent and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class IsChannelComplainTest {

    @Test
    public void reportIsSubmittableOnlyWithAReasonAndClosesWhenSent() throws Exception {
        long author = ScreenSteps.signIn("13942000009").accountInfo.uid;
        long islandId = IslandSteps.island("Noisy Port").id;
        long messageId = IslandSteps.message(IslandSteps.channel(islandId, 1, "market"), "buy cheap coins").id;
        ScreenSteps.signIn("13942000010");

        AppNavigator.getInstance().gotoIsChannelComplain(ScreenSteps.host(), islandId, 4, author, messageId);
        IsChannelComplainActivity report = ScreenSteps.next(IsChannelComplainActivity.class);
        View submit = text(report.getWindow().getDecorView(), "提交");
        assertFalse("no reason chosen yet", submit.isEnabled());

        IsActivityChannelComplainBinding vb = IsActivityChannelComplainBinding.bind(
                ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        ScreenSteps.tap((View) await("the reasons", () -> text(vb.tagLayout, "广告营销")).getParent());
        assertTrue("a reason is chosen", submit.isEnabled());
        vb.etComplainContent.setText("spam");
        ScreenSteps.tap(submit);
        await("the page to close", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
