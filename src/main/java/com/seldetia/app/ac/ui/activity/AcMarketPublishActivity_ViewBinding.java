/*
 * Wires three views to the activity's click handlers: two views both toggle the private setting
 * and one opens the expire picker. Each view is looked up with findRequiredView and gets a
 * DebouncingOnClickListener that calls the handler on the target passed in.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
		// Both private-type views call the same handler, so tapping either one flips the flag.
		view = Utils.findRequiredView(
				source, R.id.panel_third, "method 'onClickPrivateType'");

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickPrivateType();
			}
		});

		view = Utils.findRequiredView(
				source, R.id.select_panel, "method 'onClickPrivateType'");

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickPrivateType();
			}
		});

		view = Utils.findRequiredView(
				source, R.id.label_one, "method 'onClickExpire'");

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickExpire();
			}
		});
	}
}
