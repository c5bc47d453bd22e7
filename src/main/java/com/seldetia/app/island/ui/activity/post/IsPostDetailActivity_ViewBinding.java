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
        View toolbarMoreView = Utils.findRequiredView(view, 2131363794, "method 'onClickToolbarMore'");
        binder.toolbarMore = Utils.castView(toolbarMoreView, 2131363794, "field 'toolbarMore'", ImageView.class);
        toolbarMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickToolbarMore();
            }
        });
        binder.toolbarTitleIv = Utils.findRequiredViewAsType(view, 2131363800, "field 'toolbarTitleIv'", ImageView.class);
        binder.toolbarSubtitle = Utils.findRequiredViewAsType(view, 2131363798, "field 'toolbarSubtitle'", TextView.class);
        // This is the only lookup that uses an R.id constant. The others pass numeric ids
        // directly.
        binder.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        binder.ivEssence = Utils.findRequiredViewAsType(view, 2131362638, "field 'ivEssence'", ImageView.class);
        binder.vgChannel = Utils.findRequiredViewAsType(view, 2131364787, "field 'vgChannel'", LinearLayout.class);
        binder.vgEmpty = Utils.findRequiredViewAsType(view, 2131364815, "field 'vgEmpty'", LinearLayout.class);
        binder.ivImage = Utils.findRequiredViewAsType(view, 2131362825, "field 'ivImage'", ImageView.class);
        binder.tvText = Utils.findRequiredViewAsType(view, 2131364580, "field 'tvText'", TextView.class);
        // The like, comment, share, collection and send views are looked up only to attach
        // listeners. No field keeps them.
        View likeView = Utils.findRequiredView(view, 2131362851, "method 'onClickLike'");
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickLike();
            }
        });
        View commentView = Utils.findRequiredView(view, 2131362784, "method 'onClickComment'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickComment();
            }
        });
        View shareView = Utils.findRequiredView(view, 2131362929, "method 'onClickShare'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickShare();
            }
        });
        View collectionView = Utils.findRequiredView(view, 2131362627, "method 'onClickCollection'");
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickCollection();
            }
        });
        View sendCommentView = Utils.findRequiredView(view, 2131364530, "method 'onClickSendComment'");
        sendCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSendComment();
            }
        });
    }
}
