/*
 * Binds IsPostActivity's views. After the base binding handles the shared toolbar, it stores the
 * more-button and title-image views on the target and routes debounced clicks to
 * onClickToolbarMore and onClickJoin.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public IsPostActivity_ViewBinding(final IsPostActivity target, View source) {
    super(target, source);

    View view;
    // A required lookup throws if the id is missing from source, so a layout without this view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.extraLayout4, "method 'onClickToolbarMore'");
    target.toolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickTarget) {
        target.onClickToolbarMore();
      }
    });
    target.toolbarTitleIv = Utils.findRequiredViewAsType(source, R.id.actionImage, "field 'toolbarTitleIv'", TintImageView.class);
    // Only a click listener is attached here, and no target field keeps this view.
    view = Utils.findRequiredView(source, R.id.secondLabel3, "method 'onClickJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickTarget) {
        target.onClickJoin();
      }
    });
  }
}
