/*
 * Shows the role templates from the server and lets the user pick one before moving on to the role
 * editor. selectedPosition holds the chosen row: it starts at -1, taps change it, and the adapter
 * selects row 0 when nothing has been picked yet. On "next", a non-creator choosing a template
 * whose permission string is not "0" has the island permission fetched and checked before the
 * editor opens, while creators and "0" templates go straight there. When the editor returns
 * RESULT_OK for request code 2015, this page closes.
 */
package com.seldetia.app.island.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.IslandActivity;

import app.helper.FastClickUtils;
import app.helper.ThemeManager;
import app.nav.AppNavigator;
import app.ui.binding.IslandPermissionBinding;
import image.ThumbnailUrlLoader;

public class IsIslandSelectTemplateActivity extends IslandActivity {
    private IslandPermissionBinding binding;
    TemplateAdapter templateAdapter;
    /**
     * -1 means no row has been picked or bound yet; convert and onNextClick both fall back to 0.
     */
    int selectedPosition = -1;

    /**
     * Templates are appended to the adapter's data list; this runs once, from onCreate.
     */
    private void loadTemplates() {
        islandLogic.listRoleTemplates(new ResultCallback<CommonListResultEntity<DoRoleTemplateEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<DoRoleTemplateEntity> resultEntity) {
                if (null == resultEntity) {
                    return;
                }
                // With an empty response the list stays empty and onNextClick returns without
                // doing anything.
                if (null == resultEntity.list || resultEntity.list.size() <= 0) {
                    return;
                }
                templateAdapter.getData().addAll(resultEntity.list);
                templateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    private void initViews() {
        setTitle("选择模版");
        setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        binding.permissionView.setLayoutManager(new LinearLayoutManager(activity));
        templateAdapter = new TemplateAdapter();
        binding.permissionView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener((adapter, mView, position) -> onTemplateClick(adapter, mView, position));
    }

    /**
     * 选择模板：取消上一次选中项，选中当前项。
     *
     * @param adapter  触发回调的适配器。
     * @param mView    被点击的 View。
     * @param position 列表位置。
     */
    private void onTemplateClick(BaseQuickAdapter adapter, View mView, int position) {
        // If the previous row's marker is still bound, its state is cleared directly. If it has
        // scrolled away, notifyItemChanged lets convert redraw it later from selectedPosition,
        // which by then points at the new row.
        if (selectedPosition != -1) {
            View previous = adapter.getViewByPosition(selectedPosition, R.id.selected);
            if (previous != null) {
                previous.setSelected(false);
            } else {
                adapter.notifyItemChanged(selectedPosition);
            }
        }
        // Selects the tapped row; selectedPosition is updated right after so later binds agree
        // with it.
        mView.setSelected(true);
        selectedPosition = position;
    }

    /**
     * 下一步：非创建者选择带权限的模板时校验权限，无权限时提示；随后进入身份组编辑页。
     */
    private void onNextClick() {
        if (!FastClickUtils.isFastClick())
            return;
        if (templateAdapter.getData().isEmpty())
            return;

        // This changes the field too, so the first row also stays the selection afterwards.
        if (selectedPosition == -1) {
            // 未选择时默认使用第一个模板
            selectedPosition = 0;
        }
        final DoRoleTemplateEntity template = templateAdapter.getData().get(selectedPosition);

        IslandEntity islandEntity = IslandCacheManager.getInstance().getIslandEntity(islandId);
        // The creator check uses the island held by IslandCacheManager.
        boolean isCreror = islandEntity.uid == getUserUid() ? true : false;
        if (!isCreror) {
            // Only templates whose permission string is exactly "0" skip the check for
            // non-creators.
            if (!template.permission.equals("0")) {
                PermissionManager.getInstance().fetchIslandPermission(islandId, new ResultCallback<Long>() {
                    @Override
                    public void onFinish(Long resultEntity) {
                        // A null result counts as no permission. Otherwise the template's parsed
                        // permission is tested against the fetched value through the list view's
                        // hasPermission.
                        boolean hasPer = resultEntity != null && binding.permissionView.hasPermission(PermissionUtils.parse(template.permission), resultEntity);
                        if (!hasPer) {
                            ToastUtils2.show("你没有权限创建该模板的身份组");
                            return;
                        }
                        AppNavigator.getInstance().gotoIsIslandIdentityEdit(activity, islandId, null, template);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils2.show(msg);
                    }
                });
                // This return keeps the code from falling through to the navigation below, which
                // would open the editor before the check finished.
                return;
            }
        }

        AppNavigator.getInstance().gotoIsIslandIdentityEdit(activity, islandId, null, template);
    }

    /**
     * 身份组编辑页成功返回后关闭本页。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page closes only when both the result code and the request code match; any other
        // result leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 2015) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IslandPermissionBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        initViews();
        loadTemplates();
    }

    @Override
    protected void updateTaskDescription() {
        super.updateTaskDescription();
        // Rebinding every row redraws the selection markers and picks the icon again for the
        // current theme.
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * 身份组模板列表适配器。
     */
    public class TemplateAdapter extends BaseQuickAdapter<DoRoleTemplateEntity, BaseViewHolder> {

        public TemplateAdapter() {
            super(R.layout.item_is_template);
        }

        @Override
        protected void convert(BaseViewHolder holder, DoRoleTemplateEntity item) {
            // Get the correct icon based on theme
            String iconUrl;
            // The dark or light icon is chosen on each bind, so a full rebind after a theme change
            // swaps them.
            if (ThemeManager.isDarkModeActive(IsIslandSelectTemplateActivity.this)) {
                iconUrl = item.darkIcon;
            } else {
                iconUrl = item.icon;
            }
            holder.setText(R.id.title, item.title)
                    .setText(R.id.description, item.description);

            ThumbnailUrlLoader.loadSafe(iconUrl, holder.getView(R.id.avatarImg));

            // On the first bind of row 0 with nothing picked, that row becomes the selection,
            // matching onNextClick's fallback to index 0.
            if (selectedPosition == -1 && templateAdapter.getItemPosition(item) == 0) {
                holder.getView(R.id.selected).setSelected(true);
                selectedPosition = 0;
            }
            // Each bind recomputes the selection from selectedPosition, so a recycled view never
            // keeps the state of the row it showed before.
            holder.itemView.setSelected(templateAdapter.getItemPosition(item) == selectedPosition);
            // setSelected only reaches the children when the row's own state changes, so the
            // marker is set as well.
            holder.getView(R.id.selected).setSelected(holder.itemView.isSelected());

        }
    }
}
