/*
 * Binds the R.layout.ac_activity_market_line layout under a LinearLayout root, exposing a Button,
 * an EditText, a RecyclerView and a MySmartRefreshLayout. Each inflate overload builds the tree
 * and optionally attaches it. It then passes the tree to bind, which looks up the four children in
 * order and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private RefreshListBinding2(
        @NonNull LinearLayout rootView,
        @NonNull Button confirmButton,
        @NonNull EditText editText,
        @NonNull RecyclerView recyclerView,
        @NonNull MySmartRefreshLayout refreshLayout
    ) {
        // Only bind reaches this constructor, so the four view fields are never null once an
        // instance exists.
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View view) {
        // The Button stored as confirmButton is looked up under R.id.backButton, and the list and
        // refresh layout under recyclerView7 and refreshLayout3. Keep these ids in step with the
        // layout, since the field names do not follow them.
        int id = R.id.backButton;
        Button confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = R.id.editText2;
            EditText editText = ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.recyclerView7;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.refreshLayout3;
                    MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        // The root is cast without a check, so a root that is not a LinearLayout
                        // throws ClassCastException even after all four lookups succeeded.
                        return new RefreshListBinding2(
                            (LinearLayout) view,
                            confirmButton,
                            editText,
                            recyclerView,
                            refreshLayout
                        );
                    }
                }
            }
        }
        // id holds the id of the lookup that failed; if backButton and editText2 are found but
        // recyclerView7 is not, the message names recyclerView7.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form yields a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not parent, is returned to bind;
        // attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.ac_activity_market_line, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
