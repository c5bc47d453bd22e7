/*
 * Wraps a view tree inflated from R.layout.dialog_ischannel_setting_and_sort and exposes its
 * cancel view and two option views as typed text fields. Callers either pass an existing root to
 * bind or call inflate, which inflates the layout and hands the result to bind. bind resolves
 * eight child ids in a fixed order and throws on the first one that is absent, so a successful
 * return means every one of them was present. The root must be a ConstraintLayout, since bind
 * casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class DialogBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same view object that was passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Takes every view bind resolved but keeps only the root and the three text views; bottomLine,
     * columnLine and the three image views are accepted and dropped, so their lookups in bind
     * serve only as presence checks.
     */
    private DialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomLine,
            @NonNull View columnLine,
            @NonNull ImageView closeTag,
            @NonNull ImageView displayTag,
            @NonNull ImageView refreshTag,
            @NonNull TextView cancel,
            @NonNull TextView firstOption,
            @NonNull TextView secondOption
    ) {
        this.rootView = rootView;
        this.cancelText = cancel;
        this.firstText = firstOption;
        this.secondText = secondOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View view) {
        // Each lookup below follows one pattern: search the root's children for the id and, if
        // none matches, throw a NullPointerException whose message is "Missing required view with
        // ID: " followed by the id's package-qualified resource name. The first missing view stops
        // the bind.
        int id = R.id.bottomLine;
        View bottomLine = ViewBindings.findChildViewById(view, id);
        if (bottomLine == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.columnLine;
        View columnLine = ViewBindings.findChildViewById(view, id);
        if (columnLine == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.closeTag;
        ImageView closeTag = (ImageView) ViewBindings.findChildViewById(view, id);
        if (closeTag == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.displayTag;
        ImageView displayTag = (ImageView) ViewBindings.findChildViewById(view, id);
        if (displayTag == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.refreshTag;
        ImageView refreshTag = (ImageView) ViewBindings.findChildViewById(view, id);
        if (refreshTag == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The cancel view is the one under R.id.tv_cancel, so cancelText refers to that view.
        id = R.id.tv_cancel;
        TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancel == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.firstOption;
        TextView firstOption = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstOption == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.secondOption;
        TextView secondOption = (TextView) ViewBindings.findChildViewById(view, id);
        if (secondOption == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // Casting the root here throws ClassCastException if the layout's top element is not a
        // ConstraintLayout, even after all child lookups succeeded.
        return new DialogBinding((ConstraintLayout) view, bottomLine, columnLine, closeTag, displayTag, refreshTag, cancel, firstOption, secondOption);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent to build the root's
        // layout params, while attaching stays under this method's control. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_ischannel_setting_and_sort, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs on the freshly inflated root, so a layout missing any required id fails here,
        // possibly after the view was already added to parent.
        return bind(view);
    }
}
