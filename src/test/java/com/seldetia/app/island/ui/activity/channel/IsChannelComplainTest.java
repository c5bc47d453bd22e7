/*
 * Tests the report screen under Robolectric with two accounts. One account creates the target,
 * either a message or itself as a user; a second signs in and opens the report page through the
 * navigator. Each test checks that submit stays disabled until its requirements are met and picks
 * a reason tag once the tags load. It then submits and waits for the page to finish and for the
 * success toast. The user report also answers the gallery launch with a generated PNG and waits
 * for its thumbnail before submitting.
 */
package com.seldetia.app.island.ui.activity.channel;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.nav.AppNavigator;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.databinding.IsActivityChannelComplainBinding;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Reporting a channel message: submitting waits for a chosen reason, then the report is sent and the page closes; a user report goes with a picture. */
@RunWith(RobolectricTestRunner.class)
public class IsChannelComplainTest {

    @Test
    public void reportIsSubmittableOnlyWithAReasonAndClosesWhenSent() throws Exception {
        // The author's uid is kept before switching accounts, because the next sign-in makes the
        // reporter the current user while the report still names the first account.
        long author = ScreenSteps.signIn("13942000009").accountInfo.uid;
        long islandId = IslandSteps.island("Noisy Port").id;
        long messageId = IslandSteps.message(IslandSteps.channel(islandId, 1, "market"), "buy cheap coins").id;
        ScreenSteps.signIn("13942000010");

        // Passes 4, the author's uid and the message id to the navigator; ScreenSteps.next then
        // picks up the activity it started.
        AppNavigator.getInstance().gotoIsChannelComplain(ScreenSteps.host(), islandId, 4, author, messageId);
        IsChannelComplainActivity report = ScreenSteps.next(IsChannelComplainActivity.class);
        View submit = text(report.getWindow().getDecorView(), "提交");
        assertFalse("no reason chosen yet", submit.isEnabled());

        IsActivityChannelComplainBinding vb = IsActivityChannelComplainBinding.bind(
                ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        // Reason tags load asynchronously, so the test waits for the label and taps the label's
        // parent view.
        ScreenSteps.tap((View) await("the reasons", () -> text(vb.tagLayout, "广告营销")).getParent());
        assertTrue("a reason is chosen", submit.isEnabled());
        vb.etComplainContent.setText("spam");
        ScreenSteps.tap(submit);
        // The page finishing is the signal that the report went through; only then is the toast
        // checked.
        await("the page to close", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserReportIsSentWithAPicture() throws Exception {
        long user = ScreenSteps.signIn("13942000011").accountInfo.uid;
        long islandId = IslandSteps.island("Rowdy Port").id;
        ScreenSteps.signIn("13942000012");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Passes 1, with the user's uid in both of the last two positions.
        AppNavigator.getInstance().gotoIsChannelComplain(ScreenSteps.host(), islandId, 1, user, user); // as the user's profile opens it
        IsChannelComplainActivity report = ScreenSteps.next(IsChannelComplainActivity.class);
        IsActivityChannelComplainBinding vb = IsActivityChannelComplainBinding.bind(
                ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        ScreenSteps.touch(await("the reasons", () -> text(vb.tagLayout, "诈骗")));
        vb.etComplainContent.setText("asks for my password");
        View submit = text(report.getWindow().getDecorView(), "提交");
        // Unlike the message report, a reason and text are not enough here: submit stays disabled
        // until a picture is attached.
        assertFalse("a user report waits for a picture", submit.isEnabled());

        // Position 0 of the result list is the add tile; touching it starts an activity for a
        // result, which the next lines answer with the saved PNG wrapped by
        // PictureSelector.putIntentResult.
        ScreenSteps.touch(await("the add tile", () -> vb.resultList.findViewHolderForAdapterPosition(0)).itemView);
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // The result is applied asynchronously, so the test waits until position 0 shows its image
        // view before submitting.
        await("the picture shown", () -> vb.resultList.findViewHolderForAdapterPosition(0) != null
                && vb.resultList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).isShown());
        ScreenSteps.touch(submit);
        await("the page to close", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
