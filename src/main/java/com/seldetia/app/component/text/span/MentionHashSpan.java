/*
 * A link span that, when clickable, opens its URL through DeepLinkRouter from the context it was
 * built with. It adds the island id when that context is an island screen. It draws in the app's
 * mention color without underline.
 */
package com.seldetia.app.component.text.span;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.HashMap;
import java.util.Map;

public class MentionHashSpan extends URLSpan {
    private Context context;
    private String url;
    private boolean clickable;

    public MentionHashSpan(Context context, String url, boolean clickable) {
        super(url);
        this.context = context;
        this.url = url;
        this.clickable = clickable;
    }

    @Override public void onClick(View widget) {
        if (!clickable) {
            return;
        }
        // Only an Activity context can start navigation; any other context makes the click a
        // no-op.
        if (context instanceof Activity) {
            // Stays null unless the context is one of the two island activities, so the router
            // then gets no island id.
            Map<String, Object> params = null;
            // The swipe-back activity is tested first, so its getId() is used if both types apply.
            if (context instanceof IsToolbarSwipeBackActivity) {
                IsToolbarSwipeBackActivity isAty = (IsToolbarSwipeBackActivity) context;
                params = new HashMap<>();
                params.put("islandId", isAty.getId());
            }else if (context instanceof IslandActivity) {
                IslandActivity isAty = (IslandActivity) context;
                params = new HashMap<>();
                params.put("islandId", isAty.getIslandId());
            }
            DeepLinkRouter router = DeepLinkRouter.getInstance();
            router.openUrlString((Activity) context, url, params, true);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // The color is read from resources through the stored context on every draw, replacing the
        // link color set by the super call.
        ds.setColor(context.getResources().getColor(R.color.mention_link_text, null));
    }
}
