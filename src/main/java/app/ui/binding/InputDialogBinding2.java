/*
 * Gives typed access to nine descendants of the R.layout.dialog_island_points_change layout, under
 * a ConstraintLayout root, using ids from the R class in the .data package. inflate builds the
 * tree without attaching it, optionally adds it to a parent, then hands it to bind. bind looks up
 * each child in a fixed order, throws at the first one that is absent, and otherwise stores all of
 * them in final public fields. The binding keeps no other state, so one instance refers to the
 * same views for as long as it is held.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.CheckedImageView;

public final class InputDialogBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckedImageView firstImage;

    @NonNull
    public final CheckedImageView secondImage;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView contentText;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * Private so that bind is the only way to build an instance, which guarantees all nine
     * arguments were found under the root.
     */
    private InputDialogBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull CheckedImageView firstImage,
        @NonNull CheckedImageView secondImage,
        @NonNull AppCompatEditText inputField,
        @NonNull TextView cancelText,
        @NonNull TextView confirmText,
        @NonNull TintTextView titleText,
        @NonNull TintTextView contentText,
        @NonNull LinearLayout firstLayout,
        @NonNull LinearLayout secondLayout
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.inputField = inputField;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @NonNull
    public static InputDialogBinding2 bind(@NonNull View view) {
        // Lookups follow the order of the constructor parameters, and id always holds the id
        // currently being looked up. If firstImage, secondImage and et_input are found but
        // tv_cancel is not, the loop of checks stops there and the message names tv_cancel, not
        // any later id.
        int id = R.id.firstImage;
        CheckedImageView firstImage = ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = R.id.secondImage;
            CheckedImageView secondImage = ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                id = R.id.et_input;
                AppCompatEditText inputField = ViewBindings.findChildViewById(view, id);
                if (inputField != null) {
                    id = R.id.tv_cancel;
                    TextView cancelText = ViewBindings.findChildViewById(view, id);
                    if (cancelText != null) {
                        id = R.id.tv_confirm;
                        TextView confirmText = ViewBindings.findChildViewById(view, id);
                        if (confirmText != null) {
                            // Field names do not mirror the layout ids: titleText comes from
                            // titleText9, firstLayout from firstLayout3 and secondLayout from
                            // secondLayout2. A renamed id in the layout must be matched on these
                            // lines.
                            id = R.id.titleText9;
                            TintTextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.contentText;
                                TintTextView contentText = ViewBindings.findChildViewById(view, id);
                                if (contentText != null) {
                                    id = R.id.firstLayout3;
                                    LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
                                    if (firstLayout != null) {
                                        id = R.id.secondLayout2;
                                        LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
                                        if (secondLayout != null) {
                                            // The cast of the root is unchecked, so a layout whose
                                            // root is not a ConstraintLayout throws
                                            // ClassCastException here, after all nine lookups
                                            // succeeded.
                                            return new InputDialogBinding2(
                                                (ConstraintLayout) view,
                                                firstImage,
                                                secondImage,
                                                inputField,
                                                cancelText,
                                                confirmText,
                                                titleText,
                                                contentText,
                                                firstLayout,
                                                secondLayout
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // package:type/entry name, so the message points at the missing layout entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InputDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind requires,
        // while parent still supplies layout params; a true attachToParent with a null parent
        // fails at addView.
        View view = inflater.inflate(R.layout.dialog_island_points_change, parent, false);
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
