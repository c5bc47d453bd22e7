/*
 * Binds a layout rooted in a TintConstraintLayout that holds a ViewPager2 and a row with two text
 * tabs. inflate creates it from R.layout.dialog_light_on_list and passes the result to bind. bind
 * checks the four required children by id in a fixed order. It either constructs the binding or
 * throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class PagerTabsBinding implements ViewBinding {
    @NonNull
    public final TintTextView firstTab;

    @NonNull
    public final TintTextView secondTab;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    private final TintConstraintLayout root;

    private PagerTabsBinding(@NonNull TintConstraintLayout root, @NonNull ViewPager2 viewPager,
            @NonNull TintLinearLayout tabLayout, @NonNull TintTextView firstTab,
            @NonNull TintTextView secondTab) {
        this.root = root;
        this.viewPager = viewPager;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    /**
     * Checks run viewPager, tabLayout, firstTab, extraText4; the view stored as secondTab is the
     * one with id extraText4. A root that is not a TintConstraintLayout makes the cast in the
     * return throw ClassCastException, but only after all four lookups have succeeded.
     */
    @NonNull
    public static PagerTabsBinding bind(@NonNull View rootView) {
        // On leaving the block, id holds the id of the first required view that was not found.
        int id;
        missingId: {
            // findChildViewById searches below rootView. A match of another class makes this
            // assignment throw ClassCastException rather than yield null.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                id = R.id.viewPager;
                break missingId;
            }
            TintLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                id = R.id.tabLayout;
                break missingId;
            }
            TintTextView firstTab = ViewBindings.findChildViewById(rootView, R.id.firstTab);
            if (firstTab == null) {
                id = R.id.firstTab;
                break missingId;
            }
            TintTextView secondTab = ViewBindings.findChildViewById(rootView, R.id.extraText4);
            if (secondTab == null) {
                id = R.id.extraText4;
                break missingId;
            }
            return new PagerTabsBinding((TintConstraintLayout) rootView, viewPager, tabLayout,
                    firstTab, secondTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the returned view is the layout root. Attaching, if asked, is done
        // next with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_light_on_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TintConstraintLayout getRoot() {
        return root;
    }
}
