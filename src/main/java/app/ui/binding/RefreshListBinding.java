/*
 * Wraps a view that is already inflated, whose root is a TintLinearLayout, and exposes the
 * RecyclerView with id recyclerView3 and the MySmartRefreshLayout with id refreshLayout3. Only
 * bind is offered, so callers inflate the layout themselves and pass its root in.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;
    private final TintLinearLayout rootView;

    private RefreshListBinding(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @Override @NonNull public TintLinearLayout getRoot() { return rootView; }

    @NonNull
    public static RefreshListBinding bind(@NonNull android.view.View root) {
        // recyclerView3 is checked first. If both ids are missing, the exception names only
        // recyclerView3, and refreshLayout3 is never looked up.
        RecyclerView child0 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.recyclerView3);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerView3)));
        }
        // The refresh layout must be the MySmartRefreshLayout class or a subclass of it, otherwise
        // the cast throws ClassCastException.
        MySmartRefreshLayout child1 = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.refreshLayout3);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.refreshLayout3)));
        }
        // The root is cast last, so a root of another class is reported only after both children
        // were found.
        return new RefreshListBinding((TintLinearLayout) root, child0, child1);
    }
}
