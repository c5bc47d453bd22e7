/*
 * A popup for editing the user's nickname in an island, filled from either a raw nickname or a
 * member entity. Both show methods trim the prefill to 16 characters, place the cursor at its end
 * and show. Confirm sends updateNickName, using the member's uid when a member is set and the
 * stored userId otherwise. Success posts IslandMemberChangedEvent, notifies the optional listener
 * and dismisses.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.helper.MaxBytesInputFilter;
import app.island.state.IslandMemberChangedEvent;
import app.ui.binding.InputDialogBinding4;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

public class IslandNickDialog extends BasePopupWindow {
    /**
     * Optional; it receives the server's nickname when the server returns one, otherwise the typed
     * text.
     */
    public NickChangeCallback listener;
    private Context context;
    private InputDialogBinding4 binding;
    private IslandLogic islandLogic;
    private long islandId;
    private long userId;
    private IslandMemberEntity member;

    public IslandNickDialog(@NonNull Context context) {
        super(context, false, true);
        this.context = context;
        binding = InputDialogBinding4.inflate(LayoutInflater.from(context), bottomPopupContainer, false);
        islandLogic = new IslandLogic(this.context);
        binding.sixthText.setVisibility(View.VISIBLE);
        binding.sixthText.setText("超级群昵称修改后，会在群，成员列表显示");
        binding.inputText.setHint("请输入昵称");
        // Input is capped at 32 by MaxBytesInputFilter, separately from the 16-character cut
        // applied to prefilled text.
        binding.inputText.setFilters(new InputFilter[]{new MaxBytesInputFilter(32)});
        binding.inputText.setSingleLine(true);
        binding.cancelText.setOnClickListener(this::onCancelClick);
        binding.confirmText.setOnClickListener(this::onConfirmClick);
        setView(binding.getRoot());
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        submitNickname();
    }

    public void submitNickname() {
        String nickName = binding.inputText.getText().toString();
        // The uid comes from member when showForMember set it, else from the userId saved by
        // showWithNickname.
        islandLogic.updateNickName(
                islandId,
                member != null ? member.uid : userId,
                nickName, new ResultCallback<IslandMemberResultEntity>() {
            @Override
            public void onFinish(IslandMemberResultEntity entity) {
                // The event carries entity.member even when that is null; the listener branch
                // below handles the null case.
                EventBus.getDefault()
                        .post(new IslandMemberChangedEvent(islandId, entity.member));
                if (listener != null) {
                    if (null != entity.member) {
                        listener.onNickChanged(entity.member.nickName);
                    }else {
                        listener.onNickChanged(nickName);
                    }
                }
                dismiss();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Clears member so that a later submit uses this userId.
     */
    public void showWithNickname(long islandId, long userId, String nickName) {
        this.islandId = islandId;
        this.userId = userId;
        this.member = null;
        String nick = StringUtils.nullToEmpty(nickName);
        // Example: a 20-character nickname is prefilled as its first 16 characters, with the
        // cursor after the 16th.
        if (nick.length() > 16) {
            nick = nick.substring(0, 16);
        }
        binding.inputText.setText(nick);
        binding.inputText.setSelection(nick.length());
        show();
    }

    public void showForMember(long islandId, IslandMemberEntity member) {
        this.islandId = islandId;
        this.member = member;
        // member must be non-null here. It stays set for later submits until
        // showWithNickname clears it.
        String nick = StringUtils.nullToEmpty(member.getIslandNick());
        if (nick.length() > 16) {
            nick = nick.substring(0, 16);
        }
        binding.inputText.setText(nick);
        binding.inputText.setSelection(nick.length());
        show();
    }

    public interface NickChangeCallback {
        void onNickChanged(String nickName);
    }
}
