/*
 * Hosts a HandbookFragment in the flRootPanel container of LinearContainerBinding. The fragment is
 * looked up by a fixed tag and is added only if none exists yet; an existing one is shown instead.
 * This avoids stacking duplicates when the activity is recreated.
 */
package com.seldetia.app.ac.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.fragment.HandbookFragment;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;

import app.ui.binding.LinearContainerBinding;

public class AcHandbookActivity extends IsToolbarSwipeBackActivity {
    /////////////////////////////////////////////////
    // 数据定义

    private LinearContainerBinding binding;

    private HandbookFragment handbookFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LinearContainerBinding.inflate(LayoutInflater.from(activity));
        this.setContentView(binding.getRoot());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fixed tag is what lets a fragment restored by the FragmentManager after recreation
        // be found again here instead of being added a second time.
        handbookFragment = (HandbookFragment) fragmentManager
                .findFragmentByTag("AcHandbookActivityFragmentTag");
        if (handbookFragment == null) {
            // 创建新 Fragment
            handbookFragment = new HandbookFragment();
            Bundle fragmentArgs = new Bundle();
            handbookFragment.setArguments(fragmentArgs);
            transaction.add(R.id.flRootPanel, handbookFragment,
                    "AcHandbookActivityFragmentTag").commit();
        } else {
            transaction.show(handbookFragment).commit();
        }
    }
}
