/*
 * Wraps a FrameLayout root that has no child views to look up, so bind cannot fail on a missing id
 * and only casts.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_red_packet_detail: a bare frame that holds the detail fragment.
 */
public final class ActivityRedPacketDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityRedPacketDetailBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPacketDetailBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a FrameLayout; no other check is made.
        return new ActivityRedPacketDetailBinding((FrameLayout) rootView);
    }
}
