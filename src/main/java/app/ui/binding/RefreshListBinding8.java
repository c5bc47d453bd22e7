/*
 * Wraps a refresh list layout that the caller has already inflated; among the bindings here it is
 * the only one offering only bind, with no inflate method. bind requires five children: an empty
 * icon, the layout_empty container, a RecyclerView, the refresh layout and the empty text. It
 * exposes three of them plus the FrameLayout root, and throws with the first missing ID if any
 * lookup fails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding8 implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Bound to the view with ID layout_empty.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to the view with ID refreshLayout, which is cast to MySmartRefreshLayout.
     */
    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    /**
     * Receives all five looked-up children in the order bind finds them.
     */
    private RefreshListBinding8(@NonNull FrameLayout root, @NonNull ImageView emptyIcon,
            @NonNull LinearLayout contentContainer, @NonNull RecyclerView recyclerView,
            @NonNull MySmartRefreshLayout refreshLayout, @NonNull TintTextView emptyText) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding8 bind(@NonNull View rootView) {
        // Keeps the ID being searched for; e.g. if empty_icon is found but layout_empty is not,
        // the message names layout_empty, and the RecyclerView is never looked up.
        int id;
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TintTextView emptyText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException rather
            // than the missing-view error.
            return new RefreshListBinding8((FrameLayout) rootView, emptyIcon, contentContainer,
                    recyclerView, refreshLayout, emptyText);
        }
        // Converts the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
