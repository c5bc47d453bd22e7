/*
 * Shows a checkable row of text and tick icon that toggles on click, provided the optional
 * listener agrees. When a view becomes ticked it posts a TicketSelectedEvent on the default
 * EventBus. Every registered HbTicketView with the same parent receives it, and in single-select
 * mode, the default, each one other than the sender unticks itself, so siblings act like radio
 * buttons. Views are subscribed only while attached to a window.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HbTicketView extends LinearLayout {

    private OnTickListener tickListener;
    // 文本view
    private TextView titleView;
    // 选择图标view
    private ImageView tickIcon;
    // 是否被选中
    private boolean ticked = false;
    // 单选
    private boolean singleSelect = true;
    private String text;

    public HbTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(@NonNull Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.ac_view_ticket_text, this);
        titleView = findViewById(R.id.tv_content);
        tickIcon = findViewById(R.id.select_icon);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        updateIcon();

        setOnClickListener(v -> onTickClick(v));

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.HbTicketView);
            // Only index 0 of the styleable is read, as the initial label; without it the label is
            // empty.
            text = ta.getString(0);
            ta.recycle();
        }

        titleView.setText(StringUtils.nullToEmpty(text));

    }

    private void onTickClick(View view) {
        // ov is the proposed new state. The listener can veto it by returning false, which leaves
        // the state and icon unchanged.
        boolean ov = !ticked;
        boolean isSure = true;

        if (tickListener != null) {
            isSure = tickListener.onTick(ov);
        }

        if (isSure) {
            ticked = ov;
            updateIcon();
            if (ticked) {
                // Posted only when the view becomes ticked and after its state is updated;
                // unticking posts nothing.
                EventBus.getDefault().post(new TicketSelectedEvent(getParent(), this));
            }
        }
    }

    /**
     * 设置icon 图标
     */
    private void updateIcon() {
        tickIcon.setImageResource(ticked ? R.drawable.ic_agree_checked : R.drawable.ic_agree_unchecked);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketSelectedEvent event) {
        // Views under a different parent ignore the event.
        if (event.parent != getParent()) {
            return;
        }

        // 单选、取消上一个选择，不影响其它的view
        if (singleSelect && event.ticketView != null
                && event.ticketView != this && ticked) {
            // setTick changes state without asking the listener or posting an event, so unticking
            // a sibling does not cascade.
            setTick(false);
        }
    }

    public void setActionListener(OnTickListener listener) {
        this.tickListener = listener;
    }

    public void setText(String text) {
        titleView.setText(StringUtils.nullToEmpty(text));
    }

    public void setTick(boolean tick) {
        // Sets the state directly, with no listener check and no event, so siblings stay ticked
        // when this sets true.
        this.ticked = tick;
        updateIcon();
    }

    public HbTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public interface OnTickListener {
        /**
         * 是否可以切换选中状态
         *
         * @return true 可以，false 不可以
         */
        boolean onTick(boolean ov);
    }

    public static class TicketSelectedEvent {

        private ViewParent parent;
        private HbTicketView ticketView;

        public TicketSelectedEvent(ViewParent parent, HbTicketView ticketView) {
            this.parent = parent;
            this.ticketView = ticketView;
        }
    }
}
