/*
 * Binds the R.layout.dialog_sys_perm layout, whose root is a FrameLayout, exposing one TextView
 * and one LinearLayout found beneath it, plus the root itself. The inflate overloads create the
 * tree and pass it to bind, which checks both children and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class OverlayBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout linearContent;

    private OverlayBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView textView,
        @NonNull FrameLayout frameContainer,
        @NonNull LinearLayout linearContent
    ) {
        this.rootView = rootView;
        this.textView = textView;
        this.frameContainer = frameContainer;
        this.linearContent = linearContent;
    }

    @NonNull
    public static OverlayBinding bind(@NonNull View view) {
        // The lookup is scoped to this view's tree, so the text2 id, also used in
        // EditTextPanelBinding, causes no clash between the two.
        int id = R.id.text2;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // frameContainer is the root itself, not a child, so it needs no lookup and cannot be
            // missing. It and getRoot return the same object, and a root that is not a FrameLayout
            // throws ClassCastException here before linearContent is looked up.
            FrameLayout frameContainer = (FrameLayout) view;
            id = R.id.linearContent;
            LinearLayout linearContent = ViewBindings.findChildViewById(view, id);
            if (linearContent != null) {
                return new OverlayBinding(
                    (FrameLayout) view,
                    textView,
                    frameContainer,
                    linearContent
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root that bind needs; when attachToParent
        // is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.dialog_sys_perm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
