/*
 * Fetches a dialog's action button at the index of the given WhichButton. It throws
 * IllegalStateException when the buttons layout, its button list or that entry is null.
 */
package dialogs

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton =
        view.buttonsLayout?.actionButtons?.get(which.index)
                ?: throw IllegalStateException(
                        "The dialog does not have an attached buttons layout."
                )
