/*
 * Tests three base UI pieces on a bare AppCompatActivity that has the app theme. The tip popup
 * must dim the window while it shows and restore it afterwards. A bottom popup closes on an
 * outside tap or back press only when its builder allows it. The agreement dialog's two buttons
 * must reach the matching listener method. Each test builds its own activity through activity(),
 * and the popup test drives touches through tapAt().
 */
package com.seldetia.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.core.BasePopupView;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ContentTextBinding2;
import popup.PopupBuilderHost;

/** The tip popup of every screen, the first-start agreement, and the popup rules the sheets rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseUiDialogsTest {

    private static AppCompatActivity activity() {
        // The theme is set on the activity before setup(), so the creation that setup() runs
        // inflates the views with the app theme.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void tipDimsTheWindowAndShowsTheMessageButNotAnEmptyOne() {
        AppCompatActivity activity = activity();
        DimPopup tip = new DimPopup(activity);
        // An empty message must not create any popup window, and the window alpha must stay at its
        // full value of 1.
        tip.showMessage(activity, "");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        // A real message shows the popup and lowers the window alpha to 0.5; dismissing it has to
        // bring the alpha back to 1.
        tip.showMessage(activity, "Saved");
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        assertEquals("Saved", ContentTextBinding2.bind(shown.getContentView()).contentText.getText().toString());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        shown.dismiss();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void popupClosesOnAnOutsideTapOrBackOnlyWhenItsSettingsAllow() {
        AppCompatActivity activity = activity();
        BasePopupView open = new PopupBuilderHost.PopupBuilder(activity).asCustom(new BottomPopupView(activity)).show();
        // The point (5, 5) sits near the top-left corner of the popup view, and the test treats it
        // as a tap outside the bottom sheet's content.
        tapAt(open, 5, 5);
        assertFalse(open.isShow());

        // cancelable(false) must block both ways of closing the popup: the outside tap and the
        // back key sent just after it.
        BasePopupView locked = new PopupBuilderHost.PopupBuilder(activity).cancelable(false)
                .asCustom(new BottomPopupView(activity)).show();
        tapAt(locked, 5, 5);
        locked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(locked.isShow());
        locked.dismiss();
        // After the dismiss, the decor view has only its own single child again, which shows the
        // popup view was taken off the window.
        assertEquals(1, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void agreementCallsOnAgreedOrOnCancel() {
        AppCompatActivity activity = activity();
        List<String> calls = new ArrayList<>();
        AgreementDialog.AgreementListener listener = new AgreementDialog.AgreementListener() {
            @Override
            public void onAgreed() {
                calls.add("agreed");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        // The test uses two separate dialogs: the first gets the positive button and the second
        // the negative, so the order of calls shows which button reached which listener method.
        new AgreementDialog(activity, listener).show(activity);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        new AgreementDialog(activity, listener).show(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so that any callbacks posted by the clicks run before the list
        // is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("agreed", "cancel"), calls);
    }

    /**
     * Sends a press and a release at the same point with the same timestamp and no meta state. A
     * view that handles touch therefore sees one whole tap.
     */
    private static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
