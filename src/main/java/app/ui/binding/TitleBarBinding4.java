/*
 * Binds a hierarchy whose root is a LinearLayout and exposes nothing but that root. bind still
 * requires a TintImageView under R.id.child03 and a TintTextView under R.id.tv_title, so it fails
 * for a layout missing either one. There is no inflate method; callers pass an already-inflated
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class TitleBarBinding4 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Receives the two child views and titleBarExtra, which is the same object as rootLayout.
     */
    private TitleBarBinding4(
            @NonNull LinearLayout rootLayout,
            @NonNull TintImageView iconImage,
            @NonNull TintTextView titleText,
            @NonNull LinearLayout titleBarExtra
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleBarBinding4 bind(@NonNull View rootView) {
        // viewId starts at child03, so if that view is missing the message names child03; if it
        // exists but tv_title does not, the message names tv_title.
        int viewId = R.id.child03;
        TintImageView iconImage = (TintImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.child03);
        if (iconImage != null) {
            viewId = R.id.tv_title;
            TintTextView titleText = (TintTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText != null) {
                // The root is cast twice to LinearLayout, once as rootLayout and once as
                // titleBarExtra; a root of any other type throws ClassCastException.
                return new TitleBarBinding4((LinearLayout)rootView, iconImage, titleText, (LinearLayout)rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
