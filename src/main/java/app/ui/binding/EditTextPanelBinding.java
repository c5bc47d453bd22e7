/*
 * Wraps the root of the R.layout.is_activity_island_name layout and hands out typed references to
 * an EditText and two TextViews inside it. Each inflate overload builds the view tree and passes
 * it to bind. bind resolves every child once, throws on the first one that is absent, and stores
 * the rest in final fields. getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class EditTextPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView actionText;

    /**
     * Private, so every instance comes through bind, which has already proved each argument
     * non-null.
     */
    private EditTextPanelBinding(
        @NonNull LinearLayout rootView,
        @NonNull EditText editText,
        @NonNull TextView labelText,
        @NonNull TextView actionText
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.labelText = labelText;
        this.actionText = actionText;
    }

    @NonNull
    public static EditTextPanelBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the exception below names the child whose lookup
        // failed; with editText3 present but label9 absent, the message reports label9.
        int id = R.id.editText3;
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.label9;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                id = R.id.text2;
                TextView actionText = ViewBindings.findChildViewById(view, id);
                if (actionText != null) {
                    // The root cast is unchecked: a root that is not a LinearLayout throws
                    // ClassCastException, even when all three children were found.
                    return new EditTextPanelBinding(
                        (LinearLayout) view,
                        editText,
                        labelText,
                        actionText
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static EditTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root; when attachToParent is true, parent must be non-null or addView
        // throws.
        View view = inflater.inflate(R.layout.is_activity_island_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
