/*
 * Edits an existing island role, or builds a template for a new one, depending on which of two
 * serializable intent extras is present. Fields are edited through bottom input dialogs or child
 * screens whose results come back in onActivityResult. An existing role is pushed to the server by
 * updateRole after each change, while a template only collects values until the toolbar action
 * creates the role. Creation chains createRole and then initialMembers, which sends the user id
 * list IslandCacheManager holds under key 0; a refresh event and the new role id are then
 * broadcast and the screen finishes. MemberCountEvent keeps the shown member count current.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import app.helper.AppUtils;
import app.helper.TextLengthFilter;
import app.island.state.MemberCountEvent;
import app.island.state.RoleRefreshEvent;
import app.nav.AppNavigator;
import app.ui.binding.ProfileMenuBinding2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.island.CreateIdentityEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.control.IslandMemberCache;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

import throttle.ClickDebouncer;

public class IsIslandIdentityEditActivity extends IslandActivity  {

    /**
     * Read from the intent in initData and replaced when the permission editor returns; whenever
     * it is non-null it takes precedence over template in every method.
     */
    DoRoleEntity role;
    /**
     * Used only while role is null, and then read without a null check. It gathers the title,
     * colors, description and permission for a role that does not exist yet, and createRole sends
     * it.
     */
    DoRoleTemplateEntity template;
    /**
     * Built on first use and then reused, so later openings get the same dialog and input filter;
     * descriptionDialog works the same way.
     */
    CommonBottomTextInputDialog titleDialog;
    private  CommonBottomTextInputDialog descriptionDialog;
    private ProfileMenuBinding2 binding;
    private PermissionCounter permissionFormatter = new PermissionCounter();

    /**
     * Must run after binding is inflated, since it wires listeners and fills views. When
     * role.check is true, every editing handler returns early.
     */
    private void initData() {
        role = (DoRoleEntity) getIntent().getSerializableExtra("is_doroleentity");
        template = (DoRoleTemplateEntity) getIntent().getSerializableExtra("is_doroletemplateentity");

        setTitleVisible(true);
        bindClickListeners();

        if (role != null) {
            if (role.check) {
                setTitleVisible(false);
            } else {
                // Bot roles and channel-linked roles hide avatarContainer and get no delete
                // handler. Other roles get a DeleteRoleHelper, which attaches the delete click to
                // statusText.
                if (role.bot == 1 || role.isRelatedChannel()) {
                    binding.avatarContainer.setVisibility(View.GONE);
                } else {
                    // The helper is not stored anywhere; the click listener it registers holds the
                    // only reference to it.
                    new DeleteRoleHelper();
                    binding.avatarContainer.setVisibility(View.VISIBLE);
                }
            }
            setTitle("编辑身份组");
        } else {
            // Create mode: the toolbar gets an action label and the help link is shown.
            setTitleText(getString(R.string.app_name_main_create));
            setTitle("创建身份组");
            showHelpLink();
        }

        refreshViews();
        // Throttle clicks on the toolbar action
        if (toolbarHelper.getActionText() != null) {
            // Debounced so rapid repeated taps don't each start a createRole chain.
            ClickDebouncer.debounce(toolbarHelper.getActionText(), 2L, this::onSaveClick);
        }
    }

    /**
     * Confirm handler for the title dialog, returning its Boolean to the dialog. Blank text
     * returns false and changes nothing. Otherwise it updates the label and stores the title on
     * the role, which is saved at once, or on the template, which keeps it until creation.
     */
    private Boolean saveTitle(String text, CommonBottomTextInputDialog dialog) {
        if (StringUtils.isNotEmpty(text)) {
            binding.helpItem.setMenuTextValue(text);
            if (role != null) {
                role.title = text;
                updateRole();
            } else {
                template.title = text;
            }
            return true;
        }
        return false;
    }

    private void showTitleDialog(View view) {
        if (role != null && role.check) return;
        if (titleDialog == null) {
            titleDialog = new CommonBottomTextInputDialog.Builder()
                    .setTitle("身份组名称(必填)")
                    .setHint("请输入身份组名称（16个字以内）")
                    .setInputFilter(new TextLengthFilter(32, new String[]{" "}, true, false, ""))
                    .setOnConfirm(this::saveTitle)
                    .build(this);
        }
        // Prefills the dialog with the title of whichever entity is active.
        titleDialog.showWithText(role != null ? role.title : template.title);
    }

    private void showColorPicker(View view) {
        if (role != null) {

            if (role.check) {
                return;
            }

            // Passes the current plain and fancy colors; the pick is handled in onActivityResult.
            AppNavigator.getInstance().gotoIslandIdentityColorSelector(activity, role.color, role.fancyColor);

        } else {
            AppNavigator.getInstance().gotoIslandIdentityColorSelector(activity, template.color,template.fancyColor);
        }
    }

    private void showMemberPicker(View view) {
        if (role != null) {
            if (role.check){
                return;
            }
            AppNavigator.getInstance().gotoIslandIdentityUserListWithRole(
                    activity, role.islandId, role.id, role.bot == 1, role.title,role);

        } else {
            // A new role has no id yet, so the list opens with 0L, bot set to false and an empty
            // title.
            AppNavigator.getInstance().gotoIslandIdentityUserList(activity,
                    islandId, 0L, false, "");
        }
    }

    /**
     * Unlike saveTitle, any text is accepted, including an empty one, so the description can be
     * cleared; it always returns true.
     */
    private Boolean saveDescription(String text, CommonBottomTextInputDialog dialog) {
        // 无论输入是什么，都进行保存
        if (role != null) {
            role.description = text;
            updateRole();
        } else {
            template.description = text;
        }

        // 统一更新UI文本
        binding.fansText.setText(text);

        return true;
    }

    private void showDescriptionDialog(View view) {
        if (role != null && role.check) return;

        if (descriptionDialog == null) {
            descriptionDialog = new CommonBottomTextInputDialog.Builder()
                    .setInputFilter(new TextLengthFilter(100, new String[]{"\n"}, true, false, "", false))
                    .setTitle(getString(R.string.app_name_operation_description))
                    .setHint(getString(R.string.app_name_input_description_desc))
                    .setMaxLength(100)
                    .setOnConfirm(this::saveDescription)
                    .build(this);
        }

        // Prefills from the shown text rather than the entity; saveDescription keeps the two in
        // step.
        descriptionDialog.showWithText(binding.fansText.getText().toString());
    }

    /**
     * Exactly one of role or template is passed, and onActivityResult tells the returned object
     * apart by its type.
     */
    private void showPermissionEditor(View view) {
        if (role != null) {
            if (role.check) return;
            AppNavigator.getInstance().gotoIsIslandIdentityEditPermission(activity, islandId, role, null);
        } else {
            AppNavigator.getInstance().gotoIsIslandIdentityEditPermission(activity, islandId, null, template);
        }
    }

    /**
     * The signature matches the debouncer callback; the argument is ignored.
     */
    private void onSaveClick(Object unit) throws Throwable {
        onClickToolbarAction();
    }

    /**
     * Sends parameters built from the whole role object after every single field change, so each
     * edit is one request. On success a RoleRefreshEvent is posted so role lists reload.
     */
    private void updateRole() {
        showLoadingDialog();
        if (role == null) return;

        final Map<String, String> fieldMap = RoleMapBuilder.INSTANCE.buildRoleParams(null,role);

        islandLogic.updateRole(role.islandId, role.id, fieldMap, new ResultCallback<DoRoleListEntity>() {
            @Override
            public void onFinish(DoRoleListEntity result) {
                dismissLoadingDialog();
                postEvent(new RoleRefreshEvent(role.islandId));
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    private void showHelpLink() {
        binding.nameText.setVisibility(View.VISIBLE);
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IslandLinkHelper.handleLinkDefault(IsIslandIdentityEditActivity.this,
                        "https://help.example/p/523155445712609280");
            }
        });
    }

    /**
     * An inner class so it can use the activity's binding, role and islandLogic. The delete flow
     * runs: click, confirm dialog, deleteRole, then DeleteCallback calls onDeleted.
     */
    class DeleteRoleHelper {

        public DeleteRoleHelper() {
            binding.statusText.setOnClickListener(this::onDeleteClick);
        }

        /**
         * Returns Unit.INSTANCE because the confirm dialog takes a Kotlin-style function; the
         * MaterialDialog argument is unused.
         */
        private Unit deleteRole(MaterialDialog it) {
            islandLogic.deleteRole(role.islandId,
                    role.id, new DeleteCallback(this));
            return Unit.INSTANCE;
        }

        private void onDeleteClick(View v) {
            SimpleDialogUtils.showDefaultConfirmDialog(activity, "确定要删除身份组吗？",
                    it -> deleteRole(it));
        }

        void onDeleted(){
            // Posted before finish so role lists reload even though this screen closes.
            postEvent(new RoleRefreshEvent(role.islandId));
            finish();
        }
    }

    /**
     * Only create mode does any work here. The template becomes a new role, and then
     * initialMembers is called with the new role's ids, the JSON id list held under key 0, and the
     * code returned by createRole.
     */
    private void onClickToolbarAction() {
        showLoadingDialog();

        if (role == null) {
            final Map<String, String> fieldMap = RoleMapBuilder.INSTANCE.buildRoleParams(template, null);
            islandLogic.createRole(islandId, fieldMap,
                    new ResultCallback<CreateIdentityEntity>() {
                        @Override
                        public void onFinish(CreateIdentityEntity data) {
                            dismissLoadingDialog();
                            Map<String, String> params = new HashMap<>();
                            // The list is reset to empty in onCreate, so if nothing was added it
                            // serializes as [].
                            params.put("json", JSON.toJSONString(IslandCacheManager.getInstance().getMutedUserIds(0L)));
                            params.put("code", data.code);
                            islandLogic.initialMembers(data.role.islandId,
                                    data.role.id, params, new ResultCallback<StatusEntity>() {
                                        @Override
                                        public void onFinish(StatusEntity result) {
                                            postEvent(new RoleRefreshEvent(data.role.islandId));
                                            ToastUtils2.show(result.message);
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            // Broadcasts the new role id on event_select_identity
                                            // before the screen closes; the caller only gets
                                            // RESULT_OK with an empty intent.
                                            LiveEventBus.get("event_select_identity").post(data.role.id);
                                            finish();
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            dismissLoadingDialog();
                                            ToastUtils2.show(message);
                                        }
                                    });
                        }

                        @Override
                        public void onError(int code, String message) {
                            dismissLoadingDialog();
                            ToastUtils2.show(message);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read "is_name" from data, so they assume data is non-null whenever the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2013:
                    String isName = data.getStringExtra("is_name");
                    RoleColor roleColor = new RoleColor(isName);
                    // RoleColor splits the returned string into a plain and a fancy color; nothing
                    // changes unless a plain color is present.
                    if (StringUtils.isNotEmpty(roleColor.getColor())) {
                        ColorUtils.ColorHelper helper = ColorUtils.HELPER;
                        // Fall back to the plain color when no fancy color is shown
                        if (!helper.applyImageBitmap(binding.settingsItem.getMenuValueColor(),roleColor.getFancyColor(), AppUtils.dp2px(24.0F))) {
                            binding.settingsItem.setMenuColorValue(helper.parseColorOr(roleColor.getColor(), Color.parseColor("#333333")));
                        }

                        // An existing role is saved right away; a template keeps the colors until
                        // creation.
                        if (role != null) {
                            role.color = roleColor.getColor();
                            role.fancyColor = roleColor.getFancyColor();
                            updateRole();
                        } else {
                            template.color = roleColor.getColor();
                            template.fancyColor = roleColor.getFancyColor();
                        }
                    }
                    break;
                case 1024:
                    Serializable serializableExtra = data.getSerializableExtra("is_name");
                    // The permission editor sends back the type it was given, so instanceof picks
                    // which field to replace. An extra of neither type leaves both fields
                    // unchanged, and only the permission count is redrawn.
                    if (serializableExtra instanceof DoRoleEntity) {
                        role = (DoRoleEntity) serializableExtra;
                    } else if (serializableExtra instanceof DoRoleTemplateEntity) {
                        template = (DoRoleTemplateEntity) serializableExtra;
                    }
                    refreshPermission();
                    break;
            }
        }
    }

    private void refreshPermission() {
        updatePermissionText();
    }

    private void updatePermissionText() {
        String permission;
        if (role != null) {
            permission = role.permission;
        } else {
            permission = template.permission;
        }

        // Shows the number of granted permissions followed by 项; for example "3项" when
        // countPermissions returns 3.
        binding.followText.setText(permissionFormatter.countPermissions(permission) + "项");
    }

    /**
     * Fills every row from role, or from template when role is null; both must already be read
     * from the intent.
     */
    private void refreshViews() {
        // Basic info

        if (role != null) {
            binding.helpItem.setMenuTextValue(role.title);
            // onEvent parses this text back into a number, so the "count + 人" format must stay as
            // it is.
            binding.feedbackItem.setMenuTextValue(role.countMember + "人");
            ColorUtils.ColorHelper helper = ColorUtils.HELPER;
            if (!helper.applyImageBitmap(binding.settingsItem.getMenuValueColor(), role.fancyColor,AppUtils.dp2px(24.0F))) {
                binding.settingsItem.setMenuColorValue(helper.parseColorOr(role.color, Color.parseColor("#333333")));
            }
            binding.fansText.setText(role.description);
            if (role.isRelatedChannel()) {
                binding.likesText.setVisibility(View.VISIBLE);
                // A null channel title is shown as an empty string.
                binding.likesText.setText(String.format(getString(R.string.app_name_default_linked_channel_identity_followers), StringUtils.nullToEmpty(role.relatedChannelTitle)));
            } else {
                binding.likesText.setVisibility(View.GONE);
            }
        } else {
            binding.helpItem.setMenuTextValue(template.title);
            binding.feedbackItem.setMenuTextValue("0人");
            if (!ColorUtils.HELPER.applyImageBitmap(binding.settingsItem.getMenuValueColor(),template.fancyColor,AppUtils.dp2px(24.0F))) {
                // Without a fancy color the template's plain color is shown, or #333333 when it
                // cannot be used.
                binding.settingsItem.setMenuColorValue(ColorUtils.HELPER.parseColorOr(template.color, Color.parseColor("#333333")));
            }
            binding.fansText.setText(template.description);
            // A template with a templateId hides the permission row; the permission editor also
            // shows an empty list for such templates.
            if (template.templateId != 0) {
                binding.infoLayout.setVisibility(View.GONE);
            }
        }

        refreshPermission();
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, which reads its views and wires them.
        binding = ProfileMenuBinding2.inflate(LayoutInflater.from(this.activity));
        setContentView(binding.getRoot());
        IslandCacheManager.getInstance().getIslandEntity(islandId);
        initData();
        // Resets the id list under key 0, which the create path serializes, so each opening starts
        // with an empty list.
        IslandCacheManager.getInstance().setMutedUserIds(0L, new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        // Removes key 0 from the member cache when the screen is destroyed.
        IslandMemberCache.INSTANCE.removeIsland(0L);
        super.onDestroy();
    }

    // Either adjusts the shown member count by a delta or replaces it
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberCountEvent event) {
        if (event.increase) {
            try {
                // Parses the shown text back to an int. For example, "5人" with count -7 gives -2,
                // which is clamped to "0人". Text that cannot be parsed is logged and left as it
                // is.
                int value = Integer.parseInt(binding.feedbackItem.getMenuTextValue().replace("人", ""));
                value += event.count;
                binding.feedbackItem.setMenuTextValue(Math.max(0, value) + "人");
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            binding.feedbackItem.setMenuTextValue(event.count + "人");
        }
    }

    /**
     * Called from initData. The same handlers serve both modes, and each one chooses between role
     * and template itself.
     */
    public void bindClickListeners() {
        binding.helpItem.setOnClickListener(this::showTitleDialog);
        binding.settingsItem.setOnClickListener(this::showColorPicker);
        binding.feedbackItem.setOnClickListener(this::showMemberPicker);
        binding.walletLayout.setOnClickListener(this::showDescriptionDialog);
        binding.infoLayout.setOnClickListener(this::showPermissionEditor);
    }

}
