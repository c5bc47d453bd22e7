/*
 * Attaches LoginActivity's click handlers to its layout: each view is looked up by id and given a
 * DebouncingOnClickListener that calls exactly one handler. findRequiredView throws when an id is
 * absent, so every listed id must exist in the layout LoginActivity inflates. unbind holds no
 * references and does nothing, so the listeners stay on the views afterwards.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // One local reused for every lookup; each string names the target method for
    // findRequiredView's error message.
    View view;
    view = Utils.findRequiredView(source, R.id.firstButton, "method 'onClickArea'");
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.thirdButton, "method 'onClickGetVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSecond, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearSecond, "method 'onClickNormalLoginWrap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalLoginWrap();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageFifth, "method 'onClickPhoneClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSixth, "method 'onClickVerificationCodeClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerificationCodeClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageThird, "method 'onClickPasswordClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageFourth, "method 'onClickPassWordShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPassWordShow();
      }
    });
    // Both this button and the IME action in LoginActivity reach onClickNormalLogin.
    view = Utils.findRequiredView(source, R.id.secondButton, "method 'onClickNormalLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalLogin();
      }
    });
  }

  /**
   * Nothing to release: the constructor keeps neither the target nor the views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
