/*
 * Lets the user pick a role of the current island to add. Roles come from islandLogic.listRoles
 * and are shown through RoleAdapter, and tapping one returns its id as the "roleId" extra with
 * RESULT_OK. The ids already present are read from IslandCacheManager before the list loads.
 * Picking one of those ids shows a toast and keeps the screen open. Users who are not the island's
 * owner see only roles whose parsed permission lacks bit 8.
 */
package com.seldetia.app.island.ui.activity.island;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import stream.ListStream;
import app.ui.binding.IslandPermissionBinding3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import toast.ToastUtils2;

public class IsIslandChannelIdentityActivityV2 extends IslandActivity {

    RoleAdapter roleAdapter;

    private IslandPermissionBinding3 binding;
    private Set<Long> existingRoleIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IslandPermissionBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // 获取当前已存在的身份组ID集合
        existingRoleIds = IslandCacheManager.getInstance().getChannelIds(islandId);

        setTitle("添加身份组");

        binding.permissionView.setLayoutManager(new LinearLayoutManager(activity));
        roleAdapter = new RoleAdapter();
        binding.permissionView.setAdapter(roleAdapter);

        loadRoles();

        roleAdapter.setOnItemClickListener((adapter, view, position) -> onRoleClicked(adapter, view, position));
    }

    private void loadRoles() {
        islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<DoRoleEntity> result) {
                // Old rows are cleared before refilling, so a repeated load replaces the list
                // instead of appending to it, and a null list leaves the adapter empty.
                roleAdapter.getData().clear();

                if (result.list != null) {
                    // 非岛主只能看到不带该权限位的身份组
                    if (IslandCacheManager.getInstance().getIslandEntity(islandId).uid != getUserUid()) {
                        List<DoRoleEntity> rs = ListStream.of(result.list)
                                .filter(entity -> !PermissionBits.fromBits(PermissionUtils.parsePermission(entity.permission)).hasBit8())
                                .toList();
                        roleAdapter.getData().addAll(rs);
                    } else {
                        roleAdapter.getData().addAll(result.list);
                    }
                }
                // 调用服务接口，加载数据，成功后，通知加载完毕
                roleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    private void onRoleClicked(BaseQuickAdapter adapter, View view, int position) {
        DoChannelOverwriteEntity entity = new DoChannelOverwriteEntity();
        entity.type = 1;
        entity.relatedId = roleAdapter.getData().get(position).id;
        entity.allow = "0";
        entity.deny = "0";

        List<DoChannelOverwriteEntity> overwrites = new ArrayList<>();
        overwrites.add(entity);

        // 已存在，则不允许添加，tips
        if (existingRoleIds.contains(roleAdapter.getData().get(position).id)) {
            ToastUtils2.show("添加失败，已添加过该身份组");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("roleId", roleAdapter.getData().get(position).id);
        // Finishing right after setResult hands the id back to the activity that started this one.
        setResult(RESULT_OK, intent);
        finish();
    }

    public static class RoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> {

        public RoleAdapter() {
            super(R.layout.item_is_channel_identity_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, DoRoleEntity entity) {
            holder.setText(R.id.title, entity.title);

            // 身份名展示：未应用渐变色时使用普通颜色
            if (!ColorUtils.HELPER.applyFancyColor(holder.getView(R.id.title), entity.fancyColor)) {
                holder.setTextColor(R.id.title, ColorUtils.HELPER.parseColorOrRes(entity.color, com.seldetia.app.data.R.color.text_primary));
            }

            // The member count gets a 人 suffix, so 12 is shown as "12人".
            holder.setText(R.id.subtitle, entity.countMember + "人");

            // The divider is hidden only on the last row. Both branches are needed because a
            // recycled holder keeps the visibility set for its previous row.
            if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
                holder.setGone(R.id.line, true);
            } else {
                holder.setGone(R.id.line, false);
            }
        }
    }

}
