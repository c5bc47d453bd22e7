/*
 * Typed view binding for the comment input bar layout: it inflates that layout or wraps a root
 * view that already exists, finds the edit text and the tip text by ID, and exposes them as final
 * fields. Both inflation paths end in bind, so a binding only exists when every required child was
 * found; otherwise an exception names the first missing ID.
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
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.view.custom.MentionEditText;

public final class CommentInputBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MentionEditText editText;

    @NonNull
    public final IslandTextView tipText;

    private CommentInputBinding2(@NonNull LinearLayout root, @NonNull MentionEditText editText,
            @NonNull IslandTextView tipText) {
        this.root = root;
        this.editText = editText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied until a caller adds it somewhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static CommentInputBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand below, so the parent only supplies
        // layout params here; when attachToParent is true the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.comment_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentInputBinding2 bind(@NonNull View rootView) {
        // Holds the ID currently being searched for, so after a break it still names the child
        // that failed, and later lookups are skipped.
        int id;
        missingId: {
            id = R.id.comment_edittext;
            MentionEditText editText = (MentionEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_number;
            IslandTextView tipText = (IslandTextView) ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CommentInputBinding2((LinearLayout) rootView, editText, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
