/*
 * Binds or inflates R.layout.dialog_call_back_form, a layout with a LinearLayout root, and exposes
 * a container, a NestedScrollView and four text views. Ids come from com.luck.picture.lib.R except
 * the last text view, which uses com.seldetia.app.data.R.id.tvTitle. bind resolves nine ids in
 * order and throws a NullPointerException naming the first absent one. inflate inflates without
 * attaching, optionally adds the root to parent, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.luck.picture.lib.R;

public final class ScrollContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view under R.id.linearEmpty.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * The four text fields map to ids by position, not by name: titleView from titleText6,
     * timeView from subtitleText4, detailView from btnSend and tipView from the data module's
     * tvTitle.
     */
    @NonNull
    public final TintTextView titleView;
    @NonNull
    public final TintTextView timeView;
    @NonNull
    public final TintTextView detailView;
    @NonNull
    public final TintTextView tipView;

    /**
     * Keeps six of the nine looked-up views; fl, ivBack and linearHeader are accepted but not
     * stored, so their lookups only require them to exist.
     */
    private ScrollContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout fl,
            @NonNull TintImageView ivBack,
            @NonNull LinearLayout linearEmpty,
            @NonNull LinearLayout linearHeader,
            @NonNull NestedScrollView scrollView,
            @NonNull TintTextView tvDesc,
            @NonNull TintTextView tvSubTitle,
            @NonNull TintTextView tvTitle,
            @NonNull TintTextView tvWarn
    ) {
        this.rootView = rootView;
        this.container = linearEmpty;
        this.scrollView = scrollView;
        this.titleView = tvDesc;
        this.timeView = tvSubTitle;
        this.detailView = tvTitle;
        this.tipView = tvWarn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View view) {
        int id = R.id.frameContainer3;
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (fl == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.headerIcon;
        TintImageView ivBack = (TintImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.linearEmpty;
        LinearLayout linearEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearEmpty == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.bottomLayout2;
        LinearLayout linearHeader = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearHeader == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // The local names tvDesc, tvSubTitle, tvTitle and tvWarn do not match the fields they end
        // up in; follow the constructor parameters to trace them.
        id = R.id.titleText6;
        TintTextView tvDesc = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvDesc == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.subtitleText4;
        TintTextView tvSubTitle = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvSubTitle == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        id = R.id.btnSend;
        TintTextView tvTitle = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvTitle == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        // This id is qualified with the data module's R, unlike every other id in bind.
        id = com.seldetia.app.data.R.id.tvTitle;
        TintTextView tvWarn = (TintTextView) ViewBindings.findChildViewById(view, id);
        if (tvWarn == null) {
            String res = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(res));
        }

        return new ScrollContentBinding((LinearLayout) view, fl, ivBack, linearEmpty, linearHeader, scrollView, tvDesc, tvSubTitle, tvTitle, tvWarn);
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_call_back_form, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
