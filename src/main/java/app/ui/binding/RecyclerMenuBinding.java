/*
 * Creates the holder for a screen made of a RecyclerView and a CommonMenuGroup under a
 * TintLinearLayout root. The one-argument inflate forwards to the three-argument form with no
 * parent. That form inflates detached, attaches on request, and calls bind. bind checks the list
 * first and then the menu group, throwing a NullPointerException with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class RecyclerMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonMenuGroup menuGroup;

    private RecyclerMenuBinding(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull CommonMenuGroup menuGroup) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.menuGroup = menuGroup;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no layout params from a parent, and
        // the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_activity_permission_identity, parent, false);
        // Attaching requires a non-null parent, because addView is called on it directly; the view
        // returned is still the inflated root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerMenuBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // Because the list is checked first, a layout missing both views reports
            // R.id.recyclerView7 in the exception.
            id = R.id.recyclerView7;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerMenuMenuGroup;
            CommonMenuGroup menuGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuGroup == null) {
                break missingId;
            }

            return new RecyclerMenuBinding((TintLinearLayout) rootView, recyclerView, menuGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
