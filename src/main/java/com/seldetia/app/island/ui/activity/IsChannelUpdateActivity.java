/*
 * Lets the user rename a channel. onCreate inflates the editor, reads the channel from the
 * "is_channel" extra and closes at once if it is absent; otherwise the field is filled with the
 * current title and given a 32 limit through MaxBytesInputFilter. The toolbar action submits the
 * title together with the existing cover URL, and a reply that carries a channel is posted as a
 * ChannelUpdateEvent on EventBus before the screen closes.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;

import butterknife.OnClick;

import app.island.state.ChannelUpdateEvent;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import app.helper.FastClickUtils;
import app.helper.MaxBytesInputFilter;

import app.ui.binding.EditTextBinding3;

import org.greenrobot.eventbus.EventBus;

public class IsChannelUpdateActivity extends IsToolbarSwipeBackActivity {

    private IslandChannelEntity channel;
    private EditTextBinding3 binding;

    /**
     * An empty title stops here with a toast, and no request is sent.
     */
    private void submitChannelUpdate() {
        String title = binding.inputText.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtils2.show(R.string.is_tips_island_channel_no_title);
            return;
        }

        IslandChannelUpdateParams params = new IslandChannelUpdateParams(islandId, channel.id);
        params.title = title;
        // The cover URL is resent unchanged, so only the title changes.
        params.coverUrl = channel.coverUrl;

        presenter.updateChannel(channel.id, params, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                // A reply without a channel does nothing, and the screen stays open.
                if (result.channel != null) {
                    EventBus.getDefault().post(new ChannelUpdateEvent(islandId, result.channel));
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    private void setupEditor() {
        setTitle(R.string.is_title_channel_update);

        showToolbarAction();
        setToolbarActionTextRes(R.string.is_action_save);

        binding.inputText.setText(StringUtils.nullToEmpty(channel.title));
        binding.inputText.setFilters(new InputFilter[]{new MaxBytesInputFilter(32)});
    }

    @OnClick
    void onClickToolbarAction() {
        // Submits only when FastClickUtils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        submitChannelUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditTextBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        channel = (IslandChannelEntity) getIntent().getSerializableExtra("is_channel");
        if (channel == null) {
            finish();
            return;
        }
        setupEditor();
    }
}
