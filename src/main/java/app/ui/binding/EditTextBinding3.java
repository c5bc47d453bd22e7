/*
 * Binds the is_activity_channel_update layout, whose root is a LinearLayout, and exposes its
 * single required child, the EditText under R.id.inputText. inflate passes no parent to
 * inflateWithParent, which inflates the layout, optionally attaches it, and then hands the root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.seldetia.app.R;

public final class EditTextBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText inputText;

    private EditTextBinding3(@NonNull LinearLayout rootLayout, @NonNull EditText inputText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * A form with no parent, so the root gets no layout params from a parent and is never attached
     * to one.
     */
    @NonNull
    public static EditTextBinding3 inflate(@NonNull final LayoutInflater inflater) {
        return EditTextBinding3.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding3 inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_activity_channel_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EditTextBinding3.bind(root);
    }

    @NonNull
    public static EditTextBinding3 bind(@NonNull View rootView) {
        // viewId is set before the lookup so that the failure message can name inputText.
        int viewId = R.id.inputText;
        EditText inputText = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inputText);
        if (inputText != null) {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new EditTextBinding3((LinearLayout)rootView, inputText);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
