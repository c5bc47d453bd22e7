/*
 * Shows a bottom popup with a comment sender's colored name, capped at 80 percent of the screen
 * height. A caller sets a CommentActionListener through setTextMessagePopupHandler and calls
 * bindEntity, which stores the comment and shows the popup. Taps on either area then forward the
 * stored comment id. A tap does nothing until both a listener and an entity have been set.
 */
package com.seldetia.app.island.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.ui.binding.ColorTextBinding;

import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.ui.base.BasePopupWindow;

/**
 * Popup showing one comment's sender name in its color. Both tappable areas report the same
 * comment id to the listener.
 */
public class CardMessagePopup extends BasePopupWindow {

    private ColorTextBinding binding;
    private CommentActionListener listener;

    private IslandChannelCmtEntity entity;

    public CardMessagePopup(@NonNull Activity activity, @NonNull MdTextHandler textHandler) {
        super(activity, true, false);
        // The layout is inflated against bottomPopupContainer without attaching it, so its layout
        // params come from that parent while setView does the attaching.
        binding = ColorTextBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        new Handler();
        bindListeners();
    }

    /**
     * Returns the display height in pixels, or -1 when no window service is available. From API 17
     * getRealSize is used, which includes the system bars; older devices report only the usable
     * size.
     */
    public static int getScreenHeight(Context context) {
        //屏幕高度
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (systemService == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            systemService.getDefaultDisplay().getRealSize(point);
        } else {
            systemService.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    private void bindListeners() {
        binding.label.setOnClickListener(this::onPrimaryClick);
        binding.container.setOnClickListener(this::onSecondaryClick);
    }

    private void onPrimaryClick(View view) {
        // Both checks make a tap before bindEntity, or before a listener is set, do nothing.
        if (null != this.listener && null != entity) {
            this.listener.onCommentAction(this.entity.id);
        }
    }

    private void onSecondaryClick(View view) {
        if (null != this.listener && null != entity) {
            this.listener.onCommentAction(this.entity.id);
        }
    }

    /**
     * With a 2400 px screen the limit is (int)(2400 * 0.8) = 1920; when the height lookup returns
     * -1, the cast truncates -0.8 to 0.
     */
    @Override
    protected int getMaxHeight() {
        //屏幕最大高度占比 80%
        return (int) (getScreenHeight(getContext()) * 0.80f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setTextMessagePopupHandler(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the entity, shows the sender's name and shows the popup right away. A fancy color
     * wins; otherwise the entity color is used, falling back to text_primary.
     */
    public void bindEntity(@NonNull IslandChannelCmtEntity entity) {
        this.entity = entity;
        binding.colorText.setText(entity.getNickName(AuthManager.getLoginedUserUid(getContext())));
        if (!ColorUtils.HELPER.applyFancyColor(binding.colorText, entity.fancyColor)) {
            binding.colorText.setTextColor(ColorUtils.HELPER.parseColorOrRes(entity.color, R.color.text_primary));
        }
        show();
    }
}
