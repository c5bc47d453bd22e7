/*
 * Wires click handlers on fifteen views of a channel edit screen to no-argument methods of
 * IsChannelEditActivity, using ButterKnife's runtime helpers. The constructor looks up each view
 * by id inside source, which must already hold the inflated layout. It attaches a debouncing
 * listener to each view that forwards the tap to target. Each listener keeps a reference to target
 * for as long as its view holds it, and unbind does no work.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public final class IsChannelEditActivity_ViewBinding implements Unbinder {
  @UiThread
  public IsChannelEditActivity_ViewBinding(IsChannelEditActivity target, View source) {
    // One local is reused for every lookup, since each view only needs to live long enough to
    // receive its listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // quoted text names the bound method in that message. A layout missing any of these ids
    // therefore fails the whole binding here, not at tap time.
    view = Utils.findRequiredView(source, R.id.channelGrid, "method 'onClickNotifySetting'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it on the next main-loop pass. A second tap on any bound view that lands
    // before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured from the constructor parameter, so the tap goes straight to the
        // activity with no view argument.
        target.onClickNotifySetting();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.channelModify, "method 'onClickTopList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopList();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.allFourMode, "method 'onClickInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.groupSecond3, "method 'onClickGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroup();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.tabLayoutPublic, "method 'onClickNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.mySetting, "method 'onClickChannelMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelMaster();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.publicSetting, "method 'onClickPermPub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPermPub();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.settingAllManager, "method 'onClickPermRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPermRead();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.followerMode, "method 'onClickAdvPermPub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdvPermPub();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.settingBlackList, "method 'onClickSpeakLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeakLimit();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.leftContainerLayout, "method 'onClickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.isChannel1, "method 'onClickChannelIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelIcon();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.settingMore, "method 'onClickVoicePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoicePassword();
      }
      
      
    });
    view = Utils.findRequiredView(source, R.id.settingStandardMode, "method 'onClickVoiceLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceLimit();
      }
      
      
    });
  }
  
  /**
   * Has no body, so calling it leaves every listener attached and still pointing at target.
   */
  @Override
  public void unbind() {
  }
}
