/*
 * Resolves a header LinearLayout, a RecyclerView and two TintTextViews inside an existing view
 * rooted in a TintLinearLayout. Only bind is provided, so the view must already be inflated.
 * Lookups run in field order and stop at the first ID not found, throwing a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class RecyclerListBinding8 implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView footerText;

    private RecyclerListBinding8(
            @NonNull TintLinearLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TintTextView titleText,
            @NonNull TintTextView footerText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    @NonNull
    public static RecyclerListBinding8 bind(@NonNull View view) {
        // viewId carries the current ID out of the nested checks. For example, if recyclerView3 is
        // absent, the message names recyclerView3 and the two text lookups never run.
        int viewId = R.id.recyclerList8HeaderLayout;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (headerLayout != null) {
            viewId = R.id.recyclerView3;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {
                viewId = R.id.titleText6;
                TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                if (titleText != null) {
                    viewId = R.id.recyclerList8FooterText;
                    TintTextView footerText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                    if (footerText != null) {
                        // The root cast happens only after all four children are found, so a wrong
                        // root type surfaces as a ClassCastException, not as the missing-view
                        // error.
                        return new RecyclerListBinding8((TintLinearLayout) view, headerLayout, recyclerView, titleText, footerText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
