/*
 * Hosts a MarketFragment in main_container and passes it the island id and a back-enabled flag. If
 * the fragment manager already holds the fragment under its tag, as it can after the activity is
 * recreated, that instance is shown instead of a second one being added.
 */
package com.seldetia.app.ac.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.fragment.MarketFragment;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;

import app.ui.binding.LinearContainerBinding;

/**
 * display MarketFragment
 */
public class AcMarketActivity extends BaseToolbarSwipeBackActivity {
    private LinearContainerBinding binding;
    private long islandId;

    private MarketFragment marketFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LinearContainerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // The id defaults to 0 when the extra is absent and is passed through unchanged.
        islandId = getIntent().getLongExtra("is_island_id", 0L);

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        // The tag lookup finds a fragment the fragment manager restored, which prevents a
        // duplicate from being stacked in the container.
        marketFragment = (MarketFragment) fm.findFragmentByTag("AcMarketActivityFragmentTag");
        // first time?
        if (marketFragment == null) {
            marketFragment = new MarketFragment();

            final Bundle args = new Bundle();
            // fragment back key
            args.putBoolean("frag_enable_back", true);
            // send params to MarketFragment
            args.putLong("is_island_id", islandId);
            marketFragment.setArguments(args);
            transaction.add(R.id.main_container, marketFragment, "AcMarketActivityFragmentTag").commit();
        } else {
            // The restored fragment keeps its earlier arguments, so the id read above is not
            // applied to it.
            transaction.show(marketFragment).commit();
        }
    }
}
