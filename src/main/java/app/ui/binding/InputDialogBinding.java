/*
 * Binds a dialog layout rooted at a ConstraintLayout; bind requires five descendants, searched one
 * after another. It keeps the edit field and the cancel and confirm text views as public fields.
 * inflate creates the tree without attaching it, attaches it only when asked and then runs bind. A
 * layout missing any of the five IDs therefore raises an exception instead of giving a partial
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.seldetia.app.data.R;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintEditText input;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    private InputDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TintEditText input,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView cancelButton,
            @NonNull TextView confirmButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.input = input;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        // id always holds the ID being searched, so a null result drops to the throw with that ID.
        // With only tv_confirm absent, child0, contentLayout5 and tv_cancel succeed and the
        // message names tv_confirm.
        int id;
        id = R.id.child0;
        TintEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = R.id.contentLayout5;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.tv_cancel;
                TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.tv_confirm;
                    TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
                    if (confirmButton != null) {
                        id = R.id.tv_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // All five were found; the root is cast to ConstraintLayout here, so a
                            // root of another class fails with ClassCastException after the
                            // searches.
                            return new InputDialogBinding(
                                (ConstraintLayout) rootView,
                                input,
                                contentLayout,
                                cancelButton,
                                confirmButton,
                                titleText
                            );
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent goes to the inflater for layout params while attachToRoot is passed as false.
        // Attachment, if requested, is the explicit addView below, done before bind.
        View view = inflater.inflate(R.layout.dialog_space_name_input_layout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
