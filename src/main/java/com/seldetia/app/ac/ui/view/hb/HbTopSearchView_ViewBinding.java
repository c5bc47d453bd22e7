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
 * Binds the views shared by every top search view. A click on tvFilter calls onClickFilter on the
 * target.
 */
public class HbTopSearchView_ViewBinding implements Unbinder {

	@UiThread
	public HbTopSearchView_ViewBinding(HbTopSearchView target, View source) {
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,
				"field 'ivBack'", ImageView.class);
		View view;
		// Found as a plain View so that one lookup serves both the field and the click listener.
		view = Utils.findRequiredView(source, R.id.tv_filter,
				"field 'tvFilter' and method 'onClickFilter'");
		target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickFilter();
			}
		});
	}

	@Override
	public void unbind() {
	}
}
