/*
 * Holds typed references to four required child views of a layout whose root is a
 * ConstraintLayout. inflate builds R.layout.dialog_undo_delete and passes the root to bind. bind
 * finds each child by id and either constructs the binding or throws, naming the first id it could
 * not find. The constructor is private, so every instance comes from bind and all its public
 * fields are non-null.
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
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class EditMenuBinding implements ViewBinding {
    /**
     * inputText is the view found at id child0.
     */
    @NonNull
    public final TintEditText inputText;

    @NonNull
    public final CommonMenuItem menuItem;

    @NonNull
    public final TintTextView subtitleText;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    private final ConstraintLayout root;

    private EditMenuBinding(@NonNull ConstraintLayout root, @NonNull TintEditText inputText,
            @NonNull CommonMenuItem menuItem, @NonNull TintTextView titleText,
            @NonNull TintTextView subtitleText) {
        this.root = root;
        this.inputText = inputText;
        this.menuItem = menuItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in the order child0, menuItem, titleText6, subtitleText4. If both menuItem and
     * subtitleText4 were absent, only menuItem would be named. A found view of the wrong class
     * throws ClassCastException when it is assigned. A root that is not a ConstraintLayout fails
     * the cast in the return.
     */
    @NonNull
    public static EditMenuBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            TintEditText inputText = ViewBindings.findChildViewById(rootView, R.id.child0);
            if (inputText == null) {
                id = R.id.child0;
                break missingId;
            }
            CommonMenuItem menuItem = ViewBindings.findChildViewById(rootView, R.id.menuItem);
            if (menuItem == null) {
                id = R.id.menuItem;
                break missingId;
            }
            TintTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText6);
            if (titleText == null) {
                id = R.id.titleText6;
                break missingId;
            }
            TintTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText4);
            if (subtitleText == null) {
                id = R.id.subtitleText4;
                break missingId;
            }
            return new EditMenuBinding((ConstraintLayout) rootView, inputText, menuItem, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed for attaching, so the inflater returns the layout's own root
        // rather than parent, while parent still supplies layout parameters. The root is then
        // added by hand when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_undo_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
