/*
 * Binds the R.layout.is_add_group_single_question_view layout under a ConstraintLayout root,
 * exposing one TintEditText and one TintTextView. inflate creates the tree and optionally attaches
 * it, then passes it to bind. bind looks up both children and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TintInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintEditText editText;

    @NonNull
    public final TintTextView textView;

    private TintInputBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TintEditText editText,
        @NonNull TintTextView textView
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.textView = textView;
    }

    @NonNull
    public static TintInputBinding bind(@NonNull View view) {
        // The TintEditText comes from R.id.child0 and the TintTextView from R.id.textView4; if
        // child0 is missing, textView4 is never looked up and the message names child0.
        int id = R.id.child0;
        TintEditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.textView4;
            TintTextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The cast of the root is unchecked, so a root that is not a ConstraintLayout
                // throws ClassCastException instead of the missing-view exception.
                return new TintInputBinding(
                    (ConstraintLayout) view,
                    editText,
                    textView
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TintInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root that bind needs, while parent supplies
        // layout params; attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.is_add_group_single_question_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
