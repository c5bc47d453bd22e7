/*
 * Single-input screen that creates a group in the current island or, when an existing group
 * arrives in the is_group extra, renames it. That group's presence chooses the title, the action
 * label, the prefilled text and which presenter call saveGroup makes. On success it posts
 * GroupCreatedEvent or GroupUpdateEvent on the default EventBus when the response carries a group,
 * then finishes. On error it shows a toast and stays open.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;

import butterknife.OnClick;

import app.island.state.GroupCreatedEvent;
import app.island.state.GroupUpdateEvent;

import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.helper.FastClickUtils;
import app.helper.MaxBytesInputFilter;

import app.ui.binding.InputBarBinding;

/**
 * @see GroupCreatedEvent
 */
public class IsGroupCreateActivity extends IsToolbarSwipeBackActivity {

    private InputBarBinding binding;
    /**
     * Null in create mode; in edit mode it supplies the island and group ids for the update.
     */
    private IslandGroupEntity group;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputBarBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        group = (IslandGroupEntity) getIntent().getSerializableExtra("is_group");
        initView();
    }

    private void initView() {
        setTitle(group != null ? R.string.is_group_modify_title : R.string.is_group_create_title);
        showToolbarAction();
        setToolbarActionTextRes(group != null ? R.string.action_save : R.string.action_create);
        if (group != null) {
            binding.input.setText(StringUtils.nullToEmpty(group.getTitle()));
        }
        // The filter is installed after the prefill, so it limits later edits to 32 bytes as
        // counted by MaxBytesInputFilter.
        binding.input.setFilters(new InputFilter[] {new MaxBytesInputFilter(32)});
    }

    @OnClick
    void onClickToolbarAction() {
        // The save goes ahead only when FastClickUtils.isFastClick returns true.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        saveGroup();
    }

    private void saveGroup() {
        // The raw text is checked and sent without trimming.
        String groupName = binding.input.getText().toString();
        if (StringUtils.isEmpty(groupName)) {
            ToastUtils2.show(R.string.input_group_name_hint);
            return;
        }
        if (group != null) {
            // The update uses the group's own islandId, while the event posted afterwards uses the
            // activity's islandId.
            presenter.updateGroup(group.islandId, group.id, groupName, new ResultCallback<IslandGroupResultEntity>() {
                @Override
                public void onFinish(IslandGroupResultEntity result) {
                    // A response without a group still closes the screen, just without posting an
                    // event.
                    if (result.group != null) {
                        EventBus.getDefault().post(new GroupUpdateEvent(islandId, result.group));
                    }
                    finish();
                }

                @Override
                public void onError(int status, String errorMessage) {
                    ToastUtils2.show(errorMessage);
                }
            });
        } else {
            presenter.createGroup(islandId, groupName, new ResultCallback<IslandGroupResultEntity>() {
                @Override
                public void onFinish(IslandGroupResultEntity result) {
                    if (result.group != null) {
                        EventBus.getDefault().post(new GroupCreatedEvent(islandId, result.group));
                    }
                    finish();
                }

                @Override
                public void onError(int status, String errorMessage) {
                    ToastUtils2.show(errorMessage);
                }

            });
        }
    }
}
