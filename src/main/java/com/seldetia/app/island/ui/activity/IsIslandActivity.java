package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.island.action.ChannelEnterAction;
import com.seldetia.app.island.ui.fragment.IslandFragment;
import com.seldetia.app.ui.base.IslandActivity;

import app.nav.AppNavigator;
import app.ui.binding.RadiusCardBinding2;

/**
 * The legacy island page (is_activity_island) that links and pushes open by island id
 * (AppNavigator.gotoIsIslandActivity, gotoIsIslandWithChannel, gotoIsIslandWithAction): it shows
 * that island's IslandFragment inside its card; the channel of is_channel_enter (or a post
 * channel's is_channel_id) is opened on it, which ends the "island" task the navigator named.
 */
public class IsIslandActivity extends IslandActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadiusCardBinding2 binding = RadiusCardBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            IslandFragment fragment = new IslandFragment();
            Bundle args = new Bundle();
            args.putLong("is_island_id", islandId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(binding.rcView.getId(), fragment).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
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
