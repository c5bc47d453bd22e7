package com.seldetia.app.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.seldetia.app.R;

/**
 * The user agreement and privacy policy shown at first start. Only the two buttons close it:
 * agreeing calls onAgreed, declining calls onCancel.
 */
public class AgreementDialog {

    public interface AgreementListener {
        void onAgreed();

        void onCancel();
    }

    private final AgreementListener listener;
    private AlertDialog dialog;

    public AgreementDialog(Activity activity, AgreementListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.agreement_title)
                    .setMessage(R.string.agreement_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.agreement_agree, (d, which) -> listener.onAgreed())
                    .setNegativeButton(R.string.agreement_disagree, (d, which) -> listener.onCancel())
                    .create();
        }
        dialog.show();
    }

    /** Closes the dialog if it is showing (SplashActivity, when it is destroyed). */
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
