/*
 * Binds user action log entries into the island invite item layout, showing an avatar thumbnail,
 * the nickname and a line with the formatted last update time and the entry's tips; LoadMoreModule
 * adds the library's paged load-more support.
 */
package com.seldetia.app.island.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.island.util.IslandLinkHelper;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

public class UserActedLogAdapter extends BaseQuickAdapter<UserActedLogEntity, BaseViewHolder> implements LoadMoreModule {

	public UserActedLogAdapter() {
		super(R.layout.is_item_island_invite);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, UserActedLogEntity item) {
		ImageView iv = baseViewHolder.getView(R.id.iv1);
		ThumbnailUrlLoader.loadThumb300(item.avatarUrl, iv);

		// The time and tips are joined with a single space, and the nickname passes through
		// StringUtils.nonNull before setText.
		baseViewHolder.setText(R.id.tv1, StringUtils.nonNull(item.nickName))
				.setText(R.id.tv2, IslandLinkHelper.formatDateTime(item.lastUpdateTime) + " " + item.getTips());

	}
}
