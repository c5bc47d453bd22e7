/*
 * AspectJ around-closure: run calls handleSave on the IslandEntrySortDialog in state[0], with
 * state[1] converted to a long, and returns null.
 */
package com.seldetia.app.island.ui.dialog;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SortDialogClosure extends AroundClosure {
  public SortDialogClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    ((IslandEntrySortDialog) objArr2[0]).handleSave(Conversions.longValue(objArr2[1]));
    return null;
  }
}
