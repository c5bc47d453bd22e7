/*
 * Wraps a content view in a BubbleRelativeLayout, or shows it as is, and toggles that popup beside
 * an anchor view. showBubbleAt turns the requested side into an arrow pointing back at the anchor
 * and hands it to the bubble layout. It then works out screen coordinates from the anchor's
 * position and the content's measured size before showing. A call made while the popup is showing
 * only dismisses it. Content must be set before showBubbleAt, because the LEFT and TOP cases
 * measure getContentView().
 */
package com.seldetia.app.ui.view.custom.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 自定义气泡弹窗组件
 * 功能：
 * 1. 显示带气泡效果的弹窗
 * 2. 支持在锚点视图四周显示
 * 3. 可自定义弹窗内容
 */
public class BubblePopupWindow extends PopupWindow
{
    /**
     * Kept only so setBubbleContent can build the bubble layout later.
     */
    private Context context; // 上下文环境
    /**
     * Set only by setBubbleContent; while it is null, showBubbleAt skips the arrow setup.
     */
    private BubbleRelativeLayout bubbleLayout; // 气泡布局

    /**
     * 构造函数，初始化弹窗并进行必要设置
     * @param context 上下文环境
     */
    public BubblePopupWindow(Context context)
    {
        this.context = context;

        // Both sizes follow the measured content, so the popup shrinks or grows with whatever view
        // is set.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //弹窗可获取焦点
        setFocusable(true);
        //弹窗外部不可触摸
        setOutsideTouchable(false);
        //允许弹窗超出屏幕边界
        setClippingEnabled(false);
        // A non-null background lets PopupWindow handle back-key and outside-touch dismissal on
        // older platform versions; Color.TRANSPARENT keeps it fully transparent.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 测量弹窗内容视图的高度
     * @return 测量后的高度值
     */
    public int measureHeight() {
        // UNSPECIFIED places no limit on the content, so the view reports its natural size,
        // including any bubble padding around the child.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }

    /**
     * 测量弹窗内容视图的宽度
     * @return 测量后的宽度值
     */
    public int measureWidth() {
        // Measures again on its own, so calling it after measureHeight gives the same layout pass.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredWidth();
    }


    //以气泡视图显示
    /**
     * 设置弹窗内容为气泡样式视图
     * @param contentView 要显示的子视图
     */
    public void setBubbleContent(View contentView)
    {
        //创建弹窗基础布局
        bubbleLayout = new BubbleRelativeLayout(context);
        // A transparent view background means only what the bubble's onDraw paints is visible.
        bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
        bubbleLayout.addView(contentView);

        // The bubble layout, not the child, becomes the popup content, so its padding and arrow
        // surround the child.
        setContentView(bubbleLayout);
    }

    //以普通视图显示
    /**
     * 设置弹窗内容为普通视图
     * @param contentView 要显示的视图
     */
    public void setPlainContent(View contentView) {
        // Leaves bubbleLayout as it was.
        setContentView(contentView);
    }

    /**
     * 在指定锚点视图的特定位置显示气泡弹窗，已显示时则关闭
     * @param anchorView 锚点视图
     * @param gravity 弹出方向
     * @param arrowPositon 箭头位置
     */
    public void showBubbleAt(View anchorView, int gravity, float arrowPositon)
    {
        // Acts as a toggle: the first call shows the popup and the next call dismisses it.
        if (!isShowing())
        {
            //设置尖角方向
            BubbleRelativeLayout.BubbleLegOrientation bubbleOri = BubbleRelativeLayout.BubbleLegOrientation.LEFT; //默认左
            // The arrow sits on the side facing the anchor. For example, a popup on the anchor's
            // LEFT gets its leg on the RIGHT edge. Gravity values outside these four keep the LEFT
            // default.
            switch (gravity) {
                case Gravity.LEFT: //弹窗显示在目标左侧
                    bubbleOri = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.RIGHT: //弹窗显示在目标右侧
                    bubbleOri = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;
                case Gravity.TOP: //弹窗显示在目标上方
                    bubbleOri = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM: //弹窗显示在目标下方
                    bubbleOri = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
            }
            if (bubbleLayout != null) {
                bubbleLayout.setArrow(bubbleOri, arrowPositon);
            }

            //---------------------------------
            //测量 锚点View在屏幕中的位置
            int[] viewLocation = new int[2];
            // Screen coordinates are needed because showAtLocation with NO_GRAVITY places the
            // popup's top-left at absolute x and y.
            anchorView.getLocationOnScreen(viewLocation);

            //弹窗的左上坐标
            switch (gravity) {
                case Gravity.RIGHT:
                    // x starts just past the anchor's right edge and y is raised by half the
                    // anchor height. An anchor at (100,400) sized 80x60 gives (180,370).
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, viewLocation[0] + anchorView.getWidth(), viewLocation[1] - anchorView.getHeight()/2);
                    break;
                case Gravity.LEFT: //左上角 定位弹窗
                    //根据内容测量弹窗的宽度
                    int measureWidth = measureWidth();
                    // Subtracting the measured width makes the popup's right edge meet the
                    // anchor's left edge. An anchor at x=300 with a 200-wide popup gives x=100.
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, viewLocation[0] - measureWidth, viewLocation[1] - anchorView.getHeight()/2);
                    break;
                case Gravity.TOP:
                    int measureHeight = measureHeight();
                    // The popup is shifted 20 px left of the anchor and placed so its bottom sits
                    // 10 px above the anchor's top.
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, viewLocation[0] - 20, viewLocation[1] - measureHeight - 10);
                    break;
                case Gravity.BOTTOM:
                    // Uses PopupWindow's default drop-down placement below the anchor. Any other
                    // gravity value shows nothing.
                    showAsDropDown(anchorView);
                    break;
            }
        } else { //消失
            dismiss();
        }

    }
}
