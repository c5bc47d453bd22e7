/*
 * Shows a searchable list of island members, headed by a panel of roles, and returns the tapped
 * member or role to the caller as a MentionUserVO. onCreate reads an optional channel id, builds
 * the views and loads the first member page. A search resets paging and reloads. Each fresh member
 * page starts a permission check, for the channel or, when no channel id is given, for the island.
 * Only when the returned bits allow it does the panel fetch the role list, cache it and filter it
 * by the current query. Further member pages are appended through the adapter's load-more module,
 * using a cursor kept in listParams.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.binding.ListPanelBinding3;
import app.ui.binding.SearchListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;

import toast.ToastUtils2;

/**
 * 小岛内 -成员列表
 */
public class IsChannelUserActivity extends IsToolbarSwipeBackActivity {
    private SearchListBinding activityBinding;
    private MemberAdapter memberAdapter;
    /**
     * Set from each response. Once it is false, further load-more requests stop at once and mark
     * the list as ended, until a refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Holds the search query and the paging cursor: search sets the query, and each member
     * response replaces the cursor.
     */
    private IslandMemberListParams listParams = new IslandMemberListParams();
    private MentionPanel mentionPanel;
    /**
     * Read from the launching intent; a value of zero or less makes the permission check use the
     * island level instead.
     */
    private long channelId;//频道ID

    class MemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {
        public MemberAdapter() {
            super(R.layout.item_island_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, IslandMemberEntity item) {
            ThumbnailUrlLoader.loadThumb300(item.getAvatarUrl(), holder.getView(R.id.avatar));
            holder.setText(R.id.nickname, item.getNickName());
            holder.setTextColor(R.id.nickname, ColorUtils.ColorHelper.parseColorOrRes(item.color, R.color.text_primary));
            // The panel is set as a header at position 0, so member positions shift by one. With 3
            // members, the last sits at position 3, equal to the data size, and gets the other
            // background.
            if (holder.getAdapterPosition() == getData().size()) {
                holder.itemView.setBackgroundResource(R.drawable.bg_home_tab);
            } else {
                holder.itemView.setBackgroundResource(com.seldetia.app.data.R.color.home_top_bg);
            }
        }
    }

    private void loadMore() {
        loadUsers(false);
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        onMemberSelected(memberAdapter.getItem(position));
    }

    /**
     * With clearList true, a new query starts: hasMore and the cursor are reset and the list is
     * emptied before the request. With false, the next page is appended, or load-more is only
     * marked ended if no page remains.
     */
    private void loadUsers(final boolean clearList) {
        showLoadingDialog();
        if (clearList) {
            hasMore = true;
            this.listParams.context = "";
            memberAdapter.setNewInstance(new ArrayList<>());
        } else {
            if (!hasMore) {
                memberAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        presenter.searchMemberList(islandId, this.listParams, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandMemberEntity> entity) {
                dismissLoadingDialog();
                if (entity == null) return;
                hasMore = entity.hasMore;
                listParams.context = entity.context;
                // Rows go into the adapter's own list and are shown by the notify below. An empty
                // first page hides the header title, while an empty later page keeps it visible.
                if (entity.list != null && entity.list.size() > 0) {
                    mentionPanel.binding.title.setVisibility(View.VISIBLE);
                    memberAdapter.getData().addAll(entity.list);
                } else {
                    if (clearList) {
                        mentionPanel.binding.title.setVisibility(View.GONE);
                    } else {
                        mentionPanel.binding.title.setVisibility(View.VISIBLE);
                    }
                }
                memberAdapter.notifyDataSetChanged();
                memberAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    memberAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                // Because this runs on every refresh, each search fetches the permission again and
                // refilters the roles by the new query.
                if (clearList) {
                    //成员列表加载后再加载角色列表
                    mentionPanel.loadPermission();
                }
            }

            @Override
            public void onError(int errCode, String desc) {
                dismissLoadingDialog();
                // Marks the load-more attempt as failed; the list, cursor and hasMore stay
                // unchanged.
                memberAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(desc);
            }
        });
    }

    /**
     * The role panel lives in the member list's header, so hiding the list hides the panel too.
     * The list is hidden only while both the members and the filtered roles are empty.
     */
    private void updateEmptyState() {
        if (memberAdapter.getData().isEmpty() && mentionPanel.roleAdapter.getData().isEmpty()) {
            activityBinding.recyclerView.setVisibility(View.GONE);
        } else {
            activityBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新列表
     */
    private void refreshUsers() {
        loadUsers(true);
    }

    private void initViews() {
        activityBinding.searchView.setHintText(R.string.is_mention_hint);
        activityBinding.searchView.setActionListener(keyword -> onSearch(keyword));
        activityBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        memberAdapter = new MemberAdapter();
        // Load-more starts once the user scrolls within 5 rows of the end.
        memberAdapter.getLoadMoreModule().setPreLoadNumber(5);
        activityBinding.recyclerView.setAdapter(memberAdapter);

        //群全员、角色列表
        mentionPanel = new MentionPanel();
        // The panel becomes the first row of the member list, so roles scroll together with
        // members.
        memberAdapter.setHeaderView(mentionPanel.binding.getRoot());

        //加载成员更多
        memberAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));

    }

    /**
     * 角色权限提醒
     */
    class MentionPanel {

        ListPanelBinding3 binding;
        RoleAdapter roleAdapter;
        private List<DoRoleEntity> roles = new ArrayList<>();

        public MentionPanel() {
            binding = ListPanelBinding3.inflate(LayoutInflater.from(activity));
            ButterKnife.bind(this, binding.getRoot());
            binding.list.setLayoutManager(new LinearLayoutManager(activity));
            roleAdapter = new RoleAdapter();
            binding.list.setAdapter(roleAdapter);
            roleAdapter.setOnItemClickListener((adapter, view, position) -> onRoleItemClick(adapter, view, position));
        }

        private void onRoleItemClick(BaseQuickAdapter adapter, View view, int position) {
            onRoleSelected(roleAdapter.getItem(position));
        }

        //角色是否匹配关键词
        private static boolean matchesRole(String keyword, DoRoleEntity role) {
            // Null or empty titles never match. The caller passes the keyword already lowercased,
            // so the match ignores case: for example, "adm" matches the title "Admin".
            if (StringUtils.isEmpty(role.title)) return false;
            return role.title.toLowerCase().contains(keyword);
        }

        //加载权限；只有权限才加载角色列表
        public void loadPermission() {
            // Both branches decode the bits the same way and call loadRoles only when hasBit512
            // holds. Errors are ignored, so on failure loadRoles is never reached.
            if (channelId > 0) {
                //频道级别权限
                PermissionManager.getInstance().fetchChannelPermission(channelId, new ResultCallback<Long>() {
                    @Override
                    public void onFinish(Long result) {
                        Logger.INSTANCE.debugTagged("baize_permission", "频道级别权限：" + result);
                        PermissionBits permissionObject = PermissionBits.fromBits(result);
                        boolean permission = permissionObject.hasBit512();
                        if (permission) {
                            //有权限才加载角色列表
                            loadRoles();
                        }
                    }

                    @Override
                    public void onError(int errCode, String desc) {

                    }
                });
            } else {
                //群级别权限
                PermissionManager.getInstance().fetchIslandPermission(islandId, new ResultCallback<Long>() {
                    @Override
                    public void onFinish(Long result) {
                        Logger.INSTANCE.debugTagged("baize_permission", "群级别权限：" + result);
                        PermissionBits permissionObject = PermissionBits.fromBits(result);
                        boolean permission = permissionObject.hasBit512();
                        if (permission) {
                            //有权限才加载角色列表
                            loadRoles();
                        }
                    }

                    @Override
                    public void onError(int errCode, String desc) {

                    }
                });
            }
        }

        public void loadRoles() {
            binding.panel.setVisibility(View.VISIBLE);
            // Roles are fetched once and cached in roles, and later calls only refilter the cache.
            // The island info must load with a non-null island before the role list is requested.
            if (roles.isEmpty()) {
                //获取小岛信息
                presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                    @Override
                    public void onFinish(IslandResultEntity result) {
                        if (result.island == null) return;
                        //获取角色列表
                        presenter.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
                            @Override
                            public void onFinish(CommonListResultEntity<DoRoleEntity> result) {
                                // The group-all entry is always put first, so after a successful
                                // fetch roles is never empty, even when the server list is null.
                                roles.clear();
                                //顶部：+群组全员
                                roles.add(DoRoleEntity.instOfGroupAll(islandId));
                                if (result != null && result.list != null) {
                                    roles.addAll(result.list);
                                }
                                // Filters with the query that is current when the roles arrive,
                                // not the one from when loading began.
                                filterRoles(outerActivity().listParams.query);
                            }

                            @Override
                            public void onError(int errCode, String desc) {
                                ToastUtils2.show(desc);
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, String desc) {
                        ToastUtils2.show(desc);
                    }
                });
            } else {
                //有角色列表
                filterRoles(outerActivity().listParams.query);
            }
        }

        public synchronized void filterRoles(String keyword) {
            // Until roles arrive, nothing is filtered, but the empty state is still updated from
            // the members.
            if (roles.isEmpty()) {
                updateEmptyState();
                return;
            }

            // The adapter's own list is cleared, refilled in place and then set back, so the
            // adapter keeps one list instance. An empty keyword shows every role, including the
            // group-all entry. Otherwise both sides are lowercased, so "MOD" matches "moderator".
            List<DoRoleEntity> list = roleAdapter.getData();
            list.clear();
            if (StringUtils.isEmpty(keyword)) {
                list.addAll(roles);
            } else {
                final String lowerKeyword = keyword.toLowerCase();
                List<DoRoleEntity> filterList = ListStream.of(roles)
                        .filter(role -> matchesRole(lowerKeyword, role)).toList();
                list.addAll(filterList);
            }
            roleAdapter.setNewInstance(list);
            roleAdapter.notifyDataSetChanged();
            updateEmptyState();
        }

        /**
         * Gives the panel access to the activity's listParams, whose query drives the role filter.
         */
        final IsChannelUserActivity outerActivity() {
            return IsChannelUserActivity.this;
        }

    }

    class RoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> {
        public RoleAdapter() {
            super(R.layout.item_is_mention_role);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DoRoleEntity item) {
            holder.setText(com.seldetia.app.data.R.id.tv_title, StringUtils.nullToEmpty(item.title));
            holder.setTextColor(com.seldetia.app.data.R.id.tv_title, ColorUtils.ColorHelper.parseColorOrRes(item.color, R.color.white));
        }
    }

    /**
     * Stores the keyword so the role filter sees it too, then restarts member loading from the
     * first page.
     */
    private void onSearch(String keyword) {
        this.listParams.query = keyword;
        loadUsers(true);
    }

    /**
     * The launching screen receives the chosen member or role under the key is_mention_target,
     * with RESULT_OK.
     */
    void finishWithResult(MentionUserVO target) {
        Intent data = new Intent();
        Bundle bd = new Bundle();
        bd.putParcelable("is_mention_target", target);
        data.putExtras(bd);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick
    void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = SearchListBinding.inflate(LayoutInflater.from(activity));
        setContentView(activityBinding.getRoot());
        // A missing extra gives 0, which selects the island-level permission check.
        channelId = getIntent().getLongExtra("ac_channel_id", 0);

        // initViews must run before refreshUsers, which uses the member adapter and the panel that
        // initViews creates.
        initViews();

        refreshUsers();
    }

    /**
     * Roles and members both become a MentionUserVO, so either choice ends the activity through
     * finishWithResult with one result type.
     */
    void onRoleSelected(DoRoleEntity target) {
        MentionUserVO mentionUserVO = MentionUserVO.createBy(target);
        finishWithResult(mentionUserVO);
    }

    void onMemberSelected(IslandMemberEntity target) {
        MentionUserVO mentionUserVO = MentionUserVO.createBy(target);
        finishWithResult(mentionUserVO);
    }
}
