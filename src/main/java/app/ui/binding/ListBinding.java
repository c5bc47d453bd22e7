/*
 * Binds an existing view tree that holds a list and an empty-state text. There is no inflate
 * method here, so the caller must supply a root that is already inflated. bind checks two child
 * ids and either returns the binding or throws naming the missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    private ListBinding(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The view under R.id.gridView is checked first and must be a RecyclerView. If it is
            // missing, the emptyText lookup never runs and the exception names gridView.
            id = R.id.gridView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a TintLinearLayout; otherwise this cast throws ClassCastException
            // after both lookups succeed.
            return new ListBinding((TintLinearLayout) rootView, recyclerView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
