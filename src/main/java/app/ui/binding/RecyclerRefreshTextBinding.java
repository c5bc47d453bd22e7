/*
 * Gives typed access to a RecyclerView, an empty-state TextView and a MySmartRefreshLayout inside
 * a LinearLayout. inflate builds R.layout.include_list_refresh_layout and hands the root to bind.
 * bind checks recycler_view, tv_no_data and refresh_layout in that order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the view found under tv_no_data.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private RecyclerRefreshTextBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
            @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerRefreshTextBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the break leaves it on the missing view.
        // Example: if tv_no_data is absent, recycler_view is found, id stays at R.id.tv_no_data,
        // and refresh_layout is never searched.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new RecyclerRefreshTextBinding((LinearLayout) rootView, recyclerView, emptyText,
                    refreshLayout);
        }
        // getResourceName gives the full package:type/entry name of the id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerRefreshTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRefreshTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent while
        // returning the root itself, which bind expects. attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.include_list_refresh_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
