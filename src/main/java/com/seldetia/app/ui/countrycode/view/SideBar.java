/*
 * Draws the labels top to bottom in equal cells of the view's height and maps a touch's y to a
 * cell by the same division. current holds the last reported cell, so a drag reports each cell
 * once as the finger enters it. It is cleared on release or cancel, which is also reported.
 */
package com.seldetia.app.ui.countrycode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the country list: touching or dragging over it reports the letter under
 * the finger, and lifting the finger reports the release.
 */
public class SideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onReleased();
    }

    private static final String[] LETTERS = {"常", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    /**
     * -1 means no cell has been reported since the last release.
     */
    private int current = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp converted to pixels with scaledDensity, so the labels follow the system font size.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share of the height, e.g. 540 px over 27 labels gives 20 px
        // cells.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // drawText places the baseline, so 75% down the cell puts the glyph roughly in its
            // middle; x is the centre because the paint is centre-aligned.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540, y 130 gives 130 / 540 * 27 = 6.5, cast to 6, which is "F". A y
        // slightly above the top, such as -10, truncates toward zero to 0, the first label. Zero
        // height gives -1.
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // An index outside the labels is ignored but the event is still consumed. Staying
                // in the same cell sends no repeat.
                if (index >= 0 && index < LETTERS.length && index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next touch reports its first cell even when it is the letter
                // reported last.
                current = -1;
                if (listener != null) {
                    listener.onReleased();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
