// Stand-in for the banner library (io.github.zguop, package com.to.aboomy.banner), which the registry does
// not serve: a row of dots, one per page, with the current page's dot in the selected colour and size
// (style 0: a circle; any other style: a pill selectedRatio times as wide). Sizes are in dp.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Draws one dot per page in a row, with the selected page's dot in selectedColor and
 * selectedRadius: a circle for style 0, otherwise a pill selectedRatio times as wide. onMeasure
 * and onDraw step through the same spacing, so the measured width matches the drawn row. The
 * banner moves the dot through the Indicator callbacks.
 */
public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int count;
    private int selected;
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private float normalRadius;
    private float selectedRadius;
    private float spacing;
    private float selectedRatio = 1f;
    private int style;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        normalRadius = selectedRadius = 3.5f * density;
        spacing = 6 * density;
    }

    public IndicatorView setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setNormalRadius(float dp) {
        normalRadius = dp * density;
        requestLayout();
        return this;
    }

    public IndicatorView setSelectedRadius(float dp) {
        selectedRadius = dp * density;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float dp) {
        spacing = dp * density;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        return this;
    }

    /** Width of the selected pill over its height (styles other than 0). */
    public IndicatorView setSelectedRatio(float ratio) {
        selectedRatio = ratio;
        requestLayout();
        return this;
    }

    private float selectedWidth() {
        return 2 * selectedRadius * (style == 0 ? 1f : selectedRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = count == 0 ? 0 : (count - 1) * (2 * normalRadius + spacing) + selectedWidth();
        float height = 2 * Math.max(normalRadius, selectedRadius);
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + Math.max(normalRadius, selectedRadius);
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            if (i == selected) {
                paint.setColor(selectedColor);
                rect.set(x, cy - selectedRadius, x + selectedWidth(), cy + selectedRadius);
                canvas.drawRoundRect(rect, selectedRadius, selectedRadius, paint);
                x += selectedWidth() + spacing;
            } else {
                paint.setColor(normalColor);
                canvas.drawCircle(x + normalRadius, cy, normalRadius, paint);
                x += 2 * normalRadius + spacing;
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /** Centred at the bottom of the banner, 10dp up. */
    @Override
    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (10 * density);
        }
        return params;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = Math.max(0, pagerCount);
        if (selected >= count) selected = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = count == 0 ? 0 : position % count;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
