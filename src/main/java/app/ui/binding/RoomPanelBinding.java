/*
 * Binds the panel_live_room layout, a TintLinearLayout holding a search row, a tag row, a title
 * row and a RecyclerView. The list, the search input and the tag refresh view are exposed as
 * fields. inflate creates the layout and passes its root to bind, which looks up ten child ids in
 * a fixed order and throws a NullPointerException naming the first one missing. Every lookup must
 * succeed, so renaming any of these ids or changing their view classes in the layout breaks bind
 * at run time, not at compile time.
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

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * VIEW BINDING —— panel_live_room 布局。
 */
public final class RoomPanelBinding implements ViewBinding {

    /**
     * The view bind was called with, cast to TintLinearLayout; getRoot returns it.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared as TintTextView, so the cast in bind requires search_input to be that class or a
     * subclass.
     */
    @NonNull
    public final TintTextView searchInput;

    @NonNull
    public final TintTextView searchTagRefresh;

    /**
     * Takes the root and all ten looked-up children, in the same order in which bind finds them.
     */
    private RoomPanelBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull TintFrameLayout flInputBody,
            @NonNull RecyclerView recyclerView,
            @NonNull TintTextView iconSearch,
            @NonNull TintTextView searchInput,
            @NonNull TextView searchTagEmpty,
            @NonNull TintTextView searchTagRefresh,
            @NonNull TintTextView titleView,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout topSearchTagsLayout,
            @NonNull LinearLayout topTitleLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.searchTagRefresh = searchTagRefresh;
    }

    @NonNull
    public static RoomPanelBinding bind(@NonNull View view) {
        // Lookups are ordered, and the first throw ends bind. A layout missing both fl_input_body
        // and recyclerView therefore reports fl_input_body.
        int id = R.id.fl_input_body;
        TintFrameLayout flInputBody = (TintFrameLayout) ViewBindings.findChildViewById(view, id);
        if (flInputBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The id name must match the layout exactly; unlike its neighbours, it is written in
        // camelCase.
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon_search;
        TintTextView iconSearch = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (iconSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.search_input;
        TintTextView searchInput = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // search_tag_empty is cast to plain TextView, so a tinted subclass under this id would
        // still pass the cast.
        id = R.id.search_tag_empty;
        TextView searchTagEmpty = (TextView) ViewBindings.findChildViewById(view, id);
        if (searchTagEmpty == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.search_tag_refresh;
        TintTextView searchTagRefresh = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (searchTagRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The tv_title id is held locally as titleView.
        id = R.id.tv_title;
        TintTextView titleView = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.top_layout;
        LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.top_search_tags_layout;
        LinearLayout topSearchTagsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (topSearchTagsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.top_title_layout;
        LinearLayout topTitleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (topTitleLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast throws ClassCastException if the passed view is not a TintLinearLayout.
        return new RoomPanelBinding(
                (TintLinearLayout) view,
                flInputBody,
                recyclerView,
                iconSearch,
                searchInput,
                searchTagEmpty,
                searchTagRefresh,
                titleView,
                topLayout,
                topSearchTagsLayout,
                topTitleLayout
        );
    }

    @NonNull
    public static RoomPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent, so nothing is attached and the root's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false returns the layout root itself. addView then attaches it when
        // asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.panel_live_room, parent, false);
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
