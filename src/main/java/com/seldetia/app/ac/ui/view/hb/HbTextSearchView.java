/*
 * Provides a search box with a clear button. The keyboard's search action reports the current text
 * to the listener, and the clear button reports an empty query; both then hide the soft keyboard.
 * The clear button is shown or hidden on every text change, depending on whether the field has
 * text. The views are set up by the three-argument constructor, which the two-argument one
 * delegates to.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.helper.AppUtils;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.blankj.utilcode.util.KeyboardUtils;
import com.seldetia.app.R;

public class HbTextSearchView extends TintLinearLayout {

    private EditText editText;
    // 清除文字
    private ImageView closeButton;
    private OnSearchListener listener;

    public HbTextSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onClearClick(Context context, View view) {
        // Setting "" also fires the text watcher, which hides the clear button before the listener
        // receives "".
        editText.setText("");
        if (listener != null) {
            listener.onSearch("");
        }
        AppUtils.hideSoftInputView(context, editText);
    }

    private void initView(@NonNull Context context) {
        inflate(getContext(), R.layout.ac_view_hb_text_search, this);
        editText = findViewById(R.id.et_content);
        closeButton = findViewById(R.id.close_icon);

        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, id, e) -> onEditorAction(context, v, id, e));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeButton.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        closeButton.setOnClickListener(v -> onClearClick(context, v));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private boolean onEditorAction(Context context, TextView v, int id, KeyEvent e) {
        // Only the search action is consumed; other actions return false, leaving them to the
        // editor's default handling. The query sent may be empty.
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            if (listener != null) {
                listener.onSearch(getText());
            }
            AppUtils.hideSoftInputView(context, editText);
            return true;
        }
        return false;
    }

    public void requestSearchFocus() {
        // The focusable flags come first so that requestFocus is not refused; the keyboard is then
        // opened for the field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    @Override
    public void clearFocus() {
        // Clears only the field's focus and does not call super.clearFocus().
        editText.clearFocus();
    }

    public EditText getEtContent() {
        return editText;
    }

    public ImageView getIvClose() {
        return closeButton;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setActionListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String key);
    }

    public void setHintText(String content) {
        editText.setHint(content);
    }

    public void setHintText(int content) {
        editText.setHint(content);
    }

    public HbTextSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
