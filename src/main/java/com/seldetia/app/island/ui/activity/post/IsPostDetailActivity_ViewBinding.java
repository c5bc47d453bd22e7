package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import v1.ClickListener;
import v1.ViewFinder;

/**
 * Binds IsPostDetailActivity's fields and click handlers to views inside view. Each click is
 * forwarded to the activity method named in the lookup's label.
 */
public class IsPostDetailActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsPostDetailActivity_ViewBinding(IsPostDetailActivity binder, View view) {
        // The superclass runs first, so the base bindings exist before these are added.
        super(binder, view);
        // This single view is stored as toolbarMore and also receives the click listener, so the
        // field and the handler refer to the same view.
        View toolbarMoreView = ViewFinder.findRequiredView(view, 2131363794, "method 'onClickToolbarMore'");
        binder.toolbarMore = ViewFinder.castView(toolbarMoreView, 2131363794, "field 'toolbarMore'", ImageView.class);
        toolbarMoreView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickToolbarMore();
            }
        });
        binder.toolbarTitleIv = ViewFinder.findRequiredViewAsType(view, 2131363800, "field 'toolbarTitleIv'", ImageView.class);
        binder.toolbarSubtitle = ViewFinder.findRequiredViewAsType(view, 2131363798, "field 'toolbarSubtitle'", TextView.class);
        // This is the only lookup that uses an R.id constant. The others pass numeric ids
        // directly.
        binder.toolbarTitle = ViewFinder.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        binder.ivEssence = ViewFinder.findRequiredViewAsType(view, 2131362638, "field 'ivEssence'", ImageView.class);
        binder.vgChannel = ViewFinder.findRequiredViewAsType(view, 2131364787, "field 'vgChannel'", LinearLayout.class);
        binder.vgEmpty = ViewFinder.findRequiredViewAsType(view, 2131364815, "field 'vgEmpty'", LinearLayout.class);
        binder.ivImage = ViewFinder.findRequiredViewAsType(view, 2131362825, "field 'ivImage'", ImageView.class);
        binder.tvText = ViewFinder.findRequiredViewAsType(view, 2131364580, "field 'tvText'", TextView.class);
        // The like, comment, share, collection and send views are looked up only to attach
        // listeners. No field keeps them.
        View likeView = ViewFinder.findRequiredView(view, 2131362851, "method 'onClickLike'");
        likeView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickLike();
            }
        });
        View commentView = ViewFinder.findRequiredView(view, 2131362784, "method 'onClickComment'");
        commentView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickComment();
            }
        });
        View shareView = ViewFinder.findRequiredView(view, 2131362929, "method 'onClickShare'");
        shareView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickShare();
            }
        });
        View collectionView = ViewFinder.findRequiredView(view, 2131362627, "method 'onClickCollection'");
        collectionView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickCollection();
            }
        });
        View sendCommentView = ViewFinder.findRequiredView(view, 2131364530, "method 'onClickSendComment'");
        sendCommentView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSendComment();
            }
        });
    }
}
