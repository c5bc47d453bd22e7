/*
 * Connects IsPostEditLinkActivity's toolbar action view to its toolbarAction field. It routes taps
 * on that view to onClickToolbarAction and taps on the video card to onClickVideo.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

public class IsPostEditLinkActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public IsPostEditLinkActivity_ViewBinding(IsPostEditLinkActivity target,
      View source) {
    super(target, source);

    // Both views are required, so a missing id throws during binding. DebouncingOnClickListener
    // drops a tap that arrives right after another, which limits repeated publish or play
    // requests.
    View actionView = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction' and method 'onClickToolbarAction'");
    target.toolbarAction = Utils.castView(actionView, R.id.toolbar_action, "field 'toolbarAction'", TextView.class);
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbarAction();
      }
    });
    Utils.findRequiredView(source, R.id.cardView, "method 'onClickVideo'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
  }
}
