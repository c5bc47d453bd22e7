/*
 * Typed access to the toolbar_item layout: a TintLinearLayout root containing a title TextView, a
 * FrameLayout container, and left and right TintTextView buttons. Both inflate overloads create
 * the views from R.layout.toolbar_item and then hand the root to bind. bind checks each child and
 * throws when one is missing. The constructor is private, so every instance comes out of bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ToolbarItemBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TintTextView leftButton;

    @NonNull
    public final TintTextView rightButton;

    private ToolbarItemBinding(@NonNull TintLinearLayout rootView, @NonNull TextView titleView,
            @NonNull FrameLayout container, @NonNull TintTextView leftButton,
            @NonNull TintTextView rightButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent, while attaching is left to the explicit addView below; attachToParent therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is updated before every lookup, so a break leaves it on the missing child; for
        // example, if left_button is absent, the message names left_button.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.left_button;
            TintTextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.right_button;
            TintTextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top view is a TintLinearLayout; any other root
            // type throws ClassCastException here.
            return new ToolbarItemBinding((TintLinearLayout) rootView, titleView, container,
                    leftButton, rightButton);
        }
        // The missing id is converted to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
