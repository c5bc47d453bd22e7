/*
 * Connects IsPostDetailActivity's view fields and click handlers to the views found under view.
 * Each required lookup throws if its id is missing, and the quoted label names the field or method
 * it was for, so the layout and the activity must stay in step. Typed lookups also check the
 * view's class. Click handlers are debouncing listeners that call the matching no-argument
 * activity method.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostDetailActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    /**
     * Main thread only; every lookup runs at once, so view must already contain all the ids used
     * below.
     */
    @UiThread
    public IsPostDetailActivity_ViewBinding(IsPostDetailActivity binder, View view) {
        // The base binding's constructor runs first, before any of these lookups.
        super(binder, view);
        // One lookup serves both the toolbarMore field and its click handler; castView then checks
        // that it is an ImageView.
        View toolbarMoreView = Utils.findRequiredView(view, R.id.extraLayout4, "method 'onClickToolbarMore'");
        binder.toolbarMore = Utils.castView(toolbarMoreView, R.id.extraLayout4, "field 'toolbarMore'", ImageView.class);
        // Butter Knife's DebouncingOnClickListener shares one gate across all its instances, so a
        // second tap on any bound view is ignored until the main thread re-enables clicks.
        toolbarMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickToolbarMore();
            }
        });
        // These lookups only fill activity fields; no listener is attached to them.
        binder.toolbarTitleIv = Utils.findRequiredViewAsType(view, R.id.actionImage, "field 'toolbarTitleIv'", ImageView.class);
        binder.toolbarSubtitle = Utils.findRequiredViewAsType(view, R.id.nameText2, "field 'toolbarSubtitle'", TextView.class);
        binder.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        binder.ivEssence = Utils.findRequiredViewAsType(view, R.id.back, "field 'ivEssence'", ImageView.class);
        binder.vgChannel = Utils.findRequiredViewAsType(view, R.id.headLayoutHeadLeft, "field 'vgChannel'", LinearLayout.class);
        binder.vgEmpty = Utils.findRequiredViewAsType(view, R.id.footerLayout4, "field 'vgEmpty'", LinearLayout.class);
        binder.ivImage = Utils.findRequiredViewAsType(view, R.id.avatarImage8, "field 'ivImage'", ImageView.class);
        binder.tvText = Utils.findRequiredViewAsType(view, R.id.extraText9, "field 'tvText'", TextView.class);
        // From here on, views get only a click handler and no field, so the activity holds no
        // reference to them.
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
        View collectionView = Utils.findRequiredView(view, R.id.ivAtThreeSuperman, "method 'onClickCollection'");
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickCollection();
            }
        });
        // The send handler is bound last; if this id is missing, every field and listener above
        // has already been set.
        View sendCommentView = Utils.findRequiredView(view, R.id.followsLiveDataError, "method 'onClickSendComment'");
        sendCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSendComment();
            }
        });
    }
}
