/*
 * Lists the groups of an island and lets the user pick one, marking the group whose id came in
 * is_group_id. The island id comes from the base class, and a value of 0 or less closes the
 * screen. A tap records the choice, posts a GroupSelectedEvent, returns the group in the is_group
 * extra with result code 2011 and finishes.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.GroupSelectedEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

import app.ui.binding.RecyclerLayoutBinding;

public class IsGroupChoiceActivity extends IsToolbarSwipeBackActivity {

    private RecyclerLayoutBinding binding;

    private GroupAdapter adapter;

    /**
     * Id of the marked group: it starts from the intent, 0 when absent, and a tap replaces it.
     * convert compares each row against it.
     */
    private long groupId;

    class GroupAdapter extends BaseQuickAdapter<IslandGroupEntity, BaseViewHolder> {

        public GroupAdapter() {
            super(R.layout.item_island_group_choice);
        }

        @Override
        protected void convert(BaseViewHolder helper, IslandGroupEntity entity) {
            // Only a row whose id equals groupId shows the chosen icon; with no match, none is
            // marked.
            helper.setText(R.id.name, entity.getTitle())
                    .setImageResource(R.id.select_image,
                            groupId == entity.id ? R.drawable.chat_group_chosen_icon
                                    : R.drawable.chat_group_unchosen_icon);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        if (islandId <= 0) {
            finish();
            return;
        }
        groupId = getIntent().getLongExtra("is_group_id", 0);
        initList();
        loadGroups();
    }

    private void loadGroups() {
        // Appends to the adapter, which starts empty because this runs once from onCreate.
        presenter.listChannels(islandId, new ResultCallback<IsChannelListResultEntity>() {
            @Override
            public void onFinish(IsChannelListResultEntity result) {
                // A null result or a null group list leaves the list empty. Errors are shown as a toast.
                if (result != null && result.groupList != null) {
                    adapter.addData(result.groupList);
                }
            }

            @Override
            public void onError(int status, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    private void initList() {
        setTitle(R.string.is_group_choice_title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onGroupSelected(baseQuickAdapter, view, position));
    }

    private void onGroupSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // groupId is updated before notifyDataSetChanged so the redrawn rows show the new mark.
        IslandGroupEntity selectedGroup = adapter.getItem(position);
        groupId = selectedGroup.id;
        adapter.notifyDataSetChanged();
        // The choice is delivered twice, as an event and as the activity result.
        postEvent(new GroupSelectedEvent(islandId, selectedGroup));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_group", selectedGroup);
        intent.putExtras(bundle);
        // The group is returned serialized under is_group with result code 2011, not RESULT_OK.
        setResult(2011, intent);
        finish();
    }
}
