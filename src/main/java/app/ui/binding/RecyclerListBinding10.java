/*
 * Binds a TintLinearLayout that holds one RecyclerView and exposes both through fields and
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class RecyclerListBinding10 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final TintLinearLayout rootLayout;

    private RecyclerListBinding10(@NonNull TintLinearLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerListBinding10 bind(@NonNull View view) {
        // With only one child to find there is a single failure path, so no labeled block is
        // needed; id is fixed before the lookup.
        int id = R.id.recyclerView8;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root must be a TintLinearLayout, or this cast throws ClassCastException.
            return new RecyclerListBinding10((TintLinearLayout) view, recyclerView);
        }
        // Reached only when the recycler view is absent. The message gives the recyclerView8
        // resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
