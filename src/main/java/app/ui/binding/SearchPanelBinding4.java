/*
 * Binds a search panel layout rooted in a TintLinearLayout. Two inflate overloads build that tree
 * from one layout resource, optionally attach it, and pass it to bind. bind looks up seven
 * required views in order and either throws naming the first missing id or builds the binding
 * through the private constructor. getRoot returns the inflated or supplied root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.SmartRecyclerView;

public final class SearchPanelBinding4 implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SmartRecyclerView recyclerList;

    @NonNull
    public final TintTextView cancelButton;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final HbTextSearchView searchView;

    /**
     * Receives every view bind found, in bind's lookup order.
     */
    private SearchPanelBinding4(@NonNull TintLinearLayout rootLayout,
            @NonNull TextView emptyHint,
            @NonNull EditText searchInput,
            @NonNull SmartRecyclerView recyclerList,
            @NonNull TintTextView cancelButton,
            @NonNull LinearLayout emptyContainer,
            @NonNull LinearLayout extraContainer,
            @NonNull HbTextSearchView searchView) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.recyclerList = recyclerList;
        this.cancelButton = cancelButton;
        this.emptyContainer = emptyContainer;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchPanelBinding4 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the inflater has no parent to build layout
        // params from, so the root's own layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; adding to parent is done below only when asked, and a
        // null parent with attachToParent true throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.is_activity_game_search_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any of the seven ids throws from bind before the caller gets a binding.
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding4 bind(@NonNull View rootView) {
        // Left at the failing id when a break occurs.
        int id;
        // Lookups go emptyHint, searchInput3, recyclerView7, tv_cancel, emptyContainer,
        // extraContainer, searchView; if tv_cancel were missing, the first three pass and the
        // message names tv_cancel.
        missingId: {
            id = R.id.emptyHint;
            TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
            if (emptyHint == null) {
                break missingId;
            }

            id = R.id.searchInput3;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.recyclerView7;
            SmartRecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TintTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.extraContainer;
            LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
            if (extraContainer == null) {
                break missingId;
            }

            id = R.id.searchView;
            HbTextSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a TintLinearLayout.
            return new SearchPanelBinding4((TintLinearLayout) rootView, emptyHint, searchInput, recyclerList, cancelButton, emptyContainer, extraContainer, searchView);
        }
        // getResourceName converts the failed numeric id into a readable name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
