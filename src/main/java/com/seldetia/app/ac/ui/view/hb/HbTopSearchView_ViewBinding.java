/*
 * Assigns the back button and filter text into every top search view, and routes cat_bar clicks
 * through a debouncing listener to onClickFilter. Subclass bindings call this constructor first,
 * so these shared fields are set before their own lookups run.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views shared by every top search view. A click on cat_bar calls onClickFilter on the
 * target.
 */
public class HbTopSearchView_ViewBinding implements Unbinder {

	@UiThread
	public HbTopSearchView_ViewBinding(HbTopSearchView target, View source) {
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back,
				"field 'ivBack'", ImageView.class);
		target.tvFilter = Utils.findRequiredViewAsType(source, R.id.cate_text, "field 'tvFilter'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.cat_bar, "method 'onClickFilter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickFilter();
			}
		});
	}

	/**
	 * Empty: unbinding clears no fields and removes no listeners.
	 */
	@Override
	public void unbind() {
	}
}
