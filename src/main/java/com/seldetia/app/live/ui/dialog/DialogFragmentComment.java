/*
 * A full-width comment box at the bottom of the screen. It opens the keyboard when shown, hides
 * the send button while the box is empty, and gives non-empty text to a listener before closing.
 * Callers set context, listener, savedText and sendLabel through the public fields. A typed draft
 * survives a pause: onPause copies it into savedText, and onStart writes it back with the cursor
 * at the end. Views are bound in onCreateView, and that binding routes send-button clicks to
 * sendComment.
 */
package com.seldetia.app.live.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;

import toast.ToastUtils2;

public class DialogFragmentComment extends DialogFragment {

    private static final String TAG = "[" + DialogFragmentComment.class.getSimpleName() + "]";
    /**
     * Used only to reach the input service; when it is null the keyboard is not opened.
     */
    public Context context;
    public CommentListener listener;
    /**
     * The draft restored in onStart; null shows as an empty box.
     */
    public String savedText;
    /**
     * Replaces the send button text only when it is non-empty.
     */
    public String sendLabel;

    @BindView(R.id.et_comment)
    public EditText editTextComment;


    @BindView(R.id.tv_send)
    TextView textViewSend;


    @BindView(R.id.btn_send)
    ViewGroup btnSend;


    public interface CommentListener {
        void onCommentSent(String comment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Done here because the dialog's content is set only after onCreateView returns, and the
        // title bar must be removed before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_comment, container);
        ButterKnife.bind(this, view);

        editTextComment = view.findViewById(R.id.et_comment);
        // 焦点
        editTextComment.setFocusable(true);
        editTextComment.setFocusableInTouchMode(true);

        // 输入框
        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text, as sendComment does, hides the button again.
                if (s.length() == 0) {
                    btnSend.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                }
            }
        });

        // 键盘
        editTextComment.post(new Runnable() {
                                 // Posted so the request runs once the view is attached and able
                                 // to take input.
                                 public void run() {
                                     if (context == null) {
                                         return;
                                     }
                                     InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                     imm.showSoftInput(editTextComment, 0);
                                 }
                             }
        );
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the draft so onStart can put it back when the dialog returns.
        savedText = editTextComment.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置样式
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Together with MATCH_PARENT width below, this pins the dialog to the bottom edge with
            // no margins.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.horizontalMargin = 0;
            layoutParams.verticalMargin = 0;
            // The dialog spans the full width at the bottom.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Setting the text also fires the text watcher, so the send button's visibility matches
        // the restored draft.
        editTextComment.setText(StringUtils.emptyIfNull(savedText));
        if (StringUtils.isNotEmpty(sendLabel)) {
            textViewSend.setText(sendLabel);
        }
        // Puts the cursor after the last character; for example, a 12-character draft puts it at
        // 12.
        editTextComment.setSelection(editTextComment.getText().length());
    }

    @OnClick
    void sendComment() {
        String content = editTextComment.getText().toString();
        // An empty box shows a toast and leaves the dialog open.
        if (StringUtils.isEmpty(content)) {
            ToastUtils2.show("评论不能为空");
            return;
        }
        // Clearing first means the onPause that follows dismiss stores an empty draft, so the next
        // opening starts blank.
        editTextComment.setText("");
        if (listener != null) {
            listener.onCommentSent(content);
        }
        dismiss();
    }
}
