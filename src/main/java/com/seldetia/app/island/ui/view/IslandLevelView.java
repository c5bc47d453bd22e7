/*
 * Image view that shows the rank icon for a level; tapping it opens the island chat for the island
 * and user last passed to bindLevel.
 */
package com.seldetia.app.island.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.MyApplication;
import com.seldetia.app.island.util.IslandLinkHelper;
import image.ImageLoader;

/**
 * 等级图标控件
 */
public class IslandLevelView extends TintImageView {
    private long userId;
    private long islandId;

    public IslandLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Before bindLevel is called, both ids are 0.
     */
    private void onClick(View v) {
        IslandLinkHelper.openIslandChat(getContext(), islandId, userId);
    }

    public IslandLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOnClickListener(this::onClick);
    }

    public void bindLevel(long islandId, int level, long userId) {
        this.islandId = islandId;
        this.userId = userId;
        // The icon URL comes from getRankIconUrl(level) and is loaded with the application context
        // rather than the view's own context.
        ImageLoader.loadPlain(MyApplication.getAppContext(), IslandLinkHelper.getRankIconUrl(level), this);
    }
}
