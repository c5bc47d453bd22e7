package com.seldetia.app.island.ui.activity;

import android.os.Bundle;

import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.island.action.ChannelEnterAction;
import com.seldetia.app.ui.activity.HomeActivity;

import app.nav.AppNavigator;

/**
 * The island page that links and pushes open by island id (AppNavigator.gotoIsIslandActivity,
 * gotoIsIslandWithChannel, gotoIsIslandWithAction): Home's tabs, whose IslandFragment needs a
 * HomeActivity host, on the island of is_island_id; the channel of is_channel_enter (or a post
 * channel's is_channel_id) is opened on it, which ends the "island" task the navigator named.
 */
public class IsIslandActivity extends HomeActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The tab fragments have their views only once the activity has started.
        handleIslandIntent(getIntent());
        long islandId = getIntent().getLongExtra("is_island_id", 0L);
        ChannelEnterAction action = getIntent().getParcelableExtra("is_channel_enter");
        long postChannelId = getIntent().getLongExtra("is_channel_id", 0L);
        if (action != null && action.channelId > 0) {
            AppNavigator.getInstance().gotoChannelActivityNew(this, islandId, action.channelId, action.extraId);
        } else if (postChannelId > 0) {
            AppNavigator.getInstance().gotoIsPost(this, islandId, postChannelId);
        }
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(this, "island");
    }
}
