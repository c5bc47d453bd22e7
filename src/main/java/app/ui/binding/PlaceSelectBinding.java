/*
 * Binds a ConstraintLayout root containing a PlaceSelectView and a title text view, exposing both
 * as fields. bind looks up R.id.selectView and then R.id.tvTitle among the root's children and
 * throws a NullPointerException naming the first one not found; only then is the root cast and the
 * binding built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.PlaceSelectView;

public final class PlaceSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PlaceSelectView placeSelectView;
    /**
     * Filled from R.id.tvTitle of the imported data-module R class.
     */
    @NonNull
    public final TintTextView titleText;

    private PlaceSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PlaceSelectView view,
            @NonNull TintTextView title
    ) {
        this.rootView = rootView;

        this.placeSelectView = view;
        this.titleText = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceSelectBinding bind(@NonNull View view) {
        int id = R.id.selectView;
        PlaceSelectView selectView = (PlaceSelectView) ViewBindings.findChildViewById(view, id);
        if (selectView == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvTitle;
        TintTextView title = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (title == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout, after both children
        // were found.
        return new PlaceSelectBinding((ConstraintLayout) view, selectView, title);
    }
}
