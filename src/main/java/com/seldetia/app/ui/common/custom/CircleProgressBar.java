/*
 * Draws a filled circle of fixed radius in the centre of the view and, around it, a stroked arc
 * that starts at twelve o'clock and runs clockwise, with a sweep proportional to progress out of
 * maxProgress. The constructor reads sizes and colours from theme-resolved attributes and then
 * builds the paints from them. onDraw recomputes the centre on every pass, and setProgress clamps
 * the value and schedules a redraw.
 */
package com.seldetia.app.ui.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintView;

import app.attr.AttributeIds;

public class CircleProgressBar extends TintView {

  private Paint fillPaint;
  private Paint strokePaint;
  private Paint textPaint;

  private float radius;
  private float strokeWidth;

  private int centerX;
  private int centerY;

  private int maxProgress = 100;
  private int progress = 50;

  private int fillColor;
  private int strokeColor;
  private float arcRadius;

  /**
   * Delegates with defStyleAttr 0, so XML inflation goes through the same attribute reading and
   * paint setup.
   */
  public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Missing attributes fall back to 80 and 10 for the sizes and opaque white for both colours.
   * arcRadius = radius + strokeWidth / 2 puts the stroke just outside the filled circle: with the
   * defaults, 80 + 5 = 85, so the 10-wide stroke covers 80 to 90.
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray t =
        context.getTheme().obtainStyledAttributes(attrs, AttributeIds.ATTRS_PRIMARY, 0, 0);
    radius = t.getDimension(AttributeIds.STYLE_ALT, 80);
    strokeWidth = t.getDimension(AttributeIds.STYLE_FOURTH, 10);
    fillColor = t.getColor(AttributeIds.STYLE_DEFAULT, 0xFFFFFFFF);
    strokeColor = t.getColor(AttributeIds.STYLE_THIRD, 0xFFFFFFFF);
    t.recycle();
    arcRadius = this.radius + this.strokeWidth / 2;
  }

  /**
   * Must run after readAttributes, because each paint takes its colour and width at creation; the
   * text size is two thirds of the radius, about 53.3 for a radius of 80.
   */
  private void initPaints() {
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(strokeColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);

    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setARGB(255, 255, 255, 255);
    textPaint.setTextSize(radius * 2 / 3);
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    double textHeight = Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent));
  }

  /**
   * readAttributes has to come before initPaints, or the paints would be built from zero colours
   * and widths.
   */
  public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initPaints();
  }

  public int getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The centre is taken from the current size on each draw, so the circle stays centred after a
    // resize.
    centerX = getWidth() / 2;
    centerY = getHeight() / 2;

    canvas.drawColor(0);

    canvas.drawCircle(centerX, centerY, radius, fillPaint);

    // No arc is drawn at zero progress; the oval is a square of side 2 * arcRadius around the
    // centre.
    if (progress > 0) {
      RectF oval = new RectF();
      oval.left = centerX - arcRadius;
      oval.top = centerY - arcRadius;
      oval.right = centerX - arcRadius + 2 * arcRadius;
      oval.bottom = centerY - arcRadius + 2 * arcRadius;

      // The start angle -90 is the top. For example, progress 25 of 100 gives 0.25 * 360 = 90
      // degrees, a quarter arc ending at three o'clock; useCenter false draws only the rim.
      float sweepAngle = ((float) progress) / ((float) maxProgress) * 360;
      canvas.drawArc(oval, -90, sweepAngle, false, strokePaint);
    }
  }

  /**
   * Clamps to [0, maxProgress], so -5 becomes 0 and 150 becomes 100; postInvalidate allows the
   * call from a thread other than the UI thread.
   */
  public void setProgress(int progress) {
    progress = Math.max(0, progress);
    this.progress = Math.min(maxProgress, progress);
    postInvalidate();
  }
}
