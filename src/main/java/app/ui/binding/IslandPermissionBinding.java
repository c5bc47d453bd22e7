/*
 * Wraps a TintLinearLayout root that must contain an IslandPermissionView. inflate builds
 * R.layout.is_activity_identity_edit, and bind checks its single required child before creating
 * the binding. A missing child ends bind with an exception naming the id it searched for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IslandPermissionView;

public final class IslandPermissionBinding implements ViewBinding {
    /**
     * Resolved from R.id.recyclerView7, but typed as IslandPermissionView; a view of another class
     * under that id fails the cast inside bind.
     */
    @NonNull
    public final IslandPermissionView permissionView;

    @NonNull
    private final TintLinearLayout root;

    private IslandPermissionBinding(@NonNull TintLinearLayout root,
            @NonNull IslandPermissionView permissionView) {
        this.root = root;
        this.permissionView = permissionView;
    }

    @NonNull
    public static IslandPermissionBinding bind(@NonNull View view) {
        // With only one required child, bind uses an early throw instead of a nested check.
        int id = R.id.recyclerView7;

        IslandPermissionView permissionView = ViewBindings.findChildViewById(view, id);
        if (permissionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)));
        }

        // The root cast happens only after the child is found, so a missing child is reported
        // ahead of a wrong root type.
        return new IslandPermissionBinding((TintLinearLayout) view, permissionView);
    }

    @NonNull
    public static IslandPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root takes no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IslandPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.is_activity_identity_edit, parent, false);
        // Attaching requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public TintLinearLayout getRoot() {
        return root;
    }
}
