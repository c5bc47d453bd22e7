/*
 * Binds a menu sheet whose root view is itself a CommonMenuGroup, holding an overlay view, a menu
 * container with a RecyclerView, and a cancel text. inflate creates it from its layout and passes
 * the root to bind. bind looks up the four children in order and fails with the first missing id.
 * The RecyclerView and the cancel text are exposed as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class MenuSheetBinding implements ViewBinding {
    @NonNull
    public final TintTextView cancelButton;

    /**
     * Bound from the id recyclerView7.
     */
    @NonNull
    public final RecyclerView menuView;

    private MenuSheetBinding(@NonNull CommonMenuGroup rootView,
            @NonNull TintView overlayView, @NonNull TintLinearLayout menuLayout,
            @NonNull RecyclerView menuView, @NonNull TintTextView cancelButton,
            @NonNull CommonMenuGroup menuGroup) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.menuView = menuView;
    }

    @Override
    @NonNull
    public CommonMenuGroup getRoot() {
        return rootView;
    }

    @NonNull
    private final CommonMenuGroup rootView;

    /**
     * The root is inflated against parent for layout params but not attached by the inflater. It
     * is added only when attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static MenuSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        root = inflater.inflate(R.layout.dialog_voice_kick_out_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuSheetBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. If tv_cancel is missing, id holds R.id.tv_cancel when
        // the chain ends and the message names it.
        int id = R.id.disableZoneLayout;
        TintView overlayView = (TintView) ViewBindings.findChildViewById(rootView, R.id.disableZoneLayout);
        if (overlayView != null) {
            id = R.id.linearLayout731;
            TintLinearLayout menuLayout = (TintLinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout731);
            if (menuLayout != null) {
                id = R.id.recyclerView7;
                RecyclerView menuView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
                if (menuView != null) {
                    id = R.id.tv_cancel;
                    TintTextView cancelButton = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                    if (cancelButton != null) {
                        // The root serves both as the binding root and as the menuGroup argument,
                        // so one cast covers both. A root that is not a CommonMenuGroup throws
                        // ClassCastException here.
                        CommonMenuGroup menuGroup = (CommonMenuGroup) rootView;
                        return new MenuSheetBinding(menuGroup, overlayView, menuLayout, menuView, cancelButton,
                                menuGroup);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the exception carries the missing child's
        // full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
