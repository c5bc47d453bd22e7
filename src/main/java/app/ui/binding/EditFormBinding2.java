/*
 * Binds an inflated edit-form layout to typed references for two text inputs, an image and a text
 * view. inflate builds the view tree from a layout resource and hands it to bind. bind looks up
 * each required child by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. When every lookup succeeds, it builds the binding around the root
 * cast to ConstraintLayout.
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

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

/**
 * 编辑表单布局绑定，暴露两个输入框、图片与文本控件。
 */
public final class EditFormBinding2 implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind sets it from the view it was given, not
     * from a child lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintEditText nameInput;

    @NonNull
    public final TintEditText phoneInput;

    @NonNull
    public final TintImageView avatarImage;

    @NonNull
    public final TintTextView submitText;

    /**
     * Reached only through bind, which constructs only after every lookup has returned a view, so
     * each argument is non-null.
     */
    private EditFormBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TintEditText nameInput,
            @NonNull TintConstraintLayout tintConstraintLayout,
            @NonNull TintView tintView,
            @NonNull TintEditText phoneInput,
            @NonNull TintImageView avatarImage,
            @NonNull TintTextView photoHint,
            @NonNull TintTextView submitText,
            @NonNull ConstraintLayout editBoxLayout
    ) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.avatarImage = avatarImage;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFormBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing root with false still lets a non-null root supply layout parameters, and inflate
        // then returns the new view, which bind needs; with true it would return root instead, so
        // attaching is done by hand below.
        View view = inflater.inflate(R.layout.widget_phone_number_input_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditFormBinding2 bind(@NonNull View view) {
        // Always holds the last id tried, so after a break the exception below can name the view
        // that was missing.
        int id;
        missingId:
        {
            id = R.id.etFirstPart;
            // findChildViewById searches below view, not the view itself; a widget of the wrong
            // type fails this cast with ClassCastException instead of producing the missing-view
            // message.
            TintEditText nameInput = (TintEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            TintConstraintLayout tintConstraintLayout = (TintConstraintLayout) ViewBindings.findChildViewById(
                    view,
                    id
            );
            if (tintConstraintLayout == null) {
                break missingId;
            }

            id = R.id.disableZoneLayout;
            TintView tintView = (TintView) ViewBindings.findChildViewById(view, id);
            if (tintView == null) {
                break missingId;
            }

            id = R.id.nameInput2;
            TintEditText phoneInput = (TintEditText) ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.avatarImage12;
            TintImageView avatarImage = (TintImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.photoHint;
            TintTextView photoHint = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (photoHint == null) {
                break missingId;
            }

            id = R.id.submitText;
            TintTextView submitText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (submitText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; it is passed both as rootView and as the
            // last constructor argument, so the two refer to the same object.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            return new EditFormBinding2(
                    rootLayout,
                    nameInput,
                    tintConstraintLayout,
                    tintView,
                    phoneInput,
                    avatarImage,
                    photoHint,
                    submitText,
                    rootLayout
            );
        }
        // Reached only by a break; for example, if etFirstPart and leftContainer resolve but
        // disableZoneLayout does not, id still holds disableZoneLayout's id and the message names
        // it.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
