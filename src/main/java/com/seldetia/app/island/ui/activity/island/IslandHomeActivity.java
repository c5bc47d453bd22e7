package com.seldetia.app.island.ui.activity.island;

import android.os.Bundle;

import com.seldetia.app.island.ui.controller.IsIslandHomeVC;
import com.seldetia.app.ui.base.IslandActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.nav.AppNavigator;
import events.IslandJoinedEvent;

/**
 * An island's home page on a screen of its own: its groups and channels (IsIslandHomeVC, not
 * embedded), opened by island id. A channel id (the is_channel_id extra, or setChannelId while the
 * page is open) is opened once the user has joined this island; BaseActivity registers the page
 * for the join event.
 */
public class IslandHomeActivity extends IslandActivity {

    private IsIslandHomeVC homeController;
    /** The channel to open after joining; 0 for none. */
    private long channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeController = new IsIslandHomeVC(this, false);
        homeController.bindLifecycle(this);
        homeController.initViews();
        setContentView(homeController.getView());
        homeController.switchIsland(islandId);
        channelId = getIntent().getLongExtra("is_channel_id", 0L);
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandJoinedEvent event) {
        if (channelId > 0L && event.island != null && event.island.id == islandId) {
            long target = channelId;
            channelId = 0L;
            AppNavigator.getInstance().gotoIsChannel(this, target);
        }
    }
}
