package popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldetia.app.ui.xpopup.core.BasePopupView;

import app.conversation.DialogState;

/**
 * Closes the popup views open over the current activity that let touches through to it: one that
 * takes every touch (not click-through) gets the touch itself and closes on its own outside tap.
 */
public final class PopupManager {

    public static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public void dismissAll() {
        Activity activity = DialogState.dialog;
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Backwards, because a dismissed popup leaves the decor view.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView && ((BasePopupView) decor.getChildAt(i)).popupInfo.isClickThrough) {
                ((BasePopupView) decor.getChildAt(i)).dismiss();
            }
        }
    }
}
