/*
 * Comment menu that shares the is_reaction_popup layout and the ReactionMenuListener interface
 * with IsChannelCmtMenuDialog. Compared with that class, it caps its height at 40% of the real
 * screen height and hides the hot emoji row through hotListHidden. It has no complaint view,
 * gift-visibility check or recall override. Flags take effect only once onCreate binds the views
 * and sets ready, and all item taps and emoji picks go to the listener, which also hears about
 * each dismissal.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ConversationManager;
import app.helper.LoginStateHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.fragment.EmojiListFragment;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

import app.emoji.ExpressionManager;

import views.ViewUtils;

import emoji.EmojiTextUtils;

public class IsChannelCmtMenuDialogV2 extends AttachPopupView {
    private IslandChannelCmtEntity comment;
    private EmojiListFragment.EmojiGridAdapter emojiAdapter;
    private boolean emojiLocked;
    private boolean hotListHidden;
    @BindView(R.id.ivCloseEmoji)
    ImageView ivCloseEmoji;
    @BindView(R.id.ivMoreEmoji)
    ImageView ivMoreEmoji;
    private boolean mediaMessage;
    private boolean noReactions;
    @Nullable
    private IslandCmtReactionEntity reaction;
    /**
     * Typed with IsChannelCmtMenuDialog's listener interface, so one handler implementation can
     * serve both menus.
     */
    private IsChannelCmtMenuDialog.ReactionMenuListener reactionPopupHandler;
    private EmojiListFragment.EmojiGridAdapter reactionAdapter;
    private boolean reactionShown;
    private boolean replyMode;
    private boolean topDisabled;
    @BindView(R.id.rvEmoji)
    RecyclerView rvEmoji;
    @BindView(R.id.rvReactionEmoji)
    RecyclerView rvReactionEmoji;
    @BindView(R.id.nameText9)
    TextView tvAddEmoji;
    @BindView(R.id.priceText2)
    TextView tvCancelMessage;
    @BindView(R.id.labelText2)
    TextView tvCopyMessage;
    @BindView(R.id.descText2)
    TextView tvEdit;
    @BindView(R.id.timeText4)
    TextView tvLookReaction;
    @BindView(R.id.countText5)
    TextView tvRecallMessage;
    @BindView(R.id.levelText3)
    TextView tvReply;
    @BindView(R.id.extraText10)
    TextView tvTopMessage;
    @BindView(R.id.vgEmoji)
    LinearLayout vgEmoji;
    @BindView(R.id.secondRow)
    LinearLayout vgHotEmojiList;
    @BindView(R.id.thirdRow)
    LinearLayout vgReaction;
    private boolean recallExpired = false;
    private boolean ready = false;
    private boolean canEdit;
    private boolean allowReact;

    @Override
    protected int getImplLayoutId() {
        return R.layout.is_reaction_popup;
    }

    protected IsChannelCmtMenuDialogV2(Context context) {
        super(context);
    }

    public void setReactionPopupHandler(IsChannelCmtMenuDialog.ReactionMenuListener reactionPopupHandler) {
        this.reactionPopupHandler = reactionPopupHandler;
    }

    /**
     * Shows the cancel-top label when the comment is already topped and the top label otherwise;
     * with no comment, the label is left unchanged.
     */
    private void updateTopMessageText() {
        IslandChannelCmtEntity islandChannelCmtEntity = this.comment;
        if (islandChannelCmtEntity == null) {
            return;
        }
        this.tvTopMessage.setText(islandChannelCmtEntity.isTopAdded() ? getContext().getString(R.string.is_channel_action_top_cancel) : getContext().getString(R.string.is_channel_action_top));
    }

    // Full display height in pixels, or -1 when no window manager is available.
    public static int getScreenHeight(Context context) {
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize, available from API 17, includes system bar areas; older devices fall back
        // to getSize, which excludes them, so the reported height can be smaller there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * A temporary block from ConversationManager swallows the tap. Otherwise the EmojiItem's
     * content becomes display text and goes with the comment to onEmojiSelected.
     */
    private void onReactionItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        EmojiItem emojiItem = (EmojiItem) baseQuickAdapter.getItem(position);
        String emojiText = EmojiTextUtils.toDisplayText(emojiItem.getContent());
        this.reactionPopupHandler.onEmojiSelected(this.comment, emojiText);
    }

    /**
     * Follows the same path as a reaction tap, so the listener cannot tell which grid produced the
     * pick.
     */
    private void onEmojiItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        EmojiItem emojiItem = (EmojiItem) baseQuickAdapter.getItem(position);
        String emojiText = EmojiTextUtils.toDisplayText(emojiItem.getContent());
        this.reactionPopupHandler.onEmojiSelected(this.comment, emojiText);
    }

    private void updateVisibility() {
        if (!this.ready) {
            return;
        }
        ViewUtils.setVisible(this.vgEmoji, !this.reactionShown);
        ViewUtils.setVisible(this.vgReaction, this.reactionShown);
        ViewUtils.setVisible(this.ivCloseEmoji, !this.reactionShown);
        ViewUtils.setVisible(this.ivMoreEmoji, this.reactionShown);
        // Recall shows only once the message has expired, with no override in this menu.
        ViewUtils.setVisible(this.tvRecallMessage, !this.recallExpired);
        ViewUtils.setVisible(this.tvLookReaction, !this.noReactions);
        // The add-emoji item hides when emojiLocked is set.
        ViewUtils.setVisible(this.tvAddEmoji, !this.emojiLocked);
        if (this.replyMode) {
            // In reply mode copy is hidden; otherwise it shows only for non-media messages.
            ViewUtils.setVisible(this.tvCopyMessage, false);
        } else {
            ViewUtils.setVisible(this.tvCopyMessage, !this.mediaMessage);
        }
        ViewUtils.setVisible(this.tvTopMessage, !this.topDisabled);
        // Edit hides only for a media message with canEdit true. Media with canEdit=false gives
        // false||true and stays visible.
        ViewUtils.setVisible(this.tvEdit, !this.mediaMessage || !this.canEdit);
        if (this.replyMode) {
            ViewUtils.setVisible(this.tvReply, true);
        } else {
            ViewUtils.setVisible(this.tvReply, false);
        }
        // Hides the hot emoji row (secondRow) when hotListHidden is set.
        ViewUtils.setVisible(this.vgHotEmojiList, !this.hotListHidden);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2400 px real height gives (int)(2400*0.4f)=960. When getScreenHeight
        // returns -1, the product is -0.4, which truncates to 0.
        return (int) (getScreenHeight(getContext()) * 0.4f);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    /**
     * Every case returns, so there is no shared dismiss after the switch. Only ivCloseEmoji (when
     * reactionShown is set), ratingText, priceText2 and timeText4 close the popup.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // With reactionShown set before display, this closes the popup; otherwise it swaps to
            // the reaction row by changing visibility only, leaving reactionShown unchanged.
            case R.id.ivCloseEmoji:
                if (this.reactionShown) {
                    dismiss();
                    return;
                }
                this.vgReaction.setVisibility(View.VISIBLE);
                this.vgEmoji.setVisibility(View.GONE);
                this.ivCloseEmoji.setVisibility(View.GONE);
                this.ivMoreEmoji.setVisibility(View.VISIBLE);
                return;
            case R.id.ivMoreEmoji:
                this.vgEmoji.setVisibility(View.VISIBLE);
                this.vgReaction.setVisibility(View.GONE);
                this.ivCloseEmoji.setVisibility(View.VISIBLE);
                this.ivMoreEmoji.setVisibility(View.GONE);
                return;
            // Dismisses, then passes the comment to onCancelMessage.
            case R.id.ratingText:
                dismiss();
                this.reactionPopupHandler.onCancelMessage(this.comment);
                return;
            case R.id.nameText9:
                // When checkLoggedOut returns true, the tap is ignored and the popup stays open.
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                this.reactionPopupHandler.onReply(this.comment);
                return;
            case R.id.priceText2:
                dismiss();
                return;
            case R.id.labelText2:
                this.reactionPopupHandler.onCopy(this.comment);
                return;
            case R.id.descText2:
                this.reactionPopupHandler.onEdit(this.comment);
                return;
            case R.id.timeText4:
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                if (this.reaction == null) {
                    return;
                }
                Context context = getContext();
                // Without a FragmentActivity context no dialog opens, but the popup still
                // dismisses; a null reaction returns earlier and keeps it open.
                if (context instanceof FragmentActivity) {
                    IsChannelReactionDialog isChannelReactionDialog = IsChannelReactionDialog.Companion.create();
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    // The last two arguments are fixed at false, because this class keeps no
                    // author or chat fields.
                    isChannelReactionDialog.setData(this.reaction, this.hotListHidden, this.comment.islandId, this.canEdit, this.allowReact, false, false).show(fragmentActivity);
                }
                dismiss();
                return;
            case R.id.countText5:
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                this.reactionPopupHandler.onRecall(this.comment);
                return;
            case R.id.levelText3:
                this.reactionPopupHandler.onTop(this.comment);
                return;
            case R.id.extraText10:
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                this.reactionPopupHandler.onGiftGive(this.comment);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before ready is set and before the two update calls that read them.
        ButterKnife.bind(this);
        this.ready = true;
        updateTopMessageText();
        updateVisibility();
        // The reaction grid has 6 columns and the primary emoji grid has 7.
        this.rvReactionEmoji.setLayoutManager(new GridLayoutManager(getContext(), 6));
        // Adapters are created once and reused, and their data is cleared before refilling, so a
        // repeated onCreate does not duplicate emojis.
        if (this.reactionAdapter == null) {
            this.reactionAdapter = new EmojiListFragment.EmojiGridAdapter();
            this.reactionAdapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> onReactionItemClick(baseQuickAdapter, itemView, i));
        }
        this.rvReactionEmoji.setAdapter(this.reactionAdapter);
        this.reactionAdapter.getData().clear();
        this.reactionAdapter.addData(ExpressionManager.getInstance().getSecondaryEmojis());
        this.rvEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        if (this.emojiAdapter == null) {
            this.emojiAdapter = new EmojiListFragment.EmojiGridAdapter();
            this.emojiAdapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> onEmojiItemClick(baseQuickAdapter, itemView, i));
        }
        this.rvEmoji.setAdapter(this.emojiAdapter);
        this.emojiAdapter.getData().clear();
        this.emojiAdapter.addData(ExpressionManager.getInstance().getPrimaryEmojis());
    }

    @Override
    protected void onDismiss() {
        // If a listener is set, it hears about every close, whichever path triggered dismiss.
        IsChannelCmtMenuDialog.ReactionMenuListener reactionMenuListener = this.reactionPopupHandler;
        if (reactionMenuListener != null) {
            reactionMenuListener.onDismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
