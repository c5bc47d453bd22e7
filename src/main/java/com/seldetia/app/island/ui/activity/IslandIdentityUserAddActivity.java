/*
 * Shows island members in a paged, searchable list with a role filter row, and lets the user add
 * or remove each member in a context set by the "is_roleId" extra. The ids 0, -1 and -2 are
 * special contexts. For 0 and -1 the change is local, while -2 goes to the guest endpoint for a
 * channel. Any other id is a role, changed with grantRole/revokeRole. onCreate reads the extras,
 * initViews wires both adapters, and loadMemberIds seeds the set of already added uids before
 * roles and the first page load. Each row's button text, set in updateMemberItem, is read back by
 * toggleMemberRole to decide whether a tap adds or removes. Role changes report back through the
 * activity result and event posts.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.ChannelOverwriteEvent;
import app.island.state.MemberAddedEvent;
import app.island.state.MemberCountEvent;
import app.island.state.RoleRefreshEvent;

import app.helper.AppUtils;
import app.helper.ViewUtils;
import app.nav.AppNavigator;
import app.ui.binding.SearchPanelBinding5;

import butterknife.OnClick;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.RoleMemberChange;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.control.IslandMemberCache;
import com.seldetia.app.island.guest.GuestUidCache;
import com.seldetia.app.island.ui.adapter.IslandRoleAdapter;
import com.seldetia.app.island.ui.helper.IslandIdentityExpireTimeHelper;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stream.ListStream;

/**
 * Holds the screen's mode, taken once from the intent, and the paging state that loadMembers
 * shares with the adapter's load-more callbacks.
 */
public class IslandIdentityUserAddActivity extends IslandActivity {

    private SearchPanelBinding5 binding;
    private IslandRoleAdapter roleAdapter;
    private IslandMemberAdapter memberAdapter;

    /**
     * Role whose id equals roleId, found in loadRoles; a grant appends it to the member's roles
     * and a revoke stores the removed entry here.
     */
    private DoRoleEntity matchedRole;

    /**
     * Context from "is_roleId", default 0; 0, -1 and -2 select local or guest handling, and any
     * other value is used as a role id on the server.
     */
    private long roleId;

    /**
     * Role filter chosen in the top row, sent as listParams.roleId on every page request.
     */
    private long selectedRoleId = 0;

    private String searchKeyword;

    /**
     * Uids counted as already added in the 0, -1 and -2 contexts; updateMemberItem reads it for
     * every row, so it must be set before the first bind.
     */
    private Set<Long> memberUids;

    /**
     * Paging flag taken from each response and reset to true on refresh; once false, load-more
     * stops without a request.
     */
    private boolean hasMore = true;

    private IslandChannelEntity channel;

    private long channelId;
    private long currentUid;
    /**
     * From "is_adv", default -1; 0 turns on advMode, and 1, 2 or 3 picks which channel flag goes
     * into a new or updated overwrite.
     */
    private int permissionType;
    private boolean advMode;
    /**
     * Guards markResultChanged so the result intent is set only once.
     */
    private boolean resultChanged = false;

    private IslandIdentityExpireTimeHelper expireTimeHelper;

    /**
     * Reused across pages; its context field carries the server cursor from one page to the next.
     */
    private IslandMemberListParams listParams = new IslandMemberListParams();

    /**
     * Relies on advMode already being set, because the row click handler is registered only in
     * that mode.
     */
    private void initViews() {
        setTitle(R.string.island_add_member);
        // The divider takes the status bar height so it can fill that gap when onClickSearch hides
        // the toolbar.
        ViewUtils.setLayoutParamsSize(binding.divider,
                -1, AppUtils.getStatusBarHeight(this));
        binding.inputViewLayout.setHintText(R.string.search_hint);
        binding.inputViewLayout.setActionListener(this::onSearchSubmit);
        binding.historyPanelView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.historyPanelView.setAdapter(roleAdapter = new IslandRoleAdapter());
        roleAdapter.setOnItemClickListener(((adapter, view, position) -> onRoleClick(adapter, view, position)));

        binding.listLayout.setLayoutManager(new LinearLayoutManager(activity));
        memberAdapter = new IslandMemberAdapter();
        // Asks for the next page once the list is within five items of its end.
        memberAdapter.getLoadMoreModule().setPreLoadNumber(5); // 设置预加载
        binding.listLayout.setAdapter(memberAdapter);
        memberAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        StatusHintBuilder builder = new StatusHintBuilder(this);
        builder.setIconRes(R.drawable.ic_status_nomember);
        builder.setTitleRes(R.string.member_empty_hint);
        memberAdapter.setEmptyView(builder.getRootView());
        // In advMode a tap on the whole row opens the overwrite screen; otherwise rows act only
        // through their child views.
        if (advMode) {
            memberAdapter.setOnItemClickListener(((adapter, view, position) ->
                    onAddMemberClick(adapter, view, position)));
        }
        // Registering these ids is what routes taps on the add button and hourglass icon to
        // onMemberChildClick.
        memberAdapter.addChildClickViewIds(R.id.tvAdd, R.id.ivHourGlass);
        memberAdapter.setOnItemChildClickListener(((adapter, view, position) ->
                onMemberChildClick(adapter, view, position)));
    }

    private void onSearchSubmit(String query) {
        // The trimmed query, or null, is kept for all later pages, and the list restarts from page
        // one.
        searchKeyword = query != null ? query.trim() : null;
        loadMembers(true);
    }

    private void onRoleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DoRoleEntity role = roleAdapter.getItem(position);
        // The whole row is redrawn because both the old and new selection change, then members
        // reload under the new filter.
        selectedRoleId = role.id;
        roleAdapter.setSelectedId(selectedRoleId);
        roleAdapter.notifyDataSetChanged();
        loadMembers(true);
    }

    private void onLoadMore() {
        loadMembers(false);
    }

    /**
     * Only reachable in advMode. The pushed uid and any uid already in memberUids are refused with
     * a toast; otherwise it opens the overwrite screen for that member and closes this one.
     */
    private void onAddMemberClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        IslandMemberEntity member = memberAdapter.getItem(position);
        long memberUid = member.uid;
        // Compares against the "is_uid" extra.
        if (currentUid == memberUid) {
            ToastUtils2.show("群主不能覆写权限");
            return;
        }
        if (memberUids.contains(memberUid)) {
            ToastUtils2.show("添加失败，已添加过该用户");
            return;
        }
        DoChannelOverwriteEntity entity = DoChannelOverwriteEntity.instOfMember(memberUid);
        AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(activity,
                entity, islandId, channelId,channel.type);
        finish();
    }

    /**
     * The add button toggles the member; the hourglass opens the expiry dialog.
     */
    private void onMemberChildClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int childId = view.getId();
        IslandMemberEntity member = memberAdapter.getItem(position);
        if (childId == R.id.tvAdd) {
            toggleMemberRole(member, position, (TextView) view);
        } else if (childId == R.id.ivHourGlass) {
            // Expiry is handled only for a real role id. updateMemberItem hides the hourglass in
            // the three special contexts anyway.
            if (roleId != 0 && roleId != -1 && roleId != -2) {
                expireTimeHelper.showExpireTimeDialog(islandId, roleId, member.uid);
            }
        }
    }

    /**
     * Runs 300 ms after onClickSearch, so the input is visible before it takes focus and the
     * keyboard opens.
     */
    private void doSearch() {
        binding.inputViewLayout.requestSearchFocus();
        AppUtils.showSoftInput(activity, binding.inputViewLayout.getEtContent());
    }

    /**
     * The row stays hidden until the response arrives and stays hidden on error. On success it is
     * rebuilt with the all-members entry first, followed by the server roles.
     */
    private void loadRoles() {
        binding.historyPanelView.setVisibility(View.GONE);
        islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<DoRoleEntity> result) {
                binding.historyPanelView.setVisibility(View.VISIBLE);
                roleAdapter.getData().clear();
                // Added even when the server list is null, so the row always has this entry after
                // a successful load.
                roleAdapter.getData().add(DoRoleEntity.instOfGroupAll(islandId));
                if (result.list != null) {
                    for (int i = 0; i < result.list.size(); i++) {
                        // Only the first role whose id equals roleId is kept; matchedRole stays
                        // unchanged if none matches.
                        if (result.list.get(i).id == roleId) {
                            matchedRole = result.list.get(i);
                            break;
                        }
                    }
                    roleAdapter.getData().addAll(result.list);
                }
                roleAdapter.notifyDataSetChanged();

                // Chained after the list is filled, because updateAllMemberCount returns early on
                // an empty list and needs the all-members entry to be present.
                loadIslandMemberCount();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * A refresh resets the cursor and empties the adapter. A load-more after the last page ends
     * the footer without a request. Example: page one returns hasMore true with context "c1",
     * scrolling sends "c1", and a reply with hasMore false ends the footer.
     */
    private void loadMembers(boolean isRefresh) {
        showLoadingDialog();
        if (isRefresh) {
            hasMore = true;
            // An empty cursor asks the server for the first page.
            listParams.context = "";
            memberAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            // Shows the no-more footer while still in load-more mode.
            memberAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // Read on every page, so later pages keep the same query and role filter as the first.
        listParams.query = searchKeyword;
        listParams.roleId = selectedRoleId;

        islandLogic.searchMemberList(islandId, listParams, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandMemberEntity> result) {
                dismissLoadingDialog();

                if (result == null) return;

                // Both values come from this reply; the next onLoadMore sends this context back.
                hasMore = result.hasMore;
                listParams.context = result.context;
                // 数据
                if (result.list != null && result.list.size() > 0) {
                    memberAdapter.addData(result.list);
                }
                // 以下2项扫尾
                memberAdapter.getLoadMoreModule().loadMoreComplete();
                // Completes the current load first, then ends it when the server reports no
                // further pages.
                if (!hasMore) {
                    memberAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // 以下2项收尾
                dismissLoadingDialog();
                // Marks the footer as failed, so paging stops in a failed state instead of
                // spinning.
                memberAdapter.getLoadMoreModule().loadMoreFail();

                ToastUtils2.show(msg);
            }
        });
    }


    /**
     * Sets the member count on the first entry with id 0 and title "所有人", and redraws only that
     * row.
     */
    private void updateAllMemberCount(int totalMembers) {
        if (roleAdapter.getData().isEmpty()) return;

        int size = roleAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            DoRoleEntity role = roleAdapter.getData().get(i);
            // Both the id and the title must match, so a role with id 0 but a different title is
            // left alone.
            if (role.id == 0 && "所有人".equals(role.title)) {
                role.countMember = totalMembers;
                roleAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Uses the cached island when present; otherwise it fetches island info and updates the count
     * only if the reply holds an island.
     */
    private void loadIslandMemberCount() {
        IslandEntity cachedIsland = IslandCacheManager.getInstance().getIslandEntity(islandId);
        // 检查缓存是否有效
        if (cachedIsland != null) {
            // The cached count is used as is, with no network check.
            updateAllMemberCount(cachedIsland.countMember);
        } else {
            // 缓存无效，请求网络数据
            islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    IslandEntity island = result.island;
                    if (island != null) {
                        updateAllMemberCount(island.countMember);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        }
    }

    /**
     * Direction comes from the button text: action_dismiss means the member is owned and is
     * removed, and any other text adds. updateMemberItem must keep that text in step with the
     * ownership state. Each branch then follows roleId.
     */
    void toggleMemberRole(IslandMemberEntity member, int position, TextView tvView) {
        long uid = member.uid;
        // TextView未选中时显示 getString(R.string.action_onboard)
        if (getString(R.string.action_dismiss).equals(tvView.getText().toString())) {
            // Context 0 is local only: memberUids and IslandMemberCache drop the uid, and the
            // cache's new count is posted.
            if (roleId == 0) {
                // 同步缓存
                memberUids.remove(uid);
                IslandMemberCache cache = IslandMemberCache.INSTANCE;
                cache.removeMember(roleId, uid);
                memberAdapter.notifyItemChanged(position);
                postEvent(new MemberCountEvent(cache.getMemberCount(roleId)));
                // 需要刷新从ITEM被打开此页面时，的展示成员数，跟标记是否需要刷新
                markResultChanged();
            } else if (roleId == -1) {
                // 覆写权限成员列表 不做的数据请求 本地删除
                memberUids.remove(uid);
                // No request is made here; the uid is dropped locally and posted in a
                // MemberAddedEvent.
                memberAdapter.notifyItemChanged(position);
                postEvent(new MemberAddedEvent(uid));
            } else if (roleId == -2) {
                // 访客列表删除
                showLoadingDialog();
                // Builds the guest update from the cached guest uids with this uid marked for
                // removal (false). The reply then re-seeds the cache.
                String guestUpdateStr = GuestUidCache.INSTANCE.buildUidString(channelId, uid, false);
                islandLogic.submitInviteCodeAsync(channelId, guestUpdateStr,
                        new ResultCallback<GuestsChangeResultEntity>() {
                            @Override
                            public void onFinish(GuestsChangeResultEntity result) {
                                dismissLoadingDialog();
                                GuestUidCache cache = GuestUidCache.INSTANCE;
                                cache.cacheUidsFromEntity(channelId, result);
                                // The set is replaced, not changed, so the row redraw reflects the
                                // guest list as the server returned it.
                                memberUids = cache.getUidSet(channelId);
                                memberAdapter.notifyItemChanged(position);

                                // Other screens listening on "remove_guest_event" receive the
                                // removed uid.
                                LiveEventBus.get("remove_guest_event")
                                        .post(uid);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                dismissLoadingDialog();
                                ToastUtils2.show(msg);
                            }
                        });
            } else {
                // Real role: revoked on the server; on success the role entry leaves member.roles
                // so the redraw shows the member as not owned.
                islandLogic.revokeRole(islandId, roleId, uid, new ResultCallback<EmptyDataEntity>() {
                    @Override
                    public void onFinish(EmptyDataEntity result) {
                        // Only the first entry with this role id is removed; if there is none,
                        // matchedRole keeps its previous value.
                        if (member.roles != null&&!member.roles.isEmpty()) {
                            for (int i = 0; i < member.roles.size(); i++) {
                                if (member.roles.get(i).id == roleId) {
                                    // Kept in matchedRole so a later grant on the same screen can
                                    // append this role entry again.
                                    matchedRole = member.roles.remove(i);
                                    break;
                                }
                            }
                        }
                        memberAdapter.notifyItemChanged(position);
                        markResultChanged();
                        postEvent(new RoleRefreshEvent(islandId));
                        postEvent(new MemberCountEvent(-1, true));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils2.show(msg);
                    }
                });
            }
        } else {
            // Add path, split by the same roleId contexts as removal.
            if (roleId == 0) {
                // 同步缓存
                memberUids.add(uid);
                IslandMemberCache cache = IslandMemberCache.INSTANCE;
                // The whole member entity is cached, not just its uid, then the cache count is
                // posted.
                cache.addMember(roleId, member);
                memberAdapter.notifyItemChanged(position);
                postEvent(new MemberCountEvent(cache.getMemberCount(roleId)));
                // 需要刷新从ITEM被打开此页面时，的展示成员数，跟标记是否需要刷新
                markResultChanged();
            } else if (roleId == -2) {
                // 访客列表添加
                showLoadingDialog();
                // Same guest update as removal, with this uid marked for addition (true).
                String guestUpdateStr = GuestUidCache.INSTANCE.buildUidString(channelId, uid, true);
                islandLogic.submitInviteCodeAsync(channelId, guestUpdateStr,
                        new ResultCallback<GuestsChangeResultEntity>() {
                            @Override
                            public void onFinish(GuestsChangeResultEntity result) {
                                dismissLoadingDialog();
                                GuestUidCache cache = GuestUidCache.INSTANCE;
                                cache.cacheUidsFromEntity(channelId, result);
                                memberUids = cache.getUidSet(channelId);
                                memberAdapter.notifyItemChanged(position);

                                // Broadcasts the change on "add_guest_event" only when the reply
                                // carries one.
                                if (result.getGuestListChange() != null) {
                                    LiveEventBus.get("add_guest_event")
                                            .post(result.getGuestListChange());
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                dismissLoadingDialog();
                                ToastUtils2.show(msg);
                            }
                        });
            } else {
                // Context -1 builds a member overwrite: type 2 for this uid, starting with allow
                // and deny of "0".
                if (roleId == -1) {
                    DoChannelOverwriteEntity overwriteEntity =
                            new DoChannelOverwriteEntity();
                    overwriteEntity.type = 2;
                    overwriteEntity.relatedId = uid;
                    overwriteEntity.allow = "0";
                    overwriteEntity.deny = "0";
                    List<DoChannelOverwriteEntity> list = new ArrayList<>();
                    list.add(overwriteEntity);

                    // Becomes true only when the list shared with IsChannelIdentityActivity
                    // already holds an overwrite for this uid.
                    boolean isUpdate = false;
                    // An existing overwrite for this uid in
                    // IsChannelIdentityActivity.overwriteEntities turns the add into an update.
                    // Its id, allow and deny bits are kept, the flag for permissionType 1, 2 or 3
                    // is added to allow, and allowed bits are cleared from deny.
                    for (int i = 0; i < IsChannelIdentityActivity.overwriteEntities.size(); i++) {
                        if (IsChannelIdentityActivity.overwriteEntities.get(i).relatedId == uid) {
                            overwriteEntity.id = IsChannelIdentityActivity.overwriteEntities.get(i).id;
                            overwriteEntity.allow = IsChannelIdentityActivity.overwriteEntities.get(i).allow;
                            overwriteEntity.deny = IsChannelIdentityActivity.overwriteEntities.get(i).deny;
                            isUpdate = true;
                            break;
                        }
                    }
                    if (isUpdate) {
                        // The existing allow mask gets the chosen flag. Any permissionType other
                        // than 1, 2 or 3 leaves it unchanged.
                        long userPerm = PermissionUtils.parsePermission(overwriteEntity.allow);
                        if (permissionType == 1) {
                            userPerm = PermissionUtils.addFlag(userPerm,
                                    IslandChannelUtil.getDefaultFlag(channel.type));
                        } else if (permissionType == 2) {
                            userPerm = PermissionUtils.addFlag(userPerm,
                                    IslandChannelUtil.getTypeFlag(channel.type));
                        } else if (permissionType == 3) {
                            userPerm = PermissionUtils.addFlag(userPerm,
                                    IslandChannelUtil.getExtraFlag(channel.type));
                        }
                        overwriteEntity.allow = PermissionUtils.formatPermission(userPerm);
                        // Allowed bits are cleared from deny. Example: if userPerm ends as binary
                        // 0101 and deny was 0011, deny becomes 0010.
                        overwriteEntity.deny = PermissionUtils.formatPermission(
                                PermissionUtils.parsePermission(overwriteEntity.deny) & ~userPerm);
                        // Updates by the existing overwrite's id with the merged masks.
                        islandLogic.updatePermChannel(
                                islandId, channelId, overwriteEntity.id, overwriteEntity.allow, overwriteEntity.deny,
                                new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                                    @Override
                                    public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> result) {
                                        // The member is marked added only if the reply lists an
                                        // overwrite whose relatedId is this uid. The event is
                                        // posted even when the list is empty or null.
                                        if (result.list != null && !result.list.isEmpty()) {
                                            List<DoChannelOverwriteEntity> entities = ListStream.of(result.list).filter(e -> e.relatedId == uid).toList();
                                            if (!entities.isEmpty()) {
                                                memberUids.add(uid);
                                                memberAdapter.notifyItemChanged(position);
                                            }
                                        }
                                        postEvent(new ChannelOverwriteEvent(result.list));
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils2.show(msg);
                                    }
                                });
                    } else {
                        // New overwrite: allow is the flag for permissionType 1, 2 or 3 alone. Any
                        // other permissionType sends an allow of 0.
                        long userPerm = 0;
                        // Same flag choice as in the update path, but with no existing bits to
                        // merge.
                        if (permissionType == 1) {
                            userPerm = IslandChannelUtil.getDefaultFlag(channel.type);
                        } else if (permissionType == 2) {
                            userPerm = IslandChannelUtil.getTypeFlag(channel.type);
                        } else if (permissionType == 3) {
                            userPerm = IslandChannelUtil.getExtraFlag(channel.type);
                        }
                        // Logs the chosen mask.
                        LogUtils.i("JSON.toJSONString(list)  userPerm :" + userPerm);
                        overwriteEntity.allow = PermissionUtils.formatPermission(userPerm);
                        // The list holds the same object as overwriteEntity, so the allow set just
                        // above is part of the JSON sent.
                        LogUtils.i("JSON.toJSONString(list)  :" + JSON.toJSONString(list));

                        // Creates the overwrite from the one-entry JSON array; success handling is
                        // the same as in the update path.
                        islandLogic.createPermChannel(islandId, channelId, JSON.toJSONString(list),
                                new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                                    @Override
                                    public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> result) {
                                        if (result.list != null && !result.list.isEmpty()) {
                                            List<DoChannelOverwriteEntity> entities = ListStream.of(result.list).filter(e -> e.relatedId == uid).toList();
                                            if (!entities.isEmpty()) {
                                                memberUids.add(uid);
                                                memberAdapter.notifyItemChanged(position);
                                            }
                                        }
                                        postEvent(new ChannelOverwriteEvent(result.list));
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils2.show(msg);
                                    }
                                });
                    }
                } else {
                    // Real role: granted on the server; on success the row is redrawn as owned,
                    // the result is marked changed, and the role and count events are posted.
                    islandLogic.grantRole(islandId, roleId, uid, new ResultCallback<EmptyDataEntity>() {
                        @Override
                        public void onFinish(EmptyDataEntity result) {
                            // Expiry is reset to 0 on both the member and the role entry before
                            // the redraw.
                            member.expireTimeMs = 0L;
                            if (matchedRole != null) {
                                matchedRole.expireTimeMs = 0;
                                if (member.roles == null) {
                                    member.roles = new ArrayList<>();
                                }
                                // When matchedRole is null the member's roles stay unchanged, so
                                // the row keeps its unowned look.
                                member.roles.add(matchedRole);
                            }
                            memberAdapter.notifyItemChanged(position);
                            markResultChanged();
                            postEvent(new RoleRefreshEvent(islandId));
                            // Posts MemberCountEvent(1, true), matching the -1 posted after a
                            // revoke.
                            postEvent(new MemberCountEvent(1, true));
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils2.show(msg);
                        }
                    });
                }
            }
        }
    }
    // 需要刷新从ITEM被打开此页面时，的展示成员数
    void markResultChanged() {
        // The first change sets RESULT_OK with "is_change" true; later calls do nothing.
        if (!resultChanged) {
            resultChanged = true;

            Intent intent = new Intent();
            intent.putExtra("is_change", resultChanged);
            setResult(RESULT_OK, intent);
        }
    }

    @OnClick
    void onClickCancel() {
        // Taps the input's clear icon so the input runs its own clear handling before the panels
        // are restored.
        binding.inputViewLayout.getIvClose().performClick();
        AppUtils.hideSoftInputView(activity, binding.inputViewLayout);
        binding.inputViewLayout.setVisibility(View.GONE);
        binding.inputViewLayout.clearFocus();
        binding.bottomPanelLayout.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.GONE);
        toolbarHelper.setToolbarHidden(false);
        binding.cancelView.setVisibility(View.GONE);
    }

    @OnClick
    void onClickSearch() {
        // Swaps the bottom panel and toolbar for the search input; the divider fills the
        // status-bar gap.
        binding.inputViewLayout.setVisibility(View.VISIBLE);
        binding.bottomPanelLayout.setVisibility(View.GONE);
        toolbarHelper.setToolbarHidden(true);
        binding.divider.setVisibility(View.VISIBLE);
        binding.cancelView.setVisibility(View.VISIBLE);
        // Waits 300 ms before focusing the input and showing the keyboard.
        binding.inputViewLayout.postDelayed(this::doSearch, 300);
    }

    /**
     * Chooses the set of already added uids for the context, then loads roles and the first page,
     * which read it.
     */
    private void loadMemberIds() {
        if (roleId == -1) {
            memberUids = IslandCacheManager.getInstance().getMutedUserIds(channelId);
        } else if (roleId == -2) {
            memberUids = GuestUidCache.INSTANCE.getUidSet(channelId);
        } else {
            // Roles, including context 0, use roleId as the key, while context -1 above uses
            // channelId.
            memberUids = IslandCacheManager.getInstance().getMutedUserIds(roleId);
        }
        loadRoles();
        loadMembers(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPanelBinding5.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // Extras are read before initViews, because advMode decides which row listeners are set.
        roleId = getIntent().getLongExtra("is_roleId", 0);

        // The channel object is optional; without it, channelId falls back to "is_channel_id",
        // default -1.
        channel = (IslandChannelEntity)getIntent().getSerializableExtra("is_channel");
        if(channel == null){
            channelId = getIntent().getLongExtra("is_channel_id", -1);
        }else{
            channelId = channel.id;
        }

        currentUid = getIntent().getLongExtra("is_uid", 0);
        permissionType = getIntent().getIntExtra("is_adv", -1);
        // Only an "is_adv" value of 0 turns on advMode; the default -1 leaves it off.
        advMode = permissionType==0;
        initViews();
        loadMemberIds();
        // Created after the first loads; the helper is used only when the hourglass is tapped.
        expireTimeHelper = new IslandIdentityExpireTimeHelper(this,
                islandLogic, new IslandIdentityExpireTimeHelper.ExpireTimeCallback() {
            @Override
            public void setLoading(boolean loading) {
                if (loading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onMemberChanged(@Nullable RoleMemberChange change) {
                // The matching row is updated locally, then the change is rebroadcast on the
                // expiry-change bus key.
                memberAdapter.updateExpireTime(change);
                LiveEventBus.get("island_role_identity_exprise_time_change", RoleMemberChange.class)
                        .post(change);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the views still exist, before base cleanup.
        AppUtils.hideSoftInputView(activity, binding.inputViewLayout);
        super.onDestroy();
    }

    /**
     * 身份成员适配器
     */
    class IslandMemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {

        /**
         * Implementing LoadMoreModule is what gives this adapter the load-more footer used by
         * loadMembers.
         */
        public IslandMemberAdapter() {
            super(R.layout.island_role_identity_member_item);
        }

        /**
         * Binds name, name colour, avatar and the add and expiry controls for one member.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, IslandMemberEntity item) {
            // 数据准备
            String nickname = StringUtils.formatName(item.getNickName());

            // 设置UI
            helper.setText(R.id.tvName, nickname);
            // Falls back to the member's plain colour, or text_primary, when no fancy colour is
            // applied.
            if(!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tvName), item.fancyColor)){
                helper.setTextColor(R.id.tvName,ColorUtils.HELPER.parseColorOrRes(item.color,R.color.text_primary));
            }
            ThumbnailUrlLoader.loadThumb300(item.getAvatarUrl(), helper.getView(R.id.ivAvatar));
            updateMemberItem(helper.getView(R.id.ivAdd), helper.getView(R.id.tvAdd),
                    item, helper.getView(R.id.tvExpire), helper.getView(R.id.ivHourGlass));

        }

        /**
         * A null change is ignored. The row is found by uid, this screen's roleId and island id,
         * and only the first match is updated and redrawn.
         */
        public void updateExpireTime(RoleMemberChange change) {
            if (change == null) {
                return;
            }
            // Stays -1 when no row matches, so nothing is redrawn.
            int modifyIndex = -1;
            for (int i = 0; i < getData().size(); i++) {
                IslandMemberEntity entity = getData().get(i);
                // The roleId check compares the screen's role, not a field of the row.
                if (entity.uid == change.getUid()
                        && roleId == change.getRoleId()
                        && entity.islandId == change.getIslandId()) {
                    modifyIndex = i;
                    entity.setExpireTimeMs(roleId, change.getExpireTimeMs());
                    break;
                }
            }
            if (modifyIndex > -1) {
                notifyItemChanged(modifyIndex);
            }
        }
    }

    /**
     * advMode shows only the add icon. Otherwise the button is hidden for the pushed uid,
     * ownership is worked out, and the button text, colour, background and expiry controls follow
     * from it.
     */
    private void updateMemberItem(ImageView ivAdd, TextView tvAdd, IslandMemberEntity data, TextView tvExpire, View ivHourGlass) {
        // In advMode the rest is skipped, so ownership and expiry are never shown.
        if(advMode){//覆写
            tvAdd.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            tvExpire.setVisibility(View.GONE);
            ivHourGlass.setVisibility(View.GONE);
            return;
        }else{
            ivAdd.setVisibility(View.GONE);
            // The pushed uid cannot be toggled on its own row.
            if(currentUid==data.uid){
                tvAdd.setVisibility(View.GONE);
            }else{
                tvAdd.setVisibility(View.VISIBLE);
            }
        }
        // 查看成员所在的身份组中，是否有当前的身份组
        boolean isOwned = false;
        // UI初始状态取值
        if (roleId == 0 || roleId == -1 || roleId == -2) {
            // 从添加身份组成员列表进来的，或者从覆写权限列表进来的，或者从访客列表进来的，直接从已选中的集合取是否添加的状态即可
            isOwned = memberUids.contains(data.uid);
        } else {
            // 从身份组内部进来的，用成员的身份组数据来判断
            if (data.roles != null&&!data.roles.isEmpty()) {
                for (int i = 0; i < data.roles.size(); i++) {
                    if (roleId == data.roles.get(i).id) {
                        isOwned = true;
                        break;
                    }
                }
            }
        }
        // Expiry is shown only for an owned member of a real role.
        if (isOwned && roleId != 0 && roleId != -1 && roleId != -2) {
            tvExpire.setVisibility(View.VISIBLE);
            // Shows "永久" when the role never expires; otherwise the formatted expiry time followed
            // by " 到期".
            String expire = data.isNeverExpire(roleId) ? "永久"
                    : (IslandLinkHelper.formatDateTime(data.getExpireTimeMs(roleId)) + " 到期");
            tvExpire.setText(expire);
            ivHourGlass.setVisibility(View.VISIBLE);
        } else {
            tvExpire.setVisibility(View.GONE);
            ivHourGlass.setVisibility(View.GONE);
        }

        // toggleMemberRole reads this text back, so it must keep matching isOwned.
        tvAdd.setText(getString(isOwned ? R.string.action_dismiss : R.string.action_onboard));
        tvAdd.setTextColor(isOwned
                ? ContextCompat.getColor(activity, com.seldetia.app.data.R.color.text_primary)
                : ContextCompat.getColor(activity, com.seldetia.app.data.R.color.white)
        );
        tvAdd.setBackgroundResource(isOwned
                ? R.drawable.shape_rect_radius_4_stroke_1_fillwhite_strokebdbdbd
                : R.drawable.button_island_fillred_vioceroom
        );
    }
}
