/*
 * Shows one island's cover, title, description and number, and lets the user copy the number. The
 * island comes from the serialized is_island extra when present, or otherwise from an asynchronous
 * getIslandInfo request. showIsland renders it only once the field is set.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import app.helper.ImageSaveUtils;
import app.ui.binding.CircleAvatarBinding;

import app.helper.AppUtils;

import views.ViewUtils;

public class IsIslandDescActivity extends IsToolbarSwipeBackActivity {
    private CircleAvatarBinding viewBinding;

    private IslandEntity island;

    private void loadIsland() {
        // With the extra present no request is made; without it the island is fetched by islandId.
        island = (IslandEntity) getIntent().getSerializableExtra("is_island");
        if (island == null) {
            presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    IsIslandDescActivity.this.island = result.island;
                    // showIsland dereferences island, so it is called only after the field is
                    // assigned.
                    showIsland();
                }

                @Override
                public void onError(int errno, String errmsg) {
                    // On failure island stays null, so the copy action does nothing.
                    ToastUtils2.show(errmsg);
                }
            });
        } else {
            showIsland();
        }
    }

    private void showIsland() {
        // Cover, title and description each pass the current user's uid to the island's getShow
        // accessors.
        image.ThumbnailUrlLoader.loadSafe(island.getShowCoverUrl(getUserUid()), viewBinding.avatar);
        viewBinding.tagText.setText(StringUtils.formatText(island.getShowTitle(getUserUid())));
        // The card background is a rounded drawable whose 4dp radius is converted to pixels.
        viewBinding.contentLayout.setBackground(ViewUtils.createRoundedDrawable(AppUtils.dp2pxTyped(4.0F), activity.getColor(R.color.is_desc_card_bg)));
        viewBinding.infoText.setText(getString(R.string.is_number_island, island.gNo));
        viewBinding.nameText.setText(StringUtils.formatText(island.getShowDescription(getUserUid())));
    }

    @OnClick
    void onClickBack() {
        finish();
    }

    @OnClick
    void onClickCopy() {
        // Guards taps made before the island is loaded or after a failed fetch.
        if (island == null) {
            return;
        }
        // Copies the number as its decimal string.
        ImageSaveUtils.copyToClipboard(activity, String.valueOf(island.gNo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = CircleAvatarBinding.inflate(LayoutInflater.from(activity));
        setContentView(viewBinding.getRoot());

        loadIsland();
    }
}
