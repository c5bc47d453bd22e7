/*
 * Edits an island welcome message of up to 1000 characters in which "#" inserts channel mentions,
 * then hands the text and its hashtag list back to the caller. onCreate reads the incoming text
 * and hashtag JSON from the intent extras and prepares the editor. Typing "#" opens channel
 * choice, and the chosen channel comes back through onActivityResult as a mention at the cursor.
 * Preview and finish both merge the incoming hashtag JSON with the hashtags now in the input.
 * Finish returns the result under the same extra keys that onCreate reads.
 */
package com.seldetia.app.island.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.view.WelcomePopup;

import app.ui.binding.CommentInputBinding3;

import app.helper.AppUtils;
import app.helper.FastClickUtils;

import app.nav.AppNavigator;

import popup.PopupBuilderHost;

import watcher.MaxLengthWatcher;

public class IslandWelcomeEditActivity extends IsToolbarSwipeBackActivity {

    /**
     * Set in onCreate; every handler and onStop/onDestroy dereference it, so they rely on onCreate
     * having run first.
     */
    private CommentInputBinding3 binding;

    // 入参
    private String welcomeText;
    /**
     * JSON array text of the hashtags passed in; null, empty and "[]" are all handled as having no
     * prior entries.
     */
    private String hashtagJson;

    /**
     * Must run after binding and welcomeText are set, as onCreate does; the hint shows only when
     * welcomeText is null or empty.
     */
    private void setupEditor() {
        setTitle("欢迎内容");
        showToolbarAction();
        setToolbarActionTextRes(R.string.action_finish);
        // 输入控制
        binding.input.addTextChangedListener(new MaxLengthWatcher(binding.input, 1000));
        // The listener gets the typed trigger string, and handleMentionInput acts only on "#".
        binding.input.setOnMentionInputListener(s -> handleMentionInput(s));
        // 输入框内容
        if (StringUtils.isNotEmpty(welcomeText)) {
            binding.input.setText(welcomeText);
        } else {
            binding.input.setHint("请输入欢迎内容，支持#选择频道与换行（最多1000个字）");
        }
    }

    private void handleMentionInput(String s) {
        if ("#".equals(s)) {
            // 进入到频道选择
            AppNavigator.getInstance().gotoChannelChoice(activity, islandId, null, "CHOICE_ISLAND");
        }
    }

    private void focusInput() {
        binding.input.requestFocus();
        // 自动显示键盘
        AppUtils.showSoftInput(activity, binding.input);
    }

    // ===> ActivityResult <===

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel, is dropped before the request code is looked at.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2004 && data != null) {
            IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
            if (channel != null) {
                binding.input.insertMentionAtCursor(MentionTarget.instOfChannel(channel));
                // Posting queues focusInput on the view's message queue, so focus and the keyboard
                // are requested after onActivityResult has returned.
                binding.input.post(() -> focusInput());
            }
        }
    }

    // ===> Control <===

    @OnClick(R.id.btn_cases)
    public void onClickCases() {
        // Shows a fixed sample welcome text with its matching hashtag list; unlike preview, it
        // passes empty strings for the avatar and nickname.
        WelcomePopup popup = new WelcomePopup(activity,
                "欢迎来到Switch玩家总群，在这里你可以做到的：\n\n和所有kiwi玩家讨论Switch有关的一切话题\n#任 友 TALK\n\n如果你是一个人想玩联机游戏，在这里你可以快速找到同好\n#NS联机区需知\n\n当然我们还给您准备了好玩的活动\n#领取你的本命游戏标识\n#新群结成祭【火热进行中】\n\n最后，希望你在这里玩的开心",
                "[{\"l\":10,\"s\":51,\"t\":1,\"u\":\"kiwiapp://channel?id=0&islandId=0&start=0\"},{\"l\":9,\"s\":89,\"t\":1,\"u\":\"kiwiapp://channel?id=0&islandId=0&start=0\"},{\"l\":12,\"s\":115,\"t\":1,\"u\":\"kiwiapp://channel?id=0&islandId=0&start=0\"},{\"l\":14,\"s\":127,\"t\":1,\"u\":\"kiwiapp://channel?id=0&islandId=0&start=0\"}]",
                false, "", "");
        new PopupBuilderHost.PopupBuilder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(popup).show();
    }

    @OnClick(R.id.tv_delete)
    public void onClickDelete() {
        binding.input.setText("");
    }

    @OnClick(R.id.tv_preview)
    public void onClickPreview() {
        // Example merge: hashtagJson "[{a}]" and s "[{b}]" become "[{a}," plus "{b}]", giving
        // "[{a},{b}]".
        String s = binding.input.getHashTargetListJson();
        String json = hashtagJson;
        if (StringUtils.isNotEmpty(s)) {
            // If there is no prior list, or only "[]", the input's list is used as it is.
            if (StringUtils.isEmpty(json) || "[]".equals(json)) {
                json = s;
            } else {
                json = json.replace("]", ",") + s.replace("[", "");
            }
        }
        // Preview builds the merge in the local json, so the hashtagJson field is unchanged and
        // repeated previews do not pile up entries.
        WelcomePopup popup = new WelcomePopup(activity, binding.input.getText().toString(), json, false,
                getIntent().getStringExtra("is_island_welcome_avatarUrl"), getIntent().getStringExtra("is_island_welcome_nickName"));
        new PopupBuilderHost.PopupBuilder(activity).dismissOnBackPressed(true).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    @OnClick(R.id.toolbar_action_tv)
    public void onClickToolbarAction() {
        // Goes on only when FastClickUtils.isFastClick() returns true; otherwise the click is
        // ignored.
        if (!FastClickUtils.isFastClick()) return;
        String input = binding.input.getText().toString();
        // 结果返回
        Intent intent = new Intent();
        String s = binding.input.getHashTargetListJson();
        // An empty incoming list is replaced by s even when s is empty too; otherwise s is
        // appended with the same bracket merge used in preview.
        if (StringUtils.isEmpty(hashtagJson)) {
            hashtagJson = s;
        } else if (StringUtils.isNotEmpty(s)) {
            hashtagJson = "[]".equals(hashtagJson) ? s : hashtagJson.replace("]", ",") + s.replace("[", "");
        }
        // These keys match the extras read in onCreate, so a caller can pass the result straight
        // back in for the next edit.
        intent.putExtra("is_island_welcome", input);
        intent.putExtra("is_island_welcome_hashtagJson", hashtagJson);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // ===> Lifecycle <===

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommentInputBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // 初始化
        Intent intent = getIntent();
        welcomeText = intent.getStringExtra("is_island_welcome");
        hashtagJson = intent.getStringExtra("is_island_welcome_hashtagJson");
        intent.getStringExtra("is_island_welcome_nickName");
        setupEditor();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before super.onDestroy, while binding.input is still in place.
        AppUtils.hideSoftInputView(activity, binding.input);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also hides the keyboard on stop, so it is gone even when the activity is stopped without
        // being destroyed.
        AppUtils.hideSoftInputView(activity, binding.input);
    }
}
