package com.seldetia.app.ui.activity.user;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;
import com.seldetia.app.ui.common.custom.CropView;

import viewbind.ClickListener;
import viewbind.ViewFinder;

public class CropActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, View source) {
        super(target, source);

        View view;
        target.mCutView = ViewFinder.findViewAsType(source, R.id.viewCutView, "field 'mCutView'", CropView.class);
        // Save starts the background crop. Cancel at 184 closes the screen without setting a
        // result, so the caller gets RESULT_CANCELED.
        view = ViewFinder.findView(source, R.id.tvSave, "method 'saveImage'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.saveImage();
            }
        });
        view = ViewFinder.findView(source, R.id.tvCancel, "method 'finish'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finish();
            }
        });
    }
}
