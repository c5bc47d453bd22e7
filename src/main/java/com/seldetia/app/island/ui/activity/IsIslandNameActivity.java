/*
 * Edits a single text value, an island name by default. Title, label, initial text and tip text
 * come from intent extras, and the result is returned as the "is_name" extra. A text watcher
 * recomputes the allowed length on every change and trims the text when it is too long. The
 * confirm action first checks the account restriction, then rejects empty values and values that
 * contain spaces.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;

import app.conversation.ConversationManager;
import app.ui.binding.EditTextPanelBinding;

import toast.ToastUtils2;

@Deprecated
public class IsIslandNameActivity extends IsToolbarSwipeBackActivity {

    private String title;
    private String label;
    private String name;
    private String tips;
    /**
     * Trim limit used by afterTextChanged; it is 0 until the first text change. setText(name) runs
     * before the watcher is added, so the initial text is never trimmed.
     */
    private int maxLength = 0;

    private EditTextPanelBinding binding;
    /**
     * One reusable array whose single entry is replaced by a new LengthFilter each time the text
     * changes.
     */
    private final InputFilter[] lengthFilters = new InputFilter[1];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lengthFilters[0] =  new InputFilter.LengthFilter(32);
        binding = EditTextPanelBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        title = getIntent().getStringExtra("is_title");
        label = getIntent().getStringExtra("is_label");
        name = getIntent().getStringExtra("is_name");
        tips = getIntent().getStringExtra("is_tips");

        initViews();
    }

    private void initViews() {
        setTitle(StringUtils.defaultIfEmpty(title, getString(R.string.is_title_island_name_edit)));
        showToolbarAction();
        setToolbarActionTextRes(R.string.is_action_confirm);
        // The label is parsed as HTML, so markup in the is_label extra is rendered.
        binding.labelText.setText(Html.fromHtml(StringUtils.defaultIfEmpty(label, getString(R.string.is_island_name_edit))));
        binding.actionText.setText(StringUtils.nullToEmpty(tips));

        if(StringUtils.isNotEmpty(name)){
            binding.editText.setText(name);
            // Posted so that focus and cursor placement run after the view has been laid out.
            binding.editText.post(this::focusNameEnd);
        }

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > maxLength) {
                    // 替换把多出来的给删掉
                    int end = binding.editText.getSelectionEnd();
                    // Deletes from maxLength up to the cursor if the cursor is past the limit,
                    // otherwise up to the end, and then keeps the cursor inside the shorter text.
                    s.delete(maxLength, end > maxLength ? end : s.length());
                    binding.editText.setSelection(Math.min(s.length(), binding.editText.length()));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts at 32 and subtracts one for each character outside codes 32 to 122.
                // Example: 20 Chinese characters give maxLen 12, so the filter allows 12, while
                // maxLength becomes max(12, 16) = 16, and afterTextChanged trims the text to 16.
                int maxLen = 32;
                for (int i = 0; i < s.length(); i++) {
                    if(s.charAt(i) < 32 || s.charAt(i) > 122) {
                        maxLen--;
                    }
                }

                maxLength = Math.max(maxLen, 16);
                lengthFilters[0] =  new InputFilter.LengthFilter(maxLen);
                binding.editText.setFilters(lengthFilters);
            }
        });
    }

    private void focusNameEnd() {
        binding.editText.requestFocus();
        // Cuts the stored name, not the text in the field, so the cursor lands at position 16 or
        // less.
        if(name.length()>16){
            name = name.substring(0, 16);
        }
        binding.editText.setSelection(name.length());
    }

    @OnClick
    void onClickToolbarAction() {
        if(ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)){
            return;
        }

        name = binding.editText.getText().toString();
        // The label, without its "(必填)" marker, names the field in the error toasts.
        String key = label.replace("(必填)", "");
        if (StringUtils.isEmpty(name)) {
            ToastUtils2.show("请输入" + key);
            return;
        } else if(name.contains(" ")) {
            ToastUtils2.show(key + "不能包含空格");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("is_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
