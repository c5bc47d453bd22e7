/*
 * AspectJ around-closure whose run calls IsUserProfileFragment.openScanPage with the fragment and
 * join point packed at construction.
 */
package com.seldetia.app.island.ui.fragment;

import org.aspectj.runtime.internal.AroundClosure;

public class IsUserProfileAroundClosure extends AroundClosure {
  public IsUserProfileAroundClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The state array holds the constructor's args: the fragment at index 0 and the join point at
    // 1.
    Object v = state[0];
    final com.seldetia.app.island.ui.fragment.IsUserProfileFragment fragment = (com.seldetia.app.island.ui.fragment.IsUserProfileFragment) v;
    org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
    com.seldetia.app.island.ui.fragment.IsUserProfileFragment.openScanPage(fragment, joinPoint);
    return null;
  }
}
