/*
 * Shows a bitmap scaled to the view width behind a half-transparent dark mask that has a clear
 * circular or square window of radius cropRadius at the centre. One finger pans the image and two
 * fingers pinch-zoom it, to place it under the window. cropRect is where the image is drawn,
 * imageRect is its first fitted copy and cropLimit is the window; each pan or zoom keeps cropRect
 * covering cropLimit. onSizeChanged sets up these rectangles, and setImageBitmap reruns it once
 * the view has a size. createCroppedBitmap maps the window back to bitmap pixels and draws that
 * region into a square masked to the current shape.
 */
package com.seldetia.app.ui.common.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class CropView extends View {

  /**
   * Pointer distance at the last accepted pinch step; the zoom ratio is the new distance divided
   * by this one.
   */
  private float lastPointerDistance;
  private float lastTouchX;
  private float lastTouchY;
  /**
   * Set when two pointers are seen and cleared only on ACTION_UP, so after one finger of a pinch
   * lifts, the other finger does not pan from a stale lastTouchX/Y.
   */
  private boolean multiTouch;
  RectF imageRect;
  RectF maskBounds;
  RectF cropRect;
  /**
   * A square of side 2 * cropRadius at the view centre; pan and zoom keep cropRect enclosing it.
   */
  private RectF cropLimit;
  private Bitmap bitmap;
  private int viewWidth;
  private int viewHeight;
  Paint maskPaint;
  /**
   * Upper bound on zoom relative to imageRect's width; onSizeChanged raises it so the image can
   * reach at least the bitmap's own pixel width.
   */
  private float maxScale = 2;
  /**
   * Screen width times radiusFactor, e.g. 1080 * 0.3 = 324 px, which gives a 648 px window.
   */
  private float cropRadius;
  private int cropType = 1; // [1, 2] => [圆, 方]

  public void setCropType(int type) {
    this.cropType = type;
  }

  /** 裁剪区域半径 (屏幕宽度百分比) */
  private float radiusFactor = 0.3f;

  /**
   * maskPaint uses CLEAR, so inside the saved layer this shape punches a transparent hole in the
   * overlay; cropType 2 gives a square and any other value a circle.
   */
  private void drawCropMask(Canvas canvas) {
    if (cropType == 2) {
      canvas.drawRect(
          this.viewWidth / 2 - this.cropRadius,
          this.viewHeight / 2 - this.cropRadius,
          this.viewWidth / 2 + this.cropRadius,
          this.viewHeight / 2 + this.cropRadius,
          maskPaint);
    } else {
      canvas.drawCircle(
          this.viewWidth / 2, this.viewHeight / 2, this.cropRadius, maskPaint);
    }
  }

  public CropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initMask();
  }

  public static Point getScreenSize(Context context) {
    WindowManager windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point screenSize = new Point();
    display.getSize(screenSize);
    return screenSize;
  }

  /**
   * Masking with 0xFF drops the pointer index from the action. POINTER_DOWN records the starting
   * distance so the first move gives a ratio near 1, and moves scale only once an image is set.
   */
  private void handlePointerEvent(MotionEvent event) {
    switch (event.getAction() & 0xFF) {
      case MotionEvent.ACTION_POINTER_DOWN: {
        lastPointerDistance = getPointerDistance(event);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (cropRect != null) {
          scaleCropRect(event);
        }
      }
    }
  }

  /**
   * Sizes the window from the screen width rather than the view width; with CLEAR the paint's gray
   * colour has no effect, because covered pixels become transparent.
   */
  private void initMask() {
    cropRadius = getScreenSize(getContext()).x * radiusFactor;
    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    maskPaint.setColor(Color.GRAY);
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  /**
   * Scales cropRect about the midpoint of the two fingers: fingers going from 200 to 220 px apart
   * give a ratio of 1.1, so an edge 100 px from the midpoint moves to 110 px. A step that would
   * make the image smaller than the window or wider than maxScale times the fitted width is
   * ignored, and lastPointerDistance keeps its old value.
   */
  private void scaleCropRect(MotionEvent event) {
    float pointersDistance = getPointerDistance(event);
    float pointersCenterX = (event.getX(0) / 2) + (event.getX(1) / 2);
    float pointersCenterY = (event.getY(0) / 2) + (event.getY(1) / 2);
    float ratio = pointersDistance / lastPointerDistance;

    float width = cropRect.width();
    float height = cropRect.height();

    //        检查限制缩放倍数
    if (width * ratio < cropRadius * 2) {
      return;
    }

    if (height * ratio < cropRadius * 2) {
      return;
    }

    if (width * ratio > imageRect.width() * maxScale) {
      return;
    }

    cropRect.left = (cropRect.left - pointersCenterX) * ratio + pointersCenterX;
    cropRect.right = (cropRect.right - pointersCenterX) * ratio + pointersCenterX;
    cropRect.top = (cropRect.top - pointersCenterY) * ratio + pointersCenterY;
    cropRect.bottom = (cropRect.bottom - pointersCenterY) * ratio + pointersCenterY;

    //        检查限制位移
    if (cropRect.left > cropLimit.left) {
      cropRect.left = cropLimit.left;
      cropRect.right = cropRect.left + width * ratio;
    } else if (cropRect.right < cropLimit.right) {
      cropRect.right = cropLimit.right;
      cropRect.left = cropRect.right - width * ratio;
    }

    if (cropRect.top > cropLimit.top) {
      cropRect.top = cropLimit.top;
      cropRect.bottom = cropRect.top + height * ratio;
    } else if (cropRect.bottom < cropLimit.bottom) {
      cropRect.bottom = cropLimit.bottom;
      cropRect.top = cropRect.bottom - height * ratio;
    }

    invalidate();

    // The baseline changes only after an applied step, so later steps are measured from the last
    // accepted distance.
    lastPointerDistance = pointersDistance;
  }

  /**
   * Euclidean distance between pointer 0 and pointer 1, so at least two pointers must be present.
   */
  private float getPointerDistance(MotionEvent event) {
    return (float)
        Math.sqrt(
            (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
  }

  /**
   * The factor is clamped to [0.1, 0.5], so the window spans 20% to 100% of the screen width;
   * cropLimit is rebuilt here only if the view is already sized, and otherwise onSizeChanged
   * builds it.
   */
  public void setRadiusFactor(float factor) {
    factor = Math.max(factor, 0.1f);
    factor = Math.min(factor, 0.5f);
    this.radiusFactor = factor;
    cropRadius = getScreenSize(getContext()).x * radiusFactor;
    if (viewWidth > 0) {
      cropLimit =
          new RectF(
              viewWidth / 2 - cropRadius,
              viewHeight / 2 - cropRadius,
              viewWidth / 2 + cropRadius,
              viewHeight / 2 + cropRadius);
    }
    invalidate();
  }

  /**
   * The output is a square of radiusPx per side. The method first paints an opaque white square,
   * or a circle drawn as a round rect with half-side corners, and then draws with SRC_IN so the
   * image is kept only over that shape.
   */
  public Bitmap createCroppedBitmap(int radiusPx) {
    Bitmap output = Bitmap.createBitmap(radiusPx, radiusPx, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect rect = new Rect(0, 0, radiusPx, radiusPx);

    if (cropType == 2) {
      paint.setColor(Color.WHITE);
      canvas.drawRect(rect, paint);
    } else {
      RectF rectF = new RectF(rect);
      final float roundPx = radiusPx / 2f;
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(Color.WHITE);
      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    }

    // scale is screen px per bitmap px. A 2000 px bitmap shown 1000 px wide gives 0.5, so a 648 px
    // window covers 1296 bitmap px, and its offset from the image's left edge is divided by 0.5 to
    // get src.left.
    float scale = cropRect.width() / bitmap.getWidth();
    int limitRadius = (int) (cropLimit.width() / scale);

    Rect src = new Rect();
    src.left = (int) ((cropLimit.left - cropRect.left) / scale);
    src.top = (int) ((cropLimit.top - cropRect.top) / scale);
    src.right = src.left + limitRadius;
    src.bottom = src.top + limitRadius;

    Paint paint1 = new Paint();
    paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, src, canvas.getClipBounds(), paint1);

    return output;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Gestures with three or more pointers are refused by returning false.
    if (event.getPointerCount() > 2) {
      return false;
    } else if (event.getPointerCount() == 2) {
      multiTouch = true;
      handlePointerEvent(event);
    } else {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          lastTouchX = event.getX();
          lastTouchY = event.getY();
          break;
        }
        case MotionEvent.ACTION_UP: {
          multiTouch = false;
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          if (multiTouch || cropRect == null) {
            break;
          }

          float x = event.getX();
          float y = event.getY();

          float dx = x - lastTouchX;
          float dy = y - lastTouchY;

          float cropWidth = cropRect.width();
          float cropHeight = cropRect.height();

          // Each axis is clamped so the image's edges stay on or outside the window. For example,
          // with a width of 1000 and a window spanning 216 to 864, left may range from 864 - 1000
          // = -136 up to 216.
          cropRect.left += dx;
          if (cropRect.left > cropLimit.left) {
            cropRect.left = cropLimit.left;
          } else if (cropRect.left < cropLimit.right - cropWidth) {
            cropRect.left = cropLimit.right - cropWidth;
          }
          cropRect.right = cropRect.left + cropWidth;

          cropRect.top += dy;
          if (cropRect.top > cropLimit.top) {
            cropRect.top = cropLimit.top;
          } else if (cropRect.top < cropLimit.bottom - cropHeight) {
            cropRect.top = cropLimit.bottom - cropHeight;
          }
          cropRect.bottom = cropRect.top + cropHeight;

          lastTouchX = x;
          lastTouchY = y;

          invalidate();
        }
      }
    }

    // Returning true keeps the rest of the gesture coming to this view.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (bitmap != null) {
      canvas.drawBitmap(bitmap, null, cropRect, null);
    }

    // The overlay goes into its own layer so that CLEAR erases only the half-transparent black
    // overlay and leaves the image below it intact.
    int state = canvas.saveLayer(maskBounds, null, Canvas.ALL_SAVE_FLAG);
    canvas.drawColor(0x80000000);
    drawCropMask(canvas);
    canvas.restoreToCount(state);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    viewWidth = w;
    viewHeight = h;

    maskBounds = new RectF(0, 0, w, h);

    if (bitmap != null) {
      // The image always fills the view width; its height follows the bitmap's aspect ratio
      float cropTop, cropBottom;
      float scaledHeight = (float) (bitmap.getHeight() * w) / bitmap.getWidth();
      // A view that is relatively wider than the bitmap puts the image at the top; otherwise the
      // image is centred vertically. For a 1080x1920 view and a 2000x1000 bitmap, scaledHeight is
      // 540, top is 690 and bottom is 1230.
      if (w / (float) h > bitmap.getWidth() / (float) bitmap.getHeight()) {
        cropTop = 0;
        cropBottom = scaledHeight;
      } else {
        cropTop = h / 2f - scaledHeight / 2;
        cropBottom = scaledHeight / 2 + h / 2f;
      }

      cropRect = new RectF(0, cropTop, w, cropBottom);

      imageRect = new RectF(cropRect);

      // A 2000 px bitmap in a 1080 px view gives about 1.85, so maxScale stays 2; a 4000 px bitmap
      // raises it to about 3.7.
      maxScale = Math.max(maxScale, bitmap.getWidth() / imageRect.width());
    }

    cropLimit =
        new RectF(
            w / 2 - cropRadius,
            h / 2 - cropRadius,
            w / 2 + cropRadius,
            h / 2 + cropRadius);
  }

  public void setImageBitmap(Bitmap bm) {
    // cropRect and imageRect are set up in onSizeChanged, which is rerun here if the view has
    // already been sized.
    bitmap = bm;
    if (viewWidth > 0) {
      onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
    }
    invalidate();
  }
}
