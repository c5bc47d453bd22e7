/*
 * A mention link span that routes clicks through DeepLinkRouter from whichever activity is in
 * front, and can paint its text with a gradient. On click, it adds the current island id as a
 * router parameter when the front activity is one of two island screens. It stops with a toast
 * when the link targets the channel already shown. Drawing uses the gradient named by
 * setFancyColor when GradientColors resolves it, sized to showText, so setShowText must be called
 * before such a draw. Otherwise it falls back to the link color from setLinkColor or
 * IslandTextView.
 */
package com.seldetia.app.component.text.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.helper.GradientColors;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.custom.IslandTextView;

import java.util.HashMap;
import java.util.Map;

public class CustomMentionSpan extends URLSpan {
    private Context context;
    private Rect bounds = new Rect();
    private String url;
    private String fancyColor;
    private String showText;
    private Integer linkColor = IslandTextView.linkColor;
    private boolean clickable;

    public CustomMentionSpan(Context context, String url, boolean clickable) {
        super(url);
        this.context = context;
        this.url = url;
        this.clickable = clickable;
    }

    @Override public void onClick(View widget) {
        if (!clickable) {
            return;
        }
        // The current foreground activity is used, not the stored context; when there is none, the
        // click does nothing.
        Activity activity = MyApplication.getCurrentActivity();
        if (activity != null) {
            // Stays null for activities of neither island type, so the router gets no extra
            // parameters.
            Map<String, Object> params = null;
            // IsToolbarSwipeBackActivity is tested first, so an activity of both types supplies
            // getId().
            if (activity instanceof IsToolbarSwipeBackActivity) {
                IsToolbarSwipeBackActivity isAty = (IsToolbarSwipeBackActivity) activity;
                params = new HashMap<>();
                params.put("islandId", isAty.getId());
            }else if (activity instanceof IslandActivity) {
                IslandActivity isAty = (IslandActivity) activity;
                params = new HashMap<>();
                params.put("islandId", isAty.getIslandId());
            }
            // Only identifiable activities can be checked for a link to themselves; all others
            // navigate directly.
            if (activity instanceof IslandCacheManager.IdentifiableActivity) {
                IslandCacheManager.IdentifiableActivity identifiableActivity = (IslandCacheManager.IdentifiableActivity) activity;
                long activityId = identifiableActivity.getActivityId();
                // the link points at the page that is already open
                if (DeepLinkRouter.buildChannelUrl(activityId).equals(url)) {
                    ToastUtils2.show(R.string.is_channel_tips_same_channel);
                    return;
                }
            }
            DeepLinkRouter router = DeepLinkRouter.getInstance();
            router.openUrlString(activity, url, params, true);
        }
    }

    public void setFancyColor(String fancyColor) {
        this.fancyColor = fancyColor;
    }

    /**
     * A null argument is ignored so the color taken from IslandTextView stays in place.
     */
    public void setLinkColor(@ColorInt Integer linkColor) {
        if (linkColor == null) {
            return;
        }
        this.linkColor = linkColor;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        int[] colorArray = GradientColors.Companion.getValue().getColors(fancyColor);
        // A null array means no gradient applies, and the plain link color is used instead.
        if (colorArray == null) {
            ds.setColor(this.linkColor);
            return;
        }
        // Measures showText with the current paint. For text 120 px wide and 30 px tall, the
        // gradient runs diagonally from (0,0) to (120,30), and CLAMP extends the end colors past
        // that.
        ds.getTextBounds(showText, 0, showText.length(), bounds);
        // Null positions spread the colors evenly along the gradient line.
        Shader shader =  new LinearGradient(0, 0, bounds.width(), bounds.height(),
                colorArray, null, Shader.TileMode.CLAMP);
        ds.setShader(shader);

    }
}
