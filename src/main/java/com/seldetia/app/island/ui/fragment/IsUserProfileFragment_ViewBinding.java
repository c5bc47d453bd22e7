/*
 * Attaches a click listener to each of ten views found by id in IsUserProfileFragment's layout,
 * and each listener calls one of the fragment's click methods. They are ButterKnife debouncing
 * listeners, which share one enabled flag: after any of them fires, further clicks on any bound
 * view are dropped until a re-enable posted to the main thread runs. unbind does nothing, so the
 * listeners and their references to the fragment stay on the views.
 */
package com.seldetia.app.island.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsUserProfileFragment_ViewBinding implements Unbinder {
  @UiThread
  public IsUserProfileFragment_ViewBinding(IsUserProfileFragment target, View source) {
    // One local is reused for every lookup; each listener captures target directly.
    View view;
    // findRequiredView throws when the id is absent, so construction stops at the first missing
    // view and later views get no listener.
    view = Utils.findRequiredView(source, R.id.textThirteen, "method 'onClickUserID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserID();
      }
    });
    view = Utils.findRequiredView(source, R.id.dongBox, "method 'onClickFollowedList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowedList();
      }
    });
    view = Utils.findRequiredView(source, R.id.dong, "method 'onClickFollowList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRight2, "method 'onClickvgCommonGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickvgCommonGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIcon, "method 'onClickGameAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGameAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.levelContent, "method 'onClickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.textTwelve, "method 'onClickUserEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar5, "method 'onClickAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.findViewById62, "method 'onClickFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.child3, "method 'onClickChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChat();
      }
    });
  }

  /**
   * The constructor keeps no reference in this object, so there is no field to clear.
   */
  @Override
  public void unbind() {
  }
}
