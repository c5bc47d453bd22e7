/*
 * Binds a search panel made of a header, two RecyclerViews, a cancel text, a search view and an
 * empty view under a TintLinearLayout root. The only way to create it is bind, so the caller must
 * supply an already inflated root. bind checks seven ids in order and throws, naming the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;
import com.seldetia.app.data.R;

/**
 * Holds references to the panel's views after bind succeeds; the fields never change after
 * construction.
 */
public final class SearchPanelBinding7  implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final HbTextSearchView searchView;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final View emptyView;

    private SearchPanelBinding7(@NonNull TintLinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull RecyclerView historyList, @NonNull RecyclerView resultList,
            @NonNull TextView cancelText, @NonNull LinearLayout headerTipsLayout,
            @NonNull HbTextSearchView searchView, @NonNull View emptyView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.historyList = historyList;
        this.cancelText = cancelText;
        this.searchView = searchView;
        this.resultList = resultList;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Every id, including header_tips_layout, which is not stored, must exist under the given
     * root.
     */
    @NonNull
    public static SearchPanelBinding7 bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, after a break, it identifies the view that was
        // not found. For example, a panel missing result_list reports R.id.result_list even though
        // tv_cancel is also checked later.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.result_list;
            RecyclerView resultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            // Only a plain TextView is required here, so both TextView and its subclasses are
            // accepted.
            TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.header_tips_layout;
            LinearLayout headerTipsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerTipsLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            HbTextSearchView searchView = (HbTextSearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Not cast, so empty_view may be any view class; only its presence matters.
            id = R.id.empty_view;
            View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a TintLinearLayout throws
            // ClassCastException after all children were found.
            return new SearchPanelBinding7((TintLinearLayout) rootView, headerLayout, historyList,
                    resultList, cancelText, headerTipsLayout, searchView, emptyView);
        }
        // The thrown message ends with the failing id's full resource name, which comes from the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
