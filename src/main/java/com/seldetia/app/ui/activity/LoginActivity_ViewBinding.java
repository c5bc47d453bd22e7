package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import v1.ClickListener;
import v1.ViewFinder;

public class LoginActivity_ViewBinding implements Unbinder {

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    View view;
    // first_button shows the selected country code. Tapping it opens the country list, whose
    // result returns through onActivityResult.
    view = ViewFinder.findRequiredView(source, R.id.first_button, "method 'onClickArea'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArea();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.third_button, "method 'onClickGetVerificationCode'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetVerificationCode();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_second, "method 'onClickBack'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.linear_second, "method 'onClickNormalLoginWrap'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalLoginWrap();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_fifth, "method 'onClickPhoneClear'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneClear();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_sixth, "method 'onClickVerificationCodeClear'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerificationCodeClear();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_third, "method 'onClickPasswordClear'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordClear();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.image_fourth, "method 'onClickPassWordShow'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPassWordShow();
      }
    });
    // second_button reaches the same login method as the keyboard action on firstInput.
    view = ViewFinder.findRequiredView(source, R.id.second_button, "method 'onClickNormalLogin'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalLogin();
      }
    });
  }

  /**
   * unbind clears nothing. The listeners set above stay attached to their views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
