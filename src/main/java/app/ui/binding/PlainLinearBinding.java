/*
 * Wraps the empty_post_list layout, whose root is a LinearLayout and which has no child that the
 * binding looks up. bind therefore does no child lookups: it only checks the root for null and
 * casts it, so it cannot fail with a missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.R;
import java.util.Objects;

public final class PlainLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private PlainLinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlainLinearBinding inflate(@NonNull final LayoutInflater inflater) {
        return PlainLinearBinding.inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
     * to parent when attachToParent is true.
     */
    @NonNull
    public static PlainLinearBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_post_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PlainLinearBinding.bind(root);
    }

    @NonNull
    public static PlainLinearBinding bind(@NonNull final View rootView) {
        // Passing null throws NullPointerException with the message rootView. The cast on the next
        // line throws ClassCastException for a root that is not a LinearLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new PlainLinearBinding((LinearLayout)rootView);
    }
}
