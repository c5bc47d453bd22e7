/*
 * Checks that an inflated layout has a required FrameLayout among its descendants and, if it does,
 * wraps its LinearLayout root in a binding. Both inflate overloads build the tree without
 * attaching it and attach it to the parent only on request. Both then pass it to bind, so every
 * path runs the same check and ends with the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class FrameContainerBinding implements ViewBinding {
    /**
     * Same instance that was handed to bind, cast to LinearLayout; getRoot returns it as is.
     */
    @NonNull
    private final LinearLayout rootView;

    private FrameContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.frameContainer3;
        // Searches the root's descendants, not the root itself; a root that is not a ViewGroup
        // yields null and so reaches the throw below.
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {
            return new FrameContainerBinding(
                (LinearLayout) rootView,
                frameContainer,
                (LinearLayout) rootView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the view gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.is_activity_user_profile, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
