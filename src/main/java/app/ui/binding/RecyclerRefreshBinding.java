/*
 * Gives typed access to a RecyclerView and a MySmartRefreshLayout inside a LinearLayout. inflate
 * builds R.layout.binding and passes the root to bind. bind looks up recycler_view, then
 * refresh_layout, and throws a NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private RecyclerRefreshBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
                                   @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a break leaves it on the missing one. If
        // recycler_view is absent, refresh_layout is never searched.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RecyclerRefreshBinding((LinearLayout) rootView, recyclerView, refreshLayout);
        }
        // getResourceName turns the id left by the break into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the layout's root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching sizes the root from the parent and still
        // returns it for bind. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
