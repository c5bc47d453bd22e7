/*
 * Shows the account-deletion notice and allows the next step only after an agreement checkbox is
 * ticked. The layout is inflated through view binding, while clicks arrive through the generated
 * ButterKnife binding. The destroy action goes ahead only when the checkbox flag is set, and it
 * forwards the account data received in the intent to the security verification screen.
 */
package com.seldetia.app.ui.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;

import app.nav.AppNavigator;
import app.ui.binding.HtmlItemBinding;

import butterknife.OnClick;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.base.ToolbarActivity;

import toast.ToastUtils2;

import annotation.BindingAnnotation;

@BindingAnnotation
public class AccountDeleteActivity extends ToolbarActivity {
	public static SparseBooleanArray selectedItems = new SparseBooleanArray(2);
	/**
	 * Starts false, so the destroy action only shows a toast until the checkbox has been toggled
	 * an odd number of times.
	 */
	boolean agreementChecked = false;
	private HtmlItemBinding binding;
	private AccountLogic accountLogic;

	private void initViews() {
		setTitle("注销账号");
		binding.content.setTextHtml(getString(R.string.account_destroy_tips));
	}


	@OnClick
	public void onClickAgreement() {
		AppNavigator.getInstance().gotoWebPageByUrl(activity, "帐号注销协议",
				"https://static.app.example/static_vue/animal_cross-cancel_agreement.html");
	}


	@OnClick
	public void onClickDestroy() {
		if (agreementChecked) {
			if (getIntent() == null) {
				return;
			}
			// These extras must be supplied by whoever started the activity; a missing one comes
			// back as null and is passed on as null.
			BindThirdAccountStatusDataEntity btasdataEntity = (BindThirdAccountStatusDataEntity) getIntent().getSerializableExtra("btasdataEntity");
			String phone = getIntent().getStringExtra("phone");
			String cc = getIntent().getStringExtra("countryCode");
			AppNavigator.getInstance().gotoAccountSecurityVerify(activity, btasdataEntity, cc, phone);
		} else {
			ToastUtils2.show("未勾选我已阅读并同意《帐号注销协议》");
		}
	}

	@OnClick
	void onClickIvChoice() {
		// The flag, the icon and the label's enabled state change together, keeping what is shown
		// in step with what onClickDestroy checks.
		agreementChecked = !agreementChecked;
		binding.icon.setImageResource(agreementChecked ? R.drawable
				.vector_icon_checked_square : R.drawable.vector_icon_uncheck_square);
		binding.label.setEnabled(agreementChecked);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// binding must be assigned before initViews runs, since initViews writes into
		// binding.content.
		binding = HtmlItemBinding.inflate(LayoutInflater.from(activity));
		setContentView(binding.getRoot());

		addLogic(accountLogic = LogicFactory.createAccountLogic(activity));
		initViews();

	}


}
