/*
 * Shows a floating menu of actions and emoji reactions for one island-channel comment. A Builder
 * collects size, dimming, focus and animation settings, and the constructor inflates the layout,
 * fills two emoji grids and wires each tap to a CommentActionListener. showAtAnchor stores the
 * comment and the caller's permissions, derives flags such as canReact and canShare, and picks
 * which rows and actions are visible. It then measures the content to place the popup above or
 * below the anchor. Showing dims the host activity window when dimBackground is set, and dismiss
 * restores full alpha.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.conversation.ConversationManager;
import app.helper.LoginStateHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.fragment.EmojiListFragment;

import views.ViewUtils;

import app.helper.AppUtils;

import app.ui.binding.ProfileDetailBinding;

import app.emoji.ExpressionManager;

import emoji.EmojiTextUtils;

public class CommentActionPopup extends PopupWindow {
    private Context context;
    /**
     * Window alpha applied to the host activity while the popup shows; setWindowAlpha treats 0,
     * the value when the builder never sets it, as 0.8.
     */
    private float dimAlpha;
    private int width;
    private int height;
    /**
     * Zero means no style was given: animationStyle then falls back to -1, the PopupWindow default
     * animation, and the above and below styles are simply not applied.
     */
    private int animationStyle;
    private int animationStyleAbove;
    private int animationStyleBelow;
    private boolean dimBackground;
    private boolean focusable;
    /**
     * Receives the inflated content view before it is installed as the popup content, so a caller
     * can adjust it or keep a handle on it.
     */
    private ViewAttacher viewAttacher;
    private View contentView;
    private ProfileDetailBinding binding;
    private CommentActionListener actionListener;
    /**
     * Set by computePosition on each showAtAnchor call and read right after it to flip the sign of
     * the vertical offset.
     */
    private boolean isAboveAnchor;
    /**
     * Fills tagList with the primary emojis in seven columns; its taps go to onReactionItemClick.
     */
    private EmojiListFragment.EmojiGridAdapter reactionAdapter;
    /**
     * Fills itemList with the secondary emojis in six columns; its taps go to onEmojiClick.
     */
    private EmojiListFragment.EmojiGridAdapter emojiAdapter;

    /**
     * Set by showAtAnchor and passed back unchanged to every listener callback.
     */
    private IslandChannelCmtEntity comment;
    /**
     * These flags are recomputed from the comment and the caller's permissions on each
     * showAtAnchor call and are read by the visibility methods and the timeText handler.
     */
    private boolean isExpanded;
    private boolean isOwnComment;
    private boolean canReact;
    private boolean canShare;
    private boolean allowReport;
    private boolean allowDelete;
    private boolean canPinTop;
    private boolean isTextComment;
    private boolean isRedPacket;
    private boolean isImageOrEmoji;
    private boolean isAdmin;
    private boolean hasReaction;
    /**
     * Taken from comment.cmtReaction; when it is null the timeText tap returns without opening a
     * dialog or dismissing.
     */
    @Nullable
    private IslandCmtReactionEntity reaction;
    private boolean hideActions;

    /**
     * Gravity for showAtLocation on the non-dext path, used together with xOffset; the dext path
     * uses CENTER_HORIZONTAL | TOP instead.
     */
    private int gravity = Gravity.START | Gravity.TOP;

    /**
     * Collects settings for the private constructor. The animation styles, viewAttacher and
     * anchorView have no setters here, so they are public and can be assigned directly before
     * build.
     */
    public static class Builder {
        public Context context;
        public float dimAlpha;
        public int width, height, gravity;
        public int animationStyle, animationStyleAbove, animationStyleBelow;
        public boolean dimBackground, focusable;
        public View anchorView;
        public ViewAttacher viewAttacher;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDimAlpha(float dimAlpha) {
            this.dimAlpha = dimAlpha;
            return this;
        }

        public Builder setDimBackground(boolean b) {
            dimBackground = b;
            return this;
        }

        /**
         * One flag drives both setFocusable and setOutsideTouchable in initViews.
         */
        public Builder setFocusable2(boolean b) {
            focusable = b;
            return this;
        }

        public CommentActionPopup build() {
            return new CommentActionPopup(this);
        }

        /**
         * A zero width or height makes the popup wrap its content in both dimensions; both values
         * are used as given only when both are non-zero.
         */
        public Builder setSize(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        public Builder setGravity(int gravity) {
            anchorView = null;
            this.gravity = gravity;
            return this;
        }
    }

    /**
     * The settings are copied first because initViews reads size, focus, animation and
     * viewAttacher, and bindClickListeners needs the binding that initViews creates.
     */
    private CommentActionPopup(Builder builder) {
        context = builder.context;
        dimAlpha = builder.dimAlpha;
        width = builder.width;
        height = builder.height;
        animationStyle = builder.animationStyle;
        animationStyleAbove = builder.animationStyleAbove;
        animationStyleBelow = builder.animationStyleBelow;
        dimBackground = builder.dimBackground;
        focusable = builder.focusable;
        viewAttacher = builder.viewAttacher;

        initViews();
        bindClickListeners();
    }

    @Override
    public void dismiss() {
        // Alpha goes back to 1 after the popup closes; with dimBackground unset the window is left
        // alone.
        super.dismiss();
        setWindowAlpha(dimBackground, 1f);
    }

    @Override
    public void showAsDropDown(View v, int xoff, int yoff, int gravity) {
        // The window is dimmed before the popup appears. showAtAnchor goes through showAtLocation,
        // so it dims the same way.
        setWindowAlpha(dimBackground, dimAlpha);
        super.showAsDropDown(v, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(dimBackground, dimAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Receives the action tapped in the popup, each time with the comment last given to
     * showAtAnchor.
     */
    public interface CommentActionListener {
        void onShare(IslandChannelCmtEntity comment);

        void onDelete(IslandChannelCmtEntity comment);

        void onPin(IslandChannelCmtEntity comment);

        void onReport(IslandChannelCmtEntity comment);

        void onGift(IslandChannelCmtEntity comment);

        void onRecommend(IslandChannelCmtEntity comment);

        void onReactionSelected(IslandChannelCmtEntity comment, String emoji);

        void onReplyComment(IslandChannelCmtEntity comment);

        void onCopyText(IslandChannelCmtEntity comment);
    }

    public interface ViewAttacher {
        void attachView(View view);
    }

    private void initViews() {
        binding = ProfileDetailBinding.inflate(LayoutInflater.from(context), null, false);
        contentView = binding.getRoot();

        if (viewAttacher != null) {
            // The attacher sees the root before setContentView, so its changes are in place when
            // the popup is first laid out.
            viewAttacher.attachView(contentView);
        }

        setContentView(binding.getRoot());
        setSize(width, height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(focusable);
        setFocusable(focusable);
        // Passing -1 selects the platform default animation, so an unset style still animates;
        // computePosition may later replace it with the above or below style.
        setAnimationStyle(animationStyle != 0 ? animationStyle : -1);

        binding.itemList.setLayoutManager(new GridLayoutManager(context, 6));
        if (emojiAdapter == null) {
            emojiAdapter = new EmojiListFragment.EmojiGridAdapter();
            emojiAdapter.setOnItemClickListener(this::onEmojiClick);
        }
        binding.itemList.setAdapter(emojiAdapter);
        // Clearing before addData leaves the grid holding exactly the list returned by
        // ExpressionManager.
        emojiAdapter.getData().clear();
        emojiAdapter.addData(ExpressionManager.getInstance().getSecondaryEmojis());

        binding.tagList.setLayoutManager(new GridLayoutManager(context, 7));
        if (reactionAdapter == null) {
            reactionAdapter = new EmojiListFragment.EmojiGridAdapter();
            reactionAdapter.setOnItemClickListener(this::onReactionItemClick);
        }
        binding.tagList.setAdapter(reactionAdapter);
        reactionAdapter.getData().clear();
        reactionAdapter.addData(ExpressionManager.getInstance().getPrimaryEmojis());
    }

    /**
     * The handlers call actionListener with no null check, so setActionListener has to run before
     * the popup can be tapped. Only the timeText, priceText and ratingText taps dismiss the popup;
     * the others leave it open.
     */
    private void bindClickListeners() {
        // secondIcon switches to the firstRow layout and firstIcon switches to the thirdRow
        // layout.
        binding.secondIcon.setOnClickListener(this::showCommentActions);
        binding.firstIcon.setOnClickListener(this::showReactionPanel);
        binding.levelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPin(comment);
            }
        });
        binding.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCopyText(comment);
            }
        });
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onGift(comment);
            }
        });
        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onDelete(comment);
            }
        });
        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLoggedOut returns true the tap is dropped. Reply, recommend, share and
                // the reaction dialog go through this check; pin, copy, gift, delete and report do
                // not.
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                actionListener.onReplyComment(comment);
            }
        });
        binding.extraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                actionListener.onRecommend(comment);
            }
        });
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                actionListener.onShare(comment);
            }
        });
        binding.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStateHelper.checkLoggedOut()) {
                    return;
                }
                // Without a reaction the tap returns before dismiss, so the popup stays open.
                if (reaction == null) {
                    return;
                }
                // The reaction dialog needs a FragmentActivity context; with any other context it
                // is skipped, but the popup still dismisses.
                if (context instanceof FragmentActivity) {
                    IsChannelReactionDialog.Companion.create()
                            .setData(reaction, isAdmin, comment.islandId, isOwnComment, canShare, allowReport, allowDelete)
                            .show((FragmentActivity) context);
                }
                dismiss();
            }
        });
        binding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the popup; no listener method is called.
                dismiss();
            }
        });
        binding.ratingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the window alpha is already restored when onReport is
                // called.
                dismiss();
                actionListener.onReport(comment);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, and only when
     * dimBackground is true; in that case the context is used as an Activity. An alpha of exactly
     * 0 becomes 0.8, so the builder default still dims.
     */
    private void setWindowAlpha(boolean dimBackground, float alpha) {
        if (dimBackground) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha == 0 ? 0.8f : alpha;
            activity.getWindow().setAttributes(lp);
        }
    }

    private void setSize(int width, int height) {
        if (width == 0 || height == 0) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(width);
            setHeight(height);
        }
    }

    /**
     * Expanded state: firstRow and firstIcon are shown. showReactionPanel is the exact inverse.
     */
    private void showCommentActions(View view) {
        // Reached by tapping secondIcon; secondRow is touched neither here nor in
        // showReactionPanel.
        binding.divider.setVisibility(View.GONE);
        binding.firstRow.setVisibility(View.VISIBLE);
        binding.thirdRow.setVisibility(View.GONE);
        binding.secondIcon.setVisibility(View.GONE);
        binding.firstIcon.setVisibility(View.VISIBLE);
    }

    private void showReactionPanel(View view) {
        // Reached by tapping firstIcon.
        binding.divider.setVisibility(View.VISIBLE);
        binding.firstIcon.setVisibility(View.GONE);
        binding.secondIcon.setVisibility(View.VISIBLE);
        binding.thirdRow.setVisibility(View.VISIBLE);
        binding.firstRow.setVisibility(View.GONE);
    }

    /**
     * Taps are ignored while the user is temporarily blocked. The emoji content is passed through
     * EmojiTextUtils.toDisplayText before reaching the listener.
     */
    private void onEmojiClick(BaseQuickAdapter adapter, View view, int position) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        // position indexes the adapter data, which initViews filled with EmojiItem objects from
        // ExpressionManager.
        EmojiItem emojiItem = (EmojiItem) adapter.getItem(position);
        actionListener.onReactionSelected(comment, EmojiTextUtils.toDisplayText(emojiItem.getContent()));
    }

    private void onReactionItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        // Same handling as onEmojiClick, for the primary emoji grid in tagList.
        EmojiItem emojiItem = (EmojiItem) adapter.getItem(position);
        actionListener.onReactionSelected(comment, EmojiTextUtils.toDisplayText(emojiItem.getContent()));
    }

    public void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    /**
     * Stores the comment, derives the permission flags, updates visibility, then positions and
     * shows the popup. A null comment returns without showing anything. isDextEntry selects
     * updateFullActions and horizontally centred placement; otherwise updateActionVisibility runs
     * and the gravity field with xOffset is used.
     */
    public void showAtAnchor(View anchor, int xOffset, int yOffset, boolean isExpanded, IslandChannelCmtEntity comment, boolean canManage, boolean isMember, boolean canAddTop, boolean isAdmin, boolean hideActions, boolean isDextEntry) {
        if (comment == null) {
            return;
        }
        this.comment = comment;
        long uid = ConversationManager.getInstance().getCurrentUid();

        this.isExpanded = isExpanded;
        isOwnComment = comment.uid == uid;
        isTextComment = comment.isText();
        isRedPacket = comment.isRedPacket();
        isImageOrEmoji = comment.isImgOrExpression();
        // Any one permission enables reactions. Example: a manager who is neither author nor
        // member and lacks canAddTop gets canReact true but canShare false, because canManage is
        // not part of canShare.
        canReact = isOwnComment || canManage || isMember || canAddTop;
        canShare = isOwnComment || isMember || canAddTop;
        // Pinning needs the comment's own allowAddTop and either membership or canAddTop; being
        // the author is not enough.
        canPinTop = comment.allowAddTop() && (isMember || canAddTop);
        this.isAdmin = isAdmin;
        hasReaction = comment.hasReaction();
        reaction = comment.cmtReaction;
        this.hideActions = hideActions;

        if (isDextEntry) {
            updateFullActions();
        } else {
            updateActionVisibility();
        }

        // Visibility is set before this call because the measured size and the count of visible
        // flexLayout children depend on it. Only y of the result is used; x comes from xOffset or
        // from the gravity.
        int[] location = computePosition(anchor, contentView, Gravity.NO_GRAVITY, true);

        // Above the anchor the offset is negated: yOffset 10 with location y 1200 gives 1190 when
        // above and 1210 when below.
        int yPos = isAboveAnchor ? -yOffset : yOffset;
        if (isDextEntry) {
            showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, location[1] + yPos);
        } else {
            showAtLocation(anchor, gravity, xOffset, location[1] + yPos);
        }
    }

    /**
     * Dext entry shows thirdRow alone of the rows. statusText, timeText and extraText are hidden
     * here, and ratingText only appears on another user's comment.
     */
    private void updateFullActions() {
        // Dext entry shows firstRow, secondRow and the divider and hides thirdRow; firstIcon and
        // secondIcon keep whatever visibility they had.
        ViewUtils.setVisible(binding.firstRow, true);
        ViewUtils.setVisible(binding.secondRow, true);
        ViewUtils.setVisible(binding.divider, true);
        ViewUtils.setVisible(binding.thirdRow, false);

        // statusText, timeText and extraText are always visible in this mode, whatever the comment
        // or permissions.
        ViewUtils.setVisible(binding.statusText, true);
        // hideActions swaps levelText out and labelText in.
        if (hideActions) {
            // With hideActions, labelText (delete) is hidden and levelText (pin) is shown. Without
            // it, labelText appears only for non-text comments and levelText is hidden.
            ViewUtils.setVisible(binding.labelText, false);
        } else {
            ViewUtils.setVisible(binding.labelText, !isTextComment);
        }
        if (hideActions) {
            ViewUtils.setVisible(binding.levelText, true);
        } else {
            ViewUtils.setVisible(binding.levelText, false);
        }
        ViewUtils.setVisible(binding.timeText, true);
        ViewUtils.setVisible(binding.nameText, !isImageOrEmoji);
        // countText (reply) shows when the user cannot react or the comment is a red packet; a
        // non-red-packet comment with canReact true hides it.
        ViewUtils.setVisible(binding.countText, !canReact || isRedPacket);
        ViewUtils.setVisible(binding.extraText, true);
        // descText (copy) is hidden only for the user's own text comment; every other combination
        // shows it.
        ViewUtils.setVisible(binding.descText, !isTextComment || !isOwnComment);
        // ratingText (report) shows only when the current uid equals the comment author's uid.
        ViewUtils.setVisible(binding.ratingText, ConversationManager.getInstance().getCurrentUid() == comment.uid);
    }

    /**
     * Collapsed shows thirdRow and secondIcon. Expanded shows firstRow and firstIcon.
     */
    private void updateActionVisibility() {
        // isExpanded true shows thirdRow and secondIcon and hides firstRow and firstIcon; false
        // does the opposite. The divider and secondRow are left as they were.
        ViewUtils.setVisible(binding.firstRow, !isExpanded);
        ViewUtils.setVisible(binding.thirdRow, isExpanded);
        ViewUtils.setVisible(binding.firstIcon, !isExpanded);
        ViewUtils.setVisible(binding.secondIcon, isExpanded);
        // countText follows the same reply rule as updateFullActions. timeText, set next, is
        // visible only when hasReaction is false.
        ViewUtils.setVisible(binding.countText, !canReact || isRedPacket);
        // timeText shows only once the comment has a reaction.
        ViewUtils.setVisible(binding.timeText, !hasReaction);
        ViewUtils.setVisible(binding.nameText, !isImageOrEmoji);

        if (hideActions) {
            ViewUtils.setVisible(binding.labelText, false);
        } else {
            ViewUtils.setVisible(binding.labelText, !isTextComment);
        }

        // extraText (recommend) shows only when canPinTop is false.
        ViewUtils.setVisible(binding.extraText, !canPinTop);
        ViewUtils.setVisible(binding.descText, !isTextComment || !isOwnComment);
        ViewUtils.setVisible(binding.ratingText, ConversationManager.getInstance().getCurrentUid() == comment.uid);

        // statusText shows only on another user's comment that allows gifts.
        if (comment.canGifts && comment.uid != ConversationManager.getInstance().getCurrentUid()) {
            // statusText (gift) is hidden for another user's comment with canGifts set, and shown
            // in every other case, including the user's own comments.
            ViewUtils.setVisible(binding.statusText, false);
        } else {
            ViewUtils.setVisible(binding.statusText, true);
        }

        if (hideActions) {
            // levelText (pin) appears only with hideActions.
            ViewUtils.setVisible(binding.levelText, true);
        } else {
            ViewUtils.setVisible(binding.levelText, false);
        }
    }

    /**
     * Measures the content unconstrained and returns on-screen {x, y}. With adjustForHeight, the
     * popup goes above when the space under the anchor, less 60dp, is smaller than the needed
     * height. Example: screen 2000, anchor top 1500, anchor height 100 and 60dp = 180px leave 220,
     * so a 300px popup goes above at y = 1200. Without adjustForHeight only TOP and BOTTOM fill
     * the result; any other gravity leaves {0, 0}.
     */
    private int[] computePosition(View anchor, View popupView, int gravity, boolean adjustForHeight) {
        int[] result = new int[2];
        int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);

        int anchorHeight = anchor.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();

        // UNSPECIFIED specs let the content report its natural size; computeHeightOffset reads the
        // measured sizes set here.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        // Logs the screen, anchor and measured content sizes under the tag MyPopup.
        LogUtils.iTag("MyPopup", "screenHeight: " + screenHeight + "screenWidth: " + screenWidth + "   anchorView Y方向： " + anchorPos[1] + "   anchorView Height： " + anchorHeight + "   anchorView 下方剩余高度：  " + (screenHeight - anchorPos[1] - anchorHeight) + "   popupViewHeight：" + popupHeight
                + ":vb.flbActionList.getMeasuredHeight():" + binding.flexLayout.getMeasuredHeight() + ":vb.flbActionList.getMeasuredWidth():" + binding.flexLayout.getMeasuredWidth()
                + ":vb.flbActionList.getChildAt(0).getMeasuredHeight:" + binding.flexLayout.getChildAt(0).getMeasuredHeight() + ":vb.flbActionList.getMeasuredWidth:" + binding.flexLayout.getChildAt(0).getMeasuredWidth());

        int adjustedHeight = computeHeightOffset(anchor, popupHeight);

        if (adjustForHeight) {
            isAboveAnchor = screenHeight - anchorPos[1] - anchorHeight - AppUtils.dp2px(60f) < adjustedHeight;

            if (isAboveAnchor) {
                // x centres the popup on the screen: width 1080 and popup width 600 give 240.
                result[0] = (screenWidth - popupWidth) / 2;
                result[1] = anchorPos[1] - adjustedHeight;
                // A non-zero above or below style replaces the style set in initViews, for this
                // show and any later one.
                if (animationStyleAbove != 0) {
                    setAnimationStyle(animationStyleAbove);
                }
            } else {
                result[0] = (screenWidth - popupWidth) / 2;
                result[1] = anchorPos[1] + anchorHeight;
                if (animationStyleBelow != 0) {
                    setAnimationStyle(animationStyleBelow);
                }
            }
        } else if (gravity == Gravity.TOP) {
            result[0] = (screenWidth - popupWidth) / 2;
            result[1] = anchorPos[1] - adjustedHeight;
            if (animationStyleAbove != 0) {
                setAnimationStyle(animationStyleAbove);
            }
        } else if (gravity == Gravity.BOTTOM) {
            result[0] = (screenWidth - popupWidth) / 2;
            result[1] = anchorPos[1] + anchorHeight;
            if (animationStyleBelow != 0) {
                setAnimationStyle(animationStyleBelow);
            }
        }

        return result;
    }

    /**
     * Counts the visible flexLayout children and treats each as wide as the first visible one plus
     * 16dp. If that total is wider than the layout, one row height is added to popupHeight.
     * Example: five visible children 100px wide with 16dp = 48px give 740px, so in a 700px layout
     * one row is added. At most one row is added, however far the width overflows. It depends on
     * the measure call in computePosition having run first.
     */
    private int computeHeightOffset(View anchor, int popupHeight) {
        int visibleCount = 0;
        View firstVisibleChild = null;

        for (int i = 0; i < binding.flexLayout.getChildCount(); i++) {
            if (binding.flexLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                visibleCount++;
                if (firstVisibleChild == null) {
                    firstVisibleChild = binding.flexLayout.getChildAt(i);
                }
            }
        }

        int itemWidth = firstVisibleChild.getMeasuredWidth() + AppUtils.dp2px(anchor.getContext(), 16f);
        int totalWidth = visibleCount * itemWidth;

        if (totalWidth > binding.flexLayout.getMeasuredWidth()) {
            // The row height is taken from the first visible child.
            int itemHeight = firstVisibleChild.getMeasuredHeight() + AppUtils.dp2px(anchor.getContext(), 16f);
            return popupHeight + itemHeight;
        }

        return popupHeight;
    }
}
