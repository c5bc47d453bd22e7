package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.seldetia.app.island.ui.fragment.IslandFragment;
import com.seldetia.app.ui.base.IslandActivity;

import app.ui.binding.RadiusCardBinding2;

/**
 * The legacy island page (is_activity_island), opened by island id only: it shows that island's
 * IslandFragment inside its card.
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
}
