/*
 * Binds a list item with a ConstraintLayout root whose layout holds an action text, a second title
 * text, an image and two more tinted texts. inflate builds it from its layout resource and calls
 * bind. bind requires all five children by id and throws, naming the first one not found. Only the
 * action view and the extra title view are exposed as fields.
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

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ListItemTitleBinding implements ViewBinding {
    @NonNull
    public final TintTextView actionView;

    /**
     * Bound from the id btn.
     */
    @NonNull
    public final TextView extraTitleView;

    private ListItemTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TintTextView actionView, @NonNull TextView extraTitleView, @NonNull ImageView loginDeviceView,
            @NonNull TintTextView logoutFlagView, @NonNull TintTextView timeView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.extraTitleView = extraTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * parent is passed only to supply layout params, and the root is attached manually afterwards.
     * With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static ListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        root = inflater.inflate(R.layout.dialog_edit_friend_card_continue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTitleBinding bind(@NonNull View rootView) {
        // id follows each lookup. If descriptionText3 is missing, the chain exits with id set to
        // R.id.descriptionText3 and tv_title is never searched.
        int id = R.id.actionView;
        TintTextView actionView = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.actionView);
        if (actionView != null) {
            id = R.id.btn;
            TextView extraTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn);
            if (extraTitleView != null) {
                id = R.id.closeButton2;
                ImageView loginDeviceView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton2);
                if (loginDeviceView != null) {
                    id = R.id.descriptionText3;
                    TintTextView logoutFlagView = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.descriptionText3);
                    if (logoutFlagView != null) {
                        id = R.id.tv_title;
                        TintTextView timeView = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (timeView != null) {
                            // The root must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            return new ListItemTitleBinding((ConstraintLayout) rootView, actionView, extraTitleView,
                                    loginDeviceView, logoutFlagView, timeView);
                        }
                    }
                }
            }
        }
        // Converts the failing id into its resource name so the exception says which child the
        // layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
