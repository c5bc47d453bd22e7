/*
 * Report result handler that toasts a success string when the report completes. The string depends
 * on the constructor used: one for AcMarketLineActivity and one for AcUserPageActivity.
 */
package com.seldetia.app.ac.ui.activity;

import toast.ToastUtils2;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.logic.ResultCallback;

class ReportCallback implements ResultCallback<ReportResultEntity> {

    private final int successText;

    ReportCallback(AcMarketLineActivity activity) {
        successText = R.string.report_success_title;
    }

    ReportCallback(AcUserPageActivity acUserPageActivity) {
        successText = R.string.ac_msg_report_success;
    }

    @Override
    public void onError(int errno, String error) {
    }

    @Override
    public void onFinish(ReportResultEntity entity) {
        ToastUtils2.show(successText);
    }
}
