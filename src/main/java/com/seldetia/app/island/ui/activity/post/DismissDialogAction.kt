/*
 * A stateless dialog callback that dismisses the given dialog and does nothing for null.
 */
package com.seldetia.app.island.ui.activity.post

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : Function1<MaterialDialog?, kotlin.Unit> {
    override fun invoke(dialog: MaterialDialog?) {
        dialog?.dismiss()
    }
}
