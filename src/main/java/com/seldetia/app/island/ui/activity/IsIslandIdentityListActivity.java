/*
 * Lets the current user grant or revoke island roles for a target user, whose uid comes from the
 * "is_uid" extra. Loading is a chain. For a viewer who is not the owner, the viewer's own role
 * chain is fetched first to set maxLevel. The island's roles are then listed and filtered, and
 * finally the target's role chain marks which rows are held and when they expire. Tapping a row's
 * check icon sends a grant or revoke request whose callback toggles that row. The expiry button
 * opens IslandIdentityExpireTimeHelper, whose change callback writes the new expiry back into the
 * matching row.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.RoleMemberChange;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.helper.IslandIdentityExpireTimeHelper;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

import java.util.List;
import java.util.stream.Collectors;

import app.helper.ViewUtils;

import app.ui.binding.IslandPermissionBinding;

import stream.ListStream;

/**
 * 身份管理
 * 用于管理用户的各种身份 (权限组,角色组)
 */
public class IsIslandIdentityListActivity extends IslandActivity {

    /**
     * Uid of the user whose roles are edited; 0 when the intent has no "is_uid" extra.
     */
    private long targetUid;
    /**
     * Level of the viewer's highest role; a viewer who is not the owner is offered only roles
     * below it. It stays 0 for the owner and when the viewer's chain has no max.
     */
    public int maxLevel;
    /**
     * Package-visible so GrantRoleCallback and RevokeRoleCallback can edit its rows and redraw
     * them.
     */
    IsIslandIdentityListActivity.RoleAdapter roleAdapter;
    private IslandIdentityExpireTimeHelper expireTimeHelper;
    private IslandPermissionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IslandPermissionBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // 获取uid
        targetUid = getIntent().getLongExtra("is_uid", 0);
        // initView already starts the network loading chain before the expiry helper below exists;
        // the helper is only used from the expiry button click.
        initView();

        // 初始化到期时间帮助类
        expireTimeHelper = new IslandIdentityExpireTimeHelper(this, this.islandLogic, new IslandIdentityExpireTimeHelper.ExpireTimeCallback() {
            @Override
            public void setLoading(boolean isLoad) {
                if (isLoad) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onMemberChanged(@Nullable RoleMemberChange roleMemberChange) {
                if (roleMemberChange != null) {
                    roleAdapter.updateExpireTime(roleMemberChange);
                }
            }
        });
    }

    private void initView() {
        setTitle("管理身份组");

        binding.permissionView.setBackgroundResource(R.drawable.bg_identity_list_top);
        binding.permissionView.setLayoutManager(new LinearLayoutManager(activity));
        roleAdapter = new RoleAdapter();
        binding.permissionView.setAdapter(roleAdapter);

        // 设置空白页
        roleAdapter.setEmptyView(new StatusHintBuilder(
                this, R.drawable.vector_icon_status_box,
                R.string.no_identity_group_yet)
                .getRootView());

        // 设置子控件的点击事件
        roleAdapter.addChildClickViewIds(R.id.mCheckIcon, R.id.expire_time_Btn);
        // The position passed to the listener is used below as an index into the adapter's data
        // list.
        roleAdapter.setOnItemChildClickListener((adapter, view, position) -> onRoleChildClick(adapter, view, position));

        // 加载角色
        loadUserRolesThenRoles();
    }

    private void onRoleChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        DoRoleEntity entity = roleAdapter.getData().get(position);

        // The local check state is not changed here; it flips only when the grant or revoke
        // callback reports success, so a failed request leaves the row as it was.
        if (id == R.id.mCheckIcon) {
            // 点击Check
            if (entity.check) {
                islandLogic.revokeRole(islandId, entity.id, targetUid, new RevokeRoleCallback(this, position));
            } else {
                islandLogic.grantRole(islandId, entity.id, targetUid, new GrantRoleCallback(this, position));
            }
        } else if (id == R.id.expire_time_Btn) {
            // 点击到期时间
            expireTimeHelper.showExpireTimeDialog(islandId, entity.id, targetUid);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserRolesThenRoles() {
        // 当前用户不是岛主时，先查询当前用户在这个岛屿中的最大等级
        if (IslandCacheManager.getInstance().getIslandEntity(islandId).uid != getUserUid()) {
            // Ownership is decided by comparing the cached island's uid with the viewer's uid.
            // Here the viewer's own chain is requested, while markCheckedRoles requests the
            // target's.
            islandLogic.grantRoleChain(islandId, getUserUid(), new ResultCallback<DoUserRolesEntity>() {
                @Override
                public void onFinish(DoUserRolesEntity result) {
                    // With a null result or list, loadRoles is never called and the list keeps its
                    // initial state; a null max leaves maxLevel at 0.
                    if (result != null && result.list != null) {
                        if (result.max != null) {
                            maxLevel = result.max.level;
                        }
                        loadRoles();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        } else {
            loadRoles();
        }

    }

    /**
     * 加载角色
     */
    private void loadRoles() {
        // Runs once maxLevel is known, because the filter below reads it. After the rows are
        // shown, markCheckedRoles adds the target's holdings in a second request.
        islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onFinish(CommonListResultEntity<DoRoleEntity> result) {
                // A missing or empty role list shows the empty layout and returns before
                // markCheckedRoles is reached.
                if (result == null
                        || result.list == null
                        || result.list.size() <= 0) {
                    updateEmptyState(true);
                    return;
                }

                // Clearing first keeps a repeated load from duplicating rows.
                roleAdapter.getData().clear();
                if (IslandCacheManager.getInstance().getIslandEntity(islandId).uid != getUserUid()) {
                    // A viewer who is not the owner sees only roles strictly below their own
                    // level. With maxLevel 5, a level-3 role stays while levels 5 and 7 are
                    // dropped. Bot roles (bot == 1) and channel-related roles are dropped for
                    // every viewer.
                    List<DoRoleEntity> list = ListStream.of(result.list)
                            .filter(entity -> entity.level < maxLevel && entity.bot != 1 && !entity.isRelatedChannel())
                            .toList();
                    roleAdapter.getData().addAll(list);
                } else {
                    // The owner's list skips the level check and keeps every role that is neither
                    // a bot role nor channel-related.
                    roleAdapter.getData().addAll(result.list.stream()
                            .filter(entity -> entity.bot != 1 && !entity.isRelatedChannel()).collect(Collectors.toList()));
                }

                // 刷新数据
                roleAdapter.notifyDataSetChanged();

                // 标记目标用户已拥有的角色
                markCheckedRoles();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 标记目标用户已拥有的角色
     */
    private void markCheckedRoles() {
        // The target's role chain is matched against the rows by id; rows not in the chain keep
        // the check and expiry they came with.
        islandLogic.grantRoleChain(islandId, targetUid, new ResultCallback<DoUserRolesEntity>() {
            @Override
            public void onFinish(DoUserRolesEntity result) {
                // A null result or list switches to the empty layout, whatever rows are already on
                // screen.
                if (result == null || result.list == null) {
                    updateEmptyState(true);
                    return;
                }

                // 遍历
                for (int i = 0; i < roleAdapter.getData().size(); i++) {
                    // Each row is compared with every chain entry; if an id appears twice, the
                    // later entry's expiry is the one kept.
                    for (int a = 0; a < result.list.size(); a++) {
                        if (result.list.get(a).id == roleAdapter.getData().get(i).id) {
                            // 拥有此角色
                            roleAdapter.getData().get(i).check = true;
                            roleAdapter.getData().get(i).expireTimeMs = result.list.get(a).expireTimeMs;
                        }
                    }
                }

                // 刷新
                roleAdapter.notifyDataSetChanged();

                // The layout follows the final row count: for example, three rows get the card
                // background and a wrap-content height.
                updateEmptyState(roleAdapter.getData().isEmpty());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 更新UI状态
     */
    private void updateEmptyState(boolean isEmpty) {
        // When empty, the list has no background and fills its parent so the empty view covers the
        // screen; otherwise it gets the card background and wraps its rows.
        if (isEmpty) {
            binding.permissionView.setBackground(null);
            ViewUtils.setLayoutParamsSize(binding.permissionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            binding.permissionView.setBackgroundResource(R.drawable.bg_identity_list_card);
            ViewUtils.setLayoutParamsSize(binding.permissionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 角色适配器
     */
    public class RoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> {

        /**
         * Every row uses template_item_permission_edit. The rows are DoRoleEntity objects that the
         * activity and the callbacks edit in place.
         */
        public RoleAdapter() {
            super(R.layout.template_item_permission_edit);
        }

        /**
         * For the title colour, applyFancyColor is tried first; only when it returns false is
         * item.color parsed, with text_primary as the fallback.
         */
        @Override
        protected void convert(BaseViewHolder helper, DoRoleEntity item) {
            // 标题
            helper.setText(R.id.title, item.title);

            // 标题颜色
            if (!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.title), item.fancyColor)) {
                ((FancyColorTextView) helper.getView(R.id.title)).setTextColor(
                        ColorUtils.HELPER.parseColorOrRes(item.color, com.seldetia.app.data.R.color.text_primary));
            }

            // 选中状态
            if (item.check) {
                // 已选择
                helper.setImageResource(R.id.mCheckIcon, com.seldetia.app.data.R.drawable.vector_icon_checked);
                // A held role shows its expiry, "永久" when isNeverExpire() is true and otherwise
                // the formatted expireTimeMs followed by " 到期", plus the button for changing it.
                helper.setVisible(R.id.expire_time, true);
                // 显示到期时间
                helper.setText(R.id.expire_time, item.isNeverExpire() ? "永久" : IslandLinkHelper.formatDateTime(Long.valueOf(item.expireTimeMs)) + " 到期");
                // 显示顺延时长按钮
                helper.setVisible(R.id.expire_time_Btn, true);
            } else {
                // 未选择
                helper.setImageResource(R.id.mCheckIcon, com.seldetia.app.data.R.drawable.vector_icon_uncheck);
                // Rows that are not held hide both the expiry text and its button with setGone, so
                // they take no space.
                helper.setGone(R.id.expire_time, true);
                helper.setGone(R.id.expire_time_Btn, true);
            }
        }


        /**
         * 修改权限到期时间
         */
        public void updateExpireTime(RoleMemberChange roleMemberChange) {
            // Finds the row for the changed role and stores its new expiry. The change must name
            // this screen's target user, the row's role id and the row's island id.
            if (roleMemberChange == null) return;

            int position = -1;

            // 确认这个角色在列表中的位置
            for (int i = 0; i < getData().size(); i++) {
                DoRoleEntity entity = getData().get(i);
                // The uid test compares against targetUid rather than the row, so a change for
                // another user matches no row.
                if (entity.id == roleMemberChange.getRoleId()
                        && targetUid == roleMemberChange.getUid()
                        // 判斷岛屿id是否相同
                        && entity.islandId == roleMemberChange.getIslandId()) {

                    position = i;
                    entity.expireTimeMs = roleMemberChange.getExpireTimeMs();

                    // Only the first matching row is updated.
                    break;
                }
            }

            // Position stays -1 when nothing matched, and then nothing is redrawn.
            if (position > -1) {
                notifyItemChanged(position);
            }
        }
    }
}
