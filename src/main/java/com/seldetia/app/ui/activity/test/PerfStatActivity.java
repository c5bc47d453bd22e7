/*
 * Shows the collected timing statistics as a scrolling list. onCreate inflates the binding and
 * sets it as the content view, then setupViews attaches the adapter and fills it once from
 * PerformanceStats. Each row shows the stat's name passed through StringUtils.toDisplayText above
 * the stat's own toString text. Nothing in this class reloads the list, so it is a snapshot of the
 * timings taken when the screen is created.
 */
package com.seldetia.app.ui.activity.test;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;

import app.perf.PerformanceStats;
import app.perf.TimingStat;

import app.ui.binding.RecyclerListBinding2;

public class PerfStatActivity extends BaseToolbarSwipeBackActivity {
    private PerfStatAdapter adapter;
    // View Binding
    private RecyclerListBinding2 binding;

    /**
     * Binds one TimingStat per row using the item_perf_stat layout.
     */
    class PerfStatAdapter extends BaseQuickAdapter<TimingStat, BaseViewHolder> {

        public PerfStatAdapter() {
            super(R.layout.item_perf_stat);
        }

        @Override
        protected void convert(BaseViewHolder holder, TimingStat item) {
            holder.setText(R.id.item_name, StringUtils.toDisplayText(item.getName()));
            holder.setText(R.id.item_content, item.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setupViews runs, because setupViews reads
        // binding.recyclerView.
        binding = RecyclerListBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        setupViews();
        afterCreate();
    }

    private void afterCreate() {
    }

    private void setupViews() {
        setTitle("性能统计");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PerfStatAdapter();
        binding.recyclerView.setAdapter(adapter);

        // setList replaces whatever the adapter held with the timings as they are at this moment.
        adapter.setList(PerformanceStats.getInstance().listTimings());
    }
}
