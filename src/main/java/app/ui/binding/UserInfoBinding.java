/*
 * Binds the layout_user_info layout to typed fields: a TintLinearLayout with a name, a level, a
 * RecyclerView and a footer. inflate builds the layout and hands its root to bind. bind checks the
 * four children in order and throws a NullPointerException naming the first missing id, so a
 * returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;

/**
 * VIEW BINDING —— layout_user_info 布局。
 */
public final class UserInfoBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to TintLinearLayout; getRoot returns it.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor takes name, level, list and footer in that order, matching the lookups in
     * bind rather than the field declaration order.
     */
    private UserInfoBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull TextView nameView,
            @NonNull TextView levelView,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout footerLayout
    ) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.levelView = levelView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        // id is reassigned before each search so the error message names the id that failed.
        int id = R.id.name_view;
        TextView nameView = (TextView) ViewBindings.findChildViewById(view, id);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.level_view;
        TextView levelView = (TextView) ViewBindings.findChildViewById(view, id);
        if (levelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Uses the same recyclerView id name that RoomPanelBinding looks up; each binding searches
        // only under its own root view.
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.footer_layout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new UserInfoBinding(
                (TintLinearLayout) view,
                nameView,
                levelView,
                recyclerView,
                footerLayout
        );
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the inflated root as the return value. Attaching by hand when
        // attachToParent is true requires a non-null parent.
        View view = inflater.inflate(R.layout.layout_user_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
