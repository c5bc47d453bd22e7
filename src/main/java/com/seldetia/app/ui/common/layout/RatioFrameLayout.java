/*
 * Frame layout whose height follows from its width as width / ratio, with the ratio read from
 * attributes and defaulting to 1 for a square.
 */
package com.seldetia.app.ui.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.bilibili.magicasakura.widgets.TintFrameLayout;

import app.attr.AttributeIds;

public class RatioFrameLayout extends TintFrameLayout {

  private float ratio = 1.0f;

  public RatioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRS_TERTIARY);
    // For example, a ratio of 1.5 with a width of 300 px gives a height of 200 px.
    ratio = a.getFloat(AttributeIds.ORIENTATION_DEFAULT, 1.0f);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    // When the spec gives a width, both sizes are forced to EXACTLY so children measure against
    // the final box. Otherwise, for example with an unspecified spec of size 0, the layout
    // measures normally first and then replaces only the height with measuredWidth / ratio,
    // leaving the children as they were first measured.
    if (widthSize > 0) {
      int height = (int) (widthSize / ratio);
      super.onMeasure(
          MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int newWidth = getMeasuredWidth();
      int newHeight = (int) (newWidth / ratio);
      setMeasuredDimension(newWidth, newHeight);
    }
  }
}
