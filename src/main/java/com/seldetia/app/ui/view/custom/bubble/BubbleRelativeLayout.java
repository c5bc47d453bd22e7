/*
 * Paints a rounded rectangle with a triangular leg behind its children, so the layout reads as a
 * speech bubble. Sizes are static fields shared by every instance, and XML attributes overwrite
 * them for all instances. init sets up the two paints and builds the triangle once. setArrow only
 * stores the side and position. Each onDraw rebuilds the outline, adds the triangle moved by
 * computeArrowMatrix, fills it with a shadow, then fills a slightly shrunken copy on top.
 */
package com.seldetia.app.ui.view.custom.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldetia.app.data.R;

/**
 * 自定义相对布局
 * 功能：
 * 1. 实现气泡对话框效果
 * 2. 支持设置箭头方向和位置
 */
public class BubbleRelativeLayout extends RelativeLayout
{
    // 箭头方向枚举
    public enum BubbleLegOrientation {TOP, LEFT, RIGHT, BOTTOM, NONE}; // 支持的箭头方向

    // 基础属性配置
    public static int padding = 30; // 内容内边距（像素）
    /**
     * Only feeds arrowInset; the drawn triangle's size comes from padding in buildArrowPath.
     */
    public static int arrowHeight = 30; // 箭头高度（像素）
    public static float strokeWidth = 1; // 描边宽度（像素）
    public static float cornerRadius = 10; // 圆角半径（像素）
    public static int shadowColor = Color.argb(255, 0, 0, 0); // 阴影颜色（黑色，透明度255）
    /**
     * Evaluated at class load from the defaults (30+30=60) and recomputed in init when attributes
     * are given. It keeps the leg away from the corners.
     */
    public static float arrowInset = padding + arrowHeight; // 箭头插入深度（内边距+箭头高度）

    /**
     * Created in init as a copy of fillPaint that differs only in colour.
     */
    private Paint strokePaint = null; // 描边画笔

    /**
     * Reused across draws and rewound at the start of each onDraw.
     */
    private final Path bubblePath = new Path(); // 气泡路径
    /**
     * Built once in local coordinates, with its apex at the origin; computeArrowMatrix positions
     * it for each draw.
     */
    private final Path arrowPath = new Path(); // 箭头路径
    private final Paint fillPaint = new Paint(Paint.DITHER_FLAG); // 填充画笔（带抖动）
    /**
     * A pixel offset along the edge that the leg sits on, not a fraction. computeArrowMatrix
     * clamps it, so the default 0.75 becomes arrowInset (60 with the defaults).
     */
    private float arrowPosition = 0.75f; // 箭头位置
    private BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT; // 当前箭头方向

    /**
     * 构造函数
     * @param context 上下文环境
     */
    public BubbleRelativeLayout(Context context) {
        // Passes a null attribute set, so init keeps the current static values.
        this(context, null);
    }

    /**
     * 构造函数
     * @param context 上下文环境
     * @param attrs 属性集合
     */
    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文环境
     * @param attrs 属性集合
     * @param defStyle 默认样式
     */
    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * 初始化布局参数和样式
     * @param context 上下文环境
     * @param attrs 属性集合
     */
    private void init(Context context, AttributeSet attrs) {
        // Requests MATCH_PARENT in both directions; a parent that adds this view with its own
        // params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (attrs != null) {
            // The getters below read the styleable by index 0–4.
            TypedArray a = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.BubbleRelativeLayout);

            try {
                // These write static fields, so the values also affect every other instance the
                // next time it draws.
                padding = a.getDimensionPixelSize(2, padding);
                shadowColor = a.getInt(3, shadowColor);

                arrowHeight = a.getDimensionPixelSize(1, arrowHeight);
                // Recomputed only after both padding and arrowHeight have been read.
                arrowInset = padding + arrowHeight;

                strokeWidth = a.getFloat(4, strokeWidth);
                cornerRadius = a.getFloat(0, cornerRadius);
            } catch (Throwable t) {
                // On failure the array is recycled before the error is rethrown; on success it is
                // recycled after the try block.
                if (a != null) {
                    a.recycle();
                }
                throw t;
            }

            a.recycle();
        }

        fillPaint.setColor(getResources().getColor(R.color.black10, null));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Shadow layers on paths draw reliably only in software, so the view renders into a
            // software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        }


        // Copied before setShadowLayer is called, so the second paint carries no shadow and keeps
        // the FILL style.
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(getResources().getColor(R.color.white_reverse, null));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // This replaces the previous layer paint, so the layer is composited with strokePaint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }

        // The shadow is blurred by 8 px and offset 4 px right and 4 px down.
        fillPaint.setShadowLayer(8, 4, 4, getResources().getColor(R.color.black10, null));

        // Uses the padding current at this point; changes to padding made later do not reshape the
        // triangle.
        buildArrowPath();

        // The left inset is 0, while the top, right and bottom get padding between the bubble edge
        // and the children.
        setPadding(0, padding, padding, padding); //留出气泡边和子view边的padding
    }

    /**
     * 计算箭头变换矩阵
     * @param parentWidth 父容器宽度
     * @param parentHeight 父容器高度
     * @return 变换矩阵
     */
    private Matrix computeArrowMatrix(float parentWidth, float parentHeight) {
        // Compute the arrow path rotation and translation
        float xPosition = arrowPosition;
        // Both axes start from the same position and are clamped to [arrowInset, size−arrowInset].
        // With width 400 and position 500, x becomes min(500,340)=340. When a side is shorter than
        // 2·arrowInset, the upper bound wins.
        float yPosition = arrowPosition;

        xPosition = Math.max(xPosition, arrowInset);
        xPosition = Math.min(xPosition, parentWidth - arrowInset);
        yPosition = Math.max(yPosition, arrowInset);
        yPosition = Math.min(yPosition, parentHeight - arrowInset);

        Matrix arrowMatrix = new Matrix();
        // The rotation is about the apex, so the triangle's body always points into the bubble. At
        // 90° the point (45,−30) maps to (30,45), extending downward from the top edge. NONE falls
        // through to LEFT.
        switch (legOrientation) {
            case TOP:
                arrowMatrix.postRotate(90);
                xPosition = Math.min(xPosition, parentWidth - arrowInset);
                yPosition = 0;
                break;
            case RIGHT:
                arrowMatrix.postRotate(180);
                xPosition = parentWidth;
                yPosition = Math.min(yPosition, parentHeight - arrowInset);
                break;
            case BOTTOM:
                arrowMatrix.postRotate(270);
                xPosition = Math.min(xPosition, parentWidth - arrowInset);
                yPosition = parentHeight;
                break;
            default:
            case LEFT:
                xPosition = 0;
                break;
        }
        // Translation comes after rotation, so the apex lands exactly at (x, y) on the chosen
        // edge.
        arrowMatrix.postTranslate(xPosition, yPosition);
        return arrowMatrix;
    }

    /**
     * 构建箭头路径
     */
    private void buildArrowPath() {
        // With padding 30 the triangle is (0,0), (45,−30), (45,30): the apex points left and the
        // base is vertical.
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(padding * 1.5f, -padding / 1f);
        arrowPath.lineTo(padding * 1.5f, padding / 1f);
        arrowPath.close();
    }


    //设置箭头位置和方向
    public  void setArrow(BubbleRelativeLayout.BubbleLegOrientation orien, float position) {
        // Only stores the values, with no redraw; they apply from the next onDraw.
        arrowPosition = position;
        legOrientation = orien;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas dimensions serve as the bubble's outer bounds.
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        bubblePath.rewind();
        //顶部边界比内边距少3像素
        bubblePath.addRoundRect(new RectF(legOrientation == BubbleLegOrientation.LEFT ? padding : 0, padding-3, width-padding, height-padding), cornerRadius, cornerRadius, Path.Direction.CW);
        // The leg joins the same path, so both fills cover the body and the leg as one shape.
        bubblePath.addPath(arrowPath, computeArrowMatrix(width, height));
        canvas.drawPath(bubblePath, fillPaint);

        // Scaling about the centre by (width−strokeWidth)/width, e.g. 399/400, makes the second
        // fill slightly smaller. A thin rim of the first fill and its shadow stays visible around
        // it.
        canvas.scale(((width-strokeWidth)/width), ((height-strokeWidth)/height), width/2, height/2);
        canvas.drawPath(bubblePath, strokePaint);
    }
}
