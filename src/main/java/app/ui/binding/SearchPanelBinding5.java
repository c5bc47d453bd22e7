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

/**
 * Binding for a TintLinearLayout root with seven required children.
 */
public final class SearchPanelBinding5 implements ViewBinding {
    @NonNull
    public final LinearLayout bottomPanelLayout;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView historyPanelView;

    @NonNull
    public final HbTextSearchView inputViewLayout;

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

    @NonNull
    public static SearchPanelBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPanelBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        // attachToRoot is false so inflate returns the inflated view. Attaching, if requested, is
        // done below and needs a non-null parent.
        root = inflater.inflate(2131558818, parent, false);
        if (attachToParent) {
            // The view is added before bind, so if bind throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding5 bind(@NonNull View rootView) {
        int id = 2131363149;
        LinearLayout bottomPanelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363149);
        if (bottomPanelLayout != null) {
            id = 2131363538;
            RecyclerView listLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363538);
            if (listLayout != null) {
                id = 2131363553;
                RecyclerView historyPanelView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363553);
                if (historyPanelView != null) {
                    id = R.id.tv_cancel;
                    TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                    if (cancelView != null) {
                        id = 2131364939;
                        // historyView must be present for bind to succeed.
                        LinearLayout historyView = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364939);
                        if (historyView != null) {
                            id = 2131365040;
                            HbTextSearchView inputViewLayout = (HbTextSearchView) ViewBindings.findChildViewById(
                                    rootView, 2131365040);
                            if (inputViewLayout != null) {
                                id = 2131365048;
                                // divider is fetched as a plain View, so a view of any type with
                                // this id is accepted and no cast can fail for it.
                                View divider = ViewBindings.findChildViewById(rootView, 2131365048);
                                if (divider != null) {
                                    // The root cast runs after all seven lookups. A root of
                                    // another type throws ClassCastException instead of the
                                    // missing-view message.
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
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
