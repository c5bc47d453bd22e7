package watcher;

import android.view.View;

import com.seldetia.app.ui.xpopup.core.BasePopupView;

import java.lang.ref.WeakReference;

import app.popup.callback.PopupLifecycleListener;

/**
 * Popup callback that watches the view a tip popup was opened from (an icon, an avatar, a tag):
 * the view shows as selected while the popup is up and goes back when it closes. The view is held
 * weakly, so a popup outliving its page keeps nothing alive.
 */
public class PopupImageWatcher implements PopupLifecycleListener {
    private final WeakReference<View> watched;

    public PopupImageWatcher(View view) {
        this.watched = new WeakReference<>(view);
    }

    private void mark(boolean selected) {
        View view = watched.get();
        if (view != null) {
            view.setSelected(selected);
        }
    }

    @Override
    public void onCreated(BasePopupView popupView) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
        mark(true);
    }

    @Override
    public void onScroll(BasePopupView popupView, int position, float positionOffset, boolean isLargeScreen) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        mark(false);
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onHide(BasePopupView popupView) {
        mark(false);
    }

    @Override
    public void onAttached(BasePopupView popupView) {
    }

    @Override
    public void onPageSelected(BasePopupView popupView, int position) {
    }
}
