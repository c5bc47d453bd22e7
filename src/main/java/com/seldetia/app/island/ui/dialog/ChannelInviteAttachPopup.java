/*
 * Attach popup that inflates the channel-invite tips layout and forwards taps on its menuLayout
 * view to a listener supplied by the caller. Setters return this for chaining and must run before
 * the popup builds its content, because initPopupContent reads clickListener only at that point.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

public class ChannelInviteAttachPopup extends AttachPopupView {
    private View.OnClickListener clickListener;
    private boolean isCreated;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_channel_invite_tips;
    }

    public ChannelInviteAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View.OnClickListener onClickListener = this.clickListener;
        // With no listener set, menuLayout gets no click handler at all, and setting one after the
        // content is built has no effect.
        if (onClickListener != null) {
            findViewById(R.id.menuLayout).setOnClickListener(onClickListener);
        }
    }

    public ChannelInviteAttachPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /** Marks the popup as opened for a channel that already exists (its settings screen). */
    public ChannelInviteAttachPopup setIsCreated() {
        this.isCreated = true;
        return this;
    }
}
