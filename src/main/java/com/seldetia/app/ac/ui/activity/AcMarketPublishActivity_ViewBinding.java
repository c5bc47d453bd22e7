package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import bind.ClickListener;
import bind.ViewFinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

public class AcMarketPublishActivity_ViewBinding
		extends BaseToolbarSwipeBackActivity_ViewBinding
{
	@UiThread
	public AcMarketPublishActivity_ViewBinding(
			final AcMarketPublishActivity target,
			View source)
	{
		super(target, source);

		View view;
		// Both this panel and select_panel toggle private and public.
		view = ViewFinder.findRequiredView(
				source, R.id.panel_third, "method 'onClickPrivateType'");

		view.setOnClickListener(new ClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickPrivateType();
			}
		});

		view = ViewFinder.findRequiredView(
				source, R.id.select_panel, "method 'onClickPrivateType'");

		view.setOnClickListener(new ClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickPrivateType();
			}
		});

		// Tapping the expire label opens the time picker.
		view = ViewFinder.findRequiredView(
				source, R.id.label_one, "method 'onClickExpire'");

		view.setOnClickListener(new ClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickExpire();
			}
		});
	}
}
