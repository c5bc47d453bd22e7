package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import viewbinder.ClickListener;
import viewbinder.ViewFinder;

/**
 * Wires each clickable view of the channel edit screen to a no-argument handler on the target
 * activity. The text passed with each id names the method that view is bound to.
 */
public final class IsChannelEditActivity_ViewBinding implements Unbinder {
  @UiThread
  public IsChannelEditActivity_ViewBinding(IsChannelEditActivity target, View source) {
    // One local is reused for every lookup. Each listener captures only target, never the view, so
    // reassigning it does not change earlier listeners.
    View view;
    view = ViewFinder.findRequiredView(source, 2131363175, "method 'onClickNotifySetting'");
    // The clicked view passed to doClick is ignored. Which handler runs depends only on which
    // listener was attached to which id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotifySetting();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131363189, "method 'onClickTopList'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopList();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131363163, "method 'onClickInvite'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364968, "method 'onClickTitle'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364834, "method 'onClickGroup'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroup();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364722, "method 'onClickNotice'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364791, "method 'onClickChannelMaster'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelMaster();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364911, "method 'onClickPermPub'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPermPub();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364724, "method 'onClickPermRead'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPermRead();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364763, "method 'onClickAdvPermPub'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdvPermPub();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364744, "method 'onClickSpeakLimit'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeakLimit();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364807, "method 'onClickDelete'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131362580, "method 'onClickChannelIcon'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelIcon();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364992, "method 'onClickVoicePassword'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoicePassword();
      }
      
      
    });
    view = ViewFinder.findRequiredView(source, 2131364760, "method 'onClickVoiceLimit'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceLimit();
      }
      
      
    });
  }
  
  /**
   * This binding keeps no fields; the constructor only sets listeners on the views. There is
   * nothing here to clear.
   */
  @Override
  public void unbind() {
  }
}
