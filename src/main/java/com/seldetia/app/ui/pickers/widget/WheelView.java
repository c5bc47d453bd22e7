/*
 * The whole wheel position lives in one float, offset, in px; drawing, the selected position,
 * touch handling and the settle animation all read or write it. A drag moves offset directly. On
 * release, an OverScroller animates offset to a multiple of the row height, and computeScroll
 * copies the scroller's position back into offset on each frame and calls the pick listener when
 * the scroller finishes. Row height is twice the text size, so the text size sets both the
 * measured height and the spacing between rows.
 */
package com.seldetia.app.ui.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.seldetia.app.ui.pickers.common.LineConfig;

import adapter.WheelAdapter;

/**
 * A vertical wheel of texts. itemVisible rows show at once (odd, the middle one is the selection);
 * dragging or flinging turns the wheel and it settles on the nearest row, then tells the
 * OnItemPickListener. With canLoop the rows wrap around; without it the wheel stops at both ends.
 */
public class WheelView extends View {

    public interface OnItemPickListener {
        void onItemPicked(int index, String item);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private WheelAdapter adapter;
    private LineConfig lineConfig = new LineConfig();
    private LineConfig.DividerType dividerType = LineConfig.DividerType.FILL;
    private OnItemPickListener onItemPickListener;
    /**
     * With looping on, offset may take any value, even a negative one, and rows are taken modulo
     * the count.
     */
    private boolean canLoop = true;
    /**
     * This count times the row height gives the measured height, e.g. 5 rows of 32 px make 160 px
     * plus padding.
     */
    private int itemVisible = 5;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFF999999;
    /**
     * In px, 16 sp scaled in the constructor by default; the row height is twice this.
     */
    private float textSize;
    /** Scroll position in px: row i is centred when offset == i * itemHeight. */
    private float offset;
    /**
     * The Y of the previous touch event; each move adds the difference to offset.
     */
    private float lastY;
    /**
     * Obtained on the first touch of a gesture and recycled on up or cancel.
     */
    private android.view.VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Stops any settle and goes back to row 0; forceFinished leaves the scroller finished, so
     * computeScroll reports no pick for the old data.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Jumps without animation and without telling the listener, because the finished scroller
     * makes computeScroll return early. An out-of-range position is clamped, e.g. 9 with 5 rows
     * gives row 4; an empty wheel ignores the call.
     */
    public void setCurrentItem(int position) {
        int count = count();
        if (count == 0) {
            return;
        }
        scroller.forceFinished(true);
        offset = Math.max(0, Math.min(position, count - 1)) * itemHeight();
        invalidate();
    }

    /** The text of the selected row, "" when the wheel is empty. */
    public String getCurrentItem() {
        return adapter == null ? "" : adapter.getItem(getCurrentPosition());
    }

    public int getCurrentPosition() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        // Picks the row nearest the offset, e.g. with 32 px rows an offset of 50 gives 1.5625,
        // which rounds to row 2.
        int index = Math.round(offset / itemHeight());
        // Looping wraps negative indexes too, e.g. -1 with 5 rows gives 4; without looping the
        // index is clamped to 0..count-1.
        return canLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    /**
     * Only redraws: offset is not moved, so after looping is turned off, an offset past either end
     * is brought into range by the next drag's clamp.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        invalidate();
    }

    public LineConfig.DividerType getDividerType() {
        return dividerType;
    }

    public void setDividerType(LineConfig.DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setItemVisible(int itemVisible) {
        // Odd, so that one row sits in the middle.
        this.itemVisible = itemVisible % 2 == 0 ? itemVisible + 1 : itemVisible;
        // Layout runs again because onMeasure takes its height from this count, e.g. 4 becomes 5
        // rows.
        requestLayout();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        invalidate();
    }

    /** Text size in px. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Layout runs again because the row height, and so the measured height, follow the text
        // size.
        requestLayout();
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.onItemPickListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private float itemHeight() {
        // Two text sizes per row, e.g. 48 px text gives 96 px rows.
        return textSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is itemVisible rows plus the vertical padding; resolveSize then lets
        // an exact or at-most spec cut it.
        int height = (int) (itemHeight() * itemVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int count = count();
        textPaint.setTextSize(textSize);
        float textWidth = 0;
        if (count > 0) {
            // Covers half the visible rows on each side of the offset plus one extra row, so rows
            // that are cut off at the edges still draw. E.g. offset 50, 32 px rows and 5 visible:
            // first = 1 - 2 - 1 = -2, last = 2 + 2 + 1 = 5.
            int first = (int) Math.floor(offset / itemHeight) - itemVisible / 2 - 1;
            int last = (int) Math.ceil(offset / itemHeight) + itemVisible / 2 + 1;
            // An index before wrapping, compared with i, so only the row nearest the centre gets
            // the selected colour and sets textWidth.
            int current = Math.round(offset / itemHeight);
            for (int i = first; i <= last; i++) {
                // Without looping, indexes outside the data leave blank space instead of wrapped
                // rows.
                if (!canLoop && (i < 0 || i >= count)) {
                    continue;
                }
                String text = adapter.getItem(Math.floorMod(i, count));
                // Row i's centre sits away from the view centre by its distance from the scroll
                // position.
                float y = centerY + i * itemHeight - offset;
                textPaint.setColor(i == current ? selectedTextColor : unSelectedTextColor);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Shifts the baseline by half of ascent plus descent so that the glyphs are
                // centred on y.
                canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
                if (i == current) {
                    textWidth = textPaint.measureText(text);
                }
            }
        }
        if (lineConfig != null && lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            linePaint.setStrokeWidth(lineConfig.getThick());
            // The lines frame the middle row, one row high around the view centre.
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            if (dividerType == LineConfig.DividerType.ROUND) {
                linePaint.setStyle(Paint.Style.STROKE);
                float r = lineConfig.getRadius();
                canvas.drawRoundRect(new RectF(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom), r, r, linePaint);
            } else {
                float left = getPaddingLeft();
                float right = getWidth() - getPaddingRight();
                if (dividerType == LineConfig.DividerType.WRAP) {
                    // WRAP makes the lines as wide as the selected text plus half a text size on
                    // each side; on an empty wheel textWidth stays 0, so the lines are one text
                    // size wide.
                    left = centerX - textWidth / 2 - textSize / 2;
                    right = centerX + textWidth / 2 + textSize / 2;
                }
                canvas.drawLine(left, top, right, top, linePaint);
                canvas.drawLine(left, bottom, right, bottom, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel ignores the gesture so that the parent can take it.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = android.view.VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up raises offset, which brings later rows to the middle.
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in px per second and is negative for an upward fling, which the
                // projection below turns into a larger offset.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Fling from here, then settle on the row nearest to where the fling ends.
                float end = clamp(offset - velocity / 4);
                // Rounds the projected end to a row. E.g. offset 100, 32 px rows and a velocity of
                // -400: end = 200, 200 / 32 = 6.25 rounds to row 6, so the target is 192.
                float target = Math.round(end / itemHeight()) * itemHeight();
                // The scroller works in whole pixels, so offset is cast to int here; the animation
                // lasts 300 ms.
                scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 300);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float value) {
        if (canLoop) {
            return value;
        }
        // Without looping, offset stays between row 0 and the last row, e.g. 0..128 for 5 rows of
        // 32 px.
        return Math.max(0, Math.min(value, (count() - 1) * itemHeight()));
    }

    @Override
    public void computeScroll() {
        // An idle scroller means there is nothing to animate and no pick to report, which also
        // covers jumps from setCurrentItem and setAdapter.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
        // Reached on the frame the settle finishes; later frames return early above, so each
        // settle reports once.
        if (scroller.isFinished() && onItemPickListener != null) {
            onItemPickListener.onItemPicked(getCurrentPosition(), getCurrentItem());
        }
    }
}
