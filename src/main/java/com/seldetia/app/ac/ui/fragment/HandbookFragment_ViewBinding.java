/*
 * Connects three views of the fragment's layout to its click methods: title_right opens the animal
 * item list, back finishes the activity and toolbar_action opens the clear confirmation. Each
 * listener is a DebouncingOnClickListener. findRequiredView fails when an id is missing, and its
 * string argument names the method in that error.
 */
package com.seldetia.app.ac.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;

public class HandbookFragment_ViewBinding implements Unbinder {

	@UiThread
	public HandbookFragment_ViewBinding(final HandbookFragment target, View source) {
		View view;
		view = Utils.findRequiredView(source, R.id.title_right, "method 'onClickAnimal'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAnimal();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_action, "method 'onClickToolbarAction'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickToolbarAction();
			}
		});
	}

	/**
	 * The constructor stores no references, so there is nothing to release.
	 */
	@Override
	public void unbind() {
	}
}
