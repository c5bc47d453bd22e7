/*
 * Lets the user edit a group description and hands the text back to the caller. onCreate inflates
 * the layout, reads any current description from the "is_island_desc" extra and then runs initView
 * to set up the toolbar and input. A tap on the toolbar action, wired by the generated binding
 * class, returns the field's text under the same extra key and closes the screen. The soft
 * keyboard is hidden on stop and again on destroy.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;

import app.conversation.ConversationManager;
import app.ui.binding.CommentInputBinding3;
import app.helper.AppUtils;
import app.helper.MaxBytesInputFilter;

@Deprecated
public class IslandDescEditActivity extends IsToolbarSwipeBackActivity {

    private CommentInputBinding3 binding;
    /**
     * Incoming description, read once in onCreate; onClickToolbarAction returns the field's
     * current text instead.
     */
    private String desc;

    private void initView() {
        setTitle("\u7fa4\u7b80\u4ecb");
        showToolbarAction();
        setToolbarActionTextRes(R.string.finish);
        binding.container.setVisibility(View.GONE);
        // The input is capped by a MaxBytesInputFilter with a limit of 256.
        binding.input.setFilters(new InputFilter[]{new MaxBytesInputFilter(256)});
        // The existing text is prefilled when present; otherwise only a hint is shown and the
        // field stays blank.
        if (StringUtils.isNotEmpty(desc)) {
            binding.input.setText(desc);
        } else {
            binding.input.setHint("\u8bf7\u8f93\u5165\u7fa4\u7b80\u4ecb\uff08\u6700\u591a128\u4e2a\u5b57\uff09");
        }
    }

    @OnClick
    public void onClickToolbarAction() {
        // When restricted, no result is set and the screen stays open.
        if (ConversationManager.getInstance().isRestricted(R.string.island_info_description)) {
            return;
        }
        // Whatever the field holds, even an empty string, is returned untrimmed.
        String desc = binding.input.getText().toString();
        Intent data = new Intent();
        data.putExtra("is_island_desc", desc);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and the lifecycle hide calls, which all use it.
        binding = CommentInputBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        desc = getIntent().getStringExtra("is_island_desc");
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.hideSoftInputView(activity, binding.input);
    }

    @Override
    protected void onDestroy() {
        AppUtils.hideSoftInputView(activity, binding.input);
        super.onDestroy();
    }
}
