package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import v1.ClickListener;
import v1.ViewFinder;

/**
 * Binds click handlers only and stores no fields on the activity.
 */
public final class IsPostDetailV2Activity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsPostDetailV2Activity_ViewBinding(IsPostDetailV2Activity binder, View view) {
        super(binder, view);
        // Like and share use ids that differ from those in the other detail bindings. Send comment
        // below also differs. Only the comment and collection ids match.
        View likeView = ViewFinder.findRequiredView(view, 2131362613, "method 'onClickLike'");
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
        View shareView = ViewFinder.findRequiredView(view, 2131362713, "method 'onClickShare'");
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
        View sendCommentView = ViewFinder.findRequiredView(view, 2131364084, "method 'onClickSendComment'");
        sendCommentView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSendComment();
            }
        });
        // The toolbar-more view gets a listener, but unlike IsPostDetailActivity no toolbarMore
        // field is set.
        View toolbarMoreView = ViewFinder.findRequiredView(view, 2131363794, "method 'onClickToolbarMore'");
        toolbarMoreView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickToolbarMore();
            }
        });
    }
}
