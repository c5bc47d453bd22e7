/*
 * Shows a searchable, paged list of island members that can be filtered by role, where each row's
 * button adds or removes that member for the channel. onCreate needs a serialized channel and
 * reads an integer type that decides which presenter calls a toggle makes. Type 3 uses the
 * channel-master calls, and any other value is passed to grant or revoke permission. Which rows
 * count as joined comes from a uid set taken from IslandCacheManager for the channel and updated
 * after each successful call. Search text and role choice are held in fields, and any change
 * restarts paging through loadMembers(true).
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandIChannelMasterEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.adapter.IslandRoleAdapter;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;

import java.util.ArrayList;
import java.util.Set;

import app.helper.AppUtils;

import app.ui.binding.SearchPanelBinding5;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

@Deprecated
public class IsChannelIdentityUserAddActivity extends IsToolbarSwipeBackActivity {
  private SearchPanelBinding5 binding;
  
  private IslandRoleAdapter roleAdapter;
  
  private MemberAdapter memberAdapter;
  
  /**
   * Read from "is_type". A value of 3 routes toggles to addChannelMaster or removeChannelMaster,
   * and any other value is sent as the permission type.
   */
  private int type = 0;
  
  /**
   * Guards setResultChanged so the result intent is built only once.
   */
  private boolean changed = false;
  
  /**
   * Role filter sent with every page; starts at 0 and is replaced by the id of the tapped role
   * entry.
   */
  private long roleId = 0L;
  
  /**
   * Whether the last response said more pages follow; reset to true on every fresh load.
   */
  private boolean hasMore = true;
  
  private String query;
  
  /**
   * Reused request object whose context field carries the paging cursor returned by the previous
   * page.
   */
  private IslandMemberListParams listParams = new IslandMemberListParams();
  
  private IslandChannelEntity channel;
  
  /**
   * uids shown as joined. contains() on this set drives both the button's look and whether a tap
   * adds or removes.
   */
  private Set<Long> memberIds;
  
  private void onMemberChildClick(BaseQuickAdapter adapter, View v, int position) {
    int viewId = v.getId();
    IslandMemberEntity memberEntity = this.memberAdapter.getItem(position);
    // Only the join button is registered as a child click view, so other ids never reach here.
    if (viewId == R.id.joinButton)
      toggleMember(memberEntity, position); 
  }
  
  private void initViews() {
    this.binding.inputViewLayout.setHintText(R.string.is_hint_query);
    this.binding.inputViewLayout.setActionListener(k -> onSearch(k));
    // Role entries scroll horizontally inside the history panel view.
    this.binding.historyPanelView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
    IslandRoleAdapter islandRoleAdapter1 = new IslandRoleAdapter();
    this.roleAdapter = islandRoleAdapter1;
    this.binding.historyPanelView.setAdapter(islandRoleAdapter1);
    this.roleAdapter.setOnItemClickListener((adapter, v, position) -> onRoleSelected(adapter, v, position));
    this.binding.listLayout.setLayoutManager(new LinearLayoutManager(this.activity));
    MemberAdapter memberAdapter1 = new MemberAdapter();
    this.memberAdapter = memberAdapter1;
    // Load-more fires when the list is scrolled to within five items of its end, fetching the next
    // page with the stored cursor.
    memberAdapter1.getLoadMoreModule().setPreLoadNumber(5);
    memberAdapter1.getLoadMoreModule().setOnLoadMoreListener(() -> loadMembers(false));
    this.binding.listLayout.setAdapter(this.memberAdapter);
    StatusHintBuilder builder = new StatusHintBuilder(this);
    builder.setIconRes(R.drawable.ic_empty_search);
    builder.setTitleRes(R.string.no_result_yet);
    this.memberAdapter.setEmptyView(builder.getRootView());
    this.memberAdapter.addChildClickViewIds(R.id.joinButton);
    this.memberAdapter.setOnItemChildClickListener((adapter, v, position) -> onMemberChildClick(adapter, v, position));
  }
  
  private void onSearch(String query) {
    // Surrounding whitespace is stripped, and a null input leaves query null.
    this.query = (query != null) ? query.trim() : null;
    loadMembers(true);
  }
  
  private void onRoleSelected(BaseQuickAdapter baseQuickAdapter, View v, int position) {
    DoRoleEntity entity = this.roleAdapter.getItem(position);
    this.roleId = entity.id;
    this.roleAdapter.setSelectedId(this.roleId);
    this.roleAdapter.notifyDataSetChanged();
    // A role change restarts from the first page because the stored cursor belongs to the previous
    // filter.
    loadMembers(true);
  }
  
  private void loadRoles() {
    // The role bar stays hidden until roles arrive; if the request fails it is never shown.
    this.binding.historyPanelView.setVisibility(View.GONE);
    this.presenter.listRoles(this.channel.islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
          @Override
          public void onFinish(CommonListResultEntity<DoRoleEntity> data) {
            IsChannelIdentityUserAddActivity.this.binding.historyPanelView.setVisibility(View.VISIBLE);
            IsChannelIdentityUserAddActivity.this.roleAdapter.getData().clear();
            // An entry built from islandId is always placed first, ahead of the server's roles.
            // The list is cleared first so a repeated load does not duplicate entries.
            IsChannelIdentityUserAddActivity.this.roleAdapter.getData().add(DoRoleEntity.instOfGroupAll(IsChannelIdentityUserAddActivity.this.islandId));
            if (data.list != null)
              IsChannelIdentityUserAddActivity.this.roleAdapter.getData().addAll(data.list); 
            IsChannelIdentityUserAddActivity.this.roleAdapter.notifyDataSetChanged();
          }
          
          @Override
          public void onError(int code, String message) {}
        });
  }
  
  private void loadMembers(boolean reset) {
    showLoadingDialog();
    if (reset) {
      this.hasMore = true;
      // An empty context requests the first page, and the adapter gets a new empty list so old
      // results vanish at once.
      this.listParams.context = "";
      this.memberAdapter.setNewInstance(new ArrayList<>());
    } else if (!this.hasMore) {
      // With no further pages, the load-more footer switches to its end state and no request is
      // sent.
      this.memberAdapter.getLoadMoreModule().loadMoreEnd(true);
      return;
    } 
    // Query and role are copied in on every call so later pages use the same filter as the first.
    this.listParams.query = this.query;
    this.listParams.roleId = this.roleId;
    this.presenter.searchMemberList(this.islandId, this.listParams, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
          @Override
          public void onFinish(CommonListResultEntity<IslandMemberEntity> data) {
            IsChannelIdentityUserAddActivity.this.dismissLoadingDialog();
            if (data == null)
              return; 
            IsChannelIdentityUserAddActivity.this.hasMore = data.hasMore;
            // The returned context becomes the cursor for the next loadMembers(false). For
            // example, after a page answers hasMore false, the next scroll-triggered call stops at
            // the no-more-pages branch.
            IsChannelIdentityUserAddActivity.this.listParams.context = data.context;
            if (data.list != null && data.list.size() > 0)
              IsChannelIdentityUserAddActivity.this.memberAdapter.addData(data.list); 
            // loadMoreComplete first re-arms the footer, then loadMoreEnd replaces it when no
            // pages remain.
            IsChannelIdentityUserAddActivity.this.memberAdapter.getLoadMoreModule().loadMoreComplete();
            if (!IsChannelIdentityUserAddActivity.this.hasMore)
              IsChannelIdentityUserAddActivity.this.memberAdapter.getLoadMoreModule().loadMoreEnd(true); 
          }
          
          @Override
          public void onError(int code, String message) {
            IsChannelIdentityUserAddActivity.this.dismissLoadingDialog();
            // loadMoreFail lets the footer retry the same page, since the cursor was not advanced.
            IsChannelIdentityUserAddActivity.this.memberAdapter.getLoadMoreModule().loadMoreFail();
            ToastUtils2.show(message);
          }
        });
  }
  
  void toggleMember(final IslandMemberEntity memberEntity, final int position) {
    final long uid = memberEntity.uid;
    // The local set decides whether this tap removes or adds. The set and the row change only
    // inside onFinish, so a failed call leaves both untouched and only shows a toast.
    if (this.memberIds.contains(Long.valueOf(uid))) {
      if (this.type == 3) {
        this.presenter.removeChannelMaster(this.channel.id, uid, new ResultCallback<EmptyDataEntity>() {
              @Override
              public void onFinish(EmptyDataEntity data) {
                IsChannelIdentityUserAddActivity.this.memberIds.remove(Long.valueOf(uid));
                // position was captured at tap time, and the row is redrawn from the updated set.
                IsChannelIdentityUserAddActivity.this.memberAdapter.notifyItemChanged(position);
                IsChannelIdentityUserAddActivity.this.setResultChanged();
              }
              
              @Override
              public void onError(int code, String message) {
                ToastUtils2.show(message);
              }
            });
      } else {
        // type is forwarded unchanged as the permission kind being revoked.
        this.presenter.revokeChannelPermission(this.channel.id, uid, this.type, new ResultCallback<EmptyDataEntity>() {
              @Override
              public void onFinish(EmptyDataEntity data) {
                IsChannelIdentityUserAddActivity.this.memberIds.remove(Long.valueOf(uid));
                IsChannelIdentityUserAddActivity.this.memberAdapter.notifyItemChanged(position);
                IsChannelIdentityUserAddActivity.this.setResultChanged();
              }
              
              @Override
              public void onError(int code, String message) {
                ToastUtils2.show(message);
              }
            });
      } 
    } else if (this.type == 3) {
      this.presenter.addChannelMaster(this.channel.id, uid, new ResultCallback<IslandIChannelMasterEntity>() {
            @Override
            public void onFinish(IslandIChannelMasterEntity postEntity) {
              IsChannelIdentityUserAddActivity.this.memberIds.add(Long.valueOf(uid));
              IsChannelIdentityUserAddActivity.this.memberAdapter.notifyItemChanged(position);
              IsChannelIdentityUserAddActivity.this.setResultChanged();
            }
            
            @Override
            public void onError(int code, String message) {
              ToastUtils2.show(message);
            }
          });
    } else {
      // Same success handling as the other three branches: update the set, redraw the row, mark
      // the result changed.
      this.presenter.grantChannelPermission(this.channel.id, uid, this.type, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity data) {
              IsChannelIdentityUserAddActivity.this.memberIds.add(Long.valueOf(uid));
              IsChannelIdentityUserAddActivity.this.memberAdapter.notifyItemChanged(position);
              IsChannelIdentityUserAddActivity.this.setResultChanged();
            }
            
            @Override
            public void onError(int code, String message) {
              ToastUtils2.show(message);
            }
          });
    } 
  }
  
  void setResultChanged() {
    // Later successes skip this block, and the RESULT_OK intent set the first time stays in place.
    if (!this.changed) {
      this.changed = true;
      Intent intent = new Intent();
      intent.putExtra("is_change", this.changed);
      setResult(RESULT_OK, intent);
    } 
  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
  
  /**
   * Joined rows get the remove label, joined colour and remove background; all other rows get the
   * add label, white text and add background.
   */
  private void updateJoinButton(TextView tv, IslandMemberEntity member) {
    boolean isJoined = this.memberIds.contains(Long.valueOf(member.uid));
    tv.setText(getString(isJoined ? R.string.action_remove : R.string.action_add));
    tv.setTextColor(isJoined ? ContextCompat.getColor(this.activity, R.color.channel_member_joined_text) : ContextCompat.getColor(this.activity, com.seldetia.app.data.R.color.white));
    tv.setBackgroundResource(isJoined ? R.drawable.bg_btn_member_remove : R.drawable.bg_btn_member_add);
  }
  
  private void loadInitialData() {
    // Must run before loadMembers, because binding a row reads memberIds.
    this.memberIds = IslandCacheManager.getInstance().getMutedUserIds(this.channel.id);
    loadRoles();
    loadMembers(true);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = SearchPanelBinding5.inflate(LayoutInflater.from(this.activity));
    setContentView(this.binding.getRoot());
    this.channel = (IslandChannelEntity)getIntent().getSerializableExtra("is_channel");
    if (this.channel == null) {
      finish();
      return;
    } 
    // islandId is set from the channel before initViews and loadInitialData, since loadMembers and
    // the first role entry read it.
    this.islandId = this.channel.islandId;
    this.type = getIntent().getIntExtra("is_type", 0);
    initViews();
    loadInitialData();
  }
  
  @Override
  protected void onDestroy() {
    // Hides the keyboard while the input view is still attached, before the base class tears down.
    AppUtils.hideSoftInputView(this.activity, this.binding.inputViewLayout);
    super.onDestroy();
  }
  
  class MemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {
    public MemberAdapter() {
      super(R.layout.is_item_channel_identity_user);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, IslandMemberEntity item) {
      helper.setText(R.id.level2, item.getNickName());
      // When applyFancyColor returns false, the name colour comes from parseColorOrRes on
      // item.color, with role_name_default as the resource fallback.
      if (!ColorUtils.ColorHelper.applyFancyColor(helper.getView(R.id.level2), item.fancyColor))
        helper.setTextColor(R.id.level2, ColorUtils.ColorHelper.parseColorOrRes(item.color, R.color.role_name_default)); 
      ThumbnailUrlLoader.loadThumb300(item.getAvatarUrl(), (ImageView)helper.getView(R.id.avatar5));
      // The join button is refreshed on every bind, which is how notifyItemChanged shows the
      // result of a toggle.
      IsChannelIdentityUserAddActivity.this.updateJoinButton((TextView)helper.getView(R.id.joinButton), item);
    }
  }
}
