/*
 * Shows a list of island types from the cache manager and hands the one the user taps back to the
 * caller as the activity result. onCreate inflates the layout and runs initViews before
 * loadIslandTypes, because the async callback writes into the adapter that initViews creates. The
 * loaded list is filtered before display. A tap looks up the entity at that row, and
 * finishWithResult returns it under "is_island_type" with RESULT_OK, then closes the screen.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.ui.binding.RecyclerTextBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandTypeEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import java.util.List;

import stream.ListStream;
import stream.StreamCollectors;

import toast.ToastUtils2;

public class IsIslandTypeChooseActivity extends IsToolbarSwipeBackActivity {

    /**
     * Created in onCreate before initViews, which reads its recyclerView.
     */
    private RecyclerTextBinding binding;
    private IslandTypeAdapter adapter;

    private void loadIslandTypes() {
        IslandCacheManager.getInstance().getIslandTypesAsync(new ResultCallback<List<IslandTypeEntity>>() {
            @Override
            public void onFinish(List<IslandTypeEntity> data) {
                // A null result adds nothing, so the list stays empty.
                if (data != null) {
                    // Keeps only entries with a positive type that are not hidden; for example, an
                    // entry with type 0, or with type 3 and hidden set, is dropped.
                    List<IslandTypeEntity> list = ListStream.of(data)
                            .filter(e -> e.type > 0 && !e.hidden)
                            .collect(StreamCollectors.toList());
                    // addData appends, so the rows come only from this one load.
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, only the message is shown as a toast and the list is left as it is.
                ToastUtils2.show(msg);
            }
        });
    }

    private void initViews() {
        setTitle(R.string.title_choose_island_type);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new IslandTypeAdapter();
        binding.recyclerView.setAdapter(adapter);
        // A row tap goes straight to onItemClick, which ends the screen.
        adapter.setOnItemClickListener(this::onItemClick);
    }
    private void onItemClick(BaseQuickAdapter<?, ?> ad, View view, int pos) {
        // The position comes from the adapter's own data, so it indexes the filtered list.
        IslandTypeEntity item = adapter.getItem(pos);
        finishWithResult(item);
    }

    void finishWithResult(IslandTypeEntity type) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        // The entity is stored as a Serializable, so the caller must read it back from the result
        // extras under the same key.
        extras.putSerializable("is_island_type", type);
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerTextBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // Must run before loadIslandTypes, since the load callback uses the adapter.
        initViews();
        loadIslandTypes();
    }

    /**
     * Each row is one type, bound into the cell_island_type layout.
     */
    class IslandTypeAdapter extends BaseQuickAdapter<IslandTypeEntity, BaseViewHolder> implements LoadMoreModule {

        public IslandTypeAdapter() {
            super(R.layout.cell_island_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, IslandTypeEntity item) {
            // The type's name is shown in the tv_nickName view of the cell, after passing through
            // StringUtils.safeString.
            helper.setText(R.id.tv_nickName, StringUtils.safeString(item.name));
        }
    }

    @OnClick
    void onClickApply() {

    }
}
