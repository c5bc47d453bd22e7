/*
 * Binds IsPostDetailLinkActivity's three display fields, and its like, comment, share and
 * send-comment handlers, to views under view. Lookups run in order and each one throws on a
 * missing id, labelled with the field or method it served. Clicks pass through debouncing
 * listeners that call the activity's no-argument handler.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostDetailLinkActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    /**
     * Main thread only; view must contain all seven ids before this runs.
     */
    @UiThread
    public IsPostDetailLinkActivity_ViewBinding(IsPostDetailLinkActivity binder, View view) {
        // The base-class binding finishes before these lookups start.
        super(binder, view);
        binder.vgEmpty = Utils.findRequiredViewAsType(view, R.id.footerLayout4, "field 'vgEmpty'", LinearLayout.class);
        binder.ivImage = Utils.findRequiredViewAsType(view, R.id.avatarImage8, "field 'ivImage'", ImageView.class);
        binder.tvText = Utils.findRequiredViewAsType(view, R.id.extraText9, "field 'tvText'", TextView.class);
        // The handler views are kept only in local variables, so no activity field points to them.
        View likeView = Utils.findRequiredView(view, R.id.playButton, "method 'onClickLike'");
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickLike();
            }
        });
        View commentView = Utils.findRequiredView(view, R.id.backview, "method 'onClickComment'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickComment();
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.actionIcon3, "method 'onClickShare'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickShare();
            }
        });
        View sendCommentView = Utils.findRequiredView(view, R.id.followsLiveDataError, "method 'onClickSendComment'");
        sendCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSendComment();
            }
        });
    }
}
