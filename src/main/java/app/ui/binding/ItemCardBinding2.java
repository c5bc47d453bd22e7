/*
 * Binds a card layout with a ConstraintLayout root and seven required children: four texts (error,
 * login device, time and title), two images and a RelativeLayout. inflate creates the view from
 * its layout resource and hands the root to bind. bind looks up each child by id in order and
 * throws when one is absent. Callers then reach the views through the public fields, and getRoot
 * gives back the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class ItemCardBinding2 implements ViewBinding {
    @NonNull
    public final TextView errorView;

    /**
     * Bound from the id icon5.
     */
    @NonNull
    public final ImageView failView;

    @NonNull
    public final RelativeLayout flashLayout;

    @NonNull
    public final TextView loginDeviceView;

    /**
     * Bound from the id subtitleText12.
     */
    @NonNull
    public final TextView timeView;

    private ItemCardBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView errorView, @NonNull ImageView failView,
            @NonNull ImageView nextView, @NonNull RelativeLayout flashLayout,
            @NonNull TextView loginDeviceView, @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.failView = failView;
        this.nextView = nextView;
        this.flashLayout = flashLayout;
        this.loginDeviceView = loginDeviceView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The inflater receives parent only so the new root gets layout params generated from it.
     * attachToRoot is false so that inflate returns the new root rather than parent. When
     * attachToParent is true the root is added afterwards, which requires a non-null parent.
     */
    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root;

        root = inflater.inflate(R.layout.dialog_metamask_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding2 bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If nextView is missing, control leaves the chain with
        // id equal to R.id.nextView and the exception message names it.
        int id = R.id.errorView;
        TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, R.id.errorView);
        if (errorView != null) {
            id = R.id.icon5;
            ImageView failView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon5);
            if (failView != null) {
                id = R.id.nextView;
                ImageView nextView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nextView);
                if (nextView != null) {
                    id = R.id.flashLayout;
                    RelativeLayout flashLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.flashLayout);
                    if (flashLayout != null) {
                        id = R.id.loginDeviceView;
                        TextView loginDeviceView = (TextView) ViewBindings.findChildViewById(rootView, R.id.loginDeviceView);
                        if (loginDeviceView != null) {
                            id = R.id.subtitleText12;
                            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText12);
                            if (timeView != null) {
                                id = R.id.tv_title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                if (titleView != null) {
                                    // The cast requires the layout root to be a ConstraintLayout,
                                    // otherwise ClassCastException is thrown after all lookups
                                    // have passed.
                                    return new ItemCardBinding2((ConstraintLayout) rootView, errorView, failView,
                                            nextView, flashLayout, loginDeviceView, timeView, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the thrown exception carries the resource name of
        // the first missing child.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Bound from the id nextView; it is declared below the methods but assigned in the constructor
     * like the other fields.
     */
    @NonNull
    public final ImageView nextView;
}
