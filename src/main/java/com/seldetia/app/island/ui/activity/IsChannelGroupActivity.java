/*
 * Lets the user move one channel into another group of its island. onCreate requires a serialized
 * channel under "is_channel", builds the list, and fetches the island's groups through the
 * presenter. Tapping a row only rewrites channel.groupId locally, and the adapter reads that field
 * to draw the check icons. The toolbar save action looks up the chosen id among the loaded groups
 * and asks the presenter to move the channel. On success it broadcasts a ChannelUpdateEvent and
 * returns the group to the caller with result code 2000.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import app.island.state.ChannelUpdateEvent;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import app.helper.FastClickUtils;

import app.ui.binding.ListBinding2;

import com.chad.library.adapter.base.module.LoadMoreModule;

import stream.ListStream;

public class IsChannelGroupActivity extends IsToolbarSwipeBackActivity {
  private ListBinding2 binding;
  
  private GroupAdapter groupAdapter;
  
  /**
   * Channel being edited; its groupId serves as the current selection and is changed before any
   * server call.
   */
  private IslandChannelEntity channel;
  
  private void loadGroups() {
    // Results are appended, so this relies on being called once per screen; errors are ignored and
    // leave the list empty.
    this.presenter.listChannels(this.channel.islandId, new ResultCallback<IsChannelListResultEntity>() {
          @Override
          public void onFinish(IsChannelListResultEntity data) {
            if (data != null && data.groupList != null)
              IsChannelGroupActivity.this.groupAdapter.addData(data.groupList); 
          }
          
          @Override
          public void onError(int code, String message) {}
        });
  }
  
  private void initViews() {
    setTitle(R.string.is_title_channel_group);
    showToolbarAction();
    setToolbarActionTextRes(R.string.is_action_save);
    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
    GroupAdapter groupAdapter1 = new GroupAdapter();
    this.groupAdapter = groupAdapter1;
    this.binding.recyclerView.setAdapter(groupAdapter1);
    this.groupAdapter.setOnItemClickListener((adapter, v, position) -> onGroupSelected(adapter, v, position));
  }
  
  private void onGroupSelected(BaseQuickAdapter adapter, View v, int position) {
    IslandGroupEntity group = this.groupAdapter.getItem(position);
    // Both the previously checked row and the new one change icon, hence a full
    // notifyDataSetChanged instead of a single-item update.
    this.channel.groupId = group.id;
    this.groupAdapter.notifyDataSetChanged();
  }
  
  @OnClick
  void onClickToolbarAction() {
    if (!FastClickUtils.isFastClick())
      return; 
    long groupId = this.channel.groupId;
    // The selection is checked against the loaded list. If the groups have not arrived yet, or no
    // group has the channel's groupId, the result is null and only a toast shows.
    IslandGroupEntity group = ListStream.of(this.groupAdapter.getData()).filter(g -> (g.id == groupId)).findFirst().orElse(null);
    if (group == null) {
      ToastUtils2.show(R.string.is_tips_channel_no_group_selected);
      return;
    } 
    this.presenter.moveChannelToGroup(this.channel.islandId, this.channel.id, group.id, new ResultCallback<IslandChannelResultEntity>() {
          @Override
          public void onFinish(IslandChannelResultEntity data) {
            // With no channel in the response the screen stays open and nothing is reported to the
            // user.
            if (data.channel != null) {
              IsChannelGroupActivity.this.postEvent(new ChannelUpdateEvent(IsChannelGroupActivity.this.channel.islandId, data.channel));
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              bundle.putSerializable("is_group", group);
              intent.putExtras(bundle);
              // Callers read the chosen IslandGroupEntity from the "is_group" extra when they
              // receive code 2000.
              IsChannelGroupActivity.this.setResult(2000, intent);
              IsChannelGroupActivity.this.finish();
            } 
          }
          
          @Override
          public void onError(int code, String message) {
            ToastUtils2.show(message);
          }
        });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = ListBinding2.inflate(LayoutInflater.from(this.activity));
    setContentView(this.binding.getRoot());
    this.channel = (IslandChannelEntity)getIntent().getSerializableExtra("is_channel");
    // Returning here skips initViews and loadGroups, which both dereference channel.
    if (this.channel == null) {
      finish();
      return;
    } 
    initViews();
    loadGroups();
  }
  
  class GroupAdapter extends BaseQuickAdapter<IslandGroupEntity, BaseViewHolder> implements LoadMoreModule {
    public GroupAdapter() {
      super(R.layout.is_item_channel_group);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, IslandGroupEntity item) {
      // The checked icon follows channel.groupId, which onGroupSelected updates before redrawing
      // every row.
      helper.setText(R.id.label9, item.getTitle())
      .setImageResource(R.id.icon4, (IsChannelGroupActivity.this.channel.groupId == item.id) ? R.drawable.ic_group_checked : R.drawable.ic_group_unchecked);
    }
  }
}
