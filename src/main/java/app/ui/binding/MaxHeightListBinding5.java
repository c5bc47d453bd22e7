/*
 * Binds a hierarchy the caller has already inflated, whose root is a TintLinearLayout holding a
 * MaxHeightRecyclerView under R.id.recyclerView3. There is no inflate method, so callers must
 * create the views themselves and pass the root to bind, which either returns the binding or
 * throws an exception naming recyclerView3.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class MaxHeightListBinding5 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootLayout;

    /**
     * Holds the view found under R.id.recyclerView3.
     */
    @NonNull
    public final MaxHeightRecyclerView listView;

    private MaxHeightListBinding5(@NonNull TintLinearLayout rootLayout, @NonNull MaxHeightRecyclerView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MaxHeightListBinding5 bind(@NonNull View rootView) {
        int viewId = R.id.recyclerView3;
        MaxHeightRecyclerView listView = (MaxHeightRecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView3);
        if (listView != null) {
            // The root cast throws ClassCastException if the supplied view is not a
            // TintLinearLayout.
            return new MaxHeightListBinding5((TintLinearLayout)rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
