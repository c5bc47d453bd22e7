/*
 * Connects four buttons in the animal detail layout to the like, reside, follow and share handlers
 * of AcHbItemAnimalActivity. Each view is found with findRequiredView, which fails with the given
 * description if the id is absent from the layout. Each then gets a DebouncingOnClickListener,
 * which filters rapid repeat clicks.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

public class AcHbItemAnimalActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public AcHbItemAnimalActivity_ViewBinding(final AcHbItemAnimalActivity target, View source) {
    super(target, source);

    View view;
    // The like button; its handler updates the liked flag, the heart icon and the popularity
    // count.
    view = Utils.findRequiredView(source, R.id.btn_ac_normal_animal_amiibo_like, "method 'onClickLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ac_normal_animal_amiibo_reside, "method 'onClickReside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReside();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ac_normal_animal_amiibo_follow, "method 'onClickFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow();
      }
    });
    // The share button uses a common id; its handler shares the loaded animal and its picture.
    view = Utils.findRequiredView(source, R.id.btn_ac_common_share, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
  }
}
