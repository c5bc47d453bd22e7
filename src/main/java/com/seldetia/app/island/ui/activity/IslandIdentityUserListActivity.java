/*
 * Shows the members of one island identity role in a paged, pull-to-refresh list. From the list, a
 * member can be removed, their profile opened or their expiry time edited, and a per-role uid
 * cache is kept in step. A role id of 0 switches loading and removal to local data: loadMembers
 * reads IslandMemberCache, and removeMember edits it without calling the server. Otherwise
 * loadMembers pages through searchMemberList with a cursor held in listParams, and each successful
 * load writes the shown uids back through IslandCacheManager. The manage permission, fetched once
 * in onCreate, decides which row controls MemberAdapter shows, together with the bot and
 * related-channel flags.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.MemberCountEvent;
import app.island.state.RoleRefreshEvent;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.RoleMemberChange;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.control.IslandMemberCache;
import com.seldetia.app.island.ui.helper.IslandIdentityExpireTimeHelper;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.IslandActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Set;

import app.ui.binding.RecyclerRefreshTextBinding;

import image.ThumbnailUrlLoader;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.nav.AppNavigator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import stream.ListStream;

public class IslandIdentityUserListActivity extends IslandActivity {
    private RecyclerRefreshTextBinding binding;
    /**
     * Role being listed, from the is_roleId extra. The value 0, which is also the default when the
     * extra is absent, routes loading and removal to IslandMemberCache instead of the server.
     */
    long roleId;
    /**
     * Reused across pages. Its context field is the paging cursor: it is cleared on refresh and
     * set from each response that reports more.
     */
    private IslandMemberListParams listParams = new IslandMemberListParams();
    private MemberAdapter memberAdapter;
    private String botName;
    private boolean isBot;
    /**
     * Uid set read from IslandCacheManager for this role. Each removal takes the uid out of it.
     */
    private Set<Long> memberUids;
    /**
     * Starts false, so the manage-only expiry controls stay hidden until fetchPermission reports
     * otherwise.
     */
    private boolean canManage = false;
    /**
     * Copied into listParams.query on every server load.
     */
    private String query;
    private DoRoleEntity doRoleEntity;
    /**
     * Created after the first load starts. The expiry-edit tap uses it, and it reports back
     * through the callback passed in onCreate.
     */
    private IslandIdentityExpireTimeHelper expireTimeHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = RecyclerRefreshTextBinding.inflate(LayoutInflater.from(this.activity));
        setContentView(this.binding.getRoot());
        this.roleId = getIntent().getLongExtra("is_roleId", 0L);
        this.isBot = getIntent().getBooleanExtra("is_bot", false);
        this.botName = getIntent().getStringExtra("bot_name");
        this.doRoleEntity = (DoRoleEntity) getIntent().getSerializableExtra("is_doroleentity");
        // initViews must run before loadMembers, because loading writes into the adapter that
        // initViews creates.
        initViews();
        fetchPermission();
        // Read before the first load, so removeMember finds the set in place.
        this.memberUids = IslandCacheManager.getInstance().getMutedUserIds(this.roleId);
        loadMembers(true);
        //初始化修改有效时间的辅助说明
        expireTimeHelper = new IslandIdentityExpireTimeHelper(this, islandLogic, new IslandIdentityExpireTimeHelper.ExpireTimeCallback() {
            @Override
            public void setLoading(boolean isLoading) {
                // Shows the activity's loading dialog while the helper works and hides it
                // afterwards.
                if (isLoading)
                    showLoadingDialog();
                else
                    dismissLoadingDialog();
            }

            @Override
            public void onMemberChanged(@Nullable RoleMemberChange change) {
                // Helper results and the bus event below both go through updateExpireTime, which
                // redraws only the matching row.
                memberAdapter.updateExpireTime(change);
            }
        });
        //本地推送，更新身份组员有效期
        LiveEventBus.get("island_role_identity_exprise_time_change", RoleMemberChange.class).observe(this, new Observer<RoleMemberChange>() {
            @Override
            public void onChanged(RoleMemberChange roleMemberChange) {
                // observe(this) ties the subscription to this activity's lifecycle, so events are
                // delivered only while it is active.
                memberAdapter.updateExpireTime(roleMemberChange);
            }
        });
    }

    /**
     * Asks PermissionManager for this island's permission value and sets canManage from
     * PermissionUtils.hasPermission with 4L. Every row is redrawn only when the flag actually
     * changes, since convert reads it to show or hide the expiry controls. An error only shows a
     * toast and leaves canManage unchanged.
     */
    private void fetchPermission() {
        PermissionManager.getInstance().fetchIslandPermission(islandId, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long permission) {
                boolean couldManage = IslandIdentityUserListActivity.this.canManage;
                IslandIdentityUserListActivity.this.canManage = PermissionUtils.hasPermission(permission, 4L);
                if (couldManage != IslandIdentityUserListActivity.this.canManage) {
                    IslandIdentityUserListActivity.this.memberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void initViews() {
        setTitle("身份组成员");
        setRightText(getString(R.string.action_add), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-member screen for this role. The remaining arguments are fixed
                // values.
                AppNavigator.getInstance().gotoIslandIdentityUserAdd(IslandIdentityUserListActivity.this.activity, IslandIdentityUserListActivity.this.islandId, -1L, IslandIdentityUserListActivity.this.roleId, null, 0L, -1);
            }
        });
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.memberAdapter = new MemberAdapter();
        this.binding.recyclerView.setAdapter(this.memberAdapter);

        // Paging is wired only for server-backed roles. With role id 0, the cached list is loaded
        // whole on refresh.
        if (this.roleId != 0) {
            this.memberAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        }

        StatusHintBuilder icon = new StatusHintBuilder(this).setTitleRes(R.string.no_member_list_yet).setIconRes(R.drawable.ic_identity_member_empty);
        this.memberAdapter.setEmptyView(icon.getRootView());
        // Only these three child views in a row report clicks to onItemChildClick.
        this.memberAdapter.addChildClickViewIds(R.id.joinButton, R.id.avatar5, R.id.editExpire);
        this.memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Bot roles and related-channel roles show a hint banner instead of the title. When both
        // hold, the related-channel text wins because it is checked first.
        if (this.isBot || isRelatedChannelRole()) {
            setTitleVisible(false);
            this.binding.emptyText.setVisibility(View.VISIBLE);
            if (isRelatedChannelRole()) {
                this.binding.emptyText.setBackground(getResources().getDrawable(R.drawable.bg_identity_empty_text));
                this.binding.emptyText.setTextColor(getResources().getColor(R.color.ex_tab_selected_user));
                this.binding.emptyText.setText(getString(R.string.is_related_channel_subscribe, StringUtils.nullToEmpty(this.doRoleEntity.relatedChannelTitle)));
            } else
                this.binding.emptyText.setText(getString(R.string.is_hint_robot_identity_group, StringUtils.nullToEmpty(this.botName)));
        } else {
            this.binding.emptyText.setVisibility(View.GONE);
            setTitleVisible(true);
        }
        this.binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * True for role id 0, the local-cache case. convert uses it to hide the expiry controls there.
     */
    private boolean isRoleIdEmpty() {
        if (this.roleId == 0)
            return true;
        return false;
    }

    //是否为关联子频道的身份组
    private boolean isRelatedChannelRole() {
        if (null != doRoleEntity && doRoleEntity.isRelatedChannel()) {
            return true;
        }
        return false;
    }


    private void loadMore() {
        loadMembers(false);
    }

    /**
     * Dispatches a row's child click by view id. The join button removes the member, the avatar
     * opens the user's profile, and the edit icon opens the helper's expiry dialog for that member
     * in this role. Any other id is ignored.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int id = view.getId();
        IslandMemberEntity entity = this.memberAdapter.getItem(position);
        if (id == R.id.joinButton) {
            removeMember(entity, position);
        } else if (id == R.id.avatar5) {
            AppNavigator.getInstance().gotoIsUserProfile(this.activity, this.islandId, entity.uid);
        } else if (id == R.id.editExpire) {
            expireTimeHelper.showExpireTimeDialog(islandId, roleId, entity.uid);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMembers(true);
    }

    /**
     * Used as a method reference when collecting uids for the cache.
     */
    private static Long getUid(IslandMemberEntity member) {
        return member.uid;
    }

    /**
     * Loads members into the adapter. isRefresh true replaces the list starting from the first
     * page; false appends the next page using the cursor in listParams.
     */
    private void loadMembers(final boolean isRefresh) {
        if (this.roleId == 0) {
            // With role id 0, a refresh copies the whole list from IslandMemberCache, and a
            // load-more call ends paging at once.
            if (isRefresh) {
                this.memberAdapter.getData().clear();
                List<IslandMemberEntity> members = IslandMemberCache.INSTANCE.getMembers(this.roleId);
                this.memberAdapter.getData().addAll(members);
                this.memberAdapter.notifyDataSetChanged();
                this.binding.refreshLayout.finishRefresh();
                return;
            }
            this.memberAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        showLoadingDialog();
        if (isRefresh) {
            // Dropping the cursor makes the request start again from the first page.
            this.listParams.context = null;
        }
        this.listParams.query = this.query;
        this.listParams.roleId = this.roleId;
        this.islandLogic.searchMemberList(this.islandId, this.listParams, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandMemberEntity> commonListResultEntity) {
                IslandIdentityUserListActivity.this.dismissLoadingDialog();
                // A null result, a null list and an empty list are all treated as no data.
                if (commonListResultEntity == null || commonListResultEntity.list == null || commonListResultEntity.list.isEmpty()) {
                    if (isRefresh) {
                        IslandIdentityUserListActivity.this.binding.refreshLayout.finishRefresh();
                        // On refresh, no data means the role has no members. The empty view is
                        // shown and an empty uid list is saved, so the cache matches the screen.
                        IslandIdentityUserListActivity.this.memberAdapter.setUseEmpty(true);
                        IslandIdentityUserListActivity.this.memberAdapter.getData().clear();
                        IslandIdentityUserListActivity.this.memberAdapter.notifyDataSetChanged();
                        IslandIdentityUserListActivity.this.saveMembersToCache();
                        return;
                    }
                    // On load-more, no data ends paging: the cursor is cleared and the load-more
                    // footer switches to its end state.
                    IslandIdentityUserListActivity.this.listParams.context = null;
                    IslandIdentityUserListActivity.this.memberAdapter.getLoadMoreModule().loadMoreComplete();
                    IslandIdentityUserListActivity.this.memberAdapter.getLoadMoreModule().loadMoreEnd(true);
                    return;
                }

                if (isRefresh) {
                    IslandIdentityUserListActivity.this.binding.refreshLayout.finishRefresh();
                    // A refresh clears the old rows before adding, so the first page replaces them
                    // instead of stacking on them.
                    IslandIdentityUserListActivity.this.memberAdapter.getData().clear();
                    IslandIdentityUserListActivity.this.memberAdapter.addData(commonListResultEntity.list);
                } else {
                    IslandIdentityUserListActivity.this.memberAdapter.addData(commonListResultEntity.list);
                }
                // The cache is rewritten from the whole adapter list after every non-empty page.
                // For example, after two pages of 20 it holds all 40 uids.
                IslandIdentityUserListActivity.this.saveMembersToCache();
                // When the server reports more, its context becomes the cursor for the next
                // loadMore. Otherwise the cursor is cleared and paging ends.
                if (commonListResultEntity.hasMore()) {
                    IslandIdentityUserListActivity.this.listParams.context = commonListResultEntity.context;
                    IslandIdentityUserListActivity.this.memberAdapter.getLoadMoreModule().loadMoreComplete();
                    return;
                }
                IslandIdentityUserListActivity.this.listParams.context = null;
                IslandIdentityUserListActivity.this.memberAdapter.getLoadMoreModule().loadMoreEnd(true);
            }

            @Override
            public void onError(int code, String message) {
                IslandIdentityUserListActivity.this.dismissLoadingDialog();
                // A failure stops whichever indicator is running: the refresh spinner, or the
                // load-more footer, which is put into its failed state.
                if (isRefresh) {
                    IslandIdentityUserListActivity.this.binding.refreshLayout.finishRefresh();
                } else {
                    IslandIdentityUserListActivity.this.memberAdapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Replaces the cached uid list for this role with the uids currently shown, in list order.
     */
    private void saveMembersToCache() {
        List<Long> uids = ListStream.of(this.memberAdapter.getData()).map(IslandIdentityUserListActivity::getUid).toList();
        IslandCacheManager.getInstance().setMutedUserIds(this.roleId, uids);
    }

    /**
     * Removes one member from the role. With role id 0 the change is local only: the uid leaves
     * memberUids and IslandMemberCache, the row at position is removed, and a MemberCountEvent
     * carries the new row count. Otherwise the server revokes the role first, and the screen
     * changes only after that succeeds.
     */
    private void removeMember(IslandMemberEntity islandMemberEntity, final int position) {
        final long uid = islandMemberEntity.uid;
        if (this.roleId == 0) {
            this.memberUids.remove(uid);
            IslandMemberCache.INSTANCE.removeMember(this.roleId, uid);
            this.memberAdapter.removeAt(position);
            postEvent(new MemberCountEvent(this.memberAdapter.getData().size()));
            return;
        }
        this.islandLogic.revokeRole(this.islandId, this.roleId, uid, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity emptyDataEntity) {
                IslandIdentityUserListActivity.this.memberUids.remove(Long.valueOf(uid));
                // The row is found again by uid instead of reusing position, because the list can
                // change while the request runs. Only the first match is removed.
                List<IslandMemberEntity> data = IslandIdentityUserListActivity.this.memberAdapter.getData();
                for (int k = 0; k < data.size(); k++) {
                    if (data.get(k).uid == uid) {
                        IslandIdentityUserListActivity.this.memberAdapter.removeAt(k);
                        break;
                    }
                }
                // Both events are posted only after the server confirms the revoke.
                IslandIdentityUserListActivity.this.postEvent(new RoleRefreshEvent(IslandIdentityUserListActivity.this.islandId));
                IslandIdentityUserListActivity.this.postEvent(new MemberCountEvent(-1, true));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. The list reloads only for request code 2014, and only when the
        // returned intent sets is_change to true.
        if (resultCode == -1 && requestCode == 2014 && intent.getBooleanExtra("is_change", false)) {
            loadMembers(true);
        }
    }

    /**
     * Row adapter for IslandMemberEntity. Implementing LoadMoreModule provides the paging footer
     * reached through getLoadMoreModule.
     */
    class MemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {
        public MemberAdapter() {
            super(R.layout.is_item_channel_identity_user);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IslandMemberEntity islandMemberEntity) {
            baseViewHolder.setText(R.id.level2, StringUtils.nullToEmpty(islandMemberEntity.getNickName()));
            ColorUtils.ColorHelper colorHelper = ColorUtils.HELPER;
            // applyFancyColor returns false when it did not style the name. In that case the plain
            // color string is parsed, falling back to the default role-name color.
            if (!colorHelper.applyFancyColor(baseViewHolder.getView(R.id.level2), islandMemberEntity.fancyColor)) {
                baseViewHolder.setTextColor(R.id.level2, colorHelper.parseColorOrRes(islandMemberEntity.color, R.color.role_name_default));
            }
            ThumbnailUrlLoader.loadThumb300(islandMemberEntity.getAvatarUrl(), (ImageView) baseViewHolder.getView(R.id.avatar5));
            baseViewHolder.setGone(R.id.joinButton, IslandIdentityUserListActivity.this.isBot);
            baseViewHolder.setGone(R.id.joinButton, IslandIdentityUserListActivity.this.isBot || isRelatedChannelRole());
            // The expiry line shows only when the user can manage, the role is not a bot role and
            // the role id is not 0. A member who never expires reads 永久; any other member reads
            // their formatted expiry time for this role, followed by 到期.
            if (canManage && !IslandIdentityUserListActivity.this.isBot && !isRoleIdEmpty()) {
                baseViewHolder.setVisible(R.id.expireText, true);
                if (islandMemberEntity.isNeverExpire(IslandIdentityUserListActivity.this.roleId)) {
                    baseViewHolder.setText(R.id.expireText, "永久");
                } else {
                    baseViewHolder.setText(R.id.expireText, IslandLinkHelper.formatDateTime(Long.valueOf(islandMemberEntity.getExpireTimeMs(IslandIdentityUserListActivity.this.roleId))) + " 到期");
                }
                // Related-channel roles still show the expiry time but hide the edit icon.
                if (isRelatedChannelRole()) {
                    baseViewHolder.setGone(R.id.editExpire, true);
                } else
                    baseViewHolder.setGone(R.id.editExpire, false);

            } else {
                baseViewHolder.setGone(R.id.expireText, true);
                baseViewHolder.setGone(R.id.editExpire, true);
            }
        }

        /**
         * Applies a pushed expiry change to the one matching row: the row's uid and island id must
         * match the change, and the change's role must be this screen's role. A null change is
         * ignored. After the loop, i holds the matched index or -1. For example, a match at index
         * 2 of 5 updates that entity's expiry for roleId and redraws only row 2.
         */
        public void updateExpireTime(RoleMemberChange roleMemberChange) {
            if (roleMemberChange == null) {
                return;
            }
            int i = 0;
            while (true) {
                if (i >= getData().size()) {
                    i = -1;
                    break;
                }
                IslandMemberEntity entity = getData().get(i);
                if (entity.uid == roleMemberChange.getUid()
                        && roleId == roleMemberChange.getRoleId()
                        && entity.islandId == roleMemberChange.getIslandId()) {
                    entity.setExpireTimeMs(roleId, roleMemberChange.getExpireTimeMs());
                    break;
                }
                i++;
            }
            if (i > -1) {
                notifyItemChanged(i);
            }
        }
    }
}
