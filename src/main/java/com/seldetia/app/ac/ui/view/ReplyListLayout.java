/*
 * Shows a preview of a comment's replies: up to three recent sub-comments as HTML rows, plus a
 * total-count row when there are more than three. bindComment first moves the current HtmlTextView
 * children into a per-instance bounded pool and removes them. It then builds new rows from pooled
 * views or freshly inflated ones. The layout intercepts every touch, so its rows never receive
 * touch events.
 */
package com.seldetia.app.ac.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.conversation.ConversationManager;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.ui.common.view.HtmlTextView;

import e6.BoundedQueue;

import java.util.List;
import java.util.Queue;

public class ReplyListLayout extends LinearLayout {

    /**
     * Reply views are pooled per instance of this layout, with a capacity of 100.
     */
    private final Queue<HtmlTextView> viewPool = new BoundedQueue<>(100);

    public ReplyListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only HtmlTextView children go back into the pool; any other child is simply dropped by
     * removeAllViews.
     */
    private void recycleChildViews() {
        int childCount = this.getChildCount();
        if (childCount > 0) {
            View child;
            for (int i = 0; i < childCount; i++) {
                child = getChildAt(i);
                if (child instanceof HtmlTextView) {
                    viewPool.add((HtmlTextView) child);
                }
            }
            this.removeAllViews();
        }
    }

    private HtmlTextView createCountView(int count) {
        String html = getContext().getString(R.string.ac_reply_total, count);
        HtmlTextView textView = getViewFromCache();
        textView.setTextHtml(html);
        return textView;
    }

    private HtmlTextView createReplyView(AcCommentEntity comment) {
        String nickName = StringUtils.nullToEmpty(comment.nickName);
        String targetNick = StringUtils.nullToEmpty(comment.repliedNickName);
        String content = StringUtils.nullToEmpty(comment.content);
        String html;

        // The target's name is shown only when the replied nickname is non-empty and differs from
        // the author's; otherwise the single-name template is used. Each part is HTML-encoded
        // first, so markup characters in user text display as text.
        if (StringUtils.isNotEmpty(targetNick) && !targetNick.equals(nickName)) {
            html = getContext().getString(R.string.ac_reply_2, TextUtils.htmlEncode(nickName),
                    TextUtils.htmlEncode(targetNick), TextUtils.htmlEncode(content));
        } else {
            html = getContext().getString(R.string.ac_reply, TextUtils.htmlEncode(nickName),
                    TextUtils.htmlEncode(content));
        }

        HtmlTextView textView = getViewFromCache();
        textView.setTextHtml(html);
        return textView;
    }

    private HtmlTextView getViewFromCache() {
        HtmlTextView view = viewPool.poll();
        if (view == null) {
            // Inflated with a null parent, so layout parameters on the item layout's root are not
            // applied and addView gives default ones.
            view = (HtmlTextView) LayoutInflater.from(getContext()).inflate(R.layout.ac_item_reply_single, null);
        }
        return view;
    }

    /**
     * 绑定评论预览
     *
     * @param comment 评论
     */
    public void bindComment(AcCommentEntity comment) {
        this.recycleChildViews();

        List<AcCommentEntity> list = comment.recentlySubComment;

        ConversationManager manager = ConversationManager.getInstance();
        if (list != null && list.size() > 0) {
            // At most the first three entries are checked, and blacklisted authors are skipped
            // without replacement. For example, five replies with the second one blacklisted show
            // two rows.
            int length = Math.min(3, list.size());
            for (int i = 0; i < length; i++) {
                if (!manager.isBlacklisted(list.get(i).uid)) {
                    addView(createReplyView(list.get(i)));
                }
            }
        }

        int countSubComment = comment.countSubComment;
        // The count comes from countSubComment, not the list size.
        if (countSubComment > 3) {
            addView(createCountView(countSubComment));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this layout's own onTouchEvent, so no reply row sees
        // it.
        return true;
    }
}
