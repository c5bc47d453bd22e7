/*
 * Stateless singleton function that dismisses the dialog it receives and ignores a null one.
 */
package com.seldetia.app.island.ui.activity.post

import com.afollestad.materialdialogs.MaterialDialog

internal object DeletePostDismissAction : Function1<MaterialDialog?, Unit> {
    override fun invoke(dialog: MaterialDialog?) {
        if (dialog != null) dialog.dismiss()
    }
}
