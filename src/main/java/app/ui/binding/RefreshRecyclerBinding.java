/*
 * Binds a layout holding a RecyclerView and a refresh container, both found by id under a
 * TintConstraintLayout root. bind takes an already inflated view, resolves recyclerView8 and then
 * refreshLayout, and throws naming the first id that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * 列表容器绑定，包含刷新控件与 RecyclerView。
 */
public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private RefreshRecyclerBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull MySmartRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // If recyclerView8 is absent, refreshLayout is never looked up and the exception names
            // recyclerView8.
            id = R.id.recyclerView8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a TintConstraintLayout; this cast happens only after both children
            // resolve.
            return new RefreshRecyclerBinding((TintConstraintLayout) view, recyclerView, refreshLayout);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
