/*
 * Gives typed access to two text views inside a ConstraintLayout row that must also hold a button
 * and an image. inflate builds the tree from R.layout.binding5 and passes its root to bind. bind
 * looks up four child ids in a fixed order, then either builds the holder or throws a
 * NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * The button and image are demanded by bind but dropped here, so only the root and the two
     * text views are kept.
     */
    private ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
            @NonNull ImageView avatar, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that was missing,
        // and the views after it are never searched.
        missingId: {
            id = R.id.biding1;
            // findChildViewById searches the root's descendants, not the root view itself.
            Button action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.binding2;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.binding3;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.binding4;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ButtonTextBinding((ConstraintLayout) rootView, action, avatar, labelText,
                    valueText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // still returning the layout's own root, which bind needs; a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.binding5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
