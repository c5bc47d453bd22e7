/*
 * Binds this header's own controls after the base binding has assigned the shared back button and
 * filter views. Each lookup finds the view by id and casts it to the field's type, failing with
 * the quoted field name if the layout lacks that id. None of these assignments reads another, so
 * their order does not matter.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

import butterknife.internal.Utils;

public class HbTopSearchViewFour_ViewBinding extends HbTopSearchView_ViewBinding {

	@UiThread
	public HbTopSearchViewFour_ViewBinding(HbTopSearchViewFour target, View source) {
		super(target, source);

		target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", HbTextSearchView.class);
		target.tlTypes = Utils.findRequiredViewAsType(source, R.id.tl_types, "field 'tlTypes'", CustomTabLayout.class);
		target.tickHave = Utils.findRequiredViewAsType(source, R.id.tick_have, "field 'tickHave'", HbTicketView.class);
		target.tickNoHave = Utils.findRequiredViewAsType(source, R.id.tick_no_have, "field 'tickNoHave'", HbTicketView.class);
		target.tickWant = Utils.findRequiredViewAsType(source, R.id.tick_want, "field 'tickWant'", HbTicketView.class);
		target.tickExchange = Utils.findRequiredViewAsType(source, R.id.tick_exchange, "field 'tickExchange'", HbTicketView.class);
		target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
		// vgExtra is required, so a layout without vg_extra fails here at bind time rather than
		// later in setSearchType.
		target.vgExtra = Utils.findRequiredViewAsType(source, R.id.vg_extra, "field 'vgExtra'", ViewGroup.class);
	}
}
