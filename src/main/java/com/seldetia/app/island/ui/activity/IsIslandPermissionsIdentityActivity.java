/*
 * Lists an island's roles and lets the user open the island's permission settings, start role
 * creation from a template, reorder roles or open one role for editing. onCreate reads the island
 * from the intent, builds the list with a header view and calls loadUserRoles. For someone other
 * than the island's creator, that first fetches the user's role chain to set currentMaxLevel,
 * which loadRoles then uses to flag roles at or above that level through their check field. The
 * flag is written to MmkvStore under "isLock" before the edit page opens. RoleRefreshEvent reruns
 * the whole load, and IslandUpdateEvent replaces the stored island when the ids match.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.RoleRefreshEvent;
import app.island.state.IslandUpdateEvent;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.dialog.IslandDentitySortDialog;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration;

import app.conversation.ConversationManager;
import app.island.config.IslandConstants;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.ui.binding.RecyclerMenuBinding;
import app.ui.binding.SimpleItemBinding;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stream.ListStream;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 岛屿「权限与身份组」入口页面。
 *
 * <p>
 * 该页面用于展示某个岛屿下的身份组列表，并支持通过模板创建新的身份组。
 * 页面会根据当前用户在岛屿中的最高身份层级，对可调整的身份组进行过滤。
 * </p>
 *
 * <p>
 * 主要交互包括：查看身份组列表、进入岛屿权限设置、进入创建身份组模板选择页、调整身份组排序。
 * </p>
 */
public class IsIslandPermissionsIdentityActivity extends IslandActivity {
    private RecyclerMenuBinding binding;
    /**
     * Read from the intent in onCreate and replaced by matching IslandUpdateEvents; loadUserRoles
     * reads its id and uid.
     */
    private IslandEntity island;

    /**
     * 排序弹窗可调整的身份组最大level
     */
    public int currentMaxLevel;
    /***
     * 身份组排序弹窗
     */
    private IslandDentitySortDialog sortDialog;

    /**
     * 身份组适配器
     */
    RoleAdapter roleAdapter;
    /**
     * 列表头部数据
     */
    HeaderHolder header;

    /**
     * 获取身份组排序弹窗实例，用于复用同一个弹窗视图。
     *
     * @return 当前页面可用的身份组排序弹窗。
     */
    private IslandDentitySortDialog getSortDialog() {
        // Created on first use and kept, so every sort tap reuses one dialog.
        if (null == sortDialog) {
            sortDialog = new IslandDentitySortDialog(activity, islandLogic);
        }
        return sortDialog;
    }

    /**
     * 拉取当前岛屿下的身份组列表；非创建者时标记层级不低于自身最高层级的身份组。
     */
    private void loadRoles() {
        // The list is emptied before the request, so a failed or empty response leaves no stale
        // roles on screen.
        roleAdapter.setNewInstance(new ArrayList<>());
        islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onFinish(CommonListResultEntity<DoRoleEntity> resultEntity) {

                if (null == resultEntity) {
                    return;
                }
                if (null == resultEntity.list || resultEntity.list.size() <= 0) {
                    return;
                }

                IslandEntity islandEntity = IslandCacheManager.getInstance().getIslandEntity(islandId);
                // The creator check here uses the island held by IslandCacheManager, not the
                // island field read from the intent.
                boolean isCreror = islandEntity.uid == getUserUid() ? true : false;
                // Example: with currentMaxLevel 5, roles of level 5 and 7 get check = true and a
                // role of level 3 stays false. The creator never gets locked roles.
                if (!isCreror) {
                    for (int i = 0; i < resultEntity.list.size(); i++) {
                        // currentMaxLevel 是当前用户所在身份组中的最高层级，
                        // 层级等于或高于它的身份组需要标记
                        if (resultEntity.list.get(i).level >= currentMaxLevel) {
                            // check:true 表示该身份组被锁定
                            resultEntity.list.get(i).check = true;
                        }
                    }
                }
                // Roles are appended to the adapter's own data list, the fresh list set at the
                // start, and the whole list is then redrawn.
                roleAdapter.getData().addAll(resultEntity.list);
                roleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 初始化标题栏、身份组列表及其头部。
     */
    private void initViews() {
        setTitle("权限与身份组");
        setNavigationIcon2(R.drawable.is_ic_m6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.getInstance().gotoIsPostDetail(activity, IslandConstants.levelCodeA, true, false, false);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        roleAdapter = new RoleAdapter();
        header = new HeaderHolder();
        // The header view is attached before the adapter is set on the RecyclerView, so it appears
        // on the first layout.
        roleAdapter.setHeaderView(header.binding.getRoot());

        binding.recyclerView.setAdapter(roleAdapter);
        binding.recyclerView.addItemDecoration(new LinearVerticalDecoration(AppUtils.dp2px(this, 1.0F), ContextCompat.getColor(this, com.seldetia.app.data.R.color.black_reverse_trans_five), AppUtils.dp2px(this, 56.0F), AppUtils.dp2px(this, 18.0F), 0, 0));
        roleAdapter.setOnItemClickListener((adapter, mView, position) -> onRoleItemClick(adapter, mView, position));
    }

    /**
     * 处理身份组点击事件，记录该身份组是否锁定并进入身份组编辑页。
     *
     * @param adapter  触发回调的适配器。
     * @param mView    被点击的 View。
     * @param position 列表位置。
     */

    private void onRoleItemClick(BaseQuickAdapter adapter, View mView, int position) {
        // The clicked role's check value is saved under "isLock" before the edit page opens with
        // that role and its own islandId.
        MmkvStore.putBoolean("isLock", roleAdapter.getData().get(position).check);
        AppNavigator.getInstance().gotoIsIslandIdentityEdit(activity, roleAdapter.getData().get(position).islandId, roleAdapter.getData().get(position), null);
    }

    /**
     * 非创建者时拉取当前用户在岛屿中的身份，得到最高层级后再加载身份组；创建者直接加载身份组。
     */
    private void loadUserRoles() {
        // This uses the island field, so the intent must have supplied it before this runs.
        long islandId = island.id;
        boolean isCreror = island.uid == getUserUid() ? true : false;
        if (!isCreror) {
            // The user id here comes from ConversationManager, while the creator check above uses
            // getUserUid.
            long userId = ConversationManager.getInstance().getCurrentUid();
            islandLogic.grantRoleChain(islandId, userId, new ResultCallback<DoUserRolesEntity>() {
                @Override
                public void onFinish(DoUserRolesEntity resultEntity) {
                    if (resultEntity == null || resultEntity.list == null) {
                        return;
                    }
                    // 取最大的level
                    DoRoleEntity roleEntity = resultEntity.max;
                    // With no max role, currentMaxLevel keeps its previous value, which starts at
                    // 0, so every role of level 0 or higher would be flagged.
                    if (roleEntity != null) {
                        currentMaxLevel = roleEntity.level;
                    }
                    // loadRoles is called only after currentMaxLevel is updated, so the lock flags
                    // use the new level.
                    loadRoles();

                    // The header's create entry is shown only when the user holds at least one
                    // role. For the creator this code never runs and the header keeps its inflated
                    // visibility.
                    if (resultEntity.list.size() > 0) {
                        header.binding.parent.setVisibility(View.VISIBLE);
                    } else {
                        header.binding.parent.setVisibility(View.GONE);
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
     * 初始化页面内容、接收岛屿参数并加载当前用户身份与身份组数据。
     *
     * @param savedInstanceState 系统恢复页面时传入的上一次保存状态。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerMenuBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        island = (IslandEntity) getIntent().getSerializableExtra("is_island");
        initViews();
        loadUserRoles();
    }

    /**
     * 接收身份组刷新事件，并重新加载身份组数据。
     *
     * @param event 身份组刷新事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleRefreshEvent event) {
        // Rerunning the full chain refreshes the user's max level as well as the role list and its
        // lock flags.
        loadUserRoles();
    }

    /**
     * 接收岛屿信息更新事件，并刷新当前页缓存的岛屿数据。
     *
     * @param event 岛屿信息更新事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandUpdateEvent event) {
        IslandEntity entity = event.island;
        // Updates for other islands are ignored, and a match only swaps the field; the role list
        // is not reloaded.
        if (entity != null && entity.id == islandId) {
            island = entity;
        }
    }

    /**
     * 身份组列表适配器。
     */
    public class RoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> implements LoadMoreModule {
        public RoleAdapter() {
            super(R.layout.item_island_rule);
        }

        @Override
        protected void convert(BaseViewHolder holder, DoRoleEntity item) {
            holder.setText(R.id.title, item.title).setText(R.id.value, item.countMember + "人");
            // The fancy color is tried first; the plain color is applied only when applyFancyColor
            // returns false.
            if (!ColorUtils.HELPER.applyFancyColor(holder.getView(R.id.title), item.fancyColor)) {
                holder.setTextColor(R.id.title, ColorUtils.HELPER.parseColorSafe(item.color));
            }
            // The lock icon is shown exactly when check is true, mirroring the flag set in
            // loadRoles.
            if (item.check) {
                holder.setVisible(R.id.iconLock, true);
            } else {
                holder.setVisible(R.id.iconLock, false);
            }
        }
    }


    /**
     * Inflates the list header and wires the page's three header actions; loadUserRoles toggles
     * the visibility of its parent view.
     */
    class HeaderHolder {
        SimpleItemBinding binding;

        public HeaderHolder() {
            binding = SimpleItemBinding.inflate(LayoutInflater.from(activity));
            // menuGroup belongs to the page's own binding, not to the header binding, which is why
            // the outer field is named explicitly.
            IsIslandPermissionsIdentityActivity.this.binding.menuGroup.setOnClickListener(v -> onIslandSettingsClick(v));
            binding.parent.setOnClickListener(v -> onCreateRoleClick(v));
            binding.lottie.setOnClickListener(v -> onSortClick(v));
        }

        /**
         * 跳转到岛屿权限列表编辑页。
         *
         * @param v 被点击的视图。
         */
        private void onIslandSettingsClick(View v) {
            AppNavigator.getInstance().gotoIsIslandPermissionList(activity, island);
        }

        /***
         * 创建身份组，需要先选择身份组模版
         * @param v 被点击的视图。
         */
        private void onCreateRoleClick(View v) {
            // 是否锁定用户身份
            MmkvStore.putBoolean("isLock", false);
            // Sets "isLock" back to false, since a previous role click may have left it true.
            AppNavigator.getInstance().gotoIsIslandSelectTemplate(activity, islandId);
        }

        /**
         * 判断身份组是否可以排序：层级低于当前用户最高层级。
         *
         * @param s 身份组。
         * @return 可以排序时为 true。
         */
        private boolean isBelowMaxLevel(DoRoleEntity s) {
            // Example: with currentMaxLevel 5 a level 4 role can be sorted and a level 5 role
            // cannot; an equal level counts as not below.
            if (s.level >= currentMaxLevel) {
                return false;
            }
            return true;
        }

        /**
         * 打开身份组排序弹窗，创建者拥有全部排序列表，非创建者只能调整低于自身层级的身份组。
         *
         * @param v 被点击的视图。
         */
        private void onSortClick(View v) {
            // As in loadRoles, the creator check uses the cached island rather than the island
            // field.
            IslandEntity islandEntity = IslandCacheManager.getInstance().getIslandEntity(islandId);
            boolean isCreror = islandEntity.uid == getUserUid() ? true : false;
            if (!isCreror) {
                // Non-creators get a new filtered list, while creators are given the adapter's
                // data list itself.
                List<DoRoleEntity> list = ListStream.of(roleAdapter.getData()).filter(s -> isBelowMaxLevel(s)).toList();
                if (list.size() > 0) {
                    getSortDialog().show(islandId, list);
                } else {
                    ToastUtils2.show("你没有可调整的身份组");
                }
            } else {
                getSortDialog().show(islandId, roleAdapter.getData());
            }

        }
    }
}
