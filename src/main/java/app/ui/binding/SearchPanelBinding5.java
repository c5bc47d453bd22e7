/*
 * Binds a search panel rooted at a TintLinearLayout: a search input view, a cancel text, two
 * RecyclerViews, an extra container, a bottom panel and a divider. Either inflate overload creates
 * the view from its layout and passes it to bind; the one-argument form builds a detached view.
 * bind looks up the seven children in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws, naming the first id not found.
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
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;

public final class SearchPanelBinding5 implements ViewBinding {
    @NonNull
    public final LinearLayout bottomPanelLayout;

    @NonNull
    public final TextView cancelView;

    /**
     * Bound from the id divider9 as a plain View, so any view type in the layout is accepted for
     * it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView historyPanelView;

    /**
     * Bound from the id searchView.
     */
    @NonNull
    public final HbTextSearchView inputViewLayout;

    /**
     * Bound from the id recyclerView7.
     */
    @NonNull
    public final RecyclerView listLayout;

    private SearchPanelBinding5(@NonNull TintLinearLayout rootView,
            @NonNull LinearLayout bottomPanelLayout, @NonNull RecyclerView listLayout,
            @NonNull RecyclerView historyPanelView, @NonNull TextView cancelView,
            @NonNull LinearLayout historyView, @NonNull HbTextSearchView inputViewLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.bottomPanelLayout = bottomPanelLayout;
        this.listLayout = listLayout;
        this.historyPanelView = historyPanelView;
        this.cancelView = cancelView;
        this.inputViewLayout = inputViewLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final TintLinearLayout rootView;

    /**
     * Delegates with a null parent and attachToParent false, so the root comes back unattached and
     * without layout params generated from a parent.
     */
    @NonNull
    public static SearchPanelBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout params, and the root is added manually
     * afterwards. With attachToParent true, parent must be non-null.
     */
    @NonNull
    public static SearchPanelBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        root = inflater.inflate(R.layout.is_activity_channel_identity_user_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding5 bind(@NonNull View rootView) {
        // id tracks each lookup. If extraContainer is missing, the chain ends with id equal to
        // R.id.extraContainer and searchView and divider9 are never searched.
        int id = R.id.bottomPanelLayout;
        LinearLayout bottomPanelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomPanelLayout);
        if (bottomPanelLayout != null) {
            id = R.id.recyclerView7;
            RecyclerView listLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView7);
            if (listLayout != null) {
                id = R.id.historyPanelView;
                RecyclerView historyPanelView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.historyPanelView);
                if (historyPanelView != null) {
                    id = R.id.tv_cancel;
                    TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                    if (cancelView != null) {
                        id = R.id.extraContainer;
                        LinearLayout historyView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.extraContainer);
                        if (historyView != null) {
                            id = R.id.searchView;
                            HbTextSearchView inputViewLayout = (HbTextSearchView) ViewBindings.findChildViewById(
                                    rootView, R.id.searchView);
                            if (inputViewLayout != null) {
                                id = R.id.divider9;
                                View divider = ViewBindings.findChildViewById(rootView, R.id.divider9);
                                if (divider != null) {
                                    // The cast requires a TintLinearLayout root; any other root
                                    // type throws ClassCastException after all lookups passed.
                                    return new SearchPanelBinding5((TintLinearLayout) rootView, bottomPanelLayout,
                                            listLayout, historyPanelView, cancelView, historyView, inputViewLayout,
                                            divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a failed lookup; the exception names the first missing child by its
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
