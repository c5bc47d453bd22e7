/*
 * Drop-down popup that lists SearchOptionEntity options below an anchor view and draws the
 * selected one in red. Mode 1 uses a full-screen list with a dimmed backdrop; mode 2 uses a
 * compact popup shifted a little left of the anchor. showAtAnchor works out the position and
 * height and keeps them until the anchor changes, then slides the list in. hide clears the
 * backdrop, slides the list out and dismisses the popup when the animation ends. Tapping an option
 * records it, redraws the highlight, centres the row and notifies the listener; any dismissal
 * reports onDismiss.
 */
package com.seldetia.app.ac.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;
import com.seldetia.app.ui.base.CompatPopupWindow;

import device.DeviceInfo;

import java.util.List;

public class SearchDialog {

    // 控件
    @BindView(com.seldetia.app.R.id.rv_item_list)
    RecyclerView rvItemList;
    @BindView(R.id.vg_main)
    ViewGroup vgMain;
    /**
     * Nullable because it is bound as optional; it serves as the animation target only in mode 2.
     */
    @BindView(com.seldetia.app.R.id.vg_list)
    @Nullable
    ViewGroup vgList;

    private Context context;

    /**
     * Only 1 and 2 create a popup window, and the rest of the constructor needs one.
     */
    private int mode;

    // 下拉框的View和Layout
    private View contentView;
    private CompatPopupWindow popupWindow;

    // 动画相关
    private Animation showAnimation;
    private Animation hideAnimation;

    // 适配器
    private OptionAdapter optionAdapter;
    private SelectionListener listener;

    // 当前选中的值
    private SearchOptionEntity selectedOption;

    // 锚点视图
    View anchorView;
    // 记录锚点View在窗口的位置
    int[] anchorLocation = new int[2];
    // 最终计算到的绘制位置
    int anchorX;
    int anchorY;

    // 屏幕高度
    int screenHeight = 0;
    // 偏移量
    private int offsetPx;

    public SearchDialog(Context context) {
        // The single-argument constructor builds the full-screen mode 1 popup.
        this(context, 1);
    }

    public SearchDialog(Context context, int mode) {
        this.context = context;
        this.mode = mode;

        LayoutInflater inflater = LayoutInflater.from(context);

        if (mode == 1) {
            contentView = inflater.inflate(com.seldetia.app.R.layout.layout_award_list, null);
            popupWindow = new CompatPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setTouchMode(2);
            popupWindow.setOutsideTouchable(false);
        } else if (mode == 2) {
            contentView = inflater.inflate(com.seldetia.app.R.layout.layout_award_list_tiny, null);
            popupWindow = new CompatPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchMode(2);
        }

        // 设置消失监听
        popupWindow.setOnDismissListener(() -> notifyDismissed());

        // 绑定控件
        ButterKnife.bind(this, contentView);

        // 加载动画
        showAnimation = AnimationUtils.loadAnimation(this.context, com.seldetia.app.R.anim.top_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the full-screen mode gets the dimmed backdrop after the slide-in ends.
                if (mode == 1) {
                    vgMain.setBackgroundColor(ContextCompat.getColor(SearchDialog.this.context, R.color.black50));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = AnimationUtils.loadAnimation(this.context, com.seldetia.app.R.anim.top_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissPopup();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rvItemList.setLayoutManager(new LinearLayoutManager(this.context));
        optionAdapter = new OptionAdapter();
        rvItemList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener((a, v, pos) -> onOptionClick(a, v, pos));

        // 获取屏幕高度
        screenHeight = DeviceInfo.getScreenHeight(this.context);
        offsetPx = AppUtils.dp2pxTyped(context, 10.0F);
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Stores the tapped option, fully refreshes so both the old and the new row recolour, centres
     * the tapped row, and notifies; it does not close the popup.
     */
    private void onOptionClick(BaseQuickAdapter adapter, View view, int pos) {
        selectedOption = optionAdapter.getItem(pos);
        optionAdapter.notifyDataSetChanged();
        scrollToOption(view);
        if (listener != null) {
            listener.onSelected(selectedOption);
        }
    }

    private void showPopup() {
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorX, anchorY);
    }

    public View getAnimTarget() {
        return mode == 2 ? vgList : rvItemList;
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @OnClick
    public void hide() {
        if (!popupWindow.isShowing()) {
            return;
        }

        // With no options there is nothing to slide out, so the popup is dismissed at once.
        if (optionAdapter.getData().size() > 0) {
            vgMain.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            getAnimTarget().startAnimation(hideAnimation);
        } else {
            dismissPopup();
        }
    }

    /**
     * Scrolls so the row sits in the middle of the list. Example: row height 100, list height 600,
     * row top 400 gives offset 400 - 250 = 150; after scrolling the row spans 250 to 350, centred
     * at 300.
     */
    public void scrollToOption(View view) {
        int h = view.getHeight();
        int lh = rvItemList.getHeight();

        int offset = view.getTop() - (lh - h) / 2;
        rvItemList.smoothScrollBy(0, offset);
    }

    public void setListener(SelectionListener lst) {
        this.listener = lst;
    }

    /**
     * A null list is ignored and the old options stay; otherwise the adapter's own list is
     * refilled in place, and if the selected option is found by equals the list scrolls to it.
     */
    public void setOptions(List<SearchOptionEntity> options, SearchOptionEntity selectedOption) {
        if (options == null) {
            return;
        }

        this.selectedOption = selectedOption;
        List<SearchOptionEntity> data = optionAdapter.getData();
        data.clear();
        data.addAll(options);
        optionAdapter.notifyDataSetChanged();

        // 滚动到指定位置
        if (this.selectedOption != null) {
            int pos = data.indexOf(selectedOption);
            if (pos >= 0) {
                rvItemList.smoothScrollToPosition(pos);
            }
        }
    }

    public void setSelectedOption(SearchOptionEntity opt) {
        // Identity check, so an equal but different instance still refreshes the list.
        if (this.selectedOption == opt) {
            return;
        }

        this.selectedOption = opt;
        optionAdapter.notifyDataSetChanged();

        // Passing null clears the highlight without scrolling.
        if (this.selectedOption != null) {
            List<SearchOptionEntity> data = optionAdapter.getData();
            int pos = data.indexOf(opt);
            if (pos >= 0) {
                rvItemList.smoothScrollToPosition(pos);
            }
        }
    }

    public void show(@NonNull View anchorView) {
        showAtAnchor(anchorView, false);
    }

    public void showWithOptions(@NonNull View anchorView,
                                List<SearchOptionEntity> options,
                                SearchOptionEntity selectedOption) {
        // A null options list means the popup is not shown at all.
        if (options == null) {
            return;
        }
        setOptions(options, selectedOption);
        show(anchorView);
    }

    public void showAtAnchor(@NonNull View v, boolean force) {
        // The position is recomputed when forced, when the anchor differs, or when anchorY is not
        // yet positive; otherwise the cached values are reused even if the anchor has moved since,
        // so pass force to refresh. Example: an anchor at window y 200 with height 48 gives
        // anchorY 248, and on a 2000 px screen the popup height is 1752.
        if (force || this.anchorView != v || this.anchorY <= 0) {
            v.getLocationInWindow(this.anchorLocation);
            anchorY = this.anchorLocation[1] + v.getHeight();

            if (mode == 2) {
                anchorX = this.anchorLocation[0] - offsetPx;
                // Clamped so the shifted popup never starts left of the window; an anchor at x 5
                // with a 30 px offset gives 0.
                anchorX = Math.max(anchorX, 0);
            }

            anchorView = v;
            popupWindow.setHeight(screenHeight - anchorY);
        }
        showPopup();
        getAnimTarget().startAnimation(showAnimation);
    }

    /**
     * Non-static inner adapter, so each bind reads the dialog's current selectedOption and
     * context.
     */
    public class OptionAdapter extends BaseQuickAdapter<SearchOptionEntity, BaseViewHolder> {

        public OptionAdapter() {
            super(com.seldetia.app.R.layout.item_award_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchOptionEntity item) {
            helper.setText(R.id.tv_content, item.name)
                    .setTextColor(R.id.tv_content,
                            item.equals(selectedOption) ?
                                    ContextCompat.getColor(context, com.seldetia.app.R.color.c_red) :
                                    ContextCompat.getColor(context, com.seldetia.app.R.color.c_333333));

        }
    }

    public static interface SelectionListener {
        public void onSelected(SearchOptionEntity option);

        public void onDismiss();
    }
}
