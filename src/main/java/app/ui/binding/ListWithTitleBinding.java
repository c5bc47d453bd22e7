/*
 * Binds an included layout rooted at a TintConstraintLayout, requiring an icon, a list container,
 * a recycler list and a title text among its descendants. bind searches them in that order and
 * stops at the first absent one. inflate builds the tree, attaches it to a parent only on request
 * and then runs bind. The icon, container and list are public fields, fixed when the binding is
 * built.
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

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ListWithTitleBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final TintImageView iconImage;

    /**
     * Comes from the view under R.id.iconImage5 and is typed LinearLayout.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    private ListWithTitleBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull TintImageView iconImage,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull TintTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithTitleBinding bind(@NonNull View rootView) {
        // Search order is icon5, iconImage5, recyclerView8, tv_title. With icon5 present and
        // iconImage5 absent, the message names iconImage5 and the last two are skipped.
        int id;
        id = R.id.icon5;
        TintImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.iconImage5;
            // The generic lookup's result is cast to LinearLayout on assignment. A view of another
            // class under this ID throws ClassCastException rather than the missing-view
            // exception.
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer != null) {
                id = R.id.recyclerView8;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ListWithTitleBinding(
                            (TintConstraintLayout) rootView,
                            iconImage,
                            listContainer,
                            recyclerView,
                            titleText
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false, so attachment happens only through addView below,
        // before bind.
        View view = inflater.inflate(R.layout.include_island_recommened, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
