// Stand-in for ShadowLayout (com.github.lihangleo2, package com.lihang; JitPack, not in the registry): a
// FrameLayout drawn as a white card with a soft shadow around it; the shadow's width is kept as padding
// so the children sit on the card.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private float shadowLimit;
    private float shadowOffsetY;
    private final float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        shadowLimit = 5 * density;
        cornerRadius = 8 * density;
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(shadowLimit, 0, 0, 0x2A000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int pad = (int) shadowLimit;
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    /** The shadow's width in px; the padding follows it. */
    public void setShadowLimit(int limit) {
        int delta = limit - (int) shadowLimit;
        shadowLimit = limit;
        paint.setShadowLayer(shadowLimit, 0, shadowOffsetY, 0x2A000000);
        setPadding(getPaddingLeft() + delta, getPaddingTop() + delta, getPaddingRight() + delta, getPaddingBottom() + delta);
        invalidate();
    }

    /** Moves the shadow down by dy px. */
    public void setShadowOffsetY(float dy) {
        shadowOffsetY = dy;
        paint.setShadowLayer(shadowLimit, 0, shadowOffsetY, 0x2A000000);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        card.set(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit);
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
