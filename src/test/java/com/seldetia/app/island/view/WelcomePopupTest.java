/*
 * Checks the welcome preview popup. It is built from a message, a JSON list of tag spans and
 * flags, then shown through the popup builder with outside touches ignored. The test inspects the
 * rendered text for one clickable span and taps the join button. A handler records "dismiss" or
 * "join" for each callback, so the final list proves which callback fired and how often.
 */
package com.seldetia.app.island.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import popup.PopupBuilderHost;

/** The welcome message preview of IslandWelcomeEditActivity, with its channel tags and join button. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePopupTest {

    @Test
    public void previewShowsTheMessageWithTagsAndTheJoinButtonReportsTaps() throws Exception {
        AppCompatActivity activity = ScreenSteps.host();
        // The single tag has s 9 and l 6, and the message puts "#rules" at index 9 (the eight
        // characters of "Welcome!" plus the newline), so a span from 9 to 15 covers exactly that
        // word.
        String tags = "[{\"l\":6,\"s\":9,\"t\":1,\"u\":\"seldetia://channel?id=5&islandId=7\"}]";
        WelcomePopup popup = new WelcomePopup(activity, "Welcome!\n#rules first", tags, true, "", "");
        List<String> taps = new ArrayList<>();
        popup.setWelcomePopopHandler(new WelcomePopup.WelcomePopupHandler() {
            @Override
            public void onDismissClicked() {
                taps.add("dismiss");
            }

            @Override
            public void onJoinClicked() {
                taps.add("join");
            }
        });
        // dismissOnTouchOutside(false) keeps a stray touch from closing the popup and firing
        // onDismissClicked.
        new PopupBuilderHost.PopupBuilder(activity).dismissOnTouchOutside(false).asCustom(popup).show();

        TextView message = ScreenSteps.await("the message", () -> IslandSteps.text(popup, "#rules first"));
        Spanned text = (Spanned) message.getText();
        Object[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, spans.length);
        // Start 9 and end 15 match the tag's s and l fields: 9 + 6 = 15.
        assertEquals(9, text.getSpanStart(spans[0]));
        assertEquals(15, text.getSpanEnd(spans[0]));
        assertNotNull(IslandSteps.text(popup, "群主用户名"));

        assertTrue(popup.vgBtn.isShown());
        popup.findViewById(com.seldetia.app.R.id.secondLabel3).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again
        // A single "join" entry also proves the dismiss callback did not fire for this tap.
        assertEquals(List.of("join"), taps);
    }
}
