/*
 * Binds the toolbar_action view to the activity's toolbarAction field and sends its clicks to
 * onClickToolbarAction, after the base binding has run.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostEditImageActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public IsPostEditImageActivity_ViewBinding(final IsPostEditImageActivity target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails if the layout lacks toolbar_action, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction' and method 'onClickToolbarAction'");
    target.toolbarAction = Utils.castView(view, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbarAction();
      }
    });
  }
}
