package com.seldetia.app.island.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.util.ColorUtils;

/**
 * A row of role chips: each shows the role's title in its colour and, when counts are visible, its
 * member count. The chip whose role id was set with setSelectedId is shown selected.
 */
public class IslandRoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> {

    private boolean countVisible = true;
    private long selectedId = -1;

    public IslandRoleAdapter() {
        super(R.layout.is_item_island_role);
    }

    public void setCountVisible(boolean countVisible) {
        this.countVisible = countVisible;
        notifyDataSetChanged();
    }

    public long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DoRoleEntity role) {
        holder.setText(R.id.my_role_name, role.title);
        holder.setTextColor(R.id.my_role_name, ColorUtils.HELPER.parseColorOrRes(role.color, R.color.text_primary));
        holder.setText(R.id.my_role_count, String.valueOf(role.countMember));
        holder.setGone(R.id.my_role_count, !countVisible);
        holder.itemView.setSelected(role.id == selectedId);
    }
}
