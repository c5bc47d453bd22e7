/*
 * Account check that comes before joining the queue on island 10000. After the current user's info
 * loads, it dismisses the loading dialog and opens the join dialog only when the user has a
 * non-empty acNo. A missing reply, user or acNo instead shows a confirm dialog that opens the
 * primary web gadget. An error dismisses the loading dialog and toasts the message.
 */
package com.seldetia.app.ac.ui.activity;

import android.text.TextUtils;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import app.nav.AppNavigator;

import kotlin.Unit;

class UserInfoCheckCallback implements ResultCallback<UserInfoResultEntity> {
    final AcMarketLineActivity owner;

    UserInfoCheckCallback(AcMarketLineActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errno, String error) {
        this.owner.dismissLoadingDialog();
        ToastUtils2.show(error);
    }

    @Override
    public void onFinish(UserInfoResultEntity result) {
        this.owner.dismissLoadingDialog();
        if (result == null || result.user == null || TextUtils.isEmpty(result.user.acNo)) {
            SimpleDialogUtils.showDefaultConfirmDialog(this.owner.activity, this.owner.getString(R.string.stock_apply_web), dialog -> onGoToSetup(dialog));
            return;
        }

        this.owner.lineActions.showNewLineDialog();
    }

    private Unit onGoToSetup(MaterialDialog dialog) {
        AppNavigator.getInstance().gotoPrimaryWebGadget(this.owner.activity);
        dialog.dismiss();
        return null;
    }
}
