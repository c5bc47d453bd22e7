/*
 * Binds R.layout.view_place_select, a LinearLayout holding two WheelView children, to typed
 * fields. inflate builds the tree and passes its root to bind. bind requires R.id.firstWheel and
 * then R.id.secondWheel, and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.pickers.widget.WheelView;

public final class WheelPickerBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from R.id.firstWheel, and secondWheel from R.id.secondWheel; both are set once by
     * bind and never reassigned.
     */
    @NonNull
    public final WheelView firstWheel;

    @NonNull
    public final WheelView secondWheel;

    private WheelPickerBinding4(@NonNull LinearLayout root, @NonNull WheelView firstWheel,
            @NonNull WheelView secondWheel) {
        this.root = root;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WheelPickerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the LinearLayout root; when requested, the root is
        // then added to parent explicitly.
        View root = inflater.inflate(R.layout.view_place_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding4 bind(@NonNull View rootView) {
        int id;
        // If R.id.firstWheel is missing, the second lookup never runs, so the message names
        // firstWheel even when secondWheel is also absent.
        missingId: {
            id = R.id.firstWheel;
            WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
            if (firstWheel != null) {
                id = R.id.secondWheel;
                WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
                if (secondWheel != null) {
                    // rootView must be a LinearLayout, or this cast throws ClassCastException.
                    return new WheelPickerBinding4((LinearLayout) rootView, firstWheel, secondWheel);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
