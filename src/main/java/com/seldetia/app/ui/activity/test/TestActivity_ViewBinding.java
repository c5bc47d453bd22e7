/*
 * Wires the buttons of the test screen to their handlers on a TestActivity in the ButterKnife
 * style. The constructor does all of the work: for each button id it finds the required view under
 * source and installs a DebouncingOnClickListener that forwards the click to a method on target.
 * Two buttons each call two handlers, one after the other. Nothing here keeps a reference to the
 * views or the target, and unbind is empty, so the listeners stay attached for as long as the
 * views live.
 */
package com.seldetia.app.ui.activity.test;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread, because it calls setOnClickListener on the views. Every id must be
   * present in source; findRequiredView fails with the quoted description when one is missing, so
   * any button after the missing one gets no listener.
   */
  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    // One variable is reused for each lookup, because each view is needed only until its listener
    // is set.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'onClickJump'");
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it by posting to the main thread. A second tap on any bound button that lands
    // before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJump();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_test, "method 'onClickTestApi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestApi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_debug, "method 'onClickDebug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebug();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_debug_mqtt, "method 'onClickDebugMqtt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDebugMqtt();
      }
    });
    // The description names both handlers because this one button triggers both of them.
    view = Utils.findRequiredView(source, R.id.btn_test_api2, "method 'onClickTestApi2' and method 'onClickTestApi3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickTestApi2 runs first and onClickTestApi3 only after it returns. If the first one
        // throws, the second never runs.
        target.onClickTestApi2();
        target.onClickTestApi3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_dodo, "method 'onClickTestDodo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestDodo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_db, "method 'onClickTestDb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestDb();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_sql, "method 'onClickTestSql'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestSql();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_newer, "method 'onClickResetNewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetNewer();
      }
    });
    // As with every other button, the handler takes no arguments, so the clicked View p0 is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.btn_show_token, "method 'onClickShowToken'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_load_statistics, "method 'onClickTestLoadStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestLoadStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_unbind, "method 'onClickTestUnbindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestUnbindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_destroy, "method 'onClickTestDestroyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestDestroyAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_quest_verify, "method 'onClickTestQuestVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestQuestVerify();
      }
    });
    // Like btn_test_api2, this button calls two handlers: onClickAppMarket and then
    // onClickTencentMarket.
    view = Utils.findRequiredView(source, R.id.btn_app_market, "method 'onClickAppMarket' and method 'onClickTencentMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppMarket();
        target.onClickTencentMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toggle_voice_report, "method 'onClickToggleVoiceReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleVoiceReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_perf, "method 'onClickTestPerf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestPerf();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_noback, "method 'onClickLoginNoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginNoBack();
      }
    });
    // Calls target.onClickSysPerm directly. TestActivityAspectCall, which calls the static
    // testSysPerm, is a separate path.
    view = Utils.findRequiredView(source, R.id.btn_sys_perm, "method 'onClickSysPerm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSysPerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_theme, "method 'onClickSwitchTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwitchTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_verified, "method 'onClickResetVerified'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetVerified();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dodo_webview, "method 'onClickDoDoWebView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoDoWebView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClickTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest();
      }
    });
    // This is the last binding. Adding a button means another findRequiredView and listener pair
    // here, with an id that exists in the layout.
    view = Utils.findRequiredView(source, R.id.btn_jump_voice, "method 'onJumpVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpVoice();
      }
    });
  }

  /**
   * Left empty: no listeners are cleared and no fields are nulled. Calling unbind any number of
   * times has no effect, and the views keep their listeners.
   */
  @Override
  public void unbind() {
  }
}
