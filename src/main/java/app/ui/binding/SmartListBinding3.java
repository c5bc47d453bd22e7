/*
 * Binds a TintLinearLayout whose one required child is a SmartRecyclerView, and exposes both.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.SmartRecyclerView;

public final class SmartListBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SmartRecyclerView recyclerView;

    @NonNull
    private final TintLinearLayout rootLayout;

    private SmartListBinding3(@NonNull TintLinearLayout rootLayout,
            @NonNull SmartRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SmartListBinding3 bind(@NonNull View view) {
        // One lookup means one failure path, so id is set once and reused for the error message.
        int id = R.id.recyclerView3;
        SmartRecyclerView recyclerView = (SmartRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root must be a TintLinearLayout, and the child at recyclerView3 must be a
            // SmartRecyclerView. Otherwise a cast throws ClassCastException.
            return new SmartListBinding3((TintLinearLayout) view, recyclerView);
        }
        // Thrown only when recyclerView3 is not found among the root's descendants.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
