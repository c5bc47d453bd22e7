/*
 * Shows the view's drawable as a bitmap painted through a BitmapShader into a circle, rounded
 * square or polygon (shape 0, 1 or 2, with outlines built by ShapePathHelper), plus an optional
 * border and background circle. Image, padding, size, border-width, overlay and corner-radius
 * changes all go through updateShader. It builds the paints, fits a centered square inside the
 * padding, insets it for the border and sets a center-crop shader matrix before invalidating.
 * onDraw then draws the fill circle, fills the shape path with the shader paint and strokes a
 * border for shapes 1 and 2. Until init() runs, updateShader calls are held by the ready and
 * pendingUpdate flags and replayed once.
 */
package com.seldetia.app.nft.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;

import java.util.HashMap;
import java.util.Map;

import shape.ShapePathHelper;

/**
 * 0 圆形
 * 1 圆角矩形
 * 2 尖角多边形
 */
@SuppressLint("AppCompatCustomView")
public class MultiImageView
        extends TintImageView {

    /**
     * The only scale type the view accepts; getScaleType always reports it, and updateShaderMatrix
     * always center-crops the bitmap.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;

    /**
     * Area the bitmap is painted into: contentRect, shrunk by borderWidth - 1 per side unless the
     * border overlays the image. circleRadius and the shader matrix are both derived from it.
     */
    private final RectF imageRect = new RectF();
    //content size, except the padding margin.
    private final RectF contentRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    //bitmap paint with shader. Draw the bitmap
    private final Paint imagePaint = new Paint();
    //circle border paint
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //circle padding background paint;
    private final Paint fillPaint = new Paint();
    /**
     * Bitmap currently shaded. It is null when the transformation is disabled, no drawable is set,
     * or the drawable could not be rasterized, and in that case the custom drawing in onDraw is
     * skipped.
     */
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;


    //最大半径
    private float circleRadius;

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int fillColor = DEFAULT_FILL_COLOR;

    /**
     * The constructor replaces these initial 10s, and its attribute defaults are 0. cornerRadius
     * serves shapes 0 and 2, alternateCornerRadius serves shape 1 (see getCornerRadius).
     */
    private int cornerRadius = 10;
    private int alternateCornerRadius = 10;

    //0 circle, 1 round rectangle, 2 special angle
    private int shapeType = 0;

    private ColorFilter colorFilter;

    /**
     * ready turns true in init(). Until then updateShader only sets pendingUpdate, and init()
     * replays a single update. circularDisabled selects plain ImageView drawing.
     */
    private boolean ready;
    private boolean pendingUpdate;
    private boolean circularDisabled;

    /**
     * Size recorded in onLayout; only the shape 1 border uses it, so that border spans the whole
     * view rather than contentRect.
     */
    private float viewWidth;
    private float viewHeight;

    private boolean borderOverlay;
    /**
     * Padding handed to ShapePathHelper for the polygon outline; the constructor clamps it to at
     * least 5, and setType overwrites it with 6 or 0.
     */
    private int pathPadding;
    private float cornerFactor;

    /**
     * Corner effects keyed by shape type, created lazily and emptied by setCornerRadius.
     */
    private Map<Integer, CornerPathEffect> cornerEffectCache;

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MultiImageView,
                defStyle,
                0);

        // Attributes are read by index within the MultiImageView styleable: 9 shape, 3 border
        // width, 0 border color, 1 overlay, 6 fill color, 4 and 5 corner radii, 8 path padding, 7
        // corner factor.
        shapeType = a.getInt(9, 0);
        borderWidth = a.getDimensionPixelSize(3, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        borderOverlay = a.getBoolean(1, DEFAULT_BORDER_OVERLAY);
        fillColor = a.getColor(6, DEFAULT_FILL_COLOR);
        cornerRadius = a.getDimensionPixelSize(4, 0);
        alternateCornerRadius = a.getDimensionPixelSize(5, 0);
        pathPadding = a.getInt(8, 5);
        cornerFactor = a.getFloat(7, 0);

        // A path padding below 5, including 0 set in XML, is raised to 5.
        if (pathPadding < 5) {
            pathPadding = 5;
        }
        a.recycle();
        // init() runs last, after every attribute is read, so an update deferred before this point
        // sees the final settings.
        init();
    }

    /**
     * 设置颜色过滤
     */
    private void applyColorFilter() {
        if (imagePaint != null)
            imagePaint.setColorFilter(colorFilter);
    }

    /**
     * Returns a new square whose side is min(content width, content height), centered in the area
     * left by padding. Example: a 200x100 view with padding 10 on each side gives content 180x80
     * and side 80, with left 10 + 50 = 60 and top 10, so the rect is (60, 10, 140, 90).
     */
    private RectF getContentRect() {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int size = Math.min(contentWidth, contentHeight);

        float left = getPaddingLeft() + (contentWidth - size) / 2f;
        float top = getPaddingTop() + (contentHeight - size) / 2f;

        return new RectF(left, top, left + size, top + size);
    }

    /**
     * A BitmapDrawable yields its own bitmap. A ColorDrawable is drawn into a 2x2 bitmap that the
     * shader matrix scales up, and other drawables are drawn at their intrinsic size. No intrinsic
     * size, or any exception while drawing, gives null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
            } else {
                if (drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            DEFAULT_BITMAP_CONFIG);
                } else {
                    bitmap = null;
                }
            }

            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);

                // Bounds must be set before draw, otherwise the drawable paints into whatever
                // bounds it already had.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * Shape 0 adds a circle sized by w and h, both twice circleRadius in onDraw. Shapes 1 and 2
     * recompute the content square from the current size and padding. Any other type leaves the
     * path empty, so nothing of the image is drawn.
     */
    @NonNull
    private Path buildClipPath(Canvas canvas, int shapeType, int w, int h, float radius, int padding, int cornerRadius) {

        Path path = new Path();
        switch (shapeType) {
            case 0:
                ShapePathHelper.addCircle(path, w, h);
                break;
            case 1:
                ShapePathHelper.addRoundRect(path, getContentRect(), cornerRadius);
                break;
            case 2:
                ShapePathHelper.addPolygon(path, getContentRect(), padding, cornerFactor);
                break;

            default:
                break;
        }

        path.close();
        return path;
    }

    private void updateBitmapFromDrawable() {

        // With the transformation disabled no bitmap is kept, so onDraw hands drawing to
        // ImageView; otherwise the current drawable is rasterized afresh.
        if (circularDisabled) {
            bitmap = null;
        } else {
            bitmap = drawableToBitmap(getDrawable());
        }


        updateShader();
    }

    /**
     * One effect is built per shape type, using the radius current at that moment. It is reused
     * until setCornerRadius changes the radius.
     */
    private CornerPathEffect getCornerPathEffect() {

        if (cornerEffectCache == null)
            cornerEffectCache = new HashMap<>(3);

        if (cornerEffectCache.containsKey(shapeType)) {
            return cornerEffectCache.get(shapeType);
        }

        CornerPathEffect pathEffect = new CornerPathEffect(getCornerRadius());
        cornerEffectCache.put(shapeType, pathEffect);
        return pathEffect;
    }

    /**
     * Shape 1 reads alternateCornerRadius; shapes 0, 2 and any other value read cornerRadius, and
     * setCornerRadius writes through the same rule.
     */
    private int getCornerRadius() {

        switch (shapeType) {
            case 1:
                return alternateCornerRadius;
            default:
                return cornerRadius;
        }
    }

    private void updateShader() {

        // Before init() the update is only remembered; init() performs it once the view is ready.
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // Only a view with both sides zero bails out here; onSizeChanged calls back in once the
        // view gets a size.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // invalidate() still runs, so the next onDraw, which returns early on a null bitmap, stops
        // showing the previous image.
        if (bitmap == null) {
            invalidate();
            return;
        }

        // CLAMP extends the edge pixels beyond the bitmap instead of tiling it.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);


        // The bitmap size is cached here for updateShaderMatrix, which runs a few steps later.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        contentRect.set(getContentRect());

        float borderRadius = Math.min(
                (contentRect.height() - borderWidth) / 2,
                (contentRect.width() - borderWidth) / 2);
        imageRect.set(contentRect);
        // Example: an 80 px content square with a 4 px border is inset by 3 per side to 74 px,
        // giving circleRadius 37.
        if (!borderOverlay && borderWidth > 0) {
            imageRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }


        //外圆
        circleRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        applyColorFilter();
        //设置drawable的属性矩阵
        updateShaderMatrix();
        //触发onDraw
        invalidate();
    }

    /**
     * Center-crop: scales the bitmap by whichever fit ratio makes it cover imageRect, then centers
     * it. The offset is rounded and shifted by imageRect's top-left corner.
     */
    private void updateShaderMatrix() {

        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Cross-multiplied aspect test, true when the bitmap is relatively wider than imageRect.
        // Example: a 200x100 bitmap in a 74x74 rect gives 14800 > 7400, so scale = 74/100 = 0.74,
        // scaled width 148, dx = (74 - 148) / 2 = -37, and the int cast of -36.5 truncates to -36.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    private void init() {
        // Calls super directly because the overridden setScaleType only validates and never
        // forwards.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }


    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Deprecated
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Reports the fixed center-crop regardless of what ImageView holds.
     */
    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // For shape 2 with a nonzero radius, a CornerPathEffect rounds the polygon's corners on
        // both the image and border paints.
        if (shapeType == 2 && cornerRadius != 0) {
            imagePaint.setPathEffect(getCornerPathEffect());
            borderPaint.setPathEffect(getCornerPathEffect());
        }


        // With the transformation disabled, ImageView draws the drawable itself, center-cropped by
        // the scale type set in init().
        if (circularDisabled) {
            super.onDraw(canvas);
        } else {
            if (bitmap == null) {
                return;
            }

            // The fill is always a circle of circleRadius, even behind shape 1 and 2 outlines.
            if (fillColor != Color.TRANSPARENT) {
                canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, fillPaint);
            }


            // Drawing the path with imagePaint fills it with the shader, so the path works as the
            // mask for the bitmap.
            Path clipPath = buildClipPath(canvas,
                    shapeType,
                    (int) circleRadius * 2,
                    (int) circleRadius * 2,
                    circleRadius,
                    pathPadding,
                    getCornerRadius());
            canvas.drawPath(clipPath, imagePaint);

            if (borderWidth > 0) {
                // Shape 2 strokes the same outline. Shape 1 strokes a rounded rect over the whole
                // view, inset by half the stroke so it stays inside the bounds (a 100x100 view
                // with a 4 px border gives 2, 2, 98, 98). Shape 0 gets no stroke here.
                if (shapeType == 2) {
                    canvas.drawPath(clipPath, borderPaint);
                } else if (shapeType == 1) {
                    // Clears any polygon corner effect left from shape 2, so the rounded rect
                    // keeps its own radius.
                    borderPaint.setPathEffect(null);
                    canvas.drawRoundRect(borderWidth / 2.0F,
                            borderWidth / 2.0F,
                            this.viewWidth - borderWidth / 2.0F,
                            this.viewHeight - borderWidth / 2.0F,
                            getCornerRadius(),
                            getCornerRadius(),
                            borderPaint);
                }

            }


        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the shape 1 border in onDraw.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content square and shader matrix depend on the size, so they are rebuilt.
        updateShader();
    }


    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // true is refused; false is accepted but never forwarded to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }


    public void setBorderColor(@ColorInt int borderColor) {
        // A color change alters no geometry, so the paint is updated in place and only a redraw is
        // requested.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    @Deprecated
    public void setBorderColorResource(@ColorRes int resId) {
        // Resolves the resource with the unthemed getColor(int) and then goes through
        // setBorderColor.
        setBorderColor(getContext().getResources().getColor(resId));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        // Overlay changes the image inset, so the whole shader setup is redone.
        updateShader();
    }

    /**
     * Stores the width and rebuilds the stroke and the image inset.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference. The filter is kept on imagePaint only, the paint that draws the
        // shaped image.
        if (cf == this.colorFilter) {
            return;
        }

        this.colorFilter = cf;
        applyColorFilter();
        invalidate();
    }

    /**
     * Writes the radius the current shape draws with, the one getCornerRadius reads:
     * alternateCornerRadius for shape 1, cornerRadius otherwise.
     */
    public void setCornerRadius(int cornerRadius) {

        if (cornerRadius == getCornerRadius()) {
            return;
        }

        if (shapeType == 1) {
            this.alternateCornerRadius = cornerRadius;
        } else {
            this.cornerRadius = cornerRadius;
        }
        // Cached effects hold the old radius, so clearing them lets the next onDraw build one with
        // the new value.
        if (cornerEffectCache != null) {
            cornerEffectCache.clear();
        }

        updateShader();
    }

    /**
     * 切换是否禁用圆形，设置为true则直接显示原图
     *
     * @param b 是否
     */
    public void setDisableCircularTransformation(boolean b) {
        if (circularDisabled == b) {
            return;
        }

        circularDisabled = b;
        // Rebuilds or drops the bitmap, which then reruns updateShader.
        updateBitmapFromDrawable();
    }

    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        if (fillColor == this.fillColor) {
            return;
        }

        this.fillColor = fillColor;
        fillPaint.setColor(this.fillColor);
        invalidate();
    }

    @Deprecated
    public void setFillColorResource(@ColorRes int resId) {
        setFillColor(getContext().getResources().getColor(resId));
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        // super runs first so getDrawable returns the new image when updateBitmapFromDrawable
        // rasterizes it; the other image setters follow the same order.
        super.setImageBitmap(bm);
        updateBitmapFromDrawable();
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmapFromDrawable();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateBitmapFromDrawable();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmapFromDrawable();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding moves the content square, so the shader setup is recomputed.
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP passes, and even that is not forwarded, since init() already set it on
        // ImageView.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Changes the shape and its polygon padding (6 for shape 2, 0 otherwise), replacing the
     * constructor's value. Nothing is recomputed or redrawn here, so the new shape appears on the
     * next draw.
     */
    public void setType(int type) {

        this.shapeType = type;

        if (shapeType == 2) {
            pathPadding = 6;
        } else {
            pathPadding = 0;
        }


    }

    public int getType() {
        return shapeType;
    }


}
