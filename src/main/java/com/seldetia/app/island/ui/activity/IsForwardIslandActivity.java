/*
 * Screen that previews content handed over in the is_forward_content extra and forwards it to an
 * island with a comment the user writes. onCreate finishes at once when the extra is missing.
 * Otherwise bindContent fills the preview and installs the send button. Its handler builds
 * IslandForwardParams from the preview plus the trimmed input and calls islandLogic.forwardIsland,
 * closing the screen only on success.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandForwardResultEntity;
import com.seldetia.app.data.entity.island.req.IslandForwardParams;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;

import app.helper.FastClickUtils;

import app.ui.binding.ProfileEditBinding2;

import image.ThumbnailUrlLoader;

public class IsForwardIslandActivity extends IslandActivity {
    private ProfileEditBinding2 binding;
    /**
     * Set once in onCreate; bindContent and the send handler run only when it is non-null.
     */
    private ForwardContentVO forwardContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileEditBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        forwardContent = getIntent().getParcelableExtra("is_forward_content");
        if (forwardContent == null) {
            finish();
            return;
        }
        bindContent();
    }

    private void bindContent() {
        setTitle(R.string.is_forward);
        setRightText(getString(R.string.action_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToolbarAction();
            }
        });
        binding.tvName.setText(StringUtils.nullToEmpty(forwardContent.content));
        ThumbnailUrlLoader.loadThumbWithPlaceholder(forwardContent.imageUrl, binding.ivHeadImage, R.drawable.im_chat_thumb_default_holder);
        // The icon and source views are hidden when their strings are null or empty.
        binding.fjyhImage.setVisibility(StringUtils.isNotEmpty(forwardContent.iconUrl) ? View.VISIBLE : View.GONE);
        ThumbnailUrlLoader.loadSafe(forwardContent.iconUrl, binding.fjyhImage);
        binding.tvSex.setVisibility(StringUtils.isNotEmpty(forwardContent.source) ? View.VISIBLE : View.GONE);
        binding.tvSex.setText(StringUtils.nullToEmpty(forwardContent.source));
    }

    private void onClickToolbarAction() {
        // The send goes ahead only when FastClickUtils.isFastClick returns true.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        // The comment is trimmed, so input made only of whitespace is sent as empty content.
        String content = binding.etSearchEdTx.getText().toString().trim();
        IslandForwardParams params = new IslandForwardParams();
        params.relatedContent = forwardContent.content;
        // A null or empty image URL is sent as an empty string; the other related fields are
        // copied as they are, nulls included.
        params.relatedImageUrl = StringUtils.isNotEmpty(forwardContent.imageUrl) ? forwardContent.imageUrl : "";
        params.relatedJumpUrl = forwardContent.jumpUrl;
        params.relatedType = forwardContent.relatedType;
        params.targetIslandChannelId = forwardContent.targetChannelId;
        params.syncUserPage = forwardContent.syncUserPage;
        params.sourceIslandId = forwardContent.islandId;
        params.content = content;
        islandLogic.forwardIsland(params, new ResultCallback<IslandForwardResultEntity>() {
            @Override
            public void onFinish(IslandForwardResultEntity result) {
                ToastUtils2.show(R.string.forward_successfully);
                finish();
            }

            // On error the screen stays open with the typed comment intact.
            @Override
            public void onError(int status, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }
}
