/*
 * Shows an emoji panel with two seven-column grids: every primary emoji from ExpressionManager,
 * and a short list of recent picks. A pick from either grid goes to the registered
 * EmojiSelectListener. Only picks from the full grid move the emoji to the front of the recent
 * list, and that list is written back to ExpressionManager when the fragment stops. initViews
 * creates the adapters and initData fills them, so initData needs initViews to have run first.
 */
package com.seldetia.app.expression.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;
import com.seldetia.app.expression.entity.EmojiItem;

import app.emoji.ExpressionManager;
import app.pager.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一Emoji面板
 */
public class EmojiListFragment extends BaseFragment {

    public interface EmojiSelectListener {
        /**
         * Emoji选择回调
         */
        void onEmojiPick(EmojiItem emojiItem);

        /**
         * 处理面板关闭
         */
        void onClose();
    }

    private EmojiGridAdapter allAdapter;
    private EmojiGridAdapter recentAdapter;
    private EmojiSelectListener listener;
    /**
     * This list is handed to recentAdapter's constructor, edited in place by addRecentEmoji, and
     * saved in onStop.
     */
    private List<EmojiItem> recentEmojis = new ArrayList<>();

    private void addRecentEmoji(EmojiItem item) {
        // An emoji already in the list moves to the front instead of appearing twice; the match
        // relies on EmojiItem equality.
        if (recentEmojis.contains(item)) {
            recentEmojis.remove(item);
        }
        recentEmojis.add(0, item);
        // Caps the list at seven, one grid row: with [a,b,c,d,e,f,g] full, picking h gives
        // [h,a,b,c,d,e,f].
        if (recentEmojis.size() > 7) {
            for (int i = recentEmojis.size() - 1; i >= 7; i--) {
                recentEmojis.remove(i);
            }
        }
        recentAdapter.notifyDataSetChanged();
    }

    private void onAllEmojiClick(BaseQuickAdapter a, View v, int pos) {
        EmojiItem item = allAdapter.getItem(pos);
        if (listener != null) {
            listener.onEmojiPick(item);
        }
        addRecentEmoji(item);
    }

    /**
     * A recent pick is reported but not reordered, so tapping a recent emoji leaves the list order
     * unchanged.
     */
    private void onRecentEmojiClick(BaseQuickAdapter a, View v, int pos) {
        EmojiItem item = recentAdapter.getItem(pos);
        if (listener != null) {
            listener.onEmojiPick(item);
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {
        allAdapter.getData().clear();
        allAdapter.addData(ExpressionManager.getInstance().getPrimaryEmojis());
        List<EmojiItem> recent = ExpressionManager.getInstance().getRecentEmojis();
        // With no stored recents, the recent grid keeps whatever it already holds.
        if (recent == null || recent.isEmpty()) {
            return;
        }
        recentAdapter.getData().clear();
        recentAdapter.addData(recent);
    }

    @Override
    public void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView allEmoji = view.findViewById(R.id.rv_content);
        allEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // Each adapter is built once and reused when the view is recreated, so its data and click
        // listener carry over.
        if (allAdapter == null) {
            allAdapter = new EmojiGridAdapter();
            allAdapter.setOnItemClickListener((a, v, p) -> onAllEmojiClick(a, v, p));
        }
        allEmoji.setAdapter(allAdapter);

        RecyclerView recentEmoji = view.findViewById(R.id.rv_recent);
        recentEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        if (recentAdapter == null) {
            recentAdapter = new EmojiGridAdapter(recentEmojis);
            recentAdapter.setOnItemClickListener((a, v, p) -> onRecentEmojiClick(a, v, p));
        }
        recentEmoji.setAdapter(recentAdapter);

        TintImageView close = view.findViewById(R.id.btnClose);
        close.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onDestroy() {
        // Drops the listener so a destroyed fragment stops calling its host.
        listener = null;
        super.onDestroy();
    }

    public static class EmojiGridAdapter extends BaseQuickAdapter<EmojiItem, BaseViewHolder> {
        public EmojiGridAdapter() {
            super(R.layout.ex_item_emoji);
        }

        public EmojiGridAdapter(List<EmojiItem> data) {
            super(R.layout.ex_item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmojiItem item) {
            // Each cell shows the emoji's text content.
            helper.setText(R.id.tv_content, item.getContent());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ex_frag_emoji;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        ExpressionManager.getInstance().saveRecentEmojis(recentEmojis);
    }
}
