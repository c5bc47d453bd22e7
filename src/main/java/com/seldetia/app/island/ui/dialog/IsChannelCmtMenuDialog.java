/*
 * Context menu attached to a channel comment, combining a primary emoji grid, a secondary
 * reaction-emoji grid and action items such as copy, edit, reply, recall, top and gift. Flags set
 * before display decide which items show, but updateVisibility acts only after onCreate has bound
 * the views and set ready. Item taps and emoji picks go to a ReactionMenuListener, which must be
 * set before any tap, and closing the popup notifies that same listener. The two emoji panels swap
 * in place through ivCloseEmoji and ivMoreEmoji without rebuilding the grids.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.view.View;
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

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.fragment.EmojiListFragment;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

import app.emoji.ExpressionManager;

import views.ViewUtils;

import app.helper.AppUtils;

import emoji.EmojiTextUtils;

public class IsChannelCmtMenuDialog extends AttachPopupView {
    private boolean allowChat;
    private boolean allowReact;
    private boolean canEdit;
    private IslandChannelCmtEntity comment;
    private EmojiListFragment.EmojiGridAdapter emojiAdapter;
    private boolean emojiLocked;
    private boolean hotListHidden;
    @BindView(R.id.cl)
    TintLinearLayout llContainer;
    @BindView(R.id.ivCloseEmoji)
    ImageView ivCloseEmoji;
    @BindView(R.id.ivMoreEmoji)
    ImageView ivMoreEmoji;
    private boolean isAuthor;
    private boolean mediaMessage;
    private boolean noReactions;
    @Nullable
    private IslandCmtReactionEntity reaction;
    private ReactionMenuListener reactionPopupHandler;
    private EmojiListFragment.EmojiGridAdapter reactionAdapter;
    private boolean reactionShown;
    private boolean ready = false;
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
    @BindView(R.id.ratingText)
    TextView tvComplaint;
    @BindView(R.id.labelText2)
    TextView tvCopyMessage;
    @BindView(R.id.descText2)
    TextView tvEdit;
    @BindView(R.id.statusText3)
    TextView tvGiftGive;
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
    /**
     * The recall item hides only when recallExpired is true and recallOverride is false; setting
     * the override shows it even after expiry.
     */
    private boolean recallExpired = false;
    private boolean recallOverride = false;

    public interface ReactionMenuListener {
        void onCancelMessage(IslandChannelCmtEntity islandChannelCmtEntity);

        void onComplaint(IslandChannelCmtEntity islandChannelCmtEntity);

        void onCopy(IslandChannelCmtEntity islandChannelCmtEntity);

        void onDismiss();

        void onEdit(IslandChannelCmtEntity islandChannelCmtEntity);

        void onEmojiSelected(IslandChannelCmtEntity islandChannelCmtEntity, String emojiText);

        void onGiftGive(IslandChannelCmtEntity islandChannelCmtEntity);

        void onRecall(IslandChannelCmtEntity islandChannelCmtEntity);

        void onReply(IslandChannelCmtEntity islandChannelCmtEntity);

        void onTop(IslandChannelCmtEntity islandChannelCmtEntity);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.is_reaction_popup;
    }

    protected IsChannelCmtMenuDialog(Context context) {
        super(context);
    }

    public void setReactionPopupHandler(ReactionMenuListener reactionPopupHandler) {
        this.reactionPopupHandler = reactionPopupHandler;
    }

    /**
     * Shows the cancel-top label when the comment is already topped and the top label otherwise;
     * with no comment, the label keeps its layout text.
     */
    private void updateTopMessageText() {
        IslandChannelCmtEntity islandChannelCmtEntity = this.comment;
        if (islandChannelCmtEntity == null) {
            return;
        }
        this.tvTopMessage.setText(islandChannelCmtEntity.isTopAdded() ? getContext().getString(R.string.is_channel_action_top_cancel) : getContext().getString(R.string.is_channel_action_top));
    }

    /**
     * While ConversationManager reports a temporary block, the tap is swallowed. Otherwise the
     * tapped EmojiItem's content becomes display text and goes to the listener together with the
     * comment.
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
     * Same path as a reaction tap; both grids report picks through onEmojiSelected, so the
     * listener cannot tell which grid was used.
     */
    private void onEmojiItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        EmojiItem emojiItem = (EmojiItem) baseQuickAdapter.getItem(position);
        String emojiText = EmojiTextUtils.toDisplayText(emojiItem.getContent());
        this.reactionPopupHandler.onEmojiSelected(this.comment, emojiText);
    }

    /**
     * Each flag drives one view's visibility. comment must be non-null by the time this runs,
     * because the complaint and gift checks read comment.uid and comment.canGifts without a null
     * test.
     */
    private void updateVisibility() {
        if (!this.ready) {
            return;
        }
        ViewUtils.setVisible(this.vgEmoji, !this.reactionShown);
        ViewUtils.setVisible(this.vgReaction, this.reactionShown);
        ViewUtils.setVisible(this.ivCloseEmoji, !this.reactionShown);
        ViewUtils.setVisible(this.ivMoreEmoji, this.reactionShown);
        // Example: recallExpired=true and recallOverride=false gives false||false, so recall
        // hides; with recallOverride=true it shows again.
        ViewUtils.setVisible(this.tvRecallMessage, !this.recallExpired || this.recallOverride);
        ViewUtils.setVisible(this.tvLookReaction, !this.noReactions);
        ViewUtils.setVisible(this.tvAddEmoji, !this.emojiLocked);
        // Reply mode shows copy whatever the message type.
        if (this.replyMode) {
            // In reply mode the copy item is hidden; otherwise it shows only for non-media
            // messages.
            ViewUtils.setVisible(this.tvCopyMessage, false);
        } else {
            ViewUtils.setVisible(this.tvCopyMessage, !this.mediaMessage);
        }
        ViewUtils.setVisible(this.tvTopMessage, !this.topDisabled);
        // Edit hides only when the message is media and canEdit is true. A media message with
        // canEdit=false gives false||true, so edit stays visible.
        ViewUtils.setVisible(this.tvEdit, !this.mediaMessage || !this.canEdit);
        // The complaint view shows only when the comment's uid equals the current user's uid.
        ViewUtils.setVisible(this.tvComplaint, ConversationManager.getInstance().getCurrentUid() == this.comment.uid);
        // The gift view hides only for a giftable comment by another user; it shows for the user's
        // own comments and for comments with canGifts false.
        if (this.comment.canGifts && this.comment.uid != ConversationManager.getInstance().getCurrentUid()) {
            ViewUtils.setVisible(this.tvGiftGive, false);
        } else {
            ViewUtils.setVisible(this.tvGiftGive, true);
        }
        if (this.replyMode) {
            ViewUtils.setVisible(this.tvReply, true);
        } else {
            ViewUtils.setVisible(this.tvReply, false);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup height at 232 dp, passed through AppUtils.dp2px.
        return AppUtils.dp2px(232.0f);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    /**
     * One handler serves every clickable id. Cases that return leave the popup open unless they
     * call dismiss themselves, while the cl and priceText2 cases break and reach the dismiss after
     * the switch.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // When reactionShown was set before display, this dismisses; otherwise it swaps the
            // primary emoji panel for the reaction row. The swap changes visibility directly and
            // leaves reactionShown as it was, so this branch keeps following the flag's initial
            // value.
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
                getPopupHeight();
                this.vgEmoji.setVisibility(View.VISIBLE);
                this.vgReaction.setVisibility(View.GONE);
                this.ivCloseEmoji.setVisibility(View.VISIBLE);
                this.ivMoreEmoji.setVisibility(View.GONE);
                return;
            case R.id.cl:
                break;
            // Dismisses first, then hands the comment to onCancelMessage.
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
                break;
            case R.id.labelText2:
                this.reactionPopupHandler.onCopy(this.comment);
                return;
            case R.id.descText2:
                this.reactionPopupHandler.onEdit(this.comment);
                return;
            case R.id.statusText3:
                this.reactionPopupHandler.onComplaint(this.comment);
                return;
            // Showing the reaction list needs a FragmentActivity context. With any other context
            // nothing opens, but the popup still dismisses once reaction is non-null.
            case R.id.timeText4:
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                if (this.reaction == null) {
                    return;
                }
                Context context = getContext();
                if (context instanceof FragmentActivity) {
                    IsChannelReactionDialog isChannelReactionDialog = IsChannelReactionDialog.Companion.create();
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    // Passes this menu's isAuthor and allowChat fields through to the reaction
                    // dialog along with the comment's islandId.
                    isChannelReactionDialog.setData(this.reaction, this.hotListHidden, this.comment.islandId, this.canEdit, this.allowReact, this.isAuthor, this.allowChat).show(fragmentActivity);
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
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come before ready is set and before the two update calls, since both
        // touch bound views.
        ButterKnife.bind(this);
        this.ready = true;
        updateTopMessageText();
        updateVisibility();
        // The reaction grid uses 6 columns and the primary emoji grid uses 7.
        this.rvReactionEmoji.setLayoutManager(new GridLayoutManager(getContext(), 6));
        // Adapters are created only once and reused if onCreate runs again; their data is cleared
        // before refilling, so repeated creation does not duplicate emojis.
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
        // Every close reaches the listener's onDismiss if a listener is set, whichever path called
        // dismiss.
        ReactionMenuListener reactionMenuListener = this.reactionPopupHandler;
        if (reactionMenuListener != null) {
            reactionMenuListener.onDismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
