/*
 * Binds R.layout.activity_message, whose root must be a LinearLayout that contains a FrameLayout
 * with id frameContainer3. The binding exposes that root through getRoot. Both inflate forms end
 * in bind, which checks the one required id before building the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.seldetia.app.R;

public final class FrameHostBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    private FrameHostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameHost, @NonNull LinearLayout root) {
        this.rootView = rootView;
    }
    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static FrameHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are generated for the root and it is never attached
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point. Because it is added explicitly
        // afterwards, parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameHostBinding bind(@NonNull android.view.View root) {
        // Throws NullPointerException naming frameContainer3 when the layout lacks it, or
        // ClassCastException when the view with that id is not a FrameLayout.
        FrameLayout child0 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.frameContainer3);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.frameContainer3)));
        }
        LinearLayout host = (LinearLayout) root;
        return new FrameHostBinding((LinearLayout) root, child0, host);
    }
}
