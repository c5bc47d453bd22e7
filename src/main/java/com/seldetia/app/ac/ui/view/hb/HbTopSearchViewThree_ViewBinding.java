/*
 * Binds this header's query box, three ticks and tips text on top of the shared base binding. Each
 * lookup fails with the quoted field name when the id is missing from the layout.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;

import butterknife.internal.Utils;

public class HbTopSearchViewThree_ViewBinding extends HbTopSearchView_ViewBinding {

	@UiThread
	public HbTopSearchViewThree_ViewBinding(HbTopSearchViewThree target, View source) {
		// Assigns the shared back and filter views before the subclass fields.
		super(target, source);

		target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", HbTextSearchView.class);
		target.tickNoHave = Utils.findRequiredViewAsType(source, R.id.tick_no_have, "field 'tickNoHave'", HbTicketView.class);
		target.tickMount = Utils.findRequiredViewAsType(source, R.id.tick_mount, "field 'tickMount'", HbTicketView.class);
		target.tickDonate = Utils.findRequiredViewAsType(source, R.id.tick_donate, "field 'tickDonate'", HbTicketView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
	}
}
