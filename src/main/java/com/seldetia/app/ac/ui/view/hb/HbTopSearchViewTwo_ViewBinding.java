/*
 * Binds this header's query box, dropdown group and two ticks after the shared base binding; a
 * missing id fails at bind time with the quoted field name.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;

import butterknife.internal.Utils;

public class HbTopSearchViewTwo_ViewBinding extends HbTopSearchView_ViewBinding {

	@UiThread
	public HbTopSearchViewTwo_ViewBinding(HbTopSearchViewTwo target, View source) {
		super(target, source);

		target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", HbTextSearchView.class);
		target.vgSearch = Utils.findRequiredViewAsType(source, R.id.vg_search,
				"field 'vgSearch'", HbSearchViewGroup.class);
		target.tickHad = Utils.findRequiredViewAsType(source, R.id.tick_had, "field 'tickHad'", HbTicketView.class);
		target.tickFollowed = Utils.findRequiredViewAsType(source, R.id.tick_followed, "field 'tickFollowed'", HbTicketView.class);
	}
}
