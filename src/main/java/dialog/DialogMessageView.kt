/*
 * Shows a dialog's message in a TextView, parsing it as HTML when htmlEnabled is set. setMessage
 * first applies the theme's body line spacing unless setLineSpacing was called earlier. It then
 * shows the given text, or the string resource when no text is passed.
 */
package dialog

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil

class DialogMessageView(private val dialog: MaterialDialog, private val messageTextView: TextView) {

    private var htmlEnabled = false
    private var lineSpacingSet = false

    private fun formatMessage(message: CharSequence?, isHtml: Boolean): CharSequence? {
        // Returning null here is what lets setMessage fall back to the string resource.
        if (message == null) return null
        return if (isHtml) {
            Html.fromHtml(message.toString())
        } else {
            message
        }
    }

    fun setLineSpacing(spacingMultiplier: Float): DialogMessageView {
        // Recorded so a later setMessage keeps this multiplier instead of replacing it with the
        // theme default.
        lineSpacingSet = true
        messageTextView.setLineSpacing(0f, spacingMultiplier)
        return this
    }

    fun setMessage(@StringRes messageRes: Int?, message: CharSequence?) {
        if (!lineSpacingSet) {
            setLineSpacing(
                MDUtil.resolveFloat(dialog.windowContext, R.attr.md_line_spacing_body, 1.1f)
            )
        }
        // Direct text wins, so the resource is resolved only when message is null, and the same
        // HTML flag is used for both.
        val currentMessage: CharSequence? =
            formatMessage(message, isHtml = htmlEnabled) ?: MDUtil.resolveString(
                dialog,
                messageRes,
                null,
                htmlEnabled
            )

        messageTextView.text = currentMessage
    }

}
