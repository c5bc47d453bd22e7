/*
 * Binds R.layout.dialog_simple_text_msg_input, whose root must be a TintConstraintLayout, and
 * exposes an ImageView as ivBiaoqiang and an AppCompatEditText as etInput. inflate inflates the
 * layout without attaching it, optionally adds it to the given parent, and then runs bind. bind
 * resolves both children by id before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;

public final class InputFieldBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView ivBiaoqiang;

    @NonNull
    public final AppCompatEditText etInput;
    private final TintConstraintLayout rootView;

    private InputFieldBinding(@NonNull TintConstraintLayout rootView, @NonNull ImageView ivBiaoqiang, @NonNull AppCompatEditText etInput) {
        this.rootView = rootView;
        this.ivBiaoqiang = ivBiaoqiang;
        this.etInput = etInput;
    }
    @Override @NonNull public TintConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Adding is done explicitly below, which requires
        // a non-null parent whenever attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.dialog_simple_text_msg_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull android.view.View root) {
        // The view stored as ivBiaoqiang is the one with id backButton. If it is missing, a
        // NullPointerException naming it is thrown before et_input is even looked up.
        ImageView child0 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.backButton);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.backButton)));
        }
        // The view with id et_input must be an AppCompatEditText or a subclass of it, otherwise
        // the cast throws ClassCastException.
        AppCompatEditText child1 = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.et_input);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.et_input)));
        }
        // The root cast comes last, so a root of another class fails only after both children were
        // found.
        return new InputFieldBinding((TintConstraintLayout) root, child0, child1);
    }
}
