/*
 * Every setter writes into one PopupInfo held by the builder, and asCustom hands that same object,
 * not a copy, to the popup. So settings made on the builder after asCustom still reach the
 * PopupInfo the popup holds, and two popups built from one builder share their settings. asLoading
 * is asCustom on a new LoadingPopupView made from a layout id.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.seldetia.app.ui.xpopup.core.BasePopupView;
import com.seldetia.app.ui.xpopup.core.PopupInfo;
import com.seldetia.app.ui.xpopup.enums.PopupPosition;
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView;

import app.popup.callback.PopupLifecycleListener;

/**
 * Entry to the popup library: PopupBuilder collects the settings and hands them to the popup it
 * builds or is given.
 */
public class PopupBuilderHost {

    public static class PopupBuilder {
        private final Context context;
        /**
         * Created once per builder and never replaced, which is why every popup this builder
         * attaches holds the same object.
         */
        private final PopupInfo popupInfo = new PopupInfo();

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public PopupBuilder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public PopupBuilder hasShadowBg(Boolean hasShadow) {
            popupInfo.hasShadowBg = hasShadow;
            return this;
        }

        public PopupBuilder isDarkTheme(boolean dark) {
            popupInfo.isDarkTheme = dark;
            return this;
        }

        public PopupBuilder animationDuration(int duration) {
            popupInfo.animationDuration = duration;
            return this;
        }

        public PopupBuilder destroyOnDismiss(Boolean destroy) {
            popupInfo.destroyOnDismiss = destroy;
            return this;
        }

        public PopupBuilder setPopupCallback(PopupLifecycleListener callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Neither a tap outside nor the back key closes the popup when cancelable is false. */
        public PopupBuilder cancelable(boolean cancelable) {
            // Overwrites both fields at once, so call order matters:
            // cancelable(false).dismissOnBackPressed(true) leaves outside taps ignored while the
            // back key still closes the popup.
            popupInfo.dismissOnTouchOutside = cancelable;
            popupInfo.dismissOnBackPressed = cancelable;
            return this;
        }

        /** The view an attached popup sits next to. */
        public PopupBuilder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public PopupBuilder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public PopupBuilder isRequestFocus(boolean requestFocus) {
            popupInfo.isRequestFocus = requestFocus;
            return this;
        }

        public PopupBuilder autoDismiss(Boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Stored as offsetY exactly as given, with no unit conversion here.
         */
        public PopupBuilder setVerticalMargin(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public PopupBuilder isClickThrough(boolean clickThrough) {
            popupInfo.isClickThrough = clickThrough;
            return this;
        }

        public PopupBuilder autoLocatePopup(boolean autoLocate) {
            popupInfo.autoLocatePopup = autoLocate;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // Replaces whatever PopupInfo the popup had before; the same view is returned so calls
            // can be chained.
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title, int layoutId) {
            // The title is set before the settings are attached; the settings then come from
            // asCustom like any other popup.
            LoadingPopupView popupView = new LoadingPopupView(context, layoutId);
            popupView.setTitle(title);
            asCustom(popupView);
            return popupView;
        }
    }
}
