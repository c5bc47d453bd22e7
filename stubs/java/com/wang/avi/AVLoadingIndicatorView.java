// Stand-in for AVLoadingIndicatorView (com.wang.avi:library; JCenter only, not in the registry): three dots
// that pulse one after the other while the view is shown and attached; smoothToShow/smoothToHide fade it in
// and out, show/hide switch it at once.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A single 750 ms repeating animator redraws three dots, and runs only while the view is attached
 * and visible. Each dot's size follows the animator's phase, shifted by a third of a cycle per
 * dot.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout attributes such as indicatorName and indicatorColor are never read here, so this
        // stub always draws gray pulsing balls; the library reads them.
        paint.setColor(Color.GRAY);
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(a -> invalidate());
    }

    public void smoothToShow() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200);
    }

    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(GONE));
    }

    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    private void updatePulse() {
        boolean run = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && !pulse.isStarted()) pulse.start();
        else if (!run) pulse.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && pulse != null) updatePulse();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = w / 3f;
        float radius = Math.min(slot, h) / 2f * 0.8f;
        Object value = pulse.getAnimatedValue();
        float phase = value instanceof Float ? (Float) value : 0f;
        for (int i = 0; i < 3; i++) {
            float t = (phase + 1f - i / 3f) % 1f;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.cos(Math.PI * t));
            canvas.drawCircle(getPaddingLeft() + slot * (i + 0.5f), getPaddingTop() + h / 2f, radius * scale, paint);
        }
    }
}
