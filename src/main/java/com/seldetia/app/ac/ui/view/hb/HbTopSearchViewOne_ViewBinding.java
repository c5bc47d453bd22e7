/*
 * Binds this header's controls on top of the shared base binding and connects the price button to
 * onClickPrice. The price view is looked up once as a plain View, so the same instance can be cast
 * into the field and also given the click listener.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HbTopSearchViewOne_ViewBinding extends HbTopSearchView_ViewBinding {

	@UiThread
	public HbTopSearchViewOne_ViewBinding(HbTopSearchViewOne target, View source) {
		super(target, source);

		target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query,
				"field 'tvQuery'", HbTextSearchView.class);
		target.vgSearch = Utils.findRequiredViewAsType(source, R.id.vg_search,
				"field 'vgSearch'", HbSearchViewGroup.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_price,
				"field 'tvPrice' and method 'onClickPrice'");
		target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
		// ButterKnife's debouncing listener ignores a click that arrives before the previous
		// click's frame has passed. It then calls onClickPrice, which is package-private and
		// reachable because this class is in the same package.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickPrice();
			}
		});

		target.tickNoHave = Utils.findRequiredViewAsType(source, R.id.tick_no_have, "field 'tickNoHave'", HbTicketView.class);
		target.tickCanCatch = Utils.findRequiredViewAsType(source, R.id.tick_can_catch, "field 'tickCanCatch'", HbTicketView.class);
	}
}
