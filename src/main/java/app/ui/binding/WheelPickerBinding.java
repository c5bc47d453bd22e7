/*
 * Binds or inflates R.layout.dialog_speak_limit_wheel, whose root must be a ConstraintLayout,
 * exposing a WheelView and cancel and confirm text views. bind looks up R.id.outerHour,
 * R.id.tv_cancel and R.id.tv_confirm in that order, throwing a NullPointerException naming the
 * first missing id; inflate inflates without attaching, optionally adds the root to parent and
 * then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.pickers.widget.WheelView;

public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The view under R.id.outerHour, cast to WheelView; a different view type under that id fails
     * with ClassCastException.
     */
    @NonNull
    public final WheelView wheelView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;

    private WheelPickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull WheelView wheelPicker,
            @NonNull TextView cancel,
            @NonNull TextView confirm
    ) {
        this.rootView = rootView;
        this.wheelView = wheelPicker;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding bind(@NonNull View view) {
        int id = R.id.outerHour;
        WheelView wheelPicker = (WheelView) ViewBindings.findChildViewById(view, id);
        if (wheelPicker == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv_cancel;
        TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancel == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tv_confirm;
        TextView confirm = (TextView) ViewBindings.findChildViewById(view, id);
        if (confirm == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The root is cast only after all three lookups succeed.
        return new WheelPickerBinding((ConstraintLayout) view, wheelPicker, cancel, confirm);
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_speak_limit_wheel, parent, false);
        // parent must be non-null when attachToParent is true; otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
