/*
 * Shows a list of comments, dropping any whose author is blacklisted in ConversationManager as
 * they are added, and binds each row in one of two modes chosen at construction. Mode 2 renders a
 * reply row that may name the replied-to user; any other mode renders a full comment with its
 * nested reply list. Both modes share the avatar, name, time, gratitude and level binding, and
 * both hide the divider and show the bottom gap on the last row. The island id from setIslandId
 * feeds the level badge, so it must be set before rows bind to reach them.
 */
package app.hb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.ac.ui.view.ReplyListLayout;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.ui.view.custom.IslandTextView;
import app.conversation.ConversationManager;
import com.chad.library.adapter.base.module.LoadMoreModule;
import image.ThumbnailUrlLoader;
import stream.ListStream;
import stream.StreamCollectors;
import views.ViewUtils;

import java.util.Collection;
import java.util.List;

/**
 * 评论列表adapter
 */
public class AcCommentAdapter extends BaseQuickAdapter<AcCommentEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Defaults to mode 1, the full comment layout.
     */
    public AcCommentAdapter(Context context) {
        this(context, 1);
    }

    public AcCommentAdapter(Context context, int mode) {
        super(R.layout.ac_item_comment);
        this.context = context;
        this.mode = mode;
    }

    private Context context;
    private int mode = 1;
    /**
     * Stays 0 until setIslandId is called; passed to every level badge bound afterwards.
     */
    private long islandId;

    @Override
    public void addData(Collection<? extends AcCommentEntity> data) {
        // Filtering happens before the base adapter sees the batch, so blocked comments never
        // enter getData() and indexes from findPositionById skip them.
        super.addData(filterBlockedUsers(data));
    }

    // Drops comments written by blacklisted users
    private List<AcCommentEntity> filterBlockedUsers(Collection<? extends AcCommentEntity> data) {
        // Looked up once per batch rather than once per comment.
        final ConversationManager conversationManager = ConversationManager.getInstance();
        return ListStream.of(data).filter(x -> isNotBlocked(conversationManager, x)).collect(StreamCollectors.toList());
    }

    private static boolean isNotBlocked(ConversationManager conversationManager, AcCommentEntity x) {
        return !conversationManager.isBlacklisted(x.uid);
    }

    @Override
    public void addData(int position, AcCommentEntity data) {
        // A null or blacklisted comment is dropped silently, leaving the list unchanged.
        if (data != null && !ConversationManager.getInstance().isBlacklisted(data.uid)) {
            super.addData(position, data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AcCommentEntity item) {
        // Any mode other than 2, including the default 1, falls to the full comment binding.
        if (mode == 2) {
            bindReplyComment(helper, item);
        } else {
            bindNormalComment(helper, item);
        }
    }

    private void bindCommonFields(BaseViewHolder helper, AcCommentEntity item) {
        boolean hasSocialCard = item.isHasSocialCard();
        helper.setGone(R.id.iv_heart, !hasSocialCard);
        ThumbnailUrlLoader.loadThumb300(item.avatarUrl, helper.getView(R.id.img_avatar));
        helper.setText(R.id.caption, StringUtils.nullToEmpty(item.nickName));
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.createTime));
        helper.setText(R.id.tv_grateful, String.valueOf(item.countGratitude));
        int level = item.level;
        IslandLevelView ivLevel = helper.getView(R.id.iv_level);
        // A level of 0 or below hides the badge and skips bindLevel entirely.
        ViewUtils.setGone(ivLevel, level <= 0);
        if (level > 0) ivLevel.bindLevel(islandId, level, item.uid);
    }

    protected void bindNormalComment(BaseViewHolder helper, AcCommentEntity item) {
        bindCommonFields(helper, item);
        String txtColor = item.getColor();
        helper.setTextColor(R.id.caption, ColorUtils.HELPER.parseColorOrRes(txtColor, R.color.ac_text_gray));
        IslandTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setTextLink(StringUtils.nullToEmpty(item.content));
        ReplyListLayout rlvReply = helper.getView(R.id.rlv_reply);
        // The reply list is bound whether or not it is shown.
        rlvReply.setVisibility(item.hasReplies() ? View.VISIBLE : View.GONE);
        rlvReply.bindComment(item);
        // True only when the row's position is at or past the data size: with the header before the
        // rows, the last row, which drops its divider and shows the bottom gap (rl_content_root).
        boolean isLastItem = (helper.getAbsoluteAdapterPosition() >= getData().size());
        helper.setGone(R.id.v_line, isLastItem);
        helper.setGone(R.id.rl_content_root, !isLastItem);
    }

    protected void bindReplyComment(BaseViewHolder helper, AcCommentEntity item) {
        bindCommonFields(helper, item);
        String txtColor = item.getColor();
        helper.setTextColor(R.id.caption, ColorUtils.HELPER.parseColorOrRes(item.getColor(), R.color.ac_text_gray));
        String repliedName = StringUtils.nullToEmpty(item.repliedNickName);
        IslandTextView tvContent = helper.getView(R.id.tv_content);
        // The replied-to name is shown only when present and different from the author; a reply to
        // oneself, or one with no target, falls back to plain linked text. Name and content are
        // both HTML-encoded so any markup they contain is shown as text inside the formatted
        // string.
        if (StringUtils.isNotEmpty(repliedName) && !repliedName.equals(item.nickName)) {
            tvContent.setTextHtml(context.getString(R.string.ac_reply_detail, TextUtils.htmlEncode(repliedName), TextUtils.htmlEncode(StringUtils.nullToEmpty(item.content))));
        } else {
            tvContent.setTextLink(StringUtils.nullToEmpty(item.content));
        }

        // Same last-row rule as in bindNormalComment.
        boolean isLastItem = (helper.getAbsoluteAdapterPosition() >= getData().size());
        helper.setGone(R.id.v_line, isLastItem);
        helper.setGone(R.id.rl_content_root, !isLastItem);
    }

    /**
     * Linear scan returning the index of the first comment with this id in the data list, not
     * counting any header, or -1 when none matches.
     */
    public int findPositionById(long findId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).id == findId) {
                return i;
            }
        }
        return -1;
    }

    public void setIslandId(long islandId) {
        this.islandId = islandId;
    }
}
