/*
 * Binds a TintConstraintLayout with two ClearEditTextView inputs, four TintTextViews and a nested
 * toolbar, giving each a public field. inflate builds R.layout.binding8 and passes the root to
 * bind. bind checks seven ids in order and throws a NullPointerException naming the first one
 * absent. The toolbar is itself wrapped by ArrowItemBinding.bind, so the returned holder reaches
 * the toolbar's contents through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.ClearEditTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding3 implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final ClearEditTextView firstInput;

    @NonNull
    public final ClearEditTextView secondInput;

    @NonNull
    public final TintTextView cancelButton;

    @NonNull
    public final TintTextView confirmButton;

    @NonNull
    public final TintTextView tipText;

    @NonNull
    public final TintTextView titleText;

    /**
     * Holds the nested binding built from the view under R.id.toolbar, not the view itself.
     */
    @NonNull
    public final ArrowItemBinding toolbar;

    private SearchBarBinding3(@NonNull TintConstraintLayout rootView,
            @NonNull ClearEditTextView firstInput, @NonNull ClearEditTextView secondInput,
            @NonNull TintTextView cancelButton, @NonNull TintTextView confirmButton,
            @NonNull TintTextView tipText, @NonNull TintTextView titleText,
            @NonNull ArrowItemBinding toolbar) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tipText = tipText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding3 bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves it on the missing view. Example:
        // if tv_submit is absent, the two inputs and tv_cancel are found, id stays at
        // R.id.tv_submit, and tv_tip, tv_title and toolbar are never searched.
        missingId: {
            id = R.id.share_input_first;
            ClearEditTextView firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.share_input_second;
            ClearEditTextView secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TintTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TintTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TintTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because it is handed straight to ArrowItemBinding.bind
            // rather than stored.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only once the toolbar view itself has been found; its result is what the
            // toolbar field holds.
            ArrowItemBinding toolbarBinding = ArrowItemBinding.bind(toolbar);

            // The root must be a TintConstraintLayout, or the cast throws ClassCastException.
            return new SearchBarBinding3((TintConstraintLayout) rootView, firstInput, secondInput,
                    cancelButton, confirmButton, tipText, titleText, toolbarBinding);
        }
        // getResourceName turns the id left by the break into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only inflate form, so callers without a parent pass null and false.
     */
    @NonNull
    public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching sizes the root from the parent and still
        // returns it for bind. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.binding8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
