/*
 * Bottom popup that first sends a thank-you for an item and then lets the user follow up with a
 * short message. open() records the item and recipient, picks the visitor or publisher look,
 * resets to the thank step and shows the popup. In the thank step the confirm button calls
 * sendGratitude; a result carrying a visit log moves the popup to the message step, keeps that log
 * and reports it to the listener. In the message step the typed or picked text is either sent to
 * toUid from here (public mode) or handed with the visit log to the listener, and the popup
 * closes. Suggested phrases come from HbConfigManager, with a separate list for each side.
 */
package com.seldetia.app.ac.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FrameEditBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.AcVisitResultEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.MessageLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;

import app.config.HbConfigManager;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.service.AcStockService;

import toast.ToastUtils2;

public class ThankDialog extends BasePopupWindow {

    private Activity activity;

    private int mode = 0; // 0=感谢 1=私信
    /**
     * Chooses both the phrase list and how a message is delivered: true sends it from this popup,
     * false hands it to ActionListener.onMessageReady. Set by updateToggle.
     */
    private boolean publicMode = true;
    private AcStockService acService;
    private FrameEditBinding binding;
    private WordAdapter wordAdapter;
    private MessageLogic messageLogic;

    private long hbId;
    /**
     * Set only when a thank succeeds, and passed to onMessageReady, so it holds whatever the last
     * successful thank in this popup returned.
     */
    private AcVisitLogEntity visitLog;
    private long toUid;

    private ActionListener actionListener;

    /**
     * Inflates the layout into bottomPopupContainer without attaching it, then hands the root to
     * setView; the phrase list starts empty and is filled on entering the message step or on a
     * shuffle.
     */
    public ThankDialog(@NonNull Activity activity, @NonNull AcStockService acService) {
        super(activity, false, false);
        binding = FrameEditBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        this.activity = activity;
        this.acService = acService;
        this.messageLogic = LogicFactory.createMessageLogic(activity);

        AccountManager.getInstance();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        wordAdapter = new WordAdapter();
        binding.recyclerView.setAdapter(wordAdapter);

        wordAdapter.setOnItemClickListener(this::onItemClick);
        binding.imageLeft.setOnClickListener(this::onCloseClick);
        binding.imageRight.setOnClickListener(this::onRandomClick);
        binding.confirmText.setOnClickListener(this::onSendClick);
    }

    /**
     * Calling with the current mode does nothing, so the input is cleared and the phrases are
     * loaded only on an actual change.
     */
    private void updateMode(int newMode) {
        if (this.mode == newMode) {
            return;
        }
        this.mode = newMode;

        // Only the message step shows buttonLayout.
        binding.confirmText.setText(newMode == 0 ? "送出感谢" : "发送私信");
        binding.buttonLayout.setVisibility(newMode != 0 ? View.VISIBLE : View.GONE);

        if (newMode == 0) {
            binding.inputEdit.setText("");
        } else if (wordAdapter.getData().size() == 0) {
            List<String> list = publicMode
                    ? HbConfigManager.getInstance().toVisitorList
                    : HbConfigManager.getInstance().toHostList;
            List<String> temp;
            if (list.size() > 3) {
                temp = list.subList(0, 3);
            } else {
                temp = list;
            }

            wordAdapter.getData().addAll(temp);
            wordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The avatar and caption are set on every call; the word list is cleared only when the flag
     * actually changes.
     */
    private void updateToggle(boolean isVisitor) {
        binding.avatar.setImageResource(isVisitor ? R.drawable.ac_ic_thank_visitor : R.drawable.ac_ic_thank_self);
        binding.cancelText.setText(isVisitor ? R.string.ac_tips_thank_visitor : R.string.ac_tips_thank_publisher);
        if (this.publicMode == isVisitor) {
            return;
        }
        this.publicMode = isVisitor;
        wordAdapter.getData().clear();
        wordAdapter.notifyDataSetChanged();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String word = wordAdapter.getItem(position);
        // Picking a phrase replaces whatever is in the input rather than appending to it.
        binding.inputEdit.setText(StringUtils.toDisplayText(word));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onRandomClick(View v) {
        randomizeWords();
    }

    private void onSendClick(View v) {
        send();
    }

    /**
     * Call this rather than show() alone: it resets the popup to the thank step for the given item
     * and recipient, and isVisitor picks the avatar, caption and phrase side.
     */
    public void open(Activity activity, long hbId, boolean isVisitor, long toUid) {
        this.hbId = hbId;
        this.toUid = toUid;
        updateToggle(isVisitor);
        updateMode(0);
        show();
    }

    @Override
    protected void onDismiss() {
        // super runs first; then the listener hears of every close, including the one after a
        // message is handled.
        super.onDismiss();
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * What the confirm button does depends on mode.
     */
    public void send() {
        if (mode == 0) {
            acService.sendGratitude(hbId, new ResultCallback<AcVisitResultEntity>() {
                @Override
                public void onFinish(AcVisitResultEntity result) {
                    // A missing result or visit log leaves the popup in the thank step with
                    // nothing shown, so the user can press again.
                    if (result == null || result.visitLog == null) {
                        return;
                    }
                    // From here on the confirm button sends a message instead of a thank.
                    updateMode(1);
                    visitLog = result.visitLog;
                    if (actionListener != null) {
                        actionListener.onVisited(result.visitLog);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils2.show(errMsg);
                }
            });
        } else {
            String text = binding.inputEdit.getText().toString();
            // Empty text shows a toast and returns before dismiss, so the popup stays open and
            // nothing is sent.
            if (StringUtils.isEmpty(text)) {
                ToastUtils2.show("内容为空");
                return;
            }
            if (publicMode) {
                // Goes to the toUid given to open(); the popup closes right after the call without
                // waiting for the reply, and only a failure shows a toast.
                messageLogic.sendMessage(toUid, text, 1, null, null, 0L, new ResultCallback<MessageResultEntity>() {

                    @Override
                    public void onFinish(MessageResultEntity result) {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils2.show(errMsg);
                    }
                });
            } else {
                // With publicMode false this popup sends nothing itself; the listener gets the
                // stored visit log and the text.
                if (actionListener != null) {
                    actionListener.onMessageReady(visitLog, text);
                }
            }
            dismiss();
        }
    }

    /**
     * With more than three phrases, random indexes are drawn until the set holds three distinct
     * phrases; with three or fewer, all of them are shown. Because a HashSet holds them, display
     * order follows the set, not the config list.
     */
    public void randomizeWords() {
        List<String> wordList = publicMode
                ? HbConfigManager.getInstance().toVisitorList
                : HbConfigManager.getInstance().toHostList;

        Set<String> set = new HashSet<>();

        if (wordList.size() > 3) {
            Random r = new Random();
            do {
                int index = r.nextInt(wordList.size());
                set.add(wordList.get(index));
            } while (set.size() < 3);
        } else {
            // Few enough words: show them all
            set.addAll(wordList);
        }

        // The current list is replaced, not merged.
        wordAdapter.getData().clear();
        wordAdapter.getData().addAll(set);
        wordAdapter.notifyDataSetChanged();
    }

    /**
     * Each row shows one phrase in ac_popup_thank_item, passed through StringUtils.toDisplayText
     * like the text put into the input.
     */
    public class WordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public WordAdapter() {
            super(R.layout.ac_popup_thank_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            holder.setText(R.id.tv_content, StringUtils.toDisplayText(s));
        }
    }


    /**
     * onVisited follows a successful thank, onMessageReady takes the place of sending when
     * publicMode is false, and onDismiss follows every close.
     */
    public interface ActionListener {
        void onVisited(AcVisitLogEntity visitLog);

        void onMessageReady(AcVisitLogEntity visitLog, String text);

        void onDismiss();
    }
}
