/*
 * Edits the permission set of one role or one role template, whichever intent extra is non-null.
 * Checked items come from the entity's permission string. Which items can be toggled comes from a
 * permission value fetched for the island, combined with whether the island owner is the current
 * user. Saving sums the checked items into a new permission string. A role is updated on the
 * server first, while a template is only handed back; in both cases the edited object is returned
 * as the "is_name" result extra.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.island.state.RoleRefreshEvent;
import app.ui.binding.IslandPermissionBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.control.IslandMemberCache;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionItem;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.ArrayList;

import toast.ToastUtils2;

import throttle.ClickDebouncer;

public class IsIslandIdentityEditPermissionActivity extends IslandActivity{
    DoRoleEntity role;
    DoRoleTemplateEntity template;
    /**
     * Read from IslandCacheManager in onCreate; the permission fetch uses its id and uid.
     */
    IslandEntity island;
    private IslandPermissionBinding binding;

    /**
     * Adds up channelId for each checked item: for example, checked items with 1 and 4 give 5,
     * which formatPermission turns into the stored string. With nothing checked the sum is 0.
     */
    private String sumPermissions() {
        BaseQuickAdapter adapter = binding.permissionView.getPermissionAdapter();
        long perm = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ((((PermissionItem) adapter.getData().get(i)).isChecked())) {
                perm += ((PermissionItem) adapter.getData().get(i)).channelId;
            }
        }
        return PermissionUtils.formatPermission(perm);
    }

    private void loadPermissionState() {
        if (role != null) {
            binding.permissionView.setCheck(PermissionUtils.parse(role.permission));
            PermissionManager.getInstance().fetchIslandPermission(island.id, new ResultCallback<Long>() {
                @Override
                public void onFinish(Long result) {
                    // Which items can be toggled depends on the fetched value and on whether
                    // island.uid equals the signed-in user.
                    binding.permissionView.updateEnabledState(island.uid == getUserUid(), result);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        } else {
            // Templates with a templateId get an empty list, so nothing can be toggled and saving
            // sums to zero.
            if (template.templateId != 0) {
                binding.permissionView.getPermissionAdapter().setNewInstance(new ArrayList<PermissionItem>());
            } else {
                binding.permissionView.setCheck(PermissionUtils.parse(template.permission));
                PermissionManager.getInstance().fetchIslandPermission(island.id, new ResultCallback<Long>() {
                    @Override
                    public void onFinish(Long result) {
                        binding.permissionView.updateEnabledState(island.uid == getUserUid(), result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                    }
                });
            }
        }
    }

    private void onClickToolbarAction() {
        showLoadingDialog();
        if (role != null) {
            role.permission = sumPermissions();
            islandLogic.updateRole(role.islandId, role.id,
                    RoleMapBuilder.INSTANCE.buildRoleParams(null,role), new ResultCallback<DoRoleListEntity>() {
                        @Override
                        public void onFinish(DoRoleListEntity data) {
                            dismissLoadingDialog();
                            postEvent(new RoleRefreshEvent(role.islandId));

                            // The updated role goes back under "is_name", the key
                            // IsIslandIdentityEditActivity reads it from by type.
                            Intent intent = new Intent().putExtra(
                                    "is_name", role);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            dismissLoadingDialog();
                            ToastUtils2.show(message);
                        }
                    });

        } else {
            // No request is made for a template; the new value exists only in the returned object
            // until the role is created.
            template.permission = sumPermissions();
            setResult(RESULT_OK,
                    new Intent().putExtra(
                            "is_name", template));
            finish();
        }
    }

    private void initData() {
        binding.permissionView.setBackgroundResource(0);
        role = (DoRoleEntity) getIntent().getSerializableExtra("is_doroleentity");
        template = (DoRoleTemplateEntity) getIntent().getSerializableExtra("is_doroletemplateentity");

        setTitleVisible(true);
        setTitle("权限");
        setTitleText(getString(R.string.app_name_warning_identity_permission));

        // Must come after role and template are read, since it branches on them.
        loadPermissionState();

        // Throttle clicks on the toolbar action
        if (toolbarHelper.getActionText() != null) {
            ClickDebouncer.debounce(toolbarHelper.getActionText(), 2L, this::onSaveClick);
        }
    }

    private void onSaveClick(Object unit) throws Throwable {
        onClickToolbarAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IslandPermissionBinding.inflate(LayoutInflater.from(this.activity));
        setContentView(binding.getRoot());

        // Must be set before initData, because loadPermissionState reads island.id and island.uid.
        island = IslandCacheManager.getInstance().getIslandEntity(islandId);
        initData();
        // Clears the id list under key 0 in the same way the role editor does.
        IslandCacheManager.getInstance().setMutedUserIds(0L, new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        // Removes key 0 from the member cache when the screen is destroyed.
        IslandMemberCache.INSTANCE.removeIsland(0L);
        super.onDestroy();
    }
}
