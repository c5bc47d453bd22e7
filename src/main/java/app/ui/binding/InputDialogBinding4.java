/*
 * Binds a ConstraintLayout dialog layout holding an AppCompatEditText, seven text views and a
 * LinearLayoutCompat button bar. inflate builds R.layout.common_bottom_text_input_dialog and then
 * calls bind. bind looks up nine child ids one after another, and each successful lookup leads
 * into the next. The first missing id stops the chain with an exception that carries that id's
 * resource name. Every reference is set once in the private constructor, and getRoot exposes the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class InputDialogBinding4 implements ViewBinding {
    /**
     * Resolved from R.id.buttonBar; typed as LinearLayoutCompat, so a plain LinearLayout under
     * that id fails the cast.
     */
    @NonNull
    public final LinearLayoutCompat buttonBar;

    /**
     * Resolved from R.id.tv_cancel.
     */
    @NonNull
    public final TextView cancelText;

    /**
     * Resolved from R.id.tv_confirm.
     */
    @NonNull
    public final TextView confirmText;

    /**
     * Resolved from R.id.divider2 and typed as a TextView.
     */
    @NonNull
    public final TextView firstText;

    /**
     * Resolved from R.id.fifthText2.
     */
    @NonNull
    public final TextView fifthText;

    /**
     * Resolved from R.id.seventhText.
     */
    @NonNull
    public final TextView seventhText;

    /**
     * Resolved from R.id.count.
     */
    @NonNull
    public final TextView sixthText;

    /**
     * Resolved from R.id.et_input; as an AppCompatEditText it carries the editable text.
     */
    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Resolved from R.id.thirdText.
     */
    @NonNull
    public final TextView thirdText;

    private InputDialogBinding4(@NonNull ConstraintLayout root, @NonNull AppCompatEditText inputText,
            @NonNull TextView firstText, @NonNull TextView cancelText, @NonNull TextView thirdText,
            @NonNull TextView confirmText, @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull LinearLayoutCompat buttonBar) {
        this.root = root;
        this.inputText = inputText;
        this.firstText = firstText;
        this.cancelText = cancelText;
        this.thirdText = thirdText;
        this.confirmText = confirmText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.buttonBar = buttonBar;
    }

    @NonNull
    public static InputDialogBinding4 bind(@NonNull View view) {
        // Lookups run in the order the constructor takes its arguments, and id always names the
        // one in progress, so a null from the fifth search reports R.id.tv_confirm.
        int id = R.id.et_input;

        AppCompatEditText inputText = ViewBindings.findChildViewById(view, id);
        if (inputText != null) {
            id = R.id.divider2;

            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.id.tv_cancel;

                TextView cancelText = ViewBindings.findChildViewById(view, id);
                if (cancelText != null) {
                    id = R.id.thirdText;

                    TextView thirdText = ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        id = R.id.tv_confirm;

                        TextView confirmText = ViewBindings.findChildViewById(view, id);
                        if (confirmText != null) {
                            id = R.id.fifthText2;

                            TextView fifthText = ViewBindings.findChildViewById(view, id);
                            if (fifthText != null) {
                                id = R.id.count;

                                TextView sixthText = ViewBindings.findChildViewById(view, id);
                                if (sixthText != null) {
                                    id = R.id.seventhText;

                                    TextView seventhText = ViewBindings.findChildViewById(view, id);
                                    if (seventhText != null) {
                                        id = R.id.buttonBar;

                                        LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(view, id);
                                        // The root cast to ConstraintLayout happens only once all
                                        // nine children are present, so missing-child errors come
                                        // before a wrong root type.
                                        if (buttonBar != null)
                                            return new InputDialogBinding4(
                                            (ConstraintLayout) view, inputText, firstText, cancelText,
                                            thirdText, confirmText, fifthText, sixthText, seventhText,
                                            buttonBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain falls through to this throw, and the message names only the first
        // missing id, even when several are absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InputDialogBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params at this call; attaching is
        // decided on the next line.
        View view = inflater.inflate(R.layout.common_bottom_text_input_dialog, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
