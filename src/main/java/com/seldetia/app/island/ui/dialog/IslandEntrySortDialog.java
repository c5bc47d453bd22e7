/*
 * Full-screen popup for reordering an island's entry groups and renaming a group. show splits the
 * given groups, derives a sort config from them, fills in group names and hands the config list to
 * the adapter. The save button sends the adapter's current order and id lists in one update
 * request, and the popup hides only when that request succeeds. Renaming sends the new name, posts
 * the updated group on the EventBus and refreshes the matching row. Both actions use the islandId
 * stored by the last show call.
 */
package com.seldetia.app.island.ui.dialog;

import app.annotation.IntervalsMillis;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.helper.AppUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.island.state.GroupUpdateEvent;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.data.entity.island.req.IslandConfigUpdateParams;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsEntrySortAdapter;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.island.vo.IsEntrySortItemVO;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.CompatPopupWindow;

import views.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.InputPanelBinding;

import toast.ToastUtils2;

public class IslandEntrySortDialog {
    private CompatPopupWindow popupWindow;
    private InputPanelBinding binding;

    private long islandId = 0;
    private IslandLogic islandLogic;
    private IsEntrySortAdapter adapter;
    private Context context;

    /**
     * Row whose name the input edits; rename does nothing while it is null.
     */
    private IsEntrySortItemVO editingItem;

    private IslandEntryListHelper.EntrySplit sortResult;
    private IsSortConfig sortConfig;

    static {
        new StringBuilder().append("[").append(IslandEntrySortDialog.class.getSimpleName()).append("] ");
    }

    /**
     * A null islandLogic falls back to the shared instance. ButterKnife.bind attaches the click
     * handlers through IslandEntrySortDialog_ViewBinding, so the layout must hold every id that
     * class looks up.
     */
    public IslandEntrySortDialog(@NonNull Context context, IslandLogic islandLogic) {
        this.context = context;
        if (islandLogic == null) {
            islandLogic = IslandLogic.getInstance();
        }
        this.islandLogic = islandLogic;
        binding = InputPanelBinding.inflate(LayoutInflater.from(context));
        ButterKnife.bind(this, binding.getRoot());

        // Covers the whole parent, ignores outside touches, and resizes with the soft keyboard so
        // the rename input is not covered.
        popupWindow = new CompatPopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchMode(2);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        binding.list.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new IsEntrySortAdapter(context, false);
        binding.list.setAdapter(adapter);
        adapter.attachToRecycler(binding.list);
    }

    @OnClick
    public void onClickSave() {
        handleSave(this.islandId);
    }

    /**
     * 保存IsIslandConfig
     */
    @IntervalsMillis(1L)
    void handleSave(long islandId) {
        // The order comes from adapter.buildSortConfig, and three adapter id lists go out as JSON
        // arrays, for example ids 3 and 7 as "[3,7]". A failed request leaves the popup open with
        // a toast.
        IslandConfigUpdateParams req = new IslandConfigUpdateParams();
        req.islandId = islandId;
        req.setSortConfigJson(adapter.buildSortConfig());
        req.deleteGroupIdArrayJson = JSON.toJSONString(adapter.getHeadIds());
        req.deleteChannelIdArrayJson = JSON.toJSONString(adapter.getGroupIds());
        req.deleteGadgetIdArrayJson = JSON.toJSONString(adapter.getTailIds());
        islandLogic.updateIslandConfig(req, new ConfigUpdateCallback(this));
    }

    /**
     * 显示
     */
    public void show(long islandId, @NonNull List<IslandEntryGroupVO> data, boolean manageMode) {
        this.islandId = islandId;
        ViewUtils.setVisible(binding.container, true);
        // Recomputed on every call, so a later show replaces the previous order in the adapter.
        sortResult = IslandEntryListHelper.splitEntryGroups(data);
        sortConfig = IslandEntryListHelper.buildSortConfig(sortResult);
        IslandEntryListHelper.fillSortConfigNames(sortConfig, data);
        adapter.setManageMode(manageMode);
        adapter.setGroups(sortConfig.list);
        // The popup is anchored to the activity's content view; with a non-Activity context the
        // list is filled but nothing is shown.
        if (context instanceof Activity) {
            popupWindow.showAtLocation(AppUtils.getContentView((Activity)context), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 隐藏
     */
    @OnClick
    public void hide() {
        if (!popupWindow.isShowing()) {
            return;
        }
        AppUtils.hideSoftInputView(context, binding.input);
        popupWindow.dismiss();
    }

    @OnClick
    public void onClickEditSave() {
        if (editingItem == null) {
            return;
        }

        final String newName = binding.input.getText().toString();
        // Blank names are dropped without a message and no request is sent.
        if (!StringUtils.isNotBlank(newName)) {
            return;
        }

        // Captured now so the callback can tell whether the same group is still being edited when
        // the response arrives.
        final long groupId = editingItem.groupId;
        islandLogic.updateGroup(islandId, groupId, newName, new ResultCallback<IslandGroupResultEntity>() {
            @Override
            public void onFinish(IslandGroupResultEntity data) {
                // A response without a group changes nothing. Otherwise the update is broadcast,
                // and the row is renamed only if editingItem still holds that group.
                if (data.group != null) {
                    EventBus.getDefault().post(new GroupUpdateEvent(islandId, data.group));
                    if (editingItem != null && editingItem.groupId == groupId) {
                        editingItem.setGroupName(newName);
                        adapter.refreshItem(editingItem);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                ToastUtils2.show(desc);
            }
        });

        // Runs as soon as the request is sent, not when it finishes, so the keyboard closes even
        // if the rename later fails.
        ViewUtils.setVisible(binding.container, true);
        AppUtils.hideSoftInputView(context, binding.input);
    }
}
