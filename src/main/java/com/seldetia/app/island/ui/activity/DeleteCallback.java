/*
 * Relays the result of a role deletion request: success hands control back to the owning
 * DeleteRoleHelper, and failure only shows the returned message as a toast.
 */
package com.seldetia.app.island.ui.activity;

import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class DeleteCallback implements ResultCallback<DoRoleListEntity> {
   final IsIslandIdentityEditActivity.DeleteRoleHelper helper;

   DeleteCallback(IsIslandIdentityEditActivity.DeleteRoleHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onFinish(DoRoleListEntity result) {
      // onDeleted posts a role refresh and closes the screen.
      helper.onDeleted();
   }

   @Override
   public void onError(int code, String message) {
      ToastUtils2.show(message);
   }
}
