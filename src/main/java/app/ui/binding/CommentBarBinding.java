/*
 * Wraps the layout R.layout.is_activity_expr_mgr. inflate builds the view tree, and bind checks
 * that four child views exist under the root before it builds the binding. Of those four, only
 * contentLayout is kept as a field, next to the root returned by getRoot. If a child is absent,
 * bind throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class CommentBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * fabuText, inputEditText and jumpComment are passed in only because bind must prove they
     * exist; the constructor stores none of them.
     */
    private CommentBarBinding(@NonNull TintLinearLayout rootView,
            @NonNull TextView fabuText, @NonNull TintTextView inputEditText,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout jumpComment) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent without adding it, so inflate returns the new root itself. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.is_activity_expr_mgr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentBarBinding bind(@NonNull View rootView) {
        // Reports the id of the first required view that is missing.
        int id;
        // Here id is set only on the failure path, right before each break, so the code after the
        // block runs only when one of the four lookups returned null. For example, with fabuText
        // present and inputEditText absent, id becomes R.id.inputEditText and the message names
        // it.
        missingId: {
            TextView fabuText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fabuText);
            if (fabuText != null) {
                TintTextView inputEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inputEditText);
                if (inputEditText != null) {
                    LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.contentLayout8);
                    if (contentLayout != null) {
                        FrameLayout jumpComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.jumpComment);
                        if (jumpComment != null) {
                            // The root is cast to TintLinearLayout only after all four lookups
                            // succeed. A root of another class therefore ends in
                            // ClassCastException, not in the missing-view message.
                            return new CommentBarBinding((TintLinearLayout) rootView, fabuText,
                                    inputEditText, contentLayout, jumpComment);
                        }
                        id = R.id.jumpComment;
                        break missingId;
                    }
                    id = R.id.contentLayout8;
                    break missingId;
                }
                id = R.id.inputEditText;
                break missingId;
            }
            id = R.id.fabuText;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
