/*
 * Part-shadow popup that shows dialog_is_channnel_user at full screen width, because getPopupWidth
 * returns the screen width.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.impl.PartShadowPopupView;

import app.helper.AppUtils;

public class IsChannelUserDialogV2 extends PartShadowPopupView
{
  public IsChannelUserDialogV2(Context context)
  {
    super(context);
  }

  @Override
  protected int getImplLayoutId()
  {
    return R.layout.dialog_is_channnel_user;
  }

  @Override
  protected int getPopupWidth()
  {
    return AppUtils.getScreenWidth(getContext());
  }
}
