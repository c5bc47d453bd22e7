package com.seldetia.app.island.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import v1.ClickListener;
import v1.ViewFinder;

/**
 * Wires click handlers on views in source to IsUserProfileFragment methods.
 */
public class IsUserProfileFragment_ViewBinding implements Unbinder {
  @UiThread
  public IsUserProfileFragment_ViewBinding(IsUserProfileFragment target, View source) {
    // One local variable is reused for each lookup. Every listener calls target directly, so each
    // click goes to the target method named in the quoted text.
    View view;
    // Each lookup is followed by setting that view's click listener. Adding a handler means adding
    // a lookup and a listener pair with the view id and the target method name.
    view = ViewFinder.findView(source, 2131364627, "method 'onClickUserID'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserID();
      }
    });
    view = ViewFinder.findView(source, 2131364821, "method 'onClickFollowedList'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowedList();
      }
    });
    view = ViewFinder.findView(source, 2131364820, "method 'onClickFollowList'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowList();
      }
    });
    view = ViewFinder.findView(source, 2131364798, "method 'onClickvgCommonGroup'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickvgCommonGroup();
      }
    });
    view = ViewFinder.findView(source, 2131364303, "method 'onClickGameAdd'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGameAdd();
      }
    });
    view = ViewFinder.findView(source, 2131364410, "method 'onClickLogin'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    view = ViewFinder.findView(source, 2131364626, "method 'onClickUserEdit'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserEdit();
      }
    });
    view = ViewFinder.findView(source, 2131362760, "method 'onClickAvatar'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    view = ViewFinder.findView(source, 2131364288, "method 'onClickFollow'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollow();
      }
    });
    view = ViewFinder.findView(source, 2131364226, "method 'onClickChat'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChat();
      }
    });
  }
}
