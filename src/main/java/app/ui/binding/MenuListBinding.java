/*
 * Binds a layout whose root is a TintLinearLayout holding a search field, a RecyclerView, five tab
 * text views, a bottom LinearLayout and a CommonMenuGroup, and exposes each of them as a field.
 * bind resolves nine child ids in order, throwing a NullPointerException naming the first one
 * absent, then builds the binding. The container field is not looked up: it is the root itself, so
 * container and getRoot() return the same object. Only bind is offered, so the caller inflates the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class MenuListBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;
    @NonNull
    public final TintEditText searchInput;
    /**
     * Same object as rootView; changes made through either reference affect the one root layout.
     */
    @NonNull
    public final TintLinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The five tab fields map, in order, to the ids tvNoon, tvRidePool, tvText, tvVideo and
     * levelText4.
     */
    @NonNull
    public final TintTextView firstTab;
    @NonNull
    public final TintTextView secondTab;
    @NonNull
    public final TintTextView thirdTab;
    @NonNull
    public final TintTextView fourthTab;
    /**
     * fifthTab is the view under R.id.levelText4, not an id named like the other tabs.
     */
    @NonNull
    public final TintTextView fifthTab;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final CommonMenuGroup menuGroup;

    /**
     * Parameter order matches bind's call; the five TintTextView arguments share one type, so
     * swapping two at the call site would compile and rewire the tabs.
     */
    private MenuListBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull TintEditText searchInput,
            @NonNull TintLinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull TintTextView tvNoon,
            @NonNull TintTextView tvRidePool,
            @NonNull TintTextView tvText,
            @NonNull TintTextView tvVideo,
            @NonNull TintTextView tvVoice,
            @NonNull LinearLayout llBottomBar,
            @NonNull CommonMenuGroup menuGroup
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.container = container;
        this.recyclerView = recyclerView;
        this.firstTab = tvNoon;
        this.secondTab = tvRidePool;
        this.thirdTab = tvText;
        this.fourthTab = tvVideo;
        this.fifthTab = tvVoice;
        this.footer = llBottomBar;
        this.menuGroup = menuGroup;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuListBinding bind(@NonNull View view) {
        // Lookups search among the root's children; a miss throws with "Missing required view with
        // ID: " plus the id's qualified resource name.
        int id = R.id.searchInput;
        TintEditText searchInput = (TintEditText) ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // Cast before the remaining lookups, so a root that is not a TintLinearLayout fails with
        // ClassCastException before recyclerView7 is checked.
        TintLinearLayout container = (TintLinearLayout) view;

        // R.id.recyclerView7 is also used by other bindings in this package; it only has to exist
        // within this layout.
        id = R.id.recyclerView7;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvNoon;
        TintTextView tvNoon = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvNoon == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvRidePool;
        TintTextView tvRidePool = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvRidePool == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvText;
        TintTextView tvText = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvText == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvVideo;
        TintTextView tvVideo = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvVideo == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.levelText4;
        TintTextView tvVoice = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvVoice == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.llBottomBar;
        LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llBottomBar == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.menuGroup;
        CommonMenuGroup menuGroup = (CommonMenuGroup) ViewBindings.findChildViewById(view, id);
        if (menuGroup == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The root is cast again here and passed both as rootView and as container.
        return new MenuListBinding((TintLinearLayout) view, searchInput, container, recyclerView, tvNoon, tvRidePool, tvText, tvVideo, tvVoice, llBottomBar, menuGroup);
    }
}
