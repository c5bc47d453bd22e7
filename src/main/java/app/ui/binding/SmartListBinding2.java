/*
 * Binds or inflates R.layout.is_activity_game_choice, whose root must be a LinearLayout, and
 * exposes a SmartRecyclerView, a CustomTabLayout and a MySmartRefreshLayout. bind resolves five
 * ids in order, throwing a NullPointerException that names the first missing one, and passes all
 * five views to the constructor, which stores three. inflate uses no parent; inflateWithParent
 * inflates without attaching, adds the root to parent when asked and then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

public final class SmartListBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found under R.id.recyclerView7 and cast to SmartRecyclerView, so a plain RecyclerView with
     * that id fails with ClassCastException.
     */
    @NonNull
    public final SmartRecyclerView recyclerView;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    /**
     * tvActived and llItemContent are received but not kept; their lookups in bind act only as
     * presence checks.
     */
    private SmartListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull SmartRecyclerView rvUserVideoList2,
            @NonNull CustomTabLayout tabLayout,
            @NonNull TextView tvActived,
            @NonNull MySmartRefreshLayout userVideoRefreshLayout,
            @NonNull LinearLayout llItemContent
    ) {
        this.rootView = rootView;
        this.recyclerView = rvUserVideoList2;
        this.tabLayout = tabLayout;
        this.refreshLayout = userVideoRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartListBinding2 bind(@NonNull View view) {
        int id = R.id.recyclerView7;
        SmartRecyclerView recyclerView = (SmartRecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tabLayout4;
        CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.tvActived;
        TextView tvActived = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvActived == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The refresh layout is the view under R.id.refreshLayout3.
        id = R.id.refreshLayout3;
        MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The view under R.id.extraContainer fills the constructor's llItemContent parameter.
        id = R.id.extraContainer;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layout == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        return new SmartListBinding2((LinearLayout) view, recyclerView, tabLayout, tvActived, refreshLayout, layout);
    }

    @NonNull
    public static SmartListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no layout params from a parent.
        return inflateWithParent(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SmartListBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.is_activity_game_choice, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
