/*
 * An AspectJ around-closure whose run ignores its arguments, calls the static
 * TestActivity.testSysPerm and returns null.
 */
package com.seldetia.app.ui.activity.test;

import org.aspectj.runtime.internal.AroundClosure;

public class TestActivityAspectCall extends AroundClosure {
  public TestActivityAspectCall(Object[] paramArgs) {
    super(paramArgs);
  }

  @Override
  public Object run(Object[] args) {
    Object my$this = state[0];
    TestActivity.testSysPerm();
    return null;
  }
}
