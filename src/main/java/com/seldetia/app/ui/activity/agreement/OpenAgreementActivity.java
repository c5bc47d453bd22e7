/*
 * Shows the privacy agreement screen: once the toolbar base activity is created, a fixed layout is
 * inflated and the toolbar title is set to the agreement string.
 */
package com.seldetia.app.ui.activity.agreement;

import android.os.Bundle;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.ToolbarActivity;

public class OpenAgreementActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_agreement_activity);
        setTitle(R.string.privacy_agreement);

    }

}
