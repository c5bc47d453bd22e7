/*
 * Hosts the expression panel: a horizontal strip of type tabs above a ViewPager2 of pages. Tabs
 * and pages are added in pairs, so tab i matches page i. The emoji tab comes first, the user tab
 * follows when someone is logged in, and group tabs are appended when ExpressionManager returns
 * them, with the current island's group moved to the front. Taps and swipes keep the tab selection
 * and current page in step, and events from child pages go to one registered ExpressionCallback.
 * attach must run before the view is created.
 */
package com.seldetia.app.expression.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.entity.ExTypeEntity;
import com.seldetia.app.expression.entity.ExpressWrapperEntity;
import com.seldetia.app.island.ui.adapter.GenericFragmentStateAdapter;
import com.seldetia.app.util.ext.ViewExtKt;

import app.image.BitmapUtils;
import com.seldetia.app.logic.ResultCallback;
import cdn.CdnUrlHelper;
import app.emoji.ExpressionManager;
import image.ImageLoader;
import kotlin.jvm.functions.Function2;
import ui.ViewUtils;

import java.util.List;

public class ExpressionFragment extends Fragment {

    /**
     * Shared Glide options that write only the decoded resource to the disk cache.
     */
    public static RequestOptions sharedOptions;

    static {
        sharedOptions = new RequestOptions();
        sharedOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    public interface ExpressionCallback {
        void onEmojiPick(EmojiItem item);

        void onInfoClick(int position, ExInfoEntity item);

        void onGroupClick(int position, long groupId);

        void onPanelClose();
    }

    private AppCompatActivity hostActivity;
    private ExpressionTypeAdapter typeAdapter;
    private GenericFragmentStateAdapter<ExpressWrapperEntity> expressAdapter;
    private ExpressionCallback callback;
    private ExpressionManager emojiManager = ExpressionManager.getInstance();

    /**
     * Group id of the current island, read from the is_island_id argument; 0 means no group is
     * moved to the front.
     */
    private long islandId = 0;
    /**
     * Forwards the emoji page's picks and close requests to the registered callback, and does
     * nothing when none is set.
     */
    private EmojiListFragment.EmojiSelectListener emojiCallback = new EmojiListFragment.EmojiSelectListener() {
        @Override
        public void onEmojiPick(EmojiItem item) {
            if (callback != null) {
                callback.onEmojiPick(item);
            }
        }

        @Override
        public void onClose() {
            if (callback != null) {
                callback.onPanelClose();
            }
        }

    };

    /**
     * Passes expression page events to the callback. Selection changes are ignored, and an add tap
     * is reported as a group click.
     */
    private ExpressionListFragment.OnExpressionListener expressCallback = new ExpressionListFragment.OnExpressionListener() {
        @Override
        public void onSelectChange(ExInfoEntity info, boolean isSelected) {
        }

        @Override
        public void onItemClick(int position, ExInfoEntity info) {
            if (callback != null) {
                callback.onInfoClick(position, info);
            }
        }

        @Override
        public void onAddClick(int position, long groupId) {
            if (callback != null) {
                callback.onGroupClick(position, groupId);
            }
        }

    };

    /**
     * Draws the tab strip and tracks the selected tab by adapter position. It is an inner class
     * because its constructor reads hostActivity, which attach sets.
     */
    class ExpressionTypeAdapter extends BaseMultiItemQuickAdapter<ExTypeEntity, BaseViewHolder> {
        private Drawable defaultBackground;
        private Drawable emojiBackground;
        public int selectedIndex = 0;

        @SuppressLint("UseCompatLoadingForDrawables")
        public ExpressionTypeAdapter() {
            super();
            // Emoji and user tabs share one layout, while group tabs use the island layout; the
            // layout is chosen through ExTypeEntity.getItemType.
            addItemType(ExTypeEntity.TYPE_EMOJI, R.layout.ex_item_type);
            addItemType(ExTypeEntity.TYPE_USER, R.layout.ex_item_type);
            addItemType(ExTypeEntity.TYPE_GROUP, R.layout.ex_item_type_island);
            defaultBackground = ViewUtils.createDrawable(hostActivity, 12, R.color.ex_tab_bg_default);
            emojiBackground = ViewUtils.createDrawable(hostActivity, 12, R.color.ex_tab_bg_emoji);
        }

        @Override
        protected void convert(BaseViewHolder holder, ExTypeEntity item) {
            int pos = holder.getAdapterPosition();
            boolean isSelected = false;

            if (pos == this.selectedIndex) {
                isSelected = true;
            }

            TintImageView iconImg = holder.getView(R.id.iv_icon);
            // Visibility is reset first because a recycled holder may have had its icon hidden by
            // the name-only branch below.
            iconImg.setVisibility(View.VISIBLE);
            if (item.type == ExTypeEntity.TYPE_GROUP) {
                TextView textView = holder.getView(R.id.tv_title);
                Context context = ExpressionFragment.this.getContext();
                // A group tab with a cover shows the image only; the context check skips loading
                // while the fragment is detached.
                if (StringUtils.isNotEmpty(item.coverUrl) && context != null) {
                    textView.setVisibility(View.GONE);

                    String url = CdnUrlHelper.toCdnUrl(item.coverUrl);
                    // The cache check chooses the loader, and the selected state only changes the
                    // loader when the cover is already cached.
                    boolean cacheAvailable = BitmapUtils.isCached(url);
                    if (cacheAvailable) {
                        if (isSelected) {
                            ImageLoader.loadBitmapWithPlaceholder(context, iconImg, url, R.drawable.ic_image_loading);
                        } else {
                            ImageLoader.loadWithViewPlaceholder(context, url, iconImg, R.drawable.ic_image_loading);
                        }
                    } else {
                        ImageLoader.loadSized(context, url, iconImg, R.drawable.ic_image_loading);
                    }
                } else {
                    if (StringUtils.isNotEmpty(item.groupName)) {
                        String name = item.groupName;
                        // Without a cover, the tab shows at most the first two characters of the
                        // name, so "Travel" gives "Tr"; an empty or null name shows blank text.
                        textView.setText(name.substring(0, Math.min(name.length(), 2)));
                    } else {
                        textView.setText("");
                    }
                    iconImg.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                // Tabs that are not groups are styled by position. Position 0 gets a green tint
                // when selected, position 1 the user tint, and any later one swaps between resId
                // and resIdSel.
                if (pos == 0) {
                    iconImg.setImageResource(item.resId);
                    ViewExtKt.setImageTint(iconImg, isSelected ? R.color.common_green : R.color.text_click_enable_not_1);
                } else if (pos == 1) {
                    iconImg.setImageResource(item.resId);
                    ViewExtKt.setImageTint(iconImg, isSelected ? R.color.ex_tab_selected_user : R.color.text_click_enable_not_1);
                } else {
                    iconImg.setImageResource(isSelected ? item.resIdSel : item.resId);
                }
            }

            // Unselected tabs have no background; the selected tab uses emojiBackground at
            // position 1 and defaultBackground everywhere else.
            holder.getView(R.id.cl_body).setBackground(!isSelected ? null : pos == 1 ? emojiBackground : defaultBackground);
        }
    }

    private void releaseCallback() {
        this.callback = null;
    }

    /**
     * Handles a tab tap: it repaints the old and the new tab, then switches pages without
     * animation only if a page exists at that index. The pager's page-change callback then sets
     * the same index again.
     */
    private void selectTypeTab(ViewPager2 pager, BaseQuickAdapter item, View view, int pos) {
        int previous = typeAdapter.selectedIndex;
        typeAdapter.selectedIndex = pos;
        if (previous >= 0) {
            typeAdapter.notifyItemChanged(previous);
        }
        typeAdapter.notifyItemChanged(pos);
        int count = expressAdapter.getItemCount();
        if (pos < count) {
            pager.setCurrentItem(pos, false);
        }
    }

    /**
     * Clears only a matching callback, so when an older host is destroyed it cannot remove a
     * callback that another host registered later.
     */
    public synchronized void unregisterCallback(ExpressionCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public void registerCallback(ExpressionCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds both lists from scratch and resets the selection to the first tab; it returns at
     * once until initView has created typeAdapter.
     */
    public void initData() {
        if (typeAdapter == null) {
            return;
        }

        expressAdapter.getItems().clear();
        typeAdapter.getData().clear();
        // 表情列表
        expressAdapter.getItems().add(ExpressWrapperEntity.createEmoji());
        typeAdapter.getData().add(ExTypeEntity.instOfEmoji());

        // 我的表情
        if (emojiManager.getLoginUid() > 0) {
            expressAdapter.getItems().add(ExpressWrapperEntity.createUserExpress());
            typeAdapter.getData().add(ExTypeEntity.instOfUser());
        }
        expressAdapter.notifyDataSetChanged();
        typeAdapter.selectedIndex = 0;
        typeAdapter.notifyDataSetChanged();
        // Group tabs arrive in onFinish and are appended after the fixed tabs; onError leaves only
        // the emoji and user tabs.
        emojiManager.loadExpressionTypes(new ResultCallback<List<ExTypeEntity>>() {
            @Override
            public void onFinish(List<ExTypeEntity> list) {
                // 岛表情更优先展示
                if (islandId > 0) {
                    // Moves the island's group to the front, so islandId 42 with groups [7, 42, 9]
                    // gives [42, 7, 9]; when the group is absent, the order is kept. The list must
                    // be mutable for remove and add.
                    int index = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (islandId == list.get(i).groupId) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        list.add(0, list.remove(index));
                    }
                }
                appendGroupTabs(list);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Appends one page and one tab for each group, in the same order, so indexes stay paired. It
     * stops when the list is empty or the fragment has no context.
     */
    private void appendGroupTabs(List<ExTypeEntity> groupTypes) {
        if (groupTypes == null || groupTypes.isEmpty() || getContext() == null) {
            return;
        }
        for (ExTypeEntity item : groupTypes) {
            Context context = getContext();
            String name = context.getString(R.string.ex_title_group, StringUtils.nullToEmpty(item.groupName));
            expressAdapter.getItems().add(ExpressWrapperEntity.createGroupExpress(item));
            typeAdapter.getData().add(item);
        }
        expressAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the pager and the tab strip. Without a host activity it returns before creating any
     * adapter, which also makes later initData calls do nothing.
     */
    public void initView(View view) {
        ViewPager2 pager = view.findViewById(R.id.vp_content);
        RecyclerView typePanel = view.findViewById(R.id.rv_menu);

        if (hostActivity == null) {
            return;
        }
        expressAdapter = new GenericFragmentStateAdapter<>(ExpressionFragment.this, new Function2<ExpressWrapperEntity, Integer, Fragment>() {
            @Override
            public Fragment invoke(ExpressWrapperEntity data, Integer position) {
                // Page type 0 becomes the emoji grid and type 2 the user expressions. Any other
                // type is a group page whose id and title come from data.getData(), and a null
                // group name is formatted as empty.
                switch (data.getType()) {
                    case 0:
                        return ExpressionManager.getInstance().newExpressionGridFragment(emojiCallback);
                    case 2:
                        return ExpressionManager.getInstance().newDefaultExpressionFragment(expressCallback);
                    default:
                        long groupId = data.getData().groupId;
                        Context context = getContext();
                        String name = context.getString(R.string.ex_title_group, StringUtils.nullToEmpty(data.getData().groupName));
                        return ExpressionManager.getInstance().newGroupExpressionFragment(groupId, name, expressCallback);
                }
            }
        });
        // With state saving off, pages are rebuilt by initData rather than restored by the system.
        // Up to six pages on each side of the current one stay alive.
        pager.setSaveEnabled(false);
        pager.setAdapter(expressAdapter);
        pager.setOffscreenPageLimit(6);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab selection in step with swipes and with the setCurrentItem calls
                // made by selectTypeTab.
                typeAdapter.selectedIndex = position;
                typeAdapter.notifyDataSetChanged();
            }
        });

        typePanel.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        // typeAdapter is assigned here, after the pager is set up, and each tab tap goes through
        // selectTypeTab with this pager.
        typePanel.setAdapter(typeAdapter = new ExpressionTypeAdapter());
        typeAdapter.setOnItemClickListener((a, v, p) -> selectTypeTab(pager, a, v, p));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ex_fragment, null);
    }

    @Override
    public void onDestroy() {
        releaseCallback();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            islandId = getArguments().getLong("is_island_id", 0);
        }
        // initView must run first because initData needs typeAdapter.
        initView(view);
        initData();
    }

    /**
     * Stores the host and the callback before the view exists; ExpressionTypeAdapter and initView
     * both read hostActivity.
     */
    public void attach(@NonNull AppCompatActivity activity, ExpressionCallback callback) {
        this.hostActivity = activity;
        this.registerCallback(callback);

        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // When the activity is destroyed, only this callback is removed, so a newer
                // registration survives.
                ExpressionFragment.this.unregisterCallback(callback);
            }
        });
    }
}
