/*
 * Bottom-style popup configured through PopupBuilderHost with no shadow background; an outside tap
 * does not close it, the back key does. Tapping the cover view finishes the hosting activity
 * instead of only closing the popup.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldetia.app.ui.base.BasePopupWindow;

import popup.PopupBuilderHost;

import app.ui.binding.ImageOnlyBinding;

public class IslandUserPrivateDialog extends BasePopupWindow {
    private ImageOnlyBinding binding;
    private Activity activity;

    public IslandUserPrivateDialog(@NonNull Activity activity) {
        super(activity, false, true);
        // The builder is configured and handed this popup through asCustom; its return value is
        // not kept.
        new PopupBuilderHost.PopupBuilder(activity)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(this);
        this.activity = activity;
        // The view is inflated against bottomPopupContainer without attaching. setView then installs the
        // root.
        binding = ImageOnlyBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        binding.cover.setOnClickListener(this::onClickClose);
    }

    private void onClickClose(View view) {
        // The whole activity ends, not only this popup.
        activity.finish();
    }
}
