/*
 * Exposes the list, the empty-state views and the root of a ConstraintLayout list screen. inflate
 * builds R.layout.fragment_list without attaching and passes the root to bind. bind requires ten
 * child ids in order and throws a NullPointerException naming the first one absent. Only five
 * views plus the root end up in fields; the rest must exist but are then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root view; bind never looks it up.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the view found under tv_title_left.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView emptyIcon;

    /**
     * Holds the view found under tv_title_right.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Six of these arguments exist only so bind can demand them: emptyLayout, empty, pageLayout,
     * refreshLayout, hintText and pageTitleText are not stored.
     */
    private EmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyLayout,
            @NonNull ConstraintLayout empty, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout pageLayout, @NonNull RecyclerView recyclerView,
            @NonNull MySmartRefreshLayout refreshLayout, @NonNull TextView hintText,
            @NonNull TextView emptyText, @NonNull ImageView emptyIcon, @NonNull TextView titleText,
            @NonNull TextView pageTitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.emptyIcon = emptyIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty;
            ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so it can never be the missing view. The
            // cast throws ClassCastException if the root is not a ConstraintLayout, before the
            // lookups after it run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.page_layout;
            LinearLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
            if (pageLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_list;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.tv_title_left;
            // The view under tv_title_left becomes the emptyText field, and the one under iv_left
            // becomes emptyIcon.
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.tv_title_right;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Must exist for bind to succeed, yet the constructor drops it.
            TextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleText == null) {
                break missingId;
            }

            // The root reaches the holder twice: as rootView and, through contentLayout, as a
            // public field.
            return new EmptyListBinding((ConstraintLayout) rootView, emptyLayout, empty,
                    contentLayout, pageLayout, recyclerView, refreshLayout, hintText, emptyText,
                    emptyIcon, titleText, pageTitleText);
        }
        // getResourceName turns the id left by the break into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only inflate form; a caller without a parent must pass null and false.
     */
    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from the parent but returns the
        // layout root itself; a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
