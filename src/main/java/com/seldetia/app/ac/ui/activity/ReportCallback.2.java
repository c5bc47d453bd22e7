package com.seldetia.app.ac.ui.activity;

import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.logic.ResultCallback;

/**
 * Shows a success toast when a report finishes. Errors stay silent, and the activity argument is
 * not kept.
 */
class ReportCallback implements ResultCallback<ReportResultEntity> {
    ReportCallback(AcUserPageActivity acUserPageActivity) {
    }

    @Override
    public void onError(int resultCode, String error) {
    }

    @Override
    public void onFinish(ReportResultEntity data) {
        ToastUtils2.showTextRes(R.string.ac_msg_report_success);
    }
}
