/*
 * Binds a dialog layout whose root is a LinearLayout, exposing the root and three child views as
 * final fields. Both inflate overloads inflate popup_base_dialog without attaching it, optionally
 * add the root to the parent by hand, and then call bind. bind looks up every required child in a
 * fixed order and throws as soon as one is missing. The image child must exist for binding to
 * succeed, but no field keeps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView textConfirm;

    @NonNull
    public final TextView textTitle;

    /**
     * bind passes imageMain so that its presence is checked, but no field stores it; only the
     * root, frameContainer, textConfirm and textTitle are kept.
     */
    private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMain,
            @NonNull TextView textConfirm, @NonNull TextView textTitle,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.textConfirm = textConfirm;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent and is not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent. If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.popup_base_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out of the block and is reported by its resource name.
        int id;
        // id is declared outside the labeled block so that after a break it still holds the ID
        // that failed.
        missingId: {
            // The checks run in this order. For example, if icon5 and tv_title are both absent,
            // the exception names icon5, because the block is left before tv_title is checked.
            id = R.id.icon5;
            ImageView imageMain = ViewBindings.findChildViewById(rootView, R.id.icon5);
            if (imageMain == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView textConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
            if (textConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.avatarWrapper;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.avatarWrapper);
            if (frameContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after every child was found.
            return new DialogConfirmBinding((LinearLayout) rootView, imageMain,
                    textConfirm, textTitle, frameContainer);
        }
        // getResourceName returns a name of the form package:id/entry, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
