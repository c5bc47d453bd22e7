/*
 * Builds a typed holder for the views of layout R.layout.is_activity_island_desc_edit. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up five required
 * child views by id in a fixed order. It returns a holder exposing input and container, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MentionEditText;

public final class CommentInputBinding3 implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MentionEditText input;

    @NonNull
    public final LinearLayout container;

    private CommentInputBinding3(
            @NonNull LinearLayout root,
            @NonNull MentionEditText input,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull LinearLayout container) {
        this.root = root;
        this.input = input;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentInputBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentInputBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the new view the parent's
        // layout params without adding it. The addView below attaches it only when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.is_activity_island_desc_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentInputBinding3 bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup returns null the exception below
        // names exactly that id. For example, it reports R.id.firstText4 when input exists but
        // firstText4 does not.
        int id;
        id = R.id.input;
        MentionEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.firstText4;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.fabuText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = R.id.thirdText3;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = R.id.container6;
                        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // The cast requires the layout's root to be a LinearLayout, and it
                            // runs only after all five lookups have succeeded.
                            return new CommentInputBinding3((LinearLayout) rootView, input, firstText, secondText, thirdText, container);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name, which is
        // appended to the fixed message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
