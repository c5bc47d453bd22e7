/*
 * Binds CropActivity to its layout. It finds the crop view by id and stores it in mCutView. It
 * also links the save and cancel views to saveImage and finish. Butter Knife's required lookups
 * throw if an id is missing from the layout.
 */
package com.seldetia.app.ui.activity.user;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;
import com.seldetia.app.ui.common.custom.CropView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CropActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, View source) {
        super(target, source);

        View view;
        target.mCutView = Utils.findRequiredViewAsType(source, R.id.viewCutView, "field 'mCutView'", CropView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'saveImage'");
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on save
        // doesn't start two crop tasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.saveImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finish();
            }
        });
    }
}
