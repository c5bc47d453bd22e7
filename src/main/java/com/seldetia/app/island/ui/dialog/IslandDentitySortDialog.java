/*
 * Full-screen popup in which the user reorders an island's roles and saves the new order. show
 * loads the roles into RoleAdapter and displays the popup over the activity's content view. Saving
 * sends the adapter's current role ids, in list order, to IslandLogic.resortRoles. On success it
 * posts a RoleRefreshEvent for the island and hides. Taps reach hide and onClickSave through the
 * ButterKnife binding set up in the constructor.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.island.state.RoleRefreshEvent;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.RoleAdapter;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.CompatPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.helper.AppUtils;

import app.ui.binding.EditDialogBinding;

import stream.ListStream;

public class IslandDentitySortDialog
{
  private static final String TAG = "[" + IslandDentitySortDialog.class.getSimpleName() + "] ";
  private long islandId = 0L;
  private Activity activity;
  private IslandLogic logic;
  private RoleAdapter adapter;
  private EditDialogBinding binding;
  private CompatPopupWindow popup;

  public IslandDentitySortDialog(Activity activity, IslandLogic logic)
  {
    this.activity = activity;
    this.logic = new IslandLogic(this.activity);
    this.binding = EditDialogBinding.inflate(LayoutInflater.from(activity));
    // Binding has to follow inflation because the click targets are looked up inside this root.
    ButterKnife.bind(this, this.binding.getRoot());
    this.popup = new CompatPopupWindow(this.binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    this.popup.setTouchMode(2);
    this.popup.setOutsideTouchable(false);
    // The layout shrinks above the keyboard instead of being covered.
    this.popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    this.binding.listView.setLayoutManager(new LinearLayoutManager(this.activity));
    this.adapter = new RoleAdapter(activity);
    this.binding.listView.setAdapter(this.adapter);
    this.adapter.attachToRecycler(this.binding.listView);
  }

  private void submitSort() {
    // Ids are taken in the adapter's current order, so roles with ids 3, 1, 2 in that order are
    // sent as the JSON array [3,1,2].
    String roleIds = JSON.toJSONString(ListStream.of(this.adapter.getRoles()).map(role -> role.id).toList());
    this.logic.resortRoles(this.islandId, roleIds, new ResultCallback<DoRoleListEntity>()
    {
      @Override
      public void onError(int code, String message) {
        ToastUtils2.show(message);
      }

      @Override
      public void onFinish(DoRoleListEntity result) {
        // On error the popup stays open with a toast, so the user can try again. The event carries
        // only the island id.
        EventBus.getDefault().post(new RoleRefreshEvent(IslandDentitySortDialog.this.islandId));
        IslandDentitySortDialog.this.hide();
      }
    });
  }

  public void show(long islandId, @NonNull List<DoRoleEntity> roles) {
    this.islandId = islandId;
    this.adapter.setRoles(roles);
    // Gravity 0 with offsets 0, 0 places the popup at the top-left; since it is MATCH_PARENT in
    // both directions, it covers the content view.
    this.popup.showAtLocation(AppUtils.getContentView(this.activity), 0, 0, 0);
  }

  @OnClick
  public void hide() {
    // The guard makes hide repeatable, so a second cancel tap or a success after dismissal does
    // nothing.
    if (!this.popup.isShowing()) return;
    this.popup.dismiss();
  }

  @OnClick
  public void onClickSave() {
    submitSort();
  }
}
