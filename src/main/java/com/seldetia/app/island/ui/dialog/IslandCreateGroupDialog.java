/*
 * Popup with one text field for naming a new group in an island. open must be called for every
 * showing: it stores the island id, caps the input, wires cancel and confirm, and clears the old
 * text before show. Confirm runs createGroup, which stops at an empty name with a toast and
 * otherwise asks IslandLogic to create the group. On success it posts a GroupCreatedEvent on the
 * default EventBus when the result holds a group.
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.island.state.GroupCreatedEvent;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;

import app.helper.MaxBytesInputFilter;

import app.ui.binding.InputBarBinding;

import toast.ToastUtils2;

public class IslandCreateGroupDialog extends BasePopupWindow
{
  private Context context;
  private IslandLogic logic;
  private long islandId;
  private InputBarBinding binding;

  public IslandCreateGroupDialog(@NonNull Context context)
  {
    super(context, false, true);
    this.context = context;
    // bottomPopupContainer only supplies layout params because attachToRoot is false; setView is
    // what adds the root.
    this.binding = InputBarBinding.inflate(LayoutInflater.from(context), this.bottomPopupContainer, false);
    this.logic = new IslandLogic(this.context);
    setView(this.binding.getRoot());
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    createGroup();
  }

  public void createGroup()
  {
    String name = this.binding.input.getText().toString();
    // The name is sent as typed; whether surrounding spaces pass the emptiness check depends on
    // StringUtils.isEmpty.
    if (StringUtils.isEmpty(name)) {
      ToastUtils2.show(R.string.is_tips_island_group_no_title);
      return;
    }

    this.logic.createGroup(this.islandId, name, new ResultCallback<IslandGroupResultEntity>() {
      @Override
      public void onError(int code, String message) {
        ToastUtils2.show(message);
      }

      @Override
      public void onFinish(IslandGroupResultEntity result) {
        // A success without a group still dismisses the popup but posts no event, so listeners
        // never learn of it.
        if (result.group != null) {
          EventBus.getDefault().post(new GroupCreatedEvent(IslandCreateGroupDialog.this.islandId, result.group));
        }
        IslandCreateGroupDialog.this.dismiss();
      }
    });
  }

  public void open(long islandId)
  {
    this.binding.input.setFilters(new InputFilter[] { new MaxBytesInputFilter(32) });
    this.islandId = islandId;
    this.binding.cancel.setOnClickListener(view -> onCancelClick(view));
    this.binding.label.setOnClickListener(view -> onConfirmClick(view));
    // The binding outlives each showing, so the text left from an earlier open is cleared here.
    this.binding.input.setText("");
    show();
  }
}
