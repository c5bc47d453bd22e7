/*
 * Binds a screen layout holding a custom recycler view and a refresh layout to typed references.
 * inflate creates the tree detached and attaches it manually if asked. bind then looks up the two
 * children in order and either returns the binding or throws naming the missing id.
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
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class SmartListBinding implements ViewBinding {

    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final SmartRecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private SmartListBinding(@NonNull TintLinearLayout rootView,
            @NonNull SmartRecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: with no parent, the root's layout_ attributes are ignored and the
        // caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated root for bind. The parent
        // is still passed so the root gets layout params from it, and a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The list is checked before the refresh layout, so if both are missing, only
            // R.id.recyclerView7 is named.
            id = R.id.recyclerView7;
            SmartRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout3;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new SmartListBinding((TintLinearLayout) rootView, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
