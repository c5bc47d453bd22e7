/*
 * Wraps a TintLinearLayout root that must contain a RecyclerView among its descendants and exposes
 * that list as a field. The one-argument inflate delegates to the three-argument form. That form
 * inflates without attaching, attaches on request and then runs bind, so every path checks for the
 * list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class RecyclerViewBinding implements ViewBinding {
    /**
     * Same view given to bind, cast to TintLinearLayout; a root of another class fails the cast
     * after the list is found.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerViewBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView7;
        // A root that is not a ViewGroup has no descendants to search, so this yields null and the
        // message names recyclerView7.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new RecyclerViewBinding(
                (TintLinearLayout) rootView,
                recyclerView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.is_activity_game_archive_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
