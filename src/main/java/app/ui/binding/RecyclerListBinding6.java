/*
 * Binds a layout whose one required child is a RecyclerView, returning a holder with that list and
 * the TintLinearLayout root. When the list is absent it throws a NullPointerException naming
 * R.id.recyclerView3.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class RecyclerListBinding6 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding6(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding6 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.recyclerView3;
            // findChildViewById searches only below the root, so the RecyclerView may sit at any
            // depth under the root but cannot be the root itself.
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a TintLinearLayout fails this cast with ClassCastException even
            // when the list was found.
            return new RecyclerListBinding6((TintLinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
