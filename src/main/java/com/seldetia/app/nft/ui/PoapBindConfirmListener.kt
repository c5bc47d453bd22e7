/*
 * Handles the bind confirmation dialog: the right button asks the activity's presenter to bind the
 * poap's platform, and the left does nothing.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.nft.PoapDetailsEntity
import com.seldetia.app.island.ui.dialog.SimpleDialog
import toast.ToastUtils2

class PoapBindConfirmListener(
    private val entity: PoapDetailsEntity,
    private val activity: PoapDetailsActivity
) : SimpleDialog.ClickListener {
    override fun onRightClick() {
        // A null plat skips binding and shows a toast instead.
        entity.plat?.let {
            activity.presenter.bindPlatform(it)
        } ?: ToastUtils2.show("平台名不可为空!")
    }

    override fun onLeftClick() {}
}
