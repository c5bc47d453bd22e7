/*
 * Card view with a separate radius per corner, read from XML attributes that default to 0. When
 * any radius is positive, the card's own uniform radius is set to 0 and the canvas is clipped to a
 * rounded rectangle of the drawing bounds using the four radii. Path.addRoundRect takes eight
 * values, an x/y pair per corner, in the order top-left, top-right, bottom-right, bottom-left.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.seldetia.app.data.R;

public class RadiusCardView extends CardView {
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float topLeftRadius;

    public RadiusCardView(Context context, AttributeSet attrs) {
        // The default style attribute comes from the data module's R class, not the app's.
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.RadiusCardView);

        topLeftRadius = typedArray.getDimension(com.seldetia.app.R.styleable.RadiusCardView_rbl_radius_top_left, 0);
        topRightRadius = typedArray.getDimension(com.seldetia.app.R.styleable.RadiusCardView_rbl_radius_top_right, 0);
        bottomLeftRadius = typedArray.getDimension(com.seldetia.app.R.styleable.RadiusCardView_rbl_radius_bottom_left, 0);
        bottomRightRadius = typedArray.getDimension(com.seldetia.app.R.styleable.RadiusCardView_rbl_radius_bottom_right, 0);

        // The TypedArray must be recycled once all four values have been read.
        typedArray.recycle();
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect includes the scroll offset, so the clip follows the visible area.
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn before onDraw, so the corners are clipped here as well.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // A zero card radius stops the card's own rounding from being applied on top of the
            // per-corner clip.
            setRadius(0);
            float[] r = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            Path path = new Path();
            path.addRoundRect(getRectF(), r, Path.Direction.CW);
            // INTERSECT keeps only the pixels inside the rounded path.
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            setRadius(0);
            Path path = new Path();
            RectF rect = getRectF();
            float[] r = new float[8];
            // Same pair layout as in draw, filled index by index: each corner's radius is used for
            // both its x and y.
            r[1] = r[0] = topLeftRadius;
            r[3] = r[2] = topRightRadius;
            r[5] = r[4] = bottomRightRadius;
            r[7] = r[6] = bottomLeftRadius;
            path.addRoundRect(rect, r, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.onDraw(canvas);
    }
}
