/*
 * Binds a layout rooted in a TintLinearLayout and exposes only that root. bind succeeds only if a
 * RelativeLayout with R.id.simpleLayoutExtraLayout is found among the descendants. Besides the
 * usual three-argument inflate, there is a one-argument form that inflates without any parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class SimpleLayoutBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    private SimpleLayoutBinding(@NonNull TintLinearLayout rootView, @NonNull RelativeLayout extraLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public static SimpleLayoutBinding bind(@NonNull View view) {
        int viewId = R.id.simpleLayoutExtraLayout;
        RelativeLayout extraLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
        if (extraLayout != null) {
            return new SimpleLayoutBinding((TintLinearLayout) view, extraLayout);
        }
        // Thrown when the RelativeLayout is absent. The message always names
        // simpleLayoutExtraLayout, the only ID checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root gets no layout params from a parent.
        // The caller must supply them when adding the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root is returned. When parent is non-null, it still shapes
        // the root's layout params.
        View view = inflater.inflate(R.layout.activity_do_do_web_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
