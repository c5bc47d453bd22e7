/*
 * Checks that an inflated bar holds three tinted image views and keeps its TintLinearLayout root.
 * inflate builds R.layout.dialog_editor_add, and bind looks up three child ids in order, throwing
 * with the name of the first one it cannot find. Only the root is exposed, through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class IconBarBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    private IconBarBinding(@NonNull TintLinearLayout root, @NonNull TintImageView firstIcon,
            @NonNull TintImageView secondIcon, @NonNull TintImageView thirdIcon) {
        this.root = root;
    }

    @NonNull
    public static IconBarBinding bind(@NonNull View view) {
        // id follows each lookup, so the exception names the view that failed; if the second
        // search returns null, the message names R.id.secondIcon3.
        int id = R.id.emojiButton;

        TintImageView firstIcon = ViewBindings.findChildViewById(view, id);
        if (firstIcon != null) {
            id = R.id.secondIcon3;

            TintImageView secondIcon = ViewBindings.findChildViewById(view, id);
            if (secondIcon != null) {
                id = R.id.thirdIcon2;

                TintImageView thirdIcon = ViewBindings.findChildViewById(view, id);
                // The root is cast to TintLinearLayout only after all three children are found, so
                // a missing child is reported before a wrong root type is.
                if (thirdIcon != null)
                    return new IconBarBinding((TintLinearLayout) view, firstIcon, secondIcon,
                        thirdIcon);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_editor_add, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public TintLinearLayout getRoot() {
        return root;
    }
}
