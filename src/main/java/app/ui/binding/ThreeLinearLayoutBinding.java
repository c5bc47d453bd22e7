/*
 * Binds a layout whose LinearLayout root holds three TintLinearLayout sections found by id. The
 * one-argument inflate delegates to the three-argument form, which inflates, optionally attaches
 * and then calls bind. bind resolves firstLayout2, secondLayout and thirdLayout in that order and
 * throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

/**
 * 三段式竖向布局绑定。
 */
public final class ThreeLinearLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TintLinearLayout firstLayout;

    @NonNull
    public final TintLinearLayout secondLayout;

    @NonNull
    public final TintLinearLayout thirdLayout;

    private ThreeLinearLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull TintLinearLayout firstLayout,
            @NonNull TintLinearLayout secondLayout,
            @NonNull TintLinearLayout thirdLayout
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, the layout's root layout attributes are not turned into layout
        // parameters, so the caller supplies them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeLinearLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // attachToRoot is not forwarded: inflate gets false so it returns the new view, and
        // addView does the attaching, which keeps bind working on that view rather than on root.
        View view = inflater.inflate(R.layout.layout_channel_mgr_header, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ThreeLinearLayoutBinding bind(@NonNull View view) {
        // Set before each lookup so the exception after the block reports the id that failed.
        int id;
        missingId:
        {
            id = R.id.firstLayout2;
            TintLinearLayout firstLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            TintLinearLayout secondLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.thirdLayout;
            TintLinearLayout thirdLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, id);
            if (thirdLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so any LinearLayout subclass, including the tint
            // variant, is accepted as root.
            return new ThreeLinearLayoutBinding(
                    (LinearLayout) view,
                    firstLayout,
                    secondLayout,
                    thirdLayout
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
