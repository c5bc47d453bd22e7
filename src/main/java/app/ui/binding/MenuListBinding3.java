/*
 * Wraps an already inflated view whose root is a TintLinearLayout, resolving a RecyclerView and a
 * CommonMenuItem by ID. The class offers only bind, so callers must inflate or obtain the view
 * themselves before calling it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuListBinding3 implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonMenuItem menuItem;

    private MenuListBinding3(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CommonMenuItem menuItem) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.menuItem = menuItem;
    }

    @NonNull
    public static MenuListBinding3 bind(@NonNull View view) {
        // viewId tracks the ID being looked up, so the exception below names the one that was not
        // found. For example, it names menuList3MenuItem when only the second lookup fails.
        int viewId = R.id.historyPanelView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = R.id.menuList3MenuItem;
            CommonMenuItem menuItem = (CommonMenuItem) ViewBindings.findChildViewById(view, viewId);
            if (menuItem != null) {
                // The root cast runs only after both children are found, so a wrong root type
                // shows up as a ClassCastException.
                return new MenuListBinding3((TintLinearLayout) view, recyclerView, menuItem);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
