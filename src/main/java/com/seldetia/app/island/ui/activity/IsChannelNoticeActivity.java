/*
 * Displays a channel's notice text and lets permitted users edit and save it, including channel
 * hashtags. The type field works as a small state machine: 0 resolves permissions and becomes 1, 1
 * shows read-only text in tipText, and any other value shows the editor. The toolbar action moves
 * state 1 into editing and submits from any other state. Typing "#" opens a channel picker, and a
 * picked channel that returns with request code 2004 is inserted as a mention. A successful save
 * posts a ChannelUpdateEvent and closes the screen.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelNoticeParams;
import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.vo.HashTargetVO;

import app.ui.binding.CommentInputBinding2;

import app.island.state.ChannelUpdateEvent;

import app.helper.AppUtils;
import app.helper.FastClickUtils;
import app.helper.MaxBytesInputFilter;

import java.util.List;

import app.nav.AppNavigator;

import toast.ToastUtils2;

/**
 * 频道简介
 */
public class IsChannelNoticeActivity extends IsToolbarSwipeBackActivity {
    //region 成员

    private static final String TAG = "[" + IsChannelNoticeActivity.class.getSimpleName() + "] ";
    /**
     * Provides both the read-only tipText and the editable editText; only one of them is visible
     * at a time.
     */
    private CommentInputBinding2 binding;
    /**
     * Comes from the "is_channel" extra. It supplies the displayed notice and hashtags, and its
     * ids are used for the update request.
     */
    private IslandChannelEntity channel;
    /**
     * 是否有编辑权限
     */
    private boolean isOwner = false;
    /**
     * Set together with isOwner only when refreshNotice starts from type 0. If the screen opens
     * with type 1, both flags stay false. Either flag enables the edit action and the edit prompt.
     */
    private boolean isManager = false;
    /**
     * 1=查看，2=编辑
     */
    private int type;

    //endregion


    //region 私有方法


    private void initViews() {
        setTitle(R.string.is_channel_notice);
        // Type 2 from the intent opens straight into the editor with the Complete label, and skips
        // the permission check.
        if (type == 2) {
            showToolbarAction();
            setToolbarActionTextRes(R.string.complete);
        }
        binding.editText.setFilters(new InputFilter[]{new MaxBytesInputFilter(2048)});
        binding.editText.setOnMentionInputListener(inputText ->
                onMentionInput(inputText)
        );
        refreshNotice();
    }

    private void onMentionInput(String inputText) {
        // Only an input of exactly "#" opens the channel picker.
        if ("#".equals(inputText)) {
            AppNavigator.getInstance().gotoChannelChoice(activity, islandId, null, "CHOICE_ISLAND");
        }
    }

    private void focusInput() {
        binding.editText.requestFocus();
        AppUtils.showSoftInput(activity, binding.editText);
    }

    /**
     * Places the cursor after the loaded notice before focusing, so typing continues at the end of
     * the text.
     */
    private void showKeyboardAtEnd(String notice){
        binding.editText.setSelection(notice.length());
        binding.editText.requestFocus();
        AppUtils.showSoftInput(activity, binding.editText);
    }

    private void refreshNotice() {
        // Resolves the permissions once, then recurses. Because type is now 1, the recursion runs
        // the read-only branch exactly once.
        if (type == 0) {
            type = 1;
            isOwner = IslandChannelUtil.isChannelEditable(channel);
            isManager = IslandChannelUtil.isChannelVisible(channel);
            if (isOwner || isManager) {
                showToolbarAction();
                setToolbarActionTextRes(R.string.edit);
            }
            refreshNotice();
        } else if (type == 1) {
            binding.tipText.setVisibility(View.VISIBLE);
            if (isOwner || isManager) {
                // An empty notice is replaced by a prompt: for editors it says to press Edit, for
                // others it says they lack permission. In both cases the hashtag JSON is still
                // passed.
                if (StringUtils.isEmpty(channel.notice)) {
                    binding.tipText.setTextWithHashtags("点击右上角[编辑]按钮开始编辑", channel.hashtagJson);
                } else {
                    binding.tipText.setTextWithHashtags(StringUtils.nullToEmpty(channel.notice), channel.hashtagJson);
                }
            } else {
                if (StringUtils.isEmpty(channel.notice)) {
                    binding.tipText.setTextWithHashtags("您没有编辑简介的权限", channel.hashtagJson);
                } else {
                    binding.tipText.setTextWithHashtags(StringUtils.nullToEmpty(channel.notice), channel.hashtagJson);
                }
            }
            binding.editText.setVisibility(View.GONE);
        } else {
            // Any type other than 0 or 1 reaches this branch, not only 2.
            binding.tipText.setVisibility(View.GONE);
            binding.editText.setVisibility(View.VISIBLE);
            final String notice = StringUtils.nullToEmpty(channel.notice);
            binding.editText.setText(notice);
            // Posted so the selection and keyboard are applied after the view has laid out. An
            // empty notice skips this, so the keyboard does not open on its own.
            if (notice.length() > 0){
                binding.editText.post(()-> showKeyboardAtEnd(notice));
            }
            // The saved hashtags are registered again on the editor, so getHashTargetListJson
            // still includes them when the notice is saved.
            if (StringUtils.isNotEmpty(channel.hashtagJson)){
                List<HashTargetVO> targetList = JSON.parseArray(channel.hashtagJson, HashTargetVO.class);
                binding.editText.addHashTargets(targetList);
            }
        }
    }

    //endregion


    //region 重写

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the channel picker result, and requires a result Intent.
        if (resultCode == RESULT_OK && requestCode == 2004 && data != null) {
            IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
            if (channel != null) {
                MentionTarget target = MentionTarget.instOfChannel(channel);
                binding.editText.insertMentionAtCursor(target);
                // Posted so the editor regains focus and the keyboard after the inserted mention
                // has been applied.
                binding.editText.post(() -> focusInput());
            }
        }
    }

    //endregion

    //region 事件监听

    @OnClick
    public void onClickToolbarAction() {
        // Continues only when FastClickUtils.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        // From read-only mode the first tap switches to editing. Any later tap submits, because
        // type is no longer 1.
        if (type == 1) {
            type = 2;
            refreshNotice();
            setToolbarActionTextRes(R.string.complete);
        } else {
            String notice = binding.editText.getText().toString();
            notice = StringUtils.nullToEmpty(notice);
            IslandChannelNoticeParams params = new IslandChannelNoticeParams();
            params.id = channel.id;
            params.islandId = channel.islandId;
            params.notice = notice;
            // Serializes the hashtags currently in the editor, so removed tags drop out of the
            // saved notice.
            params.hashtagJson = binding.editText.getHashTargetListJson();
            presenter.updateChannelNotice(channel.id, params,
                    new ResultCallback<IslandChannelResultEntity>() {
                        @Override
                        public void onFinish(IslandChannelResultEntity data) {
                            // If the response carries no channel, nothing happens: no event, no
                            // toast, and the screen stays open.
                            IslandChannelEntity channel = data.channel;
                            if (channel != null) {
                                // Carries the inherited islandId, the updated channel and the
                                // value 4 to other listeners of the update.
                                postEvent(new ChannelUpdateEvent(islandId, channel, 4));
                                ToastUtils2.show(R.string.update_successful);
                                AppUtils.hideSoftInputView(activity, binding.editText);
                                finish();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils2.show(message);
                        }

                    });
        }
    }

    //endregion


    //region 生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommentInputBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        IslandChannelEntity channelEntity = (IslandChannelEntity) getIntent().getSerializableExtra("is_channel");
        this.channel = channelEntity;
        if (channelEntity == null) {
            finish();
            return;
        }
        // A missing "is_type" extra defaults to 1, read-only, which leaves both permission flags
        // false.
        this.type = getIntent().getIntExtra("is_type", 1);
        // A positive inherited islandId is kept; only a value of 0 or less is replaced by the
        // channel's island id.
        if (islandId <= 0) {
            islandId = channel.islandId;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard while the editor view is still attached, before the base class tears
        // down.
        AppUtils.hideSoftInputView(activity, binding.editText);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also hides the keyboard when the screen leaves the foreground, not only when it is
        // destroyed.
        AppUtils.hideSoftInputView(activity, binding.editText);
    }

    //endregion

}
