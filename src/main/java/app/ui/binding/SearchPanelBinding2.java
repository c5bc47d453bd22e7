/*
 * Binds the R.layout.is_activity_game_detail layout under a ConstraintLayout root, using ids from
 * the R class in the .data package. bind requires seven descendants to exist, in a fixed order,
 * and throws naming the first one absent. Five of those descendants are exposed as public fields.
 * The inflate overloads create the tree and hand it to bind, and getRoot returns that tree's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class SearchPanelBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout panelLayout;

    /**
     * Private, called only from bind with eight views already checked for null; it stores the root
     * and five of them in final fields.
     */
    private SearchPanelBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView headerText,
        @NonNull EditText editText,
        @NonNull ImageView imageView,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout panelLayout,
        @NonNull View extraView
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.panelLayout = panelLayout;
    }

    @NonNull
    public static SearchPanelBinding2 bind(@NonNull View view) {
        // The first two lookups use emptyHint and searchInput3, and editText is the second; if
        // emptyHint is absent, nothing else is looked up and the message names emptyHint.
        int id = R.id.emptyHint;
        TextView headerText = ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = R.id.searchInput3;
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                // The ImageView comes from avatarShape and the RecyclerView from recyclerView7.
                // These ids, not the field names, must match the layout.
                id = R.id.avatarShape;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.recyclerView7;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // titleText is read from R.id.tv_cancel and panelLayout from
                        // R.id.emptyContainer, which must be a ConstraintLayout in the layout.
                        id = R.id.tv_cancel;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.emptyContainer;
                            ConstraintLayout panelLayout = ViewBindings.findChildViewById(view, id);
                            if (panelLayout != null) {
                                id = R.id.extraView;
                                View extraView = ViewBindings.findChildViewById(view, id);
                                if (extraView != null) {
                                    // The root cast is unchecked, so a root that is not a
                                    // ConstraintLayout throws ClassCastException after all seven
                                    // lookups pass.
                                    return new SearchPanelBinding2(
                                        (ConstraintLayout) view,
                                        headerText,
                                        editText,
                                        imageView,
                                        recyclerView,
                                        titleText,
                                        panelLayout,
                                        extraView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null, and getResourceName expands it into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind; with attachToParent true,
        // parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.is_activity_game_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
