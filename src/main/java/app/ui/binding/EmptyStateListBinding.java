/*
 * Gives typed access to the children of a layout whose root is a ConstraintLayout, so callers
 * reach each view without their own id lookups. inflate builds R.layout.dialog_wallet_status and
 * passes the new tree to bind. bind resolves seven child ids in a fixed order and gives up at the
 * first one that is absent. The private constructor sets every reference once, so a binding stays
 * tied to the single tree it was built from. getRoot hands back that tree's root for placing in a
 * window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class EmptyStateListBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Resolved from R.id.overlayLayout.
     */
    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Resolved from R.id.listView6; nothing in this class configures it, so adapter and layout
     * manager are the caller's job.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * The view given to bind, after its cast; returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Resolved from R.id.tv_empty.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Resolved from R.id.countText6, not from an id that matches the field name.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Resolved from R.id.tv_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * bind passes the same ConstraintLayout as both root and rootLayout.
     */
    private EmptyStateListBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull RelativeLayout overlayLayout, @NonNull RecyclerView listView,
            @NonNull TextView emptyText, @NonNull TextView subtitleText,
            @NonNull TextView titleText, @NonNull TextView footerText) {
        this.root = root;
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.listView = listView;
        this.emptyText = emptyText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static EmptyStateListBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when every child id exists.
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // id always holds the id of the lookup in progress, so a null result leaves it pointing at
        // the missing view; if R.id.listView6 is absent, for example, id equals R.id.listView6
        // when control reaches the throw.
        int id = R.id.icon5;

        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.overlayLayout;

            RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, id);
            if (overlayLayout != null) {
                id = R.id.listView6;

                RecyclerView listView = ViewBindings.findChildViewById(view, id);
                if (listView != null) {
                    id = R.id.tv_empty;

                    TextView emptyText = ViewBindings.findChildViewById(view, id);
                    if (emptyText != null) {
                        id = R.id.countText6;

                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = R.id.tv_title;

                            TextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.footerText4;

                                TextView footerText = ViewBindings.findChildViewById(view, id);
                                // bind returns only when all seven lookups succeed; any null drops
                                // out through every enclosing block to the throw.
                                if (footerText != null)
                                    return new EmptyStateListBinding(
                                            rootLayout, rootLayout, imageView,
                                            overlayLayout, listView, emptyText, subtitleText,
                                            titleText, footerText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message; for an
        // id with no resource it throws Resources.NotFoundException instead.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static EmptyStateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false lets the inflater derive layout params from parent,
        // and attachment is left to the explicit addView below.
        View view = inflater.inflate(R.layout.dialog_wallet_status, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attachment, so a missing child throws with the new view already
        // added to parent.
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
