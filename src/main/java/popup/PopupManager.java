package popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldetia.app.ui.xpopup.core.BasePopupView;

import app.conversation.DialogState;

/**
 * Closes every popup view open over the current activity.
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
            if (decor.getChildAt(i) instanceof BasePopupView) {
                ((BasePopupView) decor.getChildAt(i)).dismiss();
            }
        }
    }
}
