package com.seldetia.app.ac.ui.activity;

import toast.ToastUtils;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.logic.ResultCallback;

/**
 * The activity argument is not kept. Errors are silent; success shows a toast.
 */
class ReportCallback implements ResultCallback<ReportResultEntity> {

    ReportCallback(AcMarketLineActivity activity) {
    }

    @Override
    public void onError(int errno, String error) {
    }

    @Override
    public void onFinish(ReportResultEntity entity) {
        ToastUtils.showToast(R.string.report_success_title);
    }
}
