/*
 * Binds the views of the item_main_content_header layout to typed fields: a barrier, two included
 * sub-layouts and a tip text view under a TintConstraintLayout root. inflate creates the layout
 * and hands its root to bind. bind throws a NullPointerException naming the first missing id, so
 * any instance it returns holds every required view. Each included panel is wrapped by calling its
 * own binding's bind on the child root found here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * VIEW BINDING —— item_main_content_header 布局，包含两个 include 子布局。
 */
public final class ActivityHeaderBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind casts the passed view to this type, so bind must be given
     * the layout root itself, not a child.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final LinearItemBinding headerPanel;

    @NonNull
    public final SingleLinearLayoutBinding footerPanel;

    @NonNull
    public final TintTextView tipView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityHeaderBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull LinearItemBinding headerPanel,
            @NonNull SingleLinearLayoutBinding footerPanel,
            @NonNull TintTextView tipView
    ) {
        this.rootView = rootView;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.tipView = tipView;
    }

    @NonNull
    public static ActivityHeaderBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception message can resolve the id that
        // just failed. For example, a missing barrier yields "Missing required view with ID: "
        // followed by a name of the form package:id/barrier.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.header_panel;
        View headerPanelRoot = ViewBindings.findChildViewById(view, id);
        if (headerPanelRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Calls the included layout's own bind on the child root found above, so a view missing
        // inside that sub-layout also throws from this bind.
        LinearItemBinding headerPanel = LinearItemBinding.bind(headerPanelRoot);

        id = R.id.footer_panel;
        View footerPanelRoot = ViewBindings.findChildViewById(view, id);
        if (footerPanelRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        SingleLinearLayoutBinding footerPanel = SingleLinearLayoutBinding.bind(footerPanelRoot);

        id = R.id.tip_view;
        TintTextView tipView = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tipView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the passed view is not a TintConstraintLayout.
        return new ActivityHeaderBinding(
                (TintConstraintLayout) view,
                barrier,
                headerPanel,
                footerPanel,
                tipView
        );
    }

    @NonNull
    public static ActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, while parent
        // still supplies layout params. The view is attached by hand below, so passing true for
        // attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.item_main_content_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }
}
