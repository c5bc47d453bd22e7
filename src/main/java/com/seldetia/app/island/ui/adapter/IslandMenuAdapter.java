package com.seldetia.app.island.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.island.vo.MenuItem;

/**
 * The grid of the chat function menu (photo, video, red packet, gadgets): each cell shows the
 * item's icon, a local drawable or, for gadgets, the remote icon, above its name.
 */
public class IslandMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public IslandMenuAdapter() {
        super(R.layout.island_menu_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MenuItem item) {
        holder.setText(R.id.menu_name, item.name);
        ImageView icon = holder.getView(R.id.menu_icon);
        if (item.iconResId != 0) {
            Glide.with(icon).clear(icon);
            icon.setImageResource(item.iconResId);
        } else {
            Glide.with(icon).load(item.iconUrl).into(icon);
        }
    }
}
