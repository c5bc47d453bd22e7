/*
 * Binds the layout_search_list layout: a RecyclerView, a cancel text and a search view under a
 * TintLinearLayout root. bind finds the three children in order and throws on the first one that
 * is missing. Both inflate overloads build the layout and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;

/**
 * Binding for R.layout.layout_search_list.
 */
public final class SearchListBinding4  implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TintTextView cancelText;

    @NonNull
    public final HbTextSearchView searchView;

    private SearchListBinding4(@NonNull TintLinearLayout rootView, @NonNull RecyclerView itemList,
            @NonNull TintTextView cancelText, @NonNull HbTextSearchView searchView) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.cancelText = cancelText;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    /**
     * All three ids are required; the search stops at the first one that is not found, so later
     * ids are not checked.
     */
    @NonNull
    public static SearchListBinding4 bind(@NonNull View rootView) {
        int id;
        // Setting id before each search is what lets the exit below name the missing view. For
        // example, a layout without tv_cancel leaves id at R.id.tv_cancel.
        missingId: {
            id = R.id.history_list;
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TintTextView cancelText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.search_view;
            HbTextSearchView searchView = (HbTextSearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // A root that is not a TintLinearLayout throws ClassCastException at this cast.
            return new SearchListBinding4((TintLinearLayout) rootView, itemList, cancelText, searchView);
        }
        // Only a break reaches this point; a successful bind has already returned above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding4 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach off resolves the root's layout parameters.
        // Adding it stays under control of attachToParent.
        View root = inflater.inflate(R.layout.layout_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
