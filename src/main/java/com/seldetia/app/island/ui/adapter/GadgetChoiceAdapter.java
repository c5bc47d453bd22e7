/*
 * Builds a flat list for a multi-type RecyclerView adapter in which each group header row (type 1)
 * is followed by that group's gadget rows (type 2). loadGroups turns the group entities into these
 * rows, putting groups of type 0 or of the preferred type first, then replaces the adapter data.
 * convert then binds each row by its type. A gadget row looks at its neighbour in the same list to
 * pick its background, and the editMode flag decides whether a switch or an action label shows the
 * installed state.
 */
package com.seldetia.app.island.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IslandGadgetChoiceEntity;
import com.seldetia.app.data.entity.island.IslandGadgetChoiceGroupEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件选择列表的适配器, 包含分组标题和控件两种条目
 */
public class GadgetChoiceAdapter extends BaseMultiItemQuickAdapter<GadgetChoiceAdapter.GadgetChoiceItem, BaseViewHolder> {
    protected IslandGroupEntity group = null;

    private boolean editMode = false;

    /**
     * One row of the list: only the field that matches type is set (groupName for 1, gadget for
     * 2), and getItemType hands that type to the base adapter so it can pick the layout.
     */
    public static class GadgetChoiceItem implements com.chad.library.adapter.base.entity.MultiItemEntity {
        // 1: 分组标题, 2: 控件
        public int type;
        public String groupName;
        public IslandGadgetChoiceEntity gadget;

        public GadgetChoiceItem(String groupName) {
            this.type = 1;
            this.groupName = groupName;
        }

        public GadgetChoiceItem(IslandGadgetChoiceEntity gadget) {
            this.type = 2;
            this.gadget = gadget;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    public GadgetChoiceAdapter() {
        super();
        // These type numbers must match the values GadgetChoiceItem sets; a row of any other type
        // gets no layout and convert does nothing for it.
        addItemType(1, R.layout.is_view_chooser_group_view);
        addItemType(2, R.layout.is_view_chooser_view);
    }

    public IslandGroupEntity getGroup() {
        return group;
    }

    public void setGroup(IslandGroupEntity group) {
        this.group = group;
    }

    /**
     * Only stores the flag; rows already on screen keep their old controls until they are bound
     * again.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, GadgetChoiceItem item) {
        switch (item.getItemType()) {
            case 2:
                convertGadget(helper, item);
                break;

            case 1:
                convertGroup(helper, item);
                break;

        }
    }

    protected void convertGroup(BaseViewHolder helper, GadgetChoiceItem item) {
        helper.setText(R.id.title, item.groupName);
    }

    protected void convertGadget(BaseViewHolder helper, GadgetChoiceItem item) {
        boolean last = false;
        // A gadget row ends its group when the next row is a header or when it is the last row.
        // For [header, A, B, header, C], A gets the plain home_top_bg colour, while B and C get
        // is_selectable_bg.
        int index = getItemPosition(item);
        if ((index+1) < getData().size() && getData().get(index+1).type == 1) {
            last = true;
        } else if (index == (getData().size()-1)) {
            last = true;
        }
        helper.itemView.setBackgroundResource(last ? R.drawable.is_selectable_bg : R.color.home_top_bg);
        IslandGadgetChoiceEntity gadget = item.gadget;
        helper.setText(R.id.name, gadget.gadgetName);
        // Both controls are set to visible or gone on every bind, so a reused row view never shows
        // both the switch and the action label.
        if (editMode) {
            SwitchCompat switchView = (SwitchCompat) helper.getView(R.id.edit_switch);
            switchView.setVisibility(View.VISIBLE);
            switchView.setChecked(gadget.isInstalled);
            helper.setGone(R.id.action, true);
        } else {
            TextView actionView = (TextView) helper.getView(R.id.action);
            actionView.setVisibility(View.VISIBLE);
            actionView.setSelected(gadget.isInstalled);
            actionView.setText(gadget.isInstalled ? "已添加" : "添加");
            helper.setGone(R.id.edit_switch, true);
        }
        ThumbnailUrlLoader.loadSafe(gadget.iconUrl, (ImageView) helper.getView(R.id.icon));
    }

    /**
     * 加载所有组件分组
     *
     * @param installedType   优先显示的类型, 其他类型的分组排在后面
     */
    public void loadGroups(List<IslandGadgetChoiceGroupEntity> groups, int installedType) {
        List<GadgetChoiceItem> items = new ArrayList<GadgetChoiceItem>();
        // type为0或与当前类型一致的分组优先显示
        for (IslandGadgetChoiceGroupEntity group : groups) {
            // Groups with no gadgets are dropped, so no header appears without rows. This pass
            // keeps groups of type 0 or installedType and the second pass keeps the rest, each in
            // input order. With installedType 3 and group types [5, 0, 3], the order is 0, 3, 5.
            if (group.gadgetList == null || group.gadgetList.size() == 0) continue;
            if (group.type != 0 && group.type != installedType) continue;
            items.add(new GadgetChoiceItem(group.name));
            if (group.gadgetList != null) {
                for (IslandGadgetChoiceEntity gadget : group.gadgetList) {
                    // This skip runs only in the first pass, so a group whose gadgets are all
                    // skipped still adds its header.
                    if (ApplyHelper.Companion.isApplying()) {
                        // 申请状态下跳过 36 和 39 号控件
                        if (gadget.gadgetId == 36 || gadget.gadgetId == 39) {
                            continue;
                        }
                    }
                    items.add(new GadgetChoiceItem(gadget));
                }
            }
        }
        // 其他类型的分组显示在后面
        for (IslandGadgetChoiceGroupEntity group : groups) {
            if (group.gadgetList == null || group.gadgetList.size() == 0) continue;
            if (group.type == 0 || group.type == installedType) continue;
            items.add(new GadgetChoiceItem(group.name));
            if (group.gadgetList != null) {
                for (IslandGadgetChoiceEntity gadget : group.gadgetList) {
                    items.add(new GadgetChoiceItem(gadget));
                }
            }
        }
        // The whole list is replaced, so calling loadGroups again does not append duplicate rows.
        getData().clear();
        addData(items);
    }

}
