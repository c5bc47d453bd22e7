/*
 * Binds R.layout.is_reply_answer_viewpage_view, a ConstraintLayout root, to a nested
 * DialogCancelBinding for the header view, plus a tab title and a ViewPager2. inflate builds the
 * tree and passes its root to bind. bind finds the header view and wraps it with
 * DialogCancelBinding.bind. It then checks the remaining three IDs in order and either builds the
 * binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A binding object, not a view; reach the header's own children through its fields.
     */
    @NonNull
    public final DialogCancelBinding headerInclude;

    /**
     * Resolved from R.id.tabTitle2; pager below comes from R.id.pager.
     */
    @NonNull
    public final TintTextView tabTitle;

    @NonNull
    public final ViewPager2 pager;

    private ViewPagerBinding(@NonNull ConstraintLayout root, @NonNull DialogCancelBinding headerInclude,
            @NonNull FrameLayout extraLayout, @NonNull TintTextView tabTitle, @NonNull ViewPager2 pager) {
        this.root = root;
        this.headerInclude = headerInclude;
        this.tabTitle = tabTitle;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the ConstraintLayout root reaches bind; when attachToParent is
        // true, it is added to parent explicitly.
        View root = inflater.inflate(R.layout.is_reply_answer_viewpage_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                // The header is bound as soon as its view is found, before the later lookups run;
                // no try block surrounds this call, so any exception thrown by
                // DialogCancelBinding.bind propagates out of this method unchanged.
                DialogCancelBinding headerInclude = DialogCancelBinding.bind(headerView);
                id = R.id.extraLayout3;
                FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                if (extraLayout != null) {
                    id = R.id.tabTitle2;
                    TintTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tabTitle != null) {
                        id = R.id.pager;
                        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            // rootView must be a ConstraintLayout, or this cast throws
                            // ClassCastException after all lookups succeed.
                            return new ViewPagerBinding((ConstraintLayout) rootView, headerInclude, extraLayout, tabTitle, pager);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
