/*
 * Holds the root LinearLayout of an already inflated screen, together with an image view and a
 * RecyclerView found beneath it; bind is the only factory, and it checks iv_require before
 * list_view.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding of activity_privacy_setting: the privacy switch and the list of chosen islands.
 */
public final class ActivityPrivacySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRequire;

    @NonNull
    public final RecyclerView listView;

    private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRequire, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.ivRequire = ivRequire;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If iv_require is absent, the search stops here and list_view is never looked up, so
            // the error names iv_require even when both views are missing.
            id = R.id.iv_require;
            ImageView ivRequire = ViewBindings.findChildViewById(rootView, id);
            if (ivRequire == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // The cast assumes the root of the layout is a LinearLayout; any other root type fails
            // with ClassCastException.
            return new ActivityPrivacySettingBinding((LinearLayout) rootView, ivRequire, listView);
        }
        // id still holds the last id tried, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
